/*
 * Lets the user add a car or edit the photos of an existing one, and chooses the mode from the
 * launching intent. When a CarBean extra is present, edit mode starts: the form is filled from it,
 * every field except photos is locked, and saving sends a PUT with the id and photo list.
 * Otherwise the user picks a model in CarBrandActivity, fills the plate cells through a keyboard
 * dialog, picks a color from the passed list and a purchase year, and saving POSTs the car.
 * AuthCarActivity then opens, and this screen finishes once it returns. mediaList is the shared
 * photo state: the adapter displays it, uploads rewrite it, and both save paths read it.
 */
package com.telvoro.carfriend.ui.mine.authen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import byc.imagewatcher.WatcherHelper;

import com.Urls;
import com.adapter.ImageAdapter;
import com.base.BaseActivity;
import com.base.Presenter;
import com.belrotra.keyboard.KeyboardDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.util.AppUtils;
import com.util.CenteredImageSpan;
import com.util.ImageWatcherHelper;
import com.util.PictureHelper;
import com.util.XToastHelper;
import com.telvoro.carfriend.entity.car.BrandModelBean;
import com.telvoro.carfriend.entity.car.CarBean;
import com.telvoro.carfriend.popup.SignPickersPopup;
import com.telvoro.maplib.R;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ImageUploader;
import unnamed.RequestException;
import unnamed.UploadCallback;

