/*
 * Full-screen player for one video given by the "url" extra, with an optional cover image under
 * "thumbImage", and an option to save the video to the device. Callers start it either plainly or
 * with a shared-element animation named detail:header:image, and initData sets the same name on
 * the player's cover view. initData builds the controller and loads the cover. When a
 * shared-element enter transition exists and a cover is given, playback waits for that transition
 * to end; otherwise it starts at once. The save sheet, opened by the download button or a long
 * press, downloads remote URLs through MediaDownloader or copies a local file, then asks the media
 * scanner to index the result.
 */
package com.telvoro.carfriend;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.MotionEvent;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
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
import com.hyphenate.util.UriUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.util.GlideUtils;
import com.util.StoragePaths;
import com.util.XToastHelper;
import com.view.dialog.SheetDialog;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.MediaDownloader;
import unnamed.StatusBarUtil;

/**
 * 视频播放
 */
@Route(path = "/app/VideoPlayActivity")
public class VideoPlayActivity extends BaseActivity {
    /**
     * Stays null when initData exits early on an empty URL, which is why the lifecycle methods
     * check it.
     */
    protected VideoView videoView;
    private StandardVideoController videoController;
    private String videoUrl;
    /**
     * May be rewritten by loadThumbnail with a resize query appended.
     */
    private String thumbUrl;
    private ImageView downloadButton;
    private ImageView thumbImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vodeo_play);
    }

    @Override
    protected int showToolBarType() {
        return CUSTOM_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    /**
     * No cover is passed, so initData starts playback right away.
     */
    public static void start(Context context, String videoUrl) {
        Intent starter = new Intent(context, VideoPlayActivity.class);
        starter.putExtra("url", videoUrl);
        context.startActivity(starter);
    }

    /**
     * 打开视频
     *
     * @param launcherActivity 来源Activity
     * @param videoUrl         视频链接
     * @param thumbUrl         视频封面
     * @param view             过渡动画占位view
     */
    public static void startWithTransition(Activity launcherActivity, String videoUrl, String thumbUrl, ImageView view) {
        Intent starter = new Intent(launcherActivity, VideoPlayActivity.class);
        starter.putExtra("url", videoUrl);
        starter.putExtra("thumbImage", thumbUrl);
        // The transition name given here must match the one set on the cover view in initData for
        // the animation to land on it.
        ActivityCompat.startActivity(launcherActivity,
                starter,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                        launcherActivity, view, "detail:header:image").toBundle());
    }

    @Override
    protected void initData() {
        videoUrl = getIntent().getStringExtra("url");

        thumbUrl = getIntent().getStringExtra("thumbImage");
        // An empty or missing URL ends the screen before any view is looked up.
        if (TextUtils.isEmpty(videoUrl)) {
            showToast("视频不存在！");
            finish();
            return;
        }

        StatusBarUtil.setTransparentStatusBar(getWindow());

        downloadButton = findViewById(R.id.download_video);
        CommonTitleBar barTitle = findViewById(R.id.bar);
        barTitle.setListener((v, action, extra) -> onTitleBarAction(v, action, extra));

        videoView = findViewById(R.id.exo_play_context_id);
        // Only URLs starting with "http" go through the ProxyVideoCacheManager and PreloadManager calls. Other paths and URIs
        // are played as given.
        if (videoUrl.startsWith("http")) {
            // The player gets the caching proxy's address, while a preload task for the original
            // URL is queued with position 0.
            String proxyUrl = ProxyVideoCacheManager.getProxy(this).getProxyUrl(videoUrl);
            videoView.setUrl(proxyUrl);
            PreloadManager.getInstance(mContext).addPreloadTask(videoUrl, 0);
        } else {
            videoView.setUrl(videoUrl);
        } //设置视频地址
        videoController = new StandardVideoController(this);
        videoController.addControlComponent(new CompleteView(this));
        videoController.addControlComponent(new ErrorView(this));
        PrepareView prepareView = new PrepareView(this);
        // The cover view comes from the prepare component, so the shared element and the loaded
        // thumbnail use that same view.
        thumbImage = prepareView.getmThumb();

        //使用setTransitionName设置关联名。
        ViewCompat.setTransitionName(thumbImage, "detail:header:image");
        // The transition listener is registered before the controller is attached, and the result
        // tells whether a listener will start playback later.
        boolean waitForTransition = playOnTransitionEnd();
        loadThumbnail();

        videoController.addControlComponent(prepareView);
        VodControlView vodControlView = new VodControlView(this);
        // The fullscreen button is hidden, and the total-time label gets a 16 dp right margin
        // converted to pixels for this display.
        vodControlView.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vodControlView.findViewById(R.id.total_time).getLayoutParams();
        layoutParams.rightMargin = PlayerUtils.dp2px(this, 16);

        videoController.addControlComponent(vodControlView);
        GestureView gestureControlView = new GestureView(this);
        videoController.addControlComponent(gestureControlView);
        videoController.setEnableInNormal(true);
        // A long press on the player opens the same save sheet as the download button.
        videoController.setOnLongPressListener(this::onLongPress);
        videoView.setVideoController(videoController); //设置控制器
        videoView.setScreenScaleType(0);
        // With a thumbnail, playback waits for the transition to end. If the window has no
        // shared-element transition, playback starts here.
        if (TextUtils.isEmpty(thumbUrl) || !waitForTransition) {
            videoView.start();
        }
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveDialog();
            }
        });
    }

    private void onTitleBarAction(View v, int action, String extra) {
        // Only action code 2 closes the screen; other title-bar actions are ignored.
        if (action == 2) {
            finish();
        }
    }

    private void onLongPress(MotionEvent e) {
        showSaveDialog();
    }

    //保存视频对话框
    private void showSaveDialog() {
        new SheetDialog.Builder(mContext)
                .addItem("保存到手机", (dialog, which) -> {
                    saveVideo(dialog, which);
                })
                .create().show();
    }

    private void saveVideo(DialogInterface dialog, int which) {
        dialog.dismiss();
        // URLs starting with http are downloaded; anything else is treated as a local URI and
        // copied.
        if (videoUrl.startsWith("http")) {
            showLoadingDialog("保存中..");
            MediaDownloader.download(videoUrl, new MediaDownloader.DownloadListener() {
                @Override
                public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // Multiplying by 1f first keeps float division: 1,234 of 5,000 bytes gives
                    // 24.68, shown after rounding half up to two places.
                    BigDecimal big = new BigDecimal(soFarBytes * 1f / totalBytes * 100);
                    // The progress text is only updated while the loading dialog is on screen.
                    if (loadDialog != null && loadDialog.getDialog().isShowing()) {
                        loadDialog.setMessage("下载中" + big.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "%");
                    }
                }

                @Override
                public void onComplete(BaseDownloadTask task, String path) {
                    dismissLoadingDialog();
                    XToastHelper.showSuccess(mContext, "保存成功");
                    // The scan broadcast lets the system media store index the saved file.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(path));
                    intent.setData(uri);
                    VideoPlayActivity.this.sendBroadcast(intent);
                }

                @Override
                public void onError(BaseDownloadTask task, Throwable throwable) {
                    dismissLoadingDialog();
                    XToastHelper.showError(mContext, "下载出错了\n" + throwable.getMessage());
                }
            });

        } else {
            // A URI with no resolvable file path ends with an error toast before any copy is
            // tried.
            String currentFilePath = UriUtils.getFilePath(mContext, Uri.parse(videoUrl));
            // The file name is the text after the last slash; a URL ending in a slash gives an
            // empty name, which becomes the current time in milliseconds plus .mp4.
            String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
            if (TextUtils.isEmpty(fileName)) {
                fileName = System.currentTimeMillis() + ".mp4";
            }
            // The name is joined to the video directory by plain string concatenation.
            String targetFile = StoragePaths.getVideoPath(mContext) + fileName;
            if (currentFilePath == null) {
                XToastHelper.showError(mContext, "保存出错了");
                return;
            }
            try {
                GlideUtils.copyFile(new File(currentFilePath), new File(targetFile));
                XToastHelper.showSuccess(mContext, "保存成功");
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(targetFile));
                intent.setData(uri);
                VideoPlayActivity.this.sendBroadcast(intent);
            } catch (IOException e) {
                e.printStackTrace();
                XToastHelper.showError(mContext, "保存出错了\n" + e.getMessage());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // While the controller is locked, back does nothing.
        if (!videoController.isLocked()) {
            finish();
        }
    }

    private void loadThumbnail() {
        if (TextUtils.isEmpty(thumbUrl)) {
            return;
        }
        // For thumbnails on one particular image host, a resize query asking for a 250-pixel width
        // is appended.
        if (thumbUrl.contains("img.yingtaosiyue.com")) {
            thumbUrl = thumbUrl + "?x-oss-process=image/resize,w_250";
        }
        // The memory cache is bypassed, so the cover is decoded again rather than taken from
        // memory.
        Glide.with(this)
                .load(thumbUrl)
                .skipMemoryCache(true)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        // The cover is set to the screen width with the image's aspect ratio kept;
                        // if that is taller than the screen, the height is capped at the screen
                        // height and the width scaled down. A 500x1000 image on a 1080x1920 screen
                        // first gets 1080x2160, then is capped to 960x1920.
                        ViewGroup.LayoutParams param = thumbImage.getLayoutParams();
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        param.width = wm.getDefaultDisplay().getWidth();
                        param.height = (int) (resource.getIntrinsicHeight() / (resource.getIntrinsicWidth() * 1f / param.width));
                        if (param.height > wm.getDefaultDisplay().getHeight()) {
                            param.height = wm.getDefaultDisplay().getHeight();
                            param.width = (int) (resource.getIntrinsicWidth() / (resource.getIntrinsicHeight() * 1f / param.height));
                        }
                        thumbImage.setLayoutParams(param);
                        thumbImage.setImageDrawable(resource);
                    }
                });
    }

    /**
     * 共享元素转场结束后再开始播放
     */
    @RequiresApi(api = 21)
    private boolean playOnTransitionEnd() {
        // A window opened without a shared-element animation returns null here, leaving the start
        // of playback to initData.
        Transition transition = getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // At the end of the transition the URL is replaced with the one PreloadManager
                    // reports for this video, wrapped by the caching proxy when it starts with
                    // http, before playback starts.
                    String proxyUrl = PreloadManager.getInstance(mContext).getPlayUrl(videoUrl);
                    if (proxyUrl.startsWith("http")) {
                        proxyUrl = ProxyVideoCacheManager.getProxy(mContext).getProxyUrl(proxyUrl);
                        videoView.setUrl(proxyUrl);
                    } else {
                        videoView.setUrl(proxyUrl);
                    }
                    videoView.start();
                    // The listener removes itself after starting playback.
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    // A cancelled transition removes the listener and starts playback.
                    transition.removeListener(this);
                    videoView.start();
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });
            // True tells initData that this listener will start playback when a transition with a
            // cover ends.
            return true;
        }

        return false;
    }
}
