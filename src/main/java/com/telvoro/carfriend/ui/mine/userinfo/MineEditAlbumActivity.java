/*
 * Edits the user's album of up to 12 images, shown in a four-column grid, along with the
 * background image above it. initData builds the ImageAdapter and calls loadAlbum, which fills
 * mediaList and the background from the banner endpoint using cache mode CACHEANDREMOTEDISTINCT.
 * Picked images are appended, uploaded, replaced in place by their remote URLs and saved at once
 * by uploadImages. The background is cropped, uploaded and saved by uploadBackground. The dirty
 * flag, set through the callback given to bindRecyclerView, shows the save button and makes back
 * press prompt before leaving; a successful album save clears it.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import byc.imagewatcher.WatcherHelper;

import com.Urls;
import com.adapter.ImageAdapter;
import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.util.GlideUtils;
import com.util.ImageWatcherHelper;
import com.util.PictureHelper;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.BannerBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ImageUploader;
import unnamed.UploadCallback;

public class MineEditAlbumActivity extends BaseActivity {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private WatcherHelper imageWatcher;
    private ImageAdapter imageAdapter;
    /**
     * Holds the album in grid order. During an upload the new entries sit at the end as local
     * files until their remote URLs replace them by index.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Upper bound on album size. It is given to the adapter and limits how many more images the
     * gallery may return.
     */
    private int maxCount = 12;
    /**
     * Set by the bindRecyclerView callback and cleared only by a successful album save.
     */
    private boolean dirty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_edit_album);
        setTitle("个性相册");
        setListener((view1, action, extra) -> handleToolbarAction(view1, action, extra));
    }

    /**
     * 处理自定义标题栏的点击事件
     */
    private void handleToolbarAction(View v, int action, String extra) {
        // action: 1=返回
        if (action == 1) {
            onBackPressed();
        }
    }

    @Override
    protected void initData() {
         // Must exist before the adapter is built and before any back press, since it is passed to
         // the adapter and onBackPressed calls it unconditionally.
         imageWatcher = ImageWatcherHelper.showImageWatcher(this);

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerView.setAdapter(
          imageAdapter = ImageAdapter.create(mContext)
                        .setMaxCount(maxCount)
                        .setColumnCount(4)
                        .setPlaceholder(R.drawable.upload_img)
                        .bindRecyclerView(mRecyclerView, this::onAddClicked)
                        .setDeletable(true)
                        .setWatcher(imageWatcher)
                        .setAddListener(this::pickImages)
                        .build()
        );

        loadAlbum();
    }

    private void onAddClicked() {
        dirty = true;
        initSaveButton();
    }

    private void pickImages(int index) {
        // Requests at most maxCount minus the current count, for example 12 − 9 = 3 more images.
        PictureHelper.openImageGalleryWithListener(this, maxCount - mediaList.size(), new ArrayList<>(), new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // The index the first new image takes. With 5 existing images, the third uploaded
                // URL is written to index 7.
                final int offset = mediaList.size();
                mediaList.addAll(result);
                imageAdapter.setMedias(mediaList);
                // upload
                ImageUploader.uploadImages(mContext, result, new UploadCallback() {
                    @Override
                    public void onStart() {
                        showLoadingDialog("");
                    }

                    @Override
                    public void onSuccess(String raw, List<String> urls) {
                        dismissLoadingDialog();
                        for (int i = 0; i < urls.size(); i++) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(Urls.getImageUrl(urls.get(i)));
                            // URLs are written back in returned order starting at offset. Each one
                            // replaces the local entry with a media holding the full image URL.
                            mediaList.set(offset + i, media);
                        }
                        // The album is saved right after an upload, regardless of the dirty flag.
                        uploadImages();
                    }

                    @Override
                    public void onError(String error) {
                        dismissLoadingDialog();
                        XToastHelper.showError(error);
                        // On failure the picked entries are removed again, restoring the list as
                        // it was before this pick.
                        mediaList.removeAll(result);
                        imageAdapter.setMedias(mediaList);
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /*set bg*/
    @OnClick(R.id.back_image)
    public void onViewClicked() {
        PictureHelper.openCropGallery(mContext, 1, 3, 2, new ArrayList<>(), new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // The cropped image is shown at once from its local path. The background is saved
                // only after the upload returns.
                GlideUtils.loadImage(mContext, PictureHelper.getDisplayPath(result.get(0)), backImage);
                // upload
                ImageUploader.uploadImage(mContext, PictureHelper.getDisplayPath(result.get(0)), new UploadCallback() {
                    @Override
                    public void onStart() {
                        showLoadingDialog("");
                    }

                    @Override
                    public void onSuccess(String raw, List<String> urls) {
                        // The loading dialog opened in onStart stays up and is closed by
                        // uploadBackground's callbacks. The raw upload response, not the parsed
                        // urls, is sent as bg_img.
                        uploadBackground(raw);
                    }

                    @Override
                    public void onError(String error) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, error);
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void loadAlbum() {
        showLoadingDialog("");
        // The cache key includes the user's uid, so each account has its own cached album.
        // UserManager must already hold a user here.
        addDisposable(EasyHttp.get(Urls.ApiPaths.homeBannerPath)
                .cacheKey(Urls.ApiPaths.homeBannerPath + UserManager.getInstance().getUserInfo().getUid())
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<BannerBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(BannerBean banner) {
                        dismissLoadingDialog();
                        // The background loads whenever a URL is present, even if the image list
                        // is missing. A null list keeps the current grid.
                        if (banner != null && !TextUtils.isEmpty(banner.getBg_img()))
                            GlideUtils.loadImage(mContext, banner.getBg_img(), backImage);
                        if (banner == null || banner.getImg() == null) return;
                        // The list is rebuilt rather than appended, so repeated successes replace
                        // entries instead of duplicating them.
                        mediaList.clear();
                        for (int i = 0; i < banner.getImg().size(); i++) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(Urls.getImageUrl(banner.getImg().get(i)));
                            mediaList.add(media);
                        }
                        imageAdapter.setMedias(mediaList);
                    }
                }));
    }
    //------------------------- 设置保存按钮 --------------------------

    private void initSaveButton() {
        // right_tv is inherited from BaseActivity. This is the only place the save handler is
        // attached to it.
        right_tv.setText("保存");
        right_tv.setTextColor(getResources().getColor(R.color.main_blue));
        right_tv.setOnClickListener(this::onSaveClicked);
    }

    private void onSaveClicked(View v) {
        if (!ClickGuard.check()) return;
        saveIfDirty();
    }

    /**
     * Shared by the save button and the exit prompt; it does nothing while no edit is pending.
     */
    public void saveIfDirty() {
        if (dirty) uploadImages();
    }

    private void uploadImages() {
        // Only entries whose display path starts with "http" are sent, joined by commas, so images
        // still held locally are left out. For example, remote a, local b and remote c give "a,c".
        // An empty grid sends an empty string.
        String imgs = "";
        for (int i = 0; i < imageAdapter.getMedias().size(); i++) {
            if (PictureHelper.getDisplayPath(imageAdapter.getMedias().get(i)).startsWith("http")) {
                if (TextUtils.isEmpty(imgs))
                    imgs = PictureHelper.getDisplayPath(imageAdapter.getMedias().get(i));
                else
                    imgs = imgs + "," + PictureHelper.getDisplayPath(imageAdapter.getMedias().get(i));
            }
        }
        final Map<String, String> params = new HashMap<>();
        params.put("img", imgs);
        showLoadingDialog("");
        addDisposable(EasyHttp.post(Urls.ApiPaths.modifyBannerPath)
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object ignored) {
                        // Clearing dirty and blanking the label lets back press leave without the
                        // prompt, though the click listener stays attached.
                        dirty = false;
                        dismissLoadingDialog();
                        setResult(Activity.RESULT_OK);
                        right_tv.setText("");
                        XToastHelper.showSuccess(mContext, "更新成功");
                    }
                })
        );
    }

    /**
     * Posts only bg_img to the same banner-modify path as the album and leaves dirty untouched.
     */
    private void uploadBackground(String url) {
        final Map<String, String> params = new HashMap<>();
        params.put("bg_img", url);
        addDisposable(EasyHttp.post(Urls.ApiPaths.modifyBannerPath)
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object ignored) {
                        dismissLoadingDialog();
                        setResult(Activity.RESULT_OK);
                        XToastHelper.showSuccess(mContext, "更新成功");
                    }
                })
        );
    }

    @Override
    public void onBackPressed() {
        // When imageWatcher.handleBackPressed() returns true, nothing else happens on this press. Otherwise
        // unsaved changes bring up a prompt before leaving.
        if (!imageWatcher.handleBackPressed()) {
            if (dirty) {
                // Shown only while dirty is set; confirm saves, and cancel leaves without saving.
                final ConfirmDialog scanDialog = new ConfirmDialog(mContext);
                scanDialog.setTitleText("是否保存修改");
                scanDialog.setContentText("您的修改未保存，是否保存");
                scanDialog.setConfirmText("保存");
                scanDialog.setOnConfirmClickListener(view -> onSaveConfirmed(scanDialog, view));
                scanDialog.setOnCancelClickListener(view -> onDiscardConfirmed(scanDialog, view));
                scanDialog.show();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Saves and stays on this screen. Leaving takes another back press once a successful save has
     * cleared dirty.
     */
    private void onSaveConfirmed(ConfirmDialog scanDialog, View view) {
        scanDialog.dismiss();
        saveIfDirty();
    }

    /**
     * Finishes without sending the pending grid changes.
     */
    private void onDiscardConfirmed(ConfirmDialog scanDialog, View view) {
        scanDialog.dismiss();
        finish();
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