public class AddCarActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(com.telvoro.carfriend.R.id.tv_car_brand_model)
    TextView tvCarBrandModel;
    @BindView(com.telvoro.carfriend.R.id.tv_plate_number1)
    TextView tvPlateNumber1;
    @BindView(com.telvoro.carfriend.R.id.tv_plate_number2)
    TextView tvPlateNumber2;
    @BindView(com.telvoro.carfriend.R.id.tv_plate_number3)
    TextView tvPlateNumber3;
    @BindView(com.telvoro.carfriend.R.id.tv_plate_number4)
    TextView tvPlateNumber4;
    @BindView(com.telvoro.carfriend.R.id.tv_plate_number5)
    TextView tvPlateNumber5;
    @BindView(com.telvoro.carfriend.R.id.tv_plate_number6)
    TextView tvPlateNumber6;
    @BindView(com.telvoro.carfriend.R.id.tv_plate_number7)
    TextView tvPlateNumber7;
    @BindView(com.telvoro.carfriend.R.id.tv_plate_number8)
    TextView tvPlateNumber8;
    @BindView(com.telvoro.carfriend.R.id.tv_color)
    TextView tvColor;
    @BindView(com.telvoro.carfriend.R.id.tv_shopping_time)
    TextView tvShoppingTime;
    @BindView(com.telvoro.carfriend.R.id.tv_shift)
    TextView tvShift;
    @BindView(com.telvoro.carfriend.R.id.tv_displacement)
    TextView tvDisplacement;
    private KeyboardDialog keyboard;
    /**
     * The eight plate cells, in order; submitNewCar joins their texts to form the plate number.
     */
    private TextView[] plateViews;
    /**
     * Photos shown in the grid and sent on save. Freshly picked items are replaced by uploaded
     * URLs once their upload succeeds.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Upper bound on photos in total; pickPhotos subtracts the current count from it.
     */
    private int maxPhotos = 8;
    private BrandModelBean selectedModel;
    /**
     * Options for the color picker, taken from the "cList" extra.
     */
    private ArrayList<String> carList;
    private WatcherHelper imageWatcher;
    private ImageAdapter imageAdapter;
    /**
     * Non-null means edit mode; most click handlers and onSaveClicked branch on it.
     */
    private CarBean carBean;

    /**
     * Intent for add mode: no CarBean extra, and the list becomes the color choices.
     */
    public static Intent newIntentForList(Context context, ArrayList<String> cars){
        Intent intent = new Intent(context, AddCarActivity.class);
        intent.putExtra("cList",cars);
        return intent;
    }

    /**
     * Intent for edit mode. initData reads the extra back with getSerializableExtra, so CarBean
     * must survive serialization.
     */
    public static Intent newIntentForCar(Context context, CarBean carBean) {
        Intent intent = new Intent(context, AddCarActivity.class);
        intent.putExtra("carBean", carBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.carfriend.R.layout.activity_add_car);
        // The save button is set up before initData has run, so onSaveClicked may only rely on
        // state that initData sets later.
        setupSaveButton("保存");

    }
    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Either extra may be missing. carBean stays null in add mode, and that null is what
        // selects the add path.
        carList = getIntent().getStringArrayListExtra("cList");
        carBean = (CarBean) getIntent().getSerializableExtra("carBean");
        imageWatcher = ImageWatcherHelper.showImageWatcher(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        AddCarActivity activity = this;
        // The adapter must exist before bindCarData runs at the end of this method, because edit
        // mode passes it the saved photos.
        mRecyclerView.setAdapter(imageAdapter = ImageAdapter.create(mContext)
                .setMaxCount(maxPhotos)
                .setColumnCount(4)
                .setPlaceholder(com.telvoro.carfriend.R.drawable.upload_img)
                .setDeletable(true)
                .setWatcher(imageWatcher)
                .setAddListener(position -> activity.pickPhotos(position))
                .build());
        keyboard = new KeyboardDialog(this);
        plateViews = new TextView[8];
        plateViews[0] = tvPlateNumber1;
        plateViews[1] = tvPlateNumber2;
        plateViews[2] = tvPlateNumber3;
        plateViews[3] = tvPlateNumber4;
        plateViews[4] = tvPlateNumber5;
        plateViews[5] = tvPlateNumber6;
        plateViews[6] = tvPlateNumber7;
        plateViews[7] = tvPlateNumber8;
        // Called when the keyboard dialog finishes input.
        keyboard.setOnFinishListener(s -> activity.onPlateInput(s));
        bindCarData(carBean);
    }

    /**
     * Opens the gallery for at most the remaining slots. For example, with 3 photos already
     * present and maxPhotos 8, the user can pick up to 5.
     */
    private void pickPhotos(int position) {
        PictureHelper.openImageGalleryWithListener(
                this,
                maxPhotos - mediaList.size(),
                new ArrayList<>(),
                new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> localMediaList) {
                        // The picked items are appended at this index. The upload callback uses it
                        // to overwrite them in place: with 3 existing and 2 picked, URLs 0 and 1
                        // replace entries 3 and 4.
                        int startIndex = mediaList.size();
                        mediaList.addAll(localMediaList);
                        // The local images are shown at once as previews, before the upload has
                        // finished.
                        imageAdapter.setMedias(mediaList);
                        ImageUploader.upload(mContext, localMediaList, new UploadCallback() {
                            @Override
                            public void onUploadStart() {
                                showLoadingDialog("");
                            }

                            @Override
                            public void onUploadSuccess(String type, List<String> urls) {
                                dismissLoadingDialog();
                                for (int i = 0; i < urls.size(); i++) {
                                    LocalMedia media = new LocalMedia();
                                    // The server returns paths, and Urls.getImageUrl turns each
                                    // one into a URL for the stored media item.
                                    media.setPath(Urls.getImageUrl(urls.get(i)));
                                    mediaList.set(startIndex + i, media);
                                }
                            }

                            @Override
                            public void onUploadError(String error) {
                                dismissLoadingDialog();
                                XToastHelper.showError(error);
                                // On failure only this batch is removed, so photos added earlier
                                // stay in the list and the grid.
                                mediaList.removeAll(localMediaList);
                                imageAdapter.setMedias(mediaList);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * submitNewCar reads the plate from the eight cells, not from this string; here the string is
     * only logged.
     */
    private void onPlateInput(String plate) {
        Log.e("input", plate);
        keyboard.dismissDialog();
    }

    /**
     * With a car, this sets the edit title and fills the form. The whole plate goes into the first
     * cell, and the label is brand name plus model name with no separator. Any saved photo URLs
     * replace mediaList. With no car, only the add title is set.
     */
    private void bindCarData(CarBean carBean) {
        if (carBean != null){
            setTitle(com.telvoro.carfriend.R.string.auth_edit_car);
            tvPlateNumber1.setText(carBean.getLicense_plate());
            tvCarBrandModel.setText(carBean.getBrand().getName() + carBean.getR_model().getName());
            tvColor.setText(carBean.getColor());
            tvShoppingTime.setText(carBean.getBuy_time());
            if(carBean.getPhoto_arr() != null) {
                mediaList.clear();
                for (String url : carBean.getPhoto_arr()) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(url);
                    mediaList.add(media);
                }
                imageAdapter.setMedias(mediaList);
            }
        }else
            setTitle(com.telvoro.carfriend.R.string.auth_add_car);

    }

    private void setupSaveButton(String text) {
        // The first character is a placeholder that the image span below covers, so the label
        // shows an icon, a space, then the text.
        SpannableString spanText = new SpannableString("占 " + text);
        getRightView().setTextColor(ContextCompat.getColor(mContext, com.telvoro.carfriend.R.color.main_blue));
        Drawable drawable = ContextCompat.getDrawable(mContext, com.telvoro.carfriend.R.drawable.common_complete);
        // The icon is sized to a 17dp square, converted to pixels for this device.
        drawable.setBounds(0, 0, AppUtils.dp2px(mContext, 17.0F), AppUtils.dp2px(mContext, 17.0F));
        CenteredImageSpan span = new CenteredImageSpan(drawable);
        // The span covers only index 0, the placeholder character.
        spanText.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        getRightView().setText(spanText);
        AddCarActivity activity = this;
        getRightView().setOnClickListener(view -> activity.onSaveClicked(view));
    }

    private void onSaveClicked(View view) {
        // ClickGuard.canClick() gates saving, so quick repeat taps are dropped instead of sending
        // duplicate requests.
        if (!ClickGuard.canClick()) return ;
        if(carBean != null){
            updatePhotos();
        }else{
            submitNewCar();
        }

    }

    /**
     * 修改爱车
     */
    private void updatePhotos() {

        // Editing sends only photos, so at least one must be present.
        if (mediaList == null || mediaList.size() == 0
        ) {
            XToastHelper.showWarning("请选择爱车照片");
            return;
        }

        List<String> photos = new ArrayList<>();
        for (LocalMedia media : mediaList) {
            // Each entry's path is sent. After a successful upload that path is the URL set in
            // pickPhotos; photos loaded for editing keep the URL they came with.
            photos.add(PictureHelper.getDisplayPath(media));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", carBean.getId());
        params.put("photo_arr", photos);
        addDisposable(EasyHttp.put("car/v1/love/photo")
                .upJson(new Gson().toJson(params)).execute(new HttpCallback<CarBean>() {
                    @Override
                    public void onError(RequestException error) {
                        XToastHelper.showError(error.getMessage());
                    }


                    // On success, RESULT_OK is set with the launching intent. The screen stays
                    // open; it does not finish here.
                    @Override
                    public void onSuccess(CarBean carBean) {
                        Intent intent = getIntent();
                        setResult(Activity.RESULT_OK,intent);
                        XToastHelper.showSuccess("保存成功");
                    }
                }));
    }

    private void submitNewCar() {

        // Checks run in a fixed order: model, plate, color, purchase time, photos. The first one
        // that fails shows a warning and stops the save.
        if (selectedModel == null) {
            XToastHelper.showWarning("请选择车型");
            return;
        }

        StringBuffer plate = new StringBuffer();
        for (TextView plateView : plateViews) {
            plate.append(plateView.getText().toString());
        }
        // The cell texts are joined and their total length checked, so a joined plate of 7 or more
        // characters passes.
        if (plate.length() < 7) {
            XToastHelper.showWarning("请填写车牌号");
            return;
        }

        if (TextUtils.isEmpty(tvColor.getText().toString())) {
            XToastHelper.showWarning("请选择颜色");
            return;
        }

        if (TextUtils.isEmpty(tvShoppingTime.getText().toString())) {
            XToastHelper.showWarning("请选择购车时间");
            return;
        }

        if (mediaList == null || mediaList.size() == 0
        ) {
            XToastHelper.showWarning("请选择爱车照片");
            return;
        }

        List<String> photos = new ArrayList<>();
        for (LocalMedia media : mediaList) {
            photos.add(PictureHelper.getDisplayPath(media));
        }
        Map<String, Object> params = new HashMap<>();
        // Sent as a JSON body. car_model_id comes from the model picked in CarBrandActivity.
        params.put("car_model_id", selectedModel.getId());
        params.put("photo_arr", photos);
        params.put("license_plate", plate.toString());
        params.put("color", tvColor.getText().toString());
        params.put("buy_time", tvShoppingTime.getText().toString());
        addDisposable(EasyHttp.post("car/v1/love")
                .upJson(new Gson().toJson(params)).execute(new HttpCallback<CarBean>() {
                    @Override
                    public void onError(RequestException error) {
                        XToastHelper.showError(error.getMessage());
                    }


                    @Override
                    public void onSuccess(CarBean result) {
                        Intent intent = getIntent();
                        setResult(Activity.RESULT_OK,intent);
                        CarBean carBean = new CarBean();
                        CarBean.BrandBean brandBean = new CarBean.BrandBean();
                        CarBean.RModelBean rModelBean = new CarBean.RModelBean();
                        carBean.setId(result.getId());
                        carBean.setLicense_plate(plate.toString());
                        brandBean.setId(result.getCar_brand_id());
                        brandBean.setName(selectedModel.getBrand().getName());
                        rModelBean.setId(result.getCar_model_id());
                        rModelBean.setCar_brand_id(result.getCar_brand_id());
                        rModelBean.setName(selectedModel.getName());
                        carBean.setBrand(brandBean);
                        carBean.setR_model(rModelBean);
                        addDisposable(RxActivityResult.on(mContext)
                                .startIntent(AuthCarActivity.newIntent(mContext, carBean))
                                .subscribe(this::onAddCarSuccess));
                    }
                    // Runs when AuthCarActivity returns, whatever its result code, and closes this
                    // screen.
                    private void onAddCarSuccess(Result result) throws Exception {
                        finish();
                    }
                }));
    }

    @OnClick({com.telvoro.carfriend.R.id.ll_car_brand_model, com.telvoro.carfriend.R.id.ll_plate_number, com.telvoro.carfriend.R.id.ll_color, com.telvoro.carfriend.R.id.ll_shopping_time, com.telvoro.carfriend.R.id.ll_shift, com.telvoro.carfriend.R.id.ll_displacement})
    public void onViewClicked(View view) {
        if (!ClickGuard.canClick()) return ;
        switch (view.getId()) {
            case com.telvoro.carfriend.R.id.ll_car_brand_model:
                if(carBean != null)return;
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(new Intent(mContext, CarBrandActivity.class))
                        .subscribe(this::onBrandModelResult));
                break;
            case com.telvoro.carfriend.R.id.ll_plate_number:
                if(carBean != null)return;
                // The keyboard is opened over the plate cells, and the first cell's hint is
                // cleared.
                keyboard.showForTextViews(plateViews);
                plateViews[0].setHint(null);
                break;
            case com.telvoro.carfriend.R.id.ll_color:
                if(carBean != null)return;
                new SignPickersPopup<String>(mContext, "颜色", carList, 0, s -> setColor(s)).show();
                break;
            case com.telvoro.carfriend.R.id.ll_shopping_time:
                if(carBean != null)return;
                List<String> listYear = new ArrayList<>();
                // Offers 30 years in descending order: i = 0 gives "2021" and i = 29 gives "1992".
                for (int i = 0; i < 30; i++) {
                    listYear.add(String.valueOf(2021 - i));
                }
                new SignPickersPopup<String>(mContext, "购车时间", listYear, 0, s -> setShoppingTime(s)).show();
                break;
        }
    }

    /**
     * The model is read only when CarBrandActivity returns RESULT_OK with a "carmodel" extra. The
     * label then shows brand name plus model name.
     */
    private void onBrandModelResult(Result result) throws Exception {
        if (result.resultCode() == RESULT_OK) {
            selectedModel = (BrandModelBean) result.data().getSerializableExtra("carmodel");
            if (selectedModel != null) {
                tvCarBrandModel.setText(selectedModel.getBrand().getName() + selectedModel.getName());
            }
        }
    }

    private void setColor(String s) {
        tvColor.setText(s);
    }

    private void setShoppingTime(String s) {
        tvShoppingTime.setText(s);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when imageWatcher.handleBackPressed() returns false.
        if (!imageWatcher.handleBackPressed())
            super.onBackPressed();
    }

}
