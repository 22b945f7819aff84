/*
 * Plays a single video from the url extra, showing a thumbnail while the player prepares and
 * animating that thumbnail in as a shared element from the launching image. launch decides where
 * the thumbnail comes from. When the caller has no image, it sets a flag that makes initData show
 * a rephotograph button. That button starts a flow: request camera and microphone permissions,
 * record with TakePhotoActivity, upload the file through ImageUploader, then PUT the returned URL
 * to the server in uploadSelfVideo. On success the screen plays the new video and reports
 * RESULT_OK. The player follows the activity lifecycle through resume, pause and release.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.Urls.ApiPaths;
import com.base.BaseActivity;
import com.base.Presenter;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videocontroller.PreloadManager;
import com.dueeeke.videocontroller.ProxyVideoCacheManager;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.google.gson.Gson;
import com.util.PermissionUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.discover.circle.TakePhotoActivity;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx_activity_result2.ActivityResultStarter;
import rx_activity_result2.BaseResult;

import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ImageUploader;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.StatusBarUtil;
import unnamed.UploadCallback;
import unnamed.ApiException;

public class SelfVideoActivity extends BaseActivity {

    protected VideoView videoView;
    private String videoUrl;
    /**
     * Holds either the caller's image URL or a snapshot URL built from the video URL.
     * loadThumbnail may append a resize query to it.
     */
    private String thumbImageUrl;
    private ImageView thumbView;
    private StandardVideoController videoController;
    private ImageView backButton;
    private ImageView rephotographButton;

    /**
     * Starts this screen with a shared-element animation from img. The name "detail:header:image"
     * must match the one initData gives thumbView, or the image will not animate into the player.
     */
    public static void launch(Activity activity, String url, String imageUrl, ImageView img) {
        Intent intent = new Intent(activity, SelfVideoActivity.class);
        intent.putExtra("url", url);
        // With no image URL, the thumbnail is the video URL plus a snapshot query. The boolean
        // extra records this case, and initData reads the same boolean to decide whether to show
        // the rephotograph button.
        if (TextUtils.isEmpty(imageUrl)) {
            intent.putExtra("thumbImage", url + "?x-oss-process=video/snapshot,t_1,w_400,ar_auto");
            intent.putExtra("", true);
        } else {
            intent.putExtra("thumbImage", imageUrl);
        }
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, img, "detail:header:image").toBundle();
        ActivityCompat.startActivity(activity, intent, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_video);
    }

    @Override
    protected void initData() {
        // When the url extra is empty, the screen shows a toast, finishes and returns before any
        // view is looked up. videoView then stays null, which is why onResume, onPause and
        // onDestroy check it.
        videoUrl = getIntent().getStringExtra("url");
        thumbImageUrl = getIntent().getStringExtra("thumbImage");
        if (TextUtils.isEmpty(videoUrl)) {
            showToast("视频不存在！");
            finish();
            return;
        }
        StatusBarUtil.setTransparent(getWindow());
        backButton = findViewById(R.id.back);
        rephotographButton = findViewById(R.id.rephotograph);
        videoView = findViewById(R.id.exo_play_context_id);
        backButton.setOnClickListener(this::onBackClick);
        // The button is shown only when launch set the boolean. Without that extra, the value
        // defaults to false and the button stays hidden.
        if (!getIntent().getBooleanExtra("", false)) {
            rephotographButton.setVisibility(View.GONE);
        } else {
            rephotographButton.setVisibility(View.VISIBLE);
            rephotographButton.setOnClickListener(this::onRephotographClick);
        }
        // Remote URLs play through the local proxy cache and are queued for preloading at position
        // 0. Local paths are played as given.
        if (videoUrl.startsWith("http")) {
            String proxyUrl = ProxyVideoCacheManager.getProxy(this).getProxyUrl(videoUrl);
            videoView.setUrl(proxyUrl);
            PreloadManager.getInstance(mContext).addPreloadTask(videoUrl, 0);
        } else {
            videoView.setUrl(videoUrl);
        }
        // Controller parts are added in this order: completion, error, prepare (thumbnail and
        // start), playback bar, then gestures.
        videoController = new StandardVideoController(this);
        videoController.addControlComponent(new CompleteView(this));
        videoController.addControlComponent(new ErrorView(this));
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        // The prepare view's thumbnail is the shared element. It gets launch's transition name,
        // and the transition listener is attached before the image starts loading.
        thumbView = prepareView.getmThumb();
        prepareView.setClickStart();
        ViewCompat.setTransitionName(thumbView, "detail:header:image");
        addTransitionListener();
        loadThumbnail();
        videoController.addControlComponent(prepareView);
        VodControlView vodControlView = new VodControlView(this);//点播控制条
        // The fullscreen button is hidden, and the total-time label is moved 16dp in from the
        // right edge.
        vodControlView.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        //将显示时间调整到右边
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vodControlView.findViewById(R.id.total_time).getLayoutParams();
        layoutParams.rightMargin = PlayerUtils.dp2px(this, 16f);
        videoController.addControlComponent(vodControlView);
        videoController.addControlComponent(new GestureView(this));
        videoController.setEnableInNormal(true);
        videoView.setVideoController(videoController);//设置控制器
        videoView.setScreenScaleType(0);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRephotographClick(View view) {
        // ClickGuard filters rapid repeat taps. Recording needs both the microphone and camera
        // permissions, and onPermissionGranted continues the flow.
        if (!ClickGuard.isAllowed()) return;
        PermissionUtils.requestPermissionsWithCallback(mContext, this::onPermissionGranted,
                "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
    }

    private void onPermissionGranted(Object o) {
        // Starts TakePhotoActivity for a result. The subscription goes through addDisposable, so
        // it is tied to this screen.
        addDisposable(ActivityResultStarter.on(mContext)
                .startIntent(new Intent(mContext, TakePhotoActivity.class))
                .subscribe(this::onTakePhotoResult));
    }

    private void onTakePhotoResult(BaseResult result) throws Exception {
        // Any result other than RESULT_OK is ignored. Otherwise the file at the "path" extra is
        // uploaded, and the loading dialog shown in onStart stays up until uploadSelfVideo's
        // request finishes.
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            ImageUploader.upload(mContext, intent.getStringExtra("path"), new UploadCallback() {
                @Override
                public void onStart() {
                    showLoadingDialog("");
                }

                @Override
                public void onSuccess(String url, List<String> fileList) {
                    uploadSelfVideo(url);
                }

                @Override
                public void onError(String msg) {
                    dismissLoadingDialog();
                    XToastHelper.showError(mContext, msg);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // videoView is null here only when initData ended early on an empty url.
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // While the controller is locked, back does nothing, so the user has to unlock first.
        if (!videoController.isLocked()) {
            finish();
        }
    }

    /**
     * 加载缩略图
     */
    private void loadThumbnail() {
        if (!TextUtils.isEmpty(thumbImageUrl)) {
            if (thumbImageUrl.contains("")) {
                thumbImageUrl = thumbImageUrl + "?x-oss-process=image/resize,w_250";
            }
            // Loads the image while skipping Glide's memory cache, then sizes thumbView to fit the
            // screen before showing the image.
            Glide.with(this).load(thumbImageUrl).skipMemoryCache(true)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            // Fits the image to the screen width, keeping its aspect ratio. If the
                            // result is taller than the screen, it fits to the screen height
                            // instead. For example, a 600x2000 image on a 1080x1920 screen: width
                            // 1080 gives height 2000/(600/1080) = 3600, which exceeds 1920. So
                            // height becomes 1920 and width 600/(2000/1920) = 576.
                            ViewGroup.LayoutParams params = thumbView.getLayoutParams();
                            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                            params.width = wm.getDefaultDisplay().getWidth();
                            params.height = (int) (drawable.getIntrinsicHeight() / (drawable.getIntrinsicWidth() * 1.0f / params.width));
                            if (params.height > wm.getDefaultDisplay().getHeight()) {
                                params.height = wm.getDefaultDisplay().getHeight();
                                params.width = (int) (drawable.getIntrinsicWidth() / (drawable.getIntrinsicHeight() * 1.0f / params.height));
                            }
                            thumbView.setLayoutParams(params);
                            thumbView.setImageDrawable(drawable);
                        }
                    });
        }
    }

    /**
     * When the shared-element enter transition ends, the video URL is set again from
     * PreloadManager.getPlayUrl, with remote URLs routed through the proxy cache as in initData.
     * Returns false when the window has no such transition, and then the URL set in initData
     * stays.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private boolean addTransitionListener() {
        final Transition transition = getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    String playVideoUrl = PreloadManager.getInstance(mContext).getPlayUrl(videoUrl);
                    if (playVideoUrl.startsWith("http")) {
                        String proxyUrl = ProxyVideoCacheManager.getProxy(mContext).getProxyUrl(playVideoUrl);
                        videoView.setUrl(proxyUrl);
                    } else {
                        videoView.setUrl(playVideoUrl);
                    }
                    // The listener removes itself on end or cancel, so its work runs at most once.
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }

                @Override
                public void onTransitionStart(Transition transition) {
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Sends {"self_video": url} as a JSON body in a PUT to modifyBannerPath.
     */
    private void uploadSelfVideo(String videoUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("self_video", videoUrl);
        addDisposable(EasyHttp.put(ApiPaths.modifyBannerPath)
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure the error message is shown, and the old video stays loaded.
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        // Drops the cached home banner response for the current user, whose key is
                        // the path plus the uid, so the next request fetches fresh data.
                        EasyHttp.removeCache(ApiPaths.homeBannerPath + UserManager.getInstance().getUserInfo().getUid());
                        // RESULT_OK tells the calling screen the video was replaced.
                        setResult(RESULT_OK);
                        XToastHelper.showSuccess(mContext, "");
                        // The parameter shadows the field, hence the qualified name. The new URL
                        // is set directly, without the proxy cache, and played at once.
                        SelfVideoActivity.this.videoUrl = videoUrl;
                        videoView.setUrl(videoUrl);
                        videoView.start();
                    }
                }));
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        // No presenter is supplied for this screen.
        return null;
    }

}
