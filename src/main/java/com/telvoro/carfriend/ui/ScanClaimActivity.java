/*
 * Lets the user claim an entity's page by face check: it shows the entity's image as a thumbnail,
 * runs the camera scanner with face detection, saves the first detected face to a file and uploads
 * it. The uploaded URL and the entity id from the launch extras are then sent by PUT to the
 * receive endpoint. Error code 10501 offers a retry that re-arms face capture; success offers to
 * save the photo as the user's avatar, which updates the profile, the cached user info and, when
 * connected, the chat avatar. Scanning starts in onResume and stops in onPause.
 */
package com.telvoro.carfriend.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls.ApiPaths;
import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.bradero.scanner.ScannerView;
import com.bradero.scanner.IdCardResult;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.popup.SureCancelPopup;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChatHelper;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ImageUploader;
import unnamed.UploadCallback;

public class ScanClaimActivity extends BaseActivity {

    @BindView(R.id.sv)
    ScannerView scannerView;
    @BindView(R.id.scan_face)
    ImageView scanFace;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    private String entityId, imageUrl;

    /**
     * Puts both values under the "entity_id" and "image_url" keys, which initData reads back, so
     * these key strings must match in both places.
     */
    public static void launch(Context context, String entityId, String imageUrl) {
        Intent intent = new Intent(context, ScanClaimActivity.class);
        intent.putExtra("entity_id", entityId);
        intent.putExtra("image_url", imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_claim);
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    /**
     * Reads the launch extras before anything uses entityId, then sets up the scanner and
     * registers the first face listener.
     */
    @Override
    protected void initData() {
        entityId = getIntent().getStringExtra("entity_id");
        imageUrl = getIntent().getStringExtra("image_url");
        GlideUtils.loadThumbnail(mContext,imageUrl,ivFace);
        //设置识别区域大小
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Both sizes come from the default display and are captured by the view-finder lambda, so
        // on a 1080x2340 screen the finder becomes Rect(0, 0, 1080, 2340), the whole screen.
        @SuppressWarnings("deprecation")
        int height = manager.getDefaultDisplay().getHeight(); //屏幕高
        @SuppressWarnings("deprecation")
        final int width = manager.getDefaultDisplay().getWidth();   //屏幕宽

        //开启聚焦，设置聚焦位置
        scannerView.setShouldAdjustFocusArea(true);
        //设置前后摄像头
        scannerView.setCameraDirection(1);
        //设置视图
        scannerView.setViewFinder(() -> viewFinderRect(width, height));
        //设置保存截图
        scannerView.setSaveBmp(false);
        //设置识别方向
        scannerView.setRotateDegree90Recognition(true);
        // 扫描结果回调监听
        scannerView.setCallback(result -> onScanResult(result));
        // Face detection is enabled here, and setupFaceListener then attaches the handler that
        // consumes the detected face.
        scannerView.setEnableFace(true);
        setupFaceListener();
    }

    /**
     * With left and top at 0 and the full width and height, the recognition area is the entire
     * display rather than a centred box.
     */
    private static Rect viewFinderRect(int width, int height) {
        return new Rect(0, 0, width, height);
    }

    private static void onScanResult(IdCardResult result) {
        // 扫描结果不做处理
    }

    /**
     * Registers a one-shot handler, because it clears itself on the first face. This method is the
     * only place that attaches it, so the retry button calls it again to allow another capture.
     */
    private void setupFaceListener(){
        // 设置人像信息回调监听
        scannerView.setOnFaceDataLinstener(new ScannerView.OnFaceDataListener() {
            @Override
            public void onFaceData(final Bitmap bitmap) {
                // 只处理一次，先移除监听
                scannerView.setOnFaceDataLinstener(null);
                // Saving the bitmap and starting the upload are posted to the scanner view's queue
                // instead of running inside the face callback.
                scannerView.post(new Runnable() {
                    public void run() {
                        // bitmap 即人像图像
                        String filePath = ScannerView.saveBitmap(mContext, bitmap);
                        // The path returned by ScannerView.saveBitmap is what gets uploaded.
                        receiveClaim(filePath);
                    }
                });
            }
        });
    }

    /**
     * The loading dialog opens in onStart. The upload error branch and both branches of the
     * receive request dismiss it.
     */
    private void receiveClaim(String imagePath){
        ImageUploader.upload(mContext, imagePath, new UploadCallback() {
            @Override
            public void onStart() {
                showLoadingDialog("");
            }

            @Override
            public void onSuccess(String url, List<String> records) {
                // Sends the remote URL returned by the uploader, not the local file path, together
                // with the entity id taken from the intent. The request is registered through
                // addDisposable.
                addDisposable(EasyHttp.put("face/v1/entity/receive")
                        .params("image_url", url)
                        .params("entity_id", entityId)
                        .callback(new HttpCallback<Object>() {
                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                // Only this code gets the exit-or-retry popup; any other code just
                                // shows the server message as a toast.
                                if (e.getCode() == 10501){
                                    SureCancelPopup popup = new SureCancelPopup(mContext, new SureCancelPopup.OnSureCancelListener() {
                                        @Override
                                        public void onCancelClick() {
                                            finish();
                                        }

                                        @Override
                                        public void onSureClick() {
                                            // Retry only re-attaches the face listener. The
                                            // scanner itself keeps running, because stopScan is
                                            // called only in onPause.
                                            setupFaceListener();
                                        }
                                    });
                                    popup.setTitle("比对未通过");
                                    popup.setTitleColor(0xFFFE1952);
                                    popup.setContent("只有本人才能通过比对认领主页");
                                    popup.setCancelText("退出");
                                    popup.setSureText("再试一次");
                                    // The popup cannot be dismissed, so the user must pick exit or
                                    // retry.
                                    popup.setCancelable(false);
                                    popup.show();
                                }else {
                                    XToastHelper.showError(mContext,e.getMessage());
                                }
                            }

                            @Override
                            public void onSuccess(Object o) {
                                dismissLoadingDialog();
                                // Declining finishes the screen. Accepting passes the uploaded URL
                                // under the "avatar" key to saveAvatar.
                                SureCancelPopup popup = new SureCancelPopup(mContext, new SureCancelPopup.OnSureCancelListener() {
                                    @Override
                                    public void onCancelClick() {
                                        finish();
                                    }

                                    @Override
                                    public void onSureClick() {
                                        Map<String,String> map = new HashMap<>();
                                        map.put("avatar",url);
                                        saveAvatar(map);
                                    }
                                });
                                popup.setTitle("认领成功");
                                popup.setContent("是否将照片设保存为您的头像");
                                popup.setCancelText("不保存");
                                popup.setSureText("保存");
                                popup.setCancelable(false);
                                popup.show();
                            }
                        }));
            }

            @Override
            public void onError(String msg) {
                dismissLoadingDialog();
                XToastHelper.showError(mContext,msg);
            }
        });
    }

