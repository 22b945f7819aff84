/*
 * Runs the car authentication form: it shows the chosen car's plate and brand-model, lets the user
 * pick a vehicle-license photo and, if the account's car authentication is not yet "1", a
 * driver-license photo, then posts both to the server. Each picked photo is previewed at once and
 * uploaded straight away. Only the remote path from a successful upload is stored, and submit
 * checks those stored paths rather than the previews. On a successful post it opens the result
 * screen, returns RESULT_OK with the starting intent, and closes. The caller must start it through
 * newIntent so initData can read the car.
 */
package com.telvoro.carfriend.ui.mine.authen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.noober.background.view.BLTextView;
import com.util.GlideUtils;
import com.util.PictureHelper;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.car.CarBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ImageUploader;
import unnamed.UploadCallback;

public class AuthCarActivity extends BaseActivity {

    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.iv_xsz)
    ImageView ivXsz;
    @BindView(R.id.iv_jsz)
    ImageView ivJsz;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.tvSubmit)
    BLTextView tvSubmit;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Read once in initData from the "carBean" extra. submit uses only its id.
     */
    private CarBean car;

    /**
     * Remote path of the uploaded vehicle-license photo. It is set only in the upload success
     * callback and stays null until then.
     */
    private String vehicleLicensePath;

    /**
     * Remote path of the driver-license photo. It stays null when the account is already
     * authenticated, and it is sent even then.
     */
    private String driverLicensePath;

    /**
     * The extra key must match the one initData reads. Because the value is read back with
     * getSerializableExtra, CarBean has to travel as a Serializable.
     */
    public static Intent newIntent(Context context, CarBean car) {
        Intent intent = new Intent(context, AuthCarActivity.class);
        intent.putExtra("carBean", car);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_car);
        setTitle(R.string.auth_car_auth);
    }

    @Override
    protected void initData() {
        // Needs the extra from newIntent, and the car's brand and model must both be present
        // because their names are read directly.
        car = (CarBean) getIntent().getSerializableExtra("carBean");
        tvPlateNumber.setText(car.getLicense_plate());
        // The two names are joined with no separator: brand "Brand" and model "Model" show as
        // "BrandModel".
        tvCar.setText(car.getBrand().getName() + car.getR_model().getName());
        // The same "1" test decides in submit whether the driver-license photo is required, so
        // hiding the picker here and skipping the check there go together.
        if ("1".equals(UserManager.getInstance().getUserInfo().getCarAuthen()))//已完成汽车认证时不需要驾驶证照片
            ivJsz.setVisibility(View.GONE);
    }

    @OnClick({R.id.tvSubmit, R.id.check_box, R.id.iv_xsz, R.id.iv_jsz, R.id.tv_link})
    public void onViewClicked(View view) {
        // A tap rejected by ClickGuard is ignored, on top of the debouncing done by the view
        // binding.
        if (!ClickGuard.canClick()) return;
        switch (view.getId()) {
            case R.id.iv_xsz:
                PictureHelper.openSingleImageGallery(mContext, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        // An empty or null result is ignored. Only the first item is previewed,
                        // but the whole list is passed to the uploader.
                        if (list != null && list.size() > 0) {
                            LocalMedia localMedia = list.get(0);
                            GlideUtils.loadImage(mContext, PictureHelper.getDisplayPath(localMedia), ivXsz);
                            ImageUploader.uploadImages(mContext, list, new UploadCallback() {
                                @Override
                                public void onStart() {
                                    showLoadingDialog("");
                                }

                                @Override
                                public void onSuccess(String originalPhotoPath, List<String> remotePhotoPath) {
                                    dismissLoadingDialog();
                                    // The field changes only after a successful upload. If the
                                    // first upload fails, the preview still shows the photo, but
                                    // the path stays null and submit warns. If a second upload
                                    // fails after a first succeeded, the earlier remote path is
                                    // the one that gets posted.
                                    vehicleLicensePath = remotePhotoPath.get(0);
                                }

                                @Override
                                public void onError(String errorMsg) {
                                    dismissLoadingDialog();
                                    XToastHelper.showError(errorMsg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.iv_jsz:
                PictureHelper.openSingleImageGallery(mContext, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        if (null != list && list.size() > 0) {
                            LocalMedia localMedia = list.get(0);
                            GlideUtils.loadImage(mContext, PictureHelper.getDisplayPath(localMedia), ivJsz);
                            // Scrolls to the bottom after the driver-license preview is loaded,
                            // since this picker sits lower on the form.
                            scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                            ImageUploader.uploadImages(mContext, list, new UploadCallback() {
                                @Override
                                public void onStart() {
                                    showLoadingDialog("");
                                }

                                @Override
                                public void onSuccess(String originalPhotoPath, List<String> remotePhotoPath) {
                                    dismissLoadingDialog();
                                    driverLicensePath = remotePhotoPath.get(0);
                                }

                                @Override
                                public void onError(String errorMsg) {
                                    dismissLoadingDialog();
                                    XToastHelper.showError(errorMsg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.tvSubmit:
                submit();
                break;
        }
    }

    private void submit() {
        // The vehicle-license photo is always required. Its check runs first, so with neither
        // photo uploaded only this warning appears.
        if (TextUtils.isEmpty(vehicleLicensePath)) {
            XToastHelper.showWarning("请添加行驶证照片");
            return;
        }
        // The driver-license photo is required only when the account's car authentication is not
        // "1". Example: a status of "0" with no uploaded driver license stops here.
        if (!"1".equals(UserManager.getInstance().getUserInfo().getCarAuthen()) && TextUtils.isEmpty(driverLicensePath)) {//未认证车，需要上传驾驶证照片
            XToastHelper.showWarning("请添加驾驶证照片");
            return;
        }
        showLoadingDialog("");
        // The request is handed to addDisposable. The loading dialog shown above is dismissed in
        // both callbacks.
        addDisposable(EasyHttp.post("member/v1/bio_verify/car_verify")
                .params("car_id", car.getId())
                .params("driving_license_img", vehicleLicensePath)//汽车认证行驶照片
                .params("driver_license_photo", driverLicensePath)//驾驶证照片
                .subscribe(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        // The result screen is started before finish, and setResult returns the
                        // original intent so the caller can tell the submission went through.
                        startActivity(AuthCarResultActivity.getStartIntent(mContext, AuthCarResultActivity.RESULT_TYPE_SUCCESS, "认证审核中", "预计3个工作日内完成审核"));
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                }));
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
