/*
 * Lets the user review a joined party and publish an evaluation made of text, up to nine picked
 * images and one compressed video with its thumbnail. The party arrives in the intent as a
 * serializable extra and fills the header; without it, publishing does nothing. On publish, every
 * local file is uploaded separately and pendingCount counts the uploads still outstanding. Each
 * success stores its URL by flag and decrements the counter; the success that reaches zero posts
 * the comment as JSON. publishGeneration tags each attempt, so uploads from an earlier tap cannot
 * touch the current attempt's state.
 */
package com.telvoro.carfriend.ui.home.party;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.util.GlideUtils;
import com.util.PictureHelper;
import com.util.XToastHelper;
import com.view.LimitCountEditTextView;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.party.PartyBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ImageUploader;
import unnamed.UploadCallback;

/**
 * View fields are filled by the binding class and set back to null when it unbinds.
 */
public class PartyEvaluatePublishActivity extends BaseActivity {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.table)
    TextView table;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.party_ll)
    RelativeLayout partyLl;
    @BindView(R.id.content)
    LimitCountEditTextView content;
    @BindView(R.id.video_image)
    ImageView videoImage;
    @BindView(R.id.get_video)
    ImageView getVideo;
    @BindView(R.id.getpic)
    ImageView getpic;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.publish)
    Button publish;
    private Intent intent;

    /**
     * Shows the picked images in the grid; removing an item here must be mirrored in
     * selectedMedia.
     */
    private RecyclerArrayAdapter<LocalMedia> adapter;
    /**
     * Path of the compressed video; coverPath is its thumbnail. Picking another video replaces
     * both.
     */
    private String videoPath;
    private PartyBean party;
    private String coverPath;
    /**
     * Passed back to the picker as the current selection and replaced by the picker's result list.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Recreated on every publish; URLs are appended in the order their uploads succeed.
     */
    private List<String> imagePaths;

    /**
     * Uploads started but not yet succeeded in the current attempt; the comment is submitted when
     * it reaches zero.
     */
    private int pendingCount;
    /**
     * Together with uploadedCoverUrl, holds the URLs from the latest successful video and cover
     * uploads.
     */
    private String uploadedVideoUrl;
    private String uploadedCoverUrl;
    /**
     * Incremented on every publish so that upload callbacks from an earlier attempt are ignored.
     */
    private int publishGeneration;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_evaluate_publish);
        setTitle(R.string.party_sun);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // May be null; the header then stays empty and the publish branch exits early.
        party = (PartyBean) intent.getSerializableExtra("data");
        if (party != null) {
            table.setText(party.getTable());
            // Joins the category name, a bullet, the party size and a fixed suffix; a category
            // "KTV" with number 4 gives "KTV•4" followed by that suffix.
            type.setText(party.getCategory_name() + "•" + party.getNumber() + "人聚");
            GlideUtils.loadThumbnail(mContext, Urls.getImageUrl(party.getHead()), avatar);
        }
        // Four-column grid for the image thumbnails.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new RecyclerArrayAdapter<LocalMedia>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PhotoViewHolder(parent);
            }
        };
        mRecyclerView.setAdapter(adapter);
    }


    @OnClick({R.id.party_ll, R.id.get_video, R.id.getpic, R.id.publish})
    public void onViewClicked(View view) {
        // ClickGuard rate-limits every button on this screen before the switch runs.
        if (!ClickGuard.canClick()) return;
        switch (view.getId()) {
            case R.id.party_ll:
                // Opens the party detail with isTakePart set to true, and only when a party was
                // received.
                if (party != null) {
                    Intent intent = new Intent(mContext, PartyInfoActivity.class);
                    intent.putExtra("partyId", party.getId());
                    intent.putExtra("isTakePart", true);
                    startActivity(intent);
                }
                break;
            case R.id.get_video://获取视频
                PictureHelper.openVideoGalleryWithListener(mContext, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // An empty or null result is ignored; only the first picked video is used.
                        if (result == null || result.size() <= 0) return;
                        PictureHelper.loadThumbnail(mContext, videoImage, result.get(0), new PictureHelper.UploadCallback() {
                            @Override
                            public void onStart() {
                                // The loading dialog opened here is the one onProgress updates and
                                // onResult dismisses.
                                showLoadingDialog("视频压缩中..");
                            }

                            @Override
                            public void onResult(boolean success, String resultValue, String thumbnailPath, String compressType) {
                                // Results are only stored; nothing is uploaded until publish is
                                // tapped.
                                videoPath = resultValue;
                                coverPath = thumbnailPath;
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onProgress(float progress) {
                                loadDialog.setMessage("压缩中" + progress + "%");
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
            case R.id.getpic://获取图片
                PictureHelper.openImageGalleryWithListener(mContext, 9, selectedMedia, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Replaces the whole grid contents, since the picker returns the full
                        // selection, including items preselected from selectedMedia.
                        adapter.clear();
                        adapter.addAll(result);
                        selectedMedia = result;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.publish://发表
                if (party == null) break;

                // Passes the trimmed text together with the current media selection.
                publishComment(content.getText().toString().trim(), selectedMedia, videoPath, coverPath);
                break;
        }
    }

    /**
     * 发布聚会评价，先上传图片和视频，全部上传完成后再提交
     */
    private void publishComment(String content, List<LocalMedia> images, String video, String videoThumb) {
        // Resets the counter and starts a new generation, so callbacks still pending from a
        // previous tap are ignored from now on.
        pendingCount = 0;
        publishGeneration++;
        imagePaths = new ArrayList<>();
        showLoadingDialog("");
        if (images != null && images.size() > 0) {
            for (LocalMedia localMedia : images) {
                // Flag 0 marks an image upload; the counter is raised once per started upload.
                uploadMedia(PictureHelper.getDisplayPath(localMedia), 0, 0);
                pendingCount++;
            }
        }
        if (!TextUtils.isEmpty(video)) {
            // Flag 1 marks the video and flag 2 the cover. For example, three images plus a video
            // and a cover give pendingCount 5, and the fifth success submits.
            uploadMedia(video, 1, 1);
            pendingCount++;
        }
        if (!TextUtils.isEmpty(videoThumb)) {
            uploadMedia(videoThumb, 0, 2);
            pendingCount++;
        }
        // With no media at all, the comment is posted at once with null image, video and cover
        // values.
        if (pendingCount == 0) {
            submitComment(content, null, null, null);
        }
    }

    /**
     * 提交聚会评价
     *
     * @param content    评论内容
     * @param imageUrls  图片集合
     * @param videoUrl   视频地址
     * @param videoThumb 视频截图地址
     */
    private void submitComment(String content, List<String> imageUrls, String videoUrl, String videoThumb) {

        // The order id is the party id; the image list, video URL and cover URL go under their own
        // keys and are serialized as one JSON body.
        Map requestMap = new HashMap();
        requestMap.put("order_id", party.getId());
        requestMap.put("writing", content);
        requestMap.put("image", imageUrls);
        requestMap.put("vdo_img", videoThumb);
        requestMap.put("vdo_url", videoUrl);
        addDisposable(EasyHttp.post("party/v1/rendezvous_add_comment")
                .upJson(new Gson().toJson(requestMap))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(e.getMessage());
                    }


                    @Override
                    public void onSuccess(Object result) {
                        // On success the screen closes, and the loading dialog shown at publish is
                        // dismissed here or in onError.
                        dismissLoadingDialog();
                        XToastHelper.showSuccess("评价成功");
                        finish();
                    }
                }));
    }


    /**
     * 上传图片或视频
     */
    public void uploadMedia(String file, int type, final int flag) {
        // Captures the attempt number when the upload starts so its callback can tell whether a
        // newer publish has begun.
        final int generation = publishGeneration;
        ImageUploader.upload(mContext, file, new UploadCallback() {
            @Override
            public void onSuccess(String url, List<String> thumbnailUrls) {
                // A result from an older attempt changes nothing, neither the URL lists nor the
                // counter.
                if (generation != publishGeneration) return;
                if (flag == 0) {//图片
                    imagePaths.add(url);
                }
                if (flag == 1) {//视频
                    uploadedVideoUrl = url;
                }
                if (flag == 2) {//视频封面
                    uploadedCoverUrl = url;
                }
                // Text is read again from the input at this moment, not taken from the value
                // passed to publishComment.
                pendingCount--;
                if (pendingCount == 0) {
                    submitComment(content.getText().toString().trim(), imagePaths, uploadedVideoUrl, uploadedCoverUrl);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String message) {
                // Failure leaves the counter above zero, so this attempt never submits; tapping
                // publish again starts a new generation.
                dismissLoadingDialog();
                XToastHelper.showError(mContext, message);
            }
        });
    }



    /**
     * Grid item for one picked image with a delete button.
     */
    class PhotoViewHolder extends BaseViewHolder<LocalMedia> {
        /**
         * Field initializers run after the super constructor has inflated the item layout, so
         * these lookups find its views.
         */
        ImageView image = (ImageView) getView(R.id.image);
        ImageView deleteView = (ImageView) getView(R.id.iv_delete);

        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_images);
        }

        @Override
        public void setData(LocalMedia data) {
            super.setData(data);
            GlideUtils.loadRoundedImage(mContext, PictureHelper.getDisplayPath(data), image);
            // The listener is set again on every bind, so it always removes the item currently
            // shown.
            deleteView.setOnClickListener(view -> removeMedia(data, view));
        }

        /**
         * Removes the item from both the selection and the adapter so the next picker launch and
         * the next publish no longer include it.
         */
        private void removeMedia(LocalMedia data, View view) {
            selectedMedia.remove(data);
            adapter.remove(data);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the picture library's cache directory, which also removes the compressed files
        // referenced by videoPath and coverPath.
        PictureFileUtils.deleteAllCacheDirFile(mContext);
        super.onDestroy();
    }

    @Override
    public Presenter initPresenter() {
        // The screen has no presenter.
        return null;
    }
}
