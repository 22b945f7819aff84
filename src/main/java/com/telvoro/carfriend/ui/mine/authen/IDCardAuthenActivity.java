/*
 * Runs ID-card authentication in a fixed order. Tapping the image opens a single-image picker with
 * request code 1011. onActivityResult shows the picked photo and uploads it, and a successful
 * upload replaces imagePath with the returned path. The confirm button asks for camera permission
 * and then posts that path to request a verify token. It passes the token to
 * PeopleVerification.verifyIdentity; on success it sets the cached user's bio and ID-card flags,
 * saves them and posts a "RefreshUserInfo" event.
 */
package com.telvoro.carfriend.ui.mine.authen;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.util.GlideUtils;
import com.util.PermissionUtils;
import com.util.PictureHelper;
import com.util.ToastUtil;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.VerifyBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ImageUploader;
import unnamed.PeopleVerification;
import unnamed.UploadCallback;

public class IDCardAuthenActivity extends BaseActivity {

    @BindView(R.id.iv_four_authen_positive)
    ImageView ivFourAuthenPositive;

    private String imagePath = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_authen_idcard);
        setTitle(R.string.idcard_auth);
    }

    private void onPositiveImageClick(View v) {
        // The 1011 here must match the request code checked in onActivityResult, or the picked
        // photo is ignored.
        PictureHelper.openSingleImage(mContext, 1011);
    }

    @Override
    protected void initData() {
        ivFourAuthenPositive.setOnClickListener(view -> onPositiveImageClick(view));
    }

    @OnClick(R.id.tv_four_authen_idCard)
    public void idCardSure() {
        // The empty string set as the initial value means no photo has been picked yet.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtil.show(this, "请添加身份证正面照片");
            return;
        }
        // The check returns silently unless imagePath starts with "http". The picked path is
        // replaced only inside the upload's onSuccess, so confirming before an upload has
        // succeeded does nothing.
        if (!imagePath.startsWith("http")) {
            return;
        }
        // The verify request starts only from the permission callback. If camera permission is not
        // granted, no token is requested.
        PermissionUtils.requestPermissionsWithCallback(this,
                o -> onPermissionGranted(o), Manifest.permission.CAMERA);
    }

    private void onPermissionGranted(Object o) {
        startFaceVerify(imagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1011) {
            List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
            // Only the first selected photo is used. An empty selection leaves imagePath and the
            // image view unchanged.
            if (photos.size() > 0) {
                imagePath = PictureHelper.getDisplayPath(photos.get(0));
                GlideUtils.loadImage(mContext, imagePath, ivFourAuthenPositive);
                recognizeIdCard(imagePath);
            }
        }
    }

    private void recognizeIdCard(String path) {
        showLoadingDialog("");
        ImageUploader.upload(mContext, path, new UploadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String filePath, List<String> files) {
                dismissLoadingDialog();
                // Overwriting imagePath here is what lets idCardSure get past its "http" check. If
                // the upload fails, the previous value remains.
                imagePath = filePath;
            }

            @Override
            public void onError(String e) {
                dismissLoadingDialog();
                showToast(e);
            }
        });
    }

    private void startFaceVerify(String filePath) {
        requestVerifyToken(filePath);
    }

    private void requestVerifyToken(String filePath) {
        showLoadingDialog("");
        addDisposable(EasyHttp.post("member/v1/bio_verify/start_face_verify")
                .params("card_face", filePath)
                .execute(new HttpCallback<VerifyBean>() {
                    @Override
                    public void onError(ApiException e) {
                        showToast(e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(VerifyBean data) {
                        // verifyIdentity is started before the loading dialog is dismissed; a
                        // failure from that SDK is shown as an error toast in onFailure.
                        onVerifyToken(data.getVerify_token());
                        dismissLoadingDialog();
                    }
                }));
    }

    private void onVerifyToken(String verify_token) {
        PeopleVerification.getInstance(mContext).verifyIdentity(verify_token, new PeopleVerification.VerifyCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
                userInfo.setIs_bio("1");
                userInfo.setIdCardAuthen("1");
                // The updated user record is saved with the condition "id = 1". The string event
                // then tells EventBus subscribers to reload the user info.
                userInfo.saveOrUpdate("id = 1");
                EventBus.getDefault().post("RefreshUserInfo");
            }

            @Override
            public void onFailure(int code, String msg) {
                XToastHelper.showError(mContext, msg);
            }
        });
    }

    @Nullable
    @Override
    public Presenter initPresenter() {
        return null;
    }
}