    /**
     * Serializes the map as the JSON body, so {avatar=url} is sent as {"avatar":"url"}. On error
     * it shows a toast and stays on screen. On success it applies an avatar change locally, then
     * finishes.
     */
    private void saveAvatar(Map<String,String> payload){
        showLoadingDialog("");
        String json = new Gson().toJson(payload);
        addDisposable(EasyHttp.put(ApiPaths.modifyInfoPath)
                .upJson(json)
                .callback(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext,e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        // The local user info and the chat avatar are updated only when the
                        // payload carried an avatar.
                        if (payload.containsKey("avatar")){
                            UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
                            userInfo.setAvatar(payload.get("avatar"));
                            // The chat avatar is set only while the chat client reports a
                            // connection.
                            if (EMClient.getInstance().isConnected()){
                                ChatHelper.getInstance().setCurrentAvatar(payload.get("avatar"));
                            }
                            // Passes the modified bean back to the user manager after the avatar
                            // field has changed.
                            UserManager.getInstance().setUserInfo(userInfo);
                        }
                        finish();
                    }
                }));
    }

    /**
     * startScan here pairs with stopScan in onPause, so scanning restarts each time the screen
     * returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 继续
        scannerView.startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 暂停
        scannerView.stopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Bound by the generated view binding to the back view, through a debouncing click listener.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
