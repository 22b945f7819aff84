/*
 * Lets the user compose a post from text plus either a picture grid or a single video, pick a
 * location and topics, and publish it. The int mode (0 none, 1 pictures, 2 video) comes from the
 * launching Intent and later from media choices. It decides which media view refreshMediaView
 * shows, what updatePublishState needs before enabling the toolbar button, and which upload chain
 * onPublishClick starts. Pictures live in picItems, the list handed to the grid adapter, with an
 * add tile kept last while fewer than nine pictures are chosen. Each publish clears the params
 * map, upload callbacks add the returned URLs to it, and submitDynamic sends it as JSON and closes
 * the screen with RESULT_OK on success.
 */
package com.telvoro.carfriend.ui.home.dynamic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.base.BaseActivity;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.ImageWatcherHelper;
import com.util.PermissionUtils;
import com.util.PictureHelper;
import com.util.VideoCompressor;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.VideoPlayActivity;
import com.telvoro.carfriend.adapter.home.NineGridAdapter;
import com.telvoro.carfriend.entity.circle.CirclePicItem;
import com.telvoro.carfriend.entity.home.TopicBean;
import com.telvoro.maplib.ChooseMapActivity;
import com.telvoro.maplib.LocationCache;
import com.zhouyou.http.EasyHttp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ImageUploader;
import unnamed.MediaSelector;
import unnamed.UploadCallback;

/**
 * 发表动态（图文、视频）
 *
 */
public class AddDynamicActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(com.hyphenate.easeui.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_topic)
    ImageView ivTopic;
    @BindView(R.id.tv_topic_hint)
    TextView tvTopicHint;
    @BindView(R.id.tv_topic)
    TextView tvTopic;


    /**
     * Toolbar button inflated in onCreate; updatePublishState enables or greys it, so it must be
     * assigned before the text watcher can fire.
     */
    private TextView publishButton;

    /**
     * Changes at run time: set to 1 or 2 when media is picked, and reset to 0 when the video is
     * deleted or the last picture is removed from the grid.
     */
    private int mode; // 0:文字 1:图片 2:视频

    /**
     * Holds ITEM_PIC entries in display order plus at most one ITEM_ADD placeholder, always last.
     * Each grid is built over this same list, so edits here need a notify call on gridAdapter to
     * show.
     */
    private List<CirclePicItem> picItems = new ArrayList<>();
    private NineGridAdapter gridAdapter;
    /**
     * Cap on pictures per post; once reached, no placeholder is appended, so the grid shows
     * exactly nine pictures.
     */
    private int maxPicCount = 9;

    /**
     * Source paths for refreshMediaView in mode 1; filled from the Intent extra or replaced when
     * the chooser dialog returns images.
     */
    private List<String> pictureList;
    private String videoPath;
    private int mediaCount = 0;

    /**
     * Exactly 0,0 for both coordinates counts as no location, and onPublishClick refuses to
     * publish in that state.
     */
    private double latitude = 0;
    private double longitude = 0;
    private String address = "";

    /**
     * Replaced as a whole by the list AddTopicActivity returns, not merged.
     */
    private List<TopicBean> topics = new ArrayList<>();

    /**
     * Request body built up across the asynchronous upload steps and read by submitDynamic.
     */
    private Map<String, Object> params = new HashMap<>();

    public static Intent buildModeIntent(Context context, int mode) {
        Intent intent = new Intent(context, AddDynamicActivity.class);
        intent.putExtra("mode", mode);
        return intent;
    }

    /**
     * The cast needs a list that is itself Serializable, such as ArrayList; any other List type
     * makes the cast throw ClassCastException.
     */
    public static Intent buildPictureIntent(Context context, List<String> pictures) {
        Intent intent = new Intent(context, AddDynamicActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra("pictureList", (Serializable) pictures);
        return intent;
    }

    public static Intent buildVideoIntent(Context context, String videoPath) {
        Intent intent = new Intent(context, AddDynamicActivity.class);
        intent.putExtra("mode", 2);
        intent.putExtra("videoPath", videoPath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dynamic);

        setTitle("发表");
        // The publish button lives in a small inflated layout set as the toolbar's right view, not
        // in the activity layout.
        View inflate = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        publishButton = inflate.findViewById(R.id.text);
        publishButton.setText("发表");
        publishButton.setOnClickListener(this::onPublishClick);
        toolbar.setRightView(inflate);

        // The listener is added before setText so the empty text fires afterTextChanged once; this
        // needs publishButton to be assigned already.
        etContent.addTextChangedListener(this);
        etContent.setText("");

        updatePublishState();
    }

    /**
     * Checks run in order: ClickGuard throttle, media required, location required. Only then does
     * the loading dialog open and an upload path start. Each path ends in submitDynamic or in a
     * failure callback that dismisses the dialog.
     */
    private void onPublishClick(View v) {
        if (!ClickGuard.isAllowed()) return;
        if (mode == 0) {
            XToastHelper.showWarning(mContext, "请选择照片或视频");
            return;
        }
        if (longitude == 0 && latitude == 0) {
            XToastHelper.showWarning(mContext, "请选择所在位置");
            return;
        }
        showLoadingDialog("");
        // Clearing first stops keys from an earlier failed attempt, such as video_icon, from going
        // out with this one.
        params.clear();
        if (mode == 0) {
            params.put("dynamic_type", 2);
            submitDynamic();

        } else if (mode == 1) {
            params.put("dynamic_type", 1);
            uploadPictures();

        } else if (mode == 2) {
            params.put("dynamic_type", 1);
            uploadVideo();
        }
    }

    /**
     * Walks picItems in their current order, so a drag reorder in the grid sets the order of
     * uploaded images. The placeholder is skipped. With no pictures it posts without a
     * dynamic_images key.
     */
    private void uploadPictures() {
        // 上传图片文件
        List<LocalMedia> pictureFiles = new ArrayList<>();
        for (CirclePicItem item : picItems) {
            if (item.itemType == CirclePicItem.ITEM_PIC) {
                LocalMedia pictureFile = new LocalMedia();
                pictureFile.setPath(item.localPath);
                pictureFiles.add(pictureFile);
            }
        }

        if (pictureFiles.isEmpty()) {
            submitDynamic();
        } else {
            ImageUploader.uploadImages(mContext, pictureFiles, new UploadCallback() {

                @Override
                public void onStart() {

                }

                @Override
                public void onResult(String result, List<String> pictureUrl) {
                    // A null URL list is sent as an empty JSON array rather than being left out.
                    params.put("dynamic_images", pictureUrl == null ? new ArrayList<>() : pictureUrl);
                    submitDynamic();
                }

                @Override
                public void onFailure(String message) {
                    // On failure the screen stays open with the chosen media, so the user can tap
                    // publish again.
                    dismissLoadingDialog();
                    XToastHelper.showError(message);
                }
            });
        }
    }

    /**
     * Runs three async steps in a row: compress the video, upload the file, then take and upload a
     * cover frame. Each success starts the next step. Any upload failure ends the chain with an
     * error toast. An empty videoPath goes straight to submitDynamic with no video keys.
     */
    private void uploadVideo() {
        if (!TextUtils.isEmpty(videoPath)) {
            // 将视频压缩后上传
            LocalMedia pictureFile = new LocalMedia();
            pictureFile.setPath(videoPath);
            addDisposable(VideoCompressor.compressVideo(PictureHelper.getDisplayPath(pictureFile), new PictureHelper.CompressCallback() {

                @Override
                public void onStart() {

                }

                @Override
                public void onResult(boolean isSuccess, String result, String protocol, String message) {
                    // The field now points at the compressed output, so the upload, the frame grab
                    // and any later playback use that file.
                    videoPath = result;
                    // 上传视频
                    ImageUploader.uploadVideoFile(mContext, videoPath, new UploadCallback() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onResult(String result, List<String> pictureUrl) {
                            params.put("video", result);
                            // 上传视频截图
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            mmr.setDataSource(mContext, Uri.parse(videoPath));
                            // The time is in microseconds, so 1 asks for the sync frame closest to
                            // the very start, used as the cover image.
                            Bitmap cover = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            // Release sits in its own try so an exception there does not stop the
                            // cover upload.
                            try {
                                mmr.release();
                            } catch (Exception ignored) {
                            }
                            ImageUploader.uploadBitmap(cover, new UploadCallback() {

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onResult(String result, List<String> pictureUrl) {
                                    params.put("video_icon", result);
                                    submitDynamic();
                                }

                                @Override
                                public void onFailure(String message) {
                                    dismissLoadingDialog();
                                    XToastHelper.showError(message);
                                }
                            });
                        }

                        @Override
                        public void onFailure(String message) {
                            dismissLoadingDialog();
                            XToastHelper.showError(message);
                        }
                    });
                }

                public void onProgress(float percent) {
                    // Shown again on each progress tick, so the dialog text follows the
                    // compression percent.
                    showLoadingDialog("压缩中 " + percent + "%");
                }
            }));

        } else submitDynamic();
    }

    /**
     * Final step of every publish path. params is a field, so keys put by the upload steps
     * ("dynamic_images", "video", "video_icon") are still there when this runs. onPublishClick
     * clears them before each attempt. Coordinates go out as strings, e.g. 116.4 becomes "116.4".
     * "topic" is only added when at least one topic is chosen.
     */
    private void submitDynamic() {
        // Empty text is still sent, as an empty string.
        String content = etContent.getText().toString();
        params.put("dynamic_content", content);
        params.put("longitude", longitude + "");
        params.put("latitude", latitude + "");
        params.put("address", address);
        if (!topics.isEmpty()) {
            // Only ids go out, one per chosen topic, in the order of the topics list.
            List<Object> topicIds = new ArrayList<>();
            for (TopicBean topic : topics) {
                topicIds.add(topic.getId());
            }
            params.put("topic", topicIds);
        }
        addDisposable(EasyHttp.post("square/v1/save_dynamic")
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        dismissLoadingDialog();
                        // The string event lets list screens that subscribe to it reload;
                        // RESULT_OK tells the caller the post was saved.
                        EventBus.getDefault().post("RefreshDynamicList");
                        Intent resultIntent = new Intent();
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(e.getMessage());
                    }
                }));
    }

    /**
     * Reads the launch extras. An optional topicBean preselects one topic. A cached location, when
     * present, prefills the location so the user need not open the map picker.
     */
    @Override
    protected void initData() {
        mode = getIntent().getIntExtra("mode", 0);
        pictureList = (List<String>) getIntent().getSerializableExtra("pictureList");
        videoPath = getIntent().getStringExtra("videoPath");
        TopicBean topic = (TopicBean) getIntent().getSerializableExtra("topicBean");
        if (topic != null) {
            topics.add(topic);
            refreshTopicView();
        }
        refreshMediaView();

        if (LocationCache.getInstance().getLocation() != null) {
            latitude = LocationCache.getInstance().getLocation().getLatitude();
            longitude = LocationCache.getInstance().getLocation().getLongitude();
            address = LocationCache.getInstance().getLocation().getPoiName();
            ivLocation.setImageResource(R.drawable.ic_location_selected);
            tvLocation.setTextColor(0xFF1676FE);
            tvLocation.setText(address);
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    /**
     * Taps pass through ClickGuard first. Deleting the video resets to mode 0 and rebuilds a grid
     * holding only the add tile. The location row asks for location permissions before opening the
     * picker. The topic row passes the current topics and expects request code 101 back.
     */
    @OnClick({R.id.iv_play, R.id.iv_delete_video, R.id.ll_location, R.id.ll_topic})
    public void onClick(View view) {
        if (!ClickGuard.isAllowed()) return;
        switch (view.getId()) {

            case R.id.iv_play:
                VideoPlayActivity.start(mContext, videoPath);
                break;

            case R.id.iv_delete_video:
                mode = 0;
                recyclerView.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
                initPicGrid();
                updatePublishState();
                break;

            case R.id.ll_location:
                // The picker opens from the permission callback, so it appears only after the
                // request is answered.
                PermissionUtils.requestPermissionsWithCallback(this, o -> openLocationPicker(o), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;

            case R.id.ll_topic:
                Intent intent = new Intent(mContext, AddTopicActivity.class);
                intent.putExtra("topicList", (Serializable) topics);
                startActivityForResult(intent, 101);
                break;
        }
    }

    private void openLocationPicker(Object o) {
        ChooseMapActivity.start(mContext, (item, address) -> onLocationPicked(item, address));
    }

    /**
     * Takes coordinates and the display text from the POI item. The RegeocodeAddress parameter
     * hides the field of the same name, hence this.address.
     */
    private void onLocationPicked(PoiItem item, RegeocodeAddress address) {
        this.latitude = item.getLatLonPoint().getLatitude();
        this.longitude = item.getLatLonPoint().getLongitude();
        this.address = item.getTitle();
        ivLocation.setImageResource(R.drawable.ic_location_selected);
        tvLocation.setTextColor(0xFF1676FE);
        tvLocation.setText(this.address);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            ivTopic.setImageResource(R.drawable.ic_kejian_selected);
            tvTopicHint.setTextColor(0xFF1676FE);
            StringBuffer buffer = new StringBuffer();
        } else if (resultCode == RESULT_OK && requestCode == 101) {
            // Result code 101 matches the request started from the topic row; the returned list
            // replaces the current topics.
            topics = (List<TopicBean>) data.getSerializableExtra("topicList");
            refreshTopicView();
        }
    }

    /**
     * With topics the hint turns blue and titles are joined with commas; the last comma is
     * dropped. Example: titles A and B build "A,B," and then show "A,B".
     */
    private void refreshTopicView() {
        if (topics.isEmpty()) {
            ivTopic.setImageResource(R.drawable.chwl_topic_d);
            tvTopicHint.setTextColor(0xFF363636);
            tvTopic.setText("");
        } else {
            ivTopic.setImageResource(R.drawable.chwl_topic_p);
            tvTopicHint.setTextColor(0xFF1676FE);
            StringBuffer buffer = new StringBuffer();
            for (TopicBean bean : topics) {
                buffer.append(bean.getTopic_title() + ",");
            }
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            tvTopic.setText(buffer.toString());
        }
    }

    /**
     * Mode 1 rebuilds the grid from pictureList. initPicGrid leaves only the add tile, which is
     * removed, the pictures are appended, and the tile is re-added only below the cap. Three paths
     * give four items; nine paths give nine items and no tile. Any other nonzero mode shows the
     * video panel with a cover loaded from videoPath.
     */
    private void refreshMediaView() {
        if (mode == 0) {
            recyclerView.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);

        } else if (mode == 1) {
            recyclerView.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            initPicGrid();
            picItems.remove(picItems.size() - 1);
            for (String path : pictureList) {
                picItems.add(new CirclePicItem(CirclePicItem.ITEM_PIC, path));
            }
            if (picItems.size() < maxPicCount) {
                picItems.add(new CirclePicItem(CirclePicItem.ITEM_ADD, null));
            }
            gridAdapter.notifyDataSetChanged();

        } else {
            recyclerView.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(mContext, videoPath, ivVideoCover);
        }
    }

    /**
     * Each call empties picItems and makes a new three-column adapter and a new ItemTouchHelper
     * over it, leaving just the add tile. Click and child-click listeners are attached to the new
     * adapter.
     */
    private void initPicGrid() {
        picItems.clear();
        picItems.add(new CirclePicItem(CirclePicItem.ITEM_ADD, null));

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        int itemWidth = 50;
        gridAdapter = new NineGridAdapter(R.layout.item_nine_grid_pic, picItems, layoutManager, itemWidth);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new PicItemTouchCallback(gridAdapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(gridAdapter);

        gridAdapter.setOnItemClickListener((adapter, view, position) -> onPicItemClick(adapter, view, position));
        gridAdapter.setOnItemChildClickListener((adapter, view, position) -> onPicItemDelete(adapter, view, position));
    }

    /**
     * A tap on the add tile opens the chooser dialog when the grid holds only the tile. Otherwise
     * it opens the gallery limited to the free slots. Tapping a picture opens the viewer at that
     * index, which matches because the tile stays last.
     */
    private void onPicItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (picItems.get(position).itemType == CirclePicItem.ITEM_ADD) {
            int maxCount;
            // Free slots count: with the tile last, pictures number size minus one. Example: three
            // pictures plus tile gives 9 - 3 = 6.
            if (picItems.get(picItems.size() - 1).itemType == CirclePicItem.ITEM_ADD) {
                maxCount = maxPicCount - (picItems.size() - 1);
            } else {
                maxCount = maxPicCount - picItems.size();
            }
            if (picItems.size() == 1) {
                MediaSelector.getInstance().showAddCircleDialog(mContext, new MediaSelector.MediaSelectCallback() {

                    @Override
                    public void onImagesSelected(List<LocalMedia> list) {
                        // Picking images replaces pictureList rather than appending, and
                        // refreshMediaView then rebuilds the grid from it.
                        mode = 1;
                        if (pictureList == null) {
                            pictureList = new ArrayList<>();
                        }
                        pictureList.clear();
                        for (LocalMedia media : list) {
                            pictureList.add(PictureHelper.getDisplayPath(media));
                        }
                        refreshMediaView();
                        updatePublishState();
                    }

                    @Override
                    public void onVideoSelected(LocalMedia video) {
                        mode = 2;
                        videoPath = video.getPath();
                        refreshMediaView();
                        updatePublishState();
                    }

                    @Override
                    public void onOtherSelected() {

                    }
                });

            } else {
                pickPictures(maxCount);
            }

        } else {
            // 展示图片
            List<Uri> images = new ArrayList<>();
            for (CirclePicItem item : picItems) {
                if (item.itemType == CirclePicItem.ITEM_PIC) {
                    images.add(Uri.parse(item.localPath));
                }
            }
            ImageWatcherHelper.showImageWatcher(mContext).show(images, position);
        }
    }

    /**
     * A full grid has no tile, so after removing one a tile is appended: nine pictures become
     * eight plus the tile. A grid left with only the tile drops back to mode 0.
     */
    private void onPicItemDelete(BaseQuickAdapter adapter, View view, int position) {
        if (picItems.get(picItems.size() - 1).itemType != CirclePicItem.ITEM_ADD) {
            picItems.remove(position);
            picItems.add(new CirclePicItem(CirclePicItem.ITEM_ADD, null));
        } else {
            picItems.remove(position);
        }
        if (picItems.size() == 1) {
            mode = 0;
        }
        gridAdapter.notifyDataSetChanged();
        updatePublishState();
    }

    /**
     * Appends to the pictures already shown. It first removes the last item, which is the add
     * tile, because this is only reached by tapping that tile. Example: three pictures plus tile,
     * pick two, gives five pictures plus tile.
     */
    private void pickPictures(int maxCount) {
        PictureHelper.openImageGalleryWithListener(this, maxCount, null, new OnResultCallbackListener<LocalMedia>() {

            @Override
            public void onResult(List<LocalMedia> resultList) {
                // A null or empty result, or a cancel, leaves the grid and mode as they were.
                if (resultList != null && !resultList.isEmpty()) {
                    picItems.remove(picItems.size() - 1);
                    for (LocalMedia media : resultList) {
                        picItems.add(new CirclePicItem(CirclePicItem.ITEM_PIC, PictureHelper.getDisplayPath(media)));
                    }
                    if (picItems.size() < maxPicCount) {
                        picItems.add(new CirclePicItem(CirclePicItem.ITEM_ADD, null));
                    }
                    gridAdapter.notifyDataSetChanged();
                    updatePublishState();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updatePublishState();
    }

    /**
     * Mode 0 needs text; mode 1 needs at least one picture (item count minus the tile) or text;
     * mode 2 needs a video path. Example: one picture plus tile gives 2 - 1 = 1, so the button is
     * enabled. Rounded blue means enabled and grey means disabled.
     */
    private void updatePublishState() {
        String content = etContent.getText().toString();
        boolean changed = false;
        if (mode == 0) {
            if (!TextUtils.isEmpty(content)) changed = true;
        } else if (mode == 1) {
            if (picItems.size() - 1 > 0 || !TextUtils.isEmpty(content)) changed = true;
        } else if (mode == 2) {
            if (!TextUtils.isEmpty(videoPath)) changed = true;
        }

        if (changed) {
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 4.0F))
                    .setSolidColor(0xFF1676FE).build();
            publishButton.setEnabled(true);
            publishButton.setBackground(drawable);

        } else {
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 4.0F))
                    .setSolidColor(0xFFD3D3D3).build();
            publishButton.setEnabled(false);
            publishButton.setBackground(drawable);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the picture selector's cache directory through PictureFileUtils before the
        // activity itself is torn down.
        PictureFileUtils.deleteAllCacheDirFile(mContext);
        super.onDestroy();
    }

    /**
     * Gives drag-to-reorder on the picture grid. Drags change the adapter's list in place, so the
     * order is kept for upload.
     */
    private class PicItemTouchCallback extends ItemTouchHelper.Callback {

        BaseQuickAdapter adapter;
        boolean dragEnabled;
        boolean swipeEnabled;

        public PicItemTouchCallback(BaseQuickAdapter adapter) {
            this.adapter = adapter;
            this.dragEnabled = true;
            this.swipeEnabled = true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags;
            int swipeFlags;
            // 表格布局，支持上下左右拖动，不支持侧滑
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
                swipeFlags = 0;
            } else {
                // 列表布局，则不支持左右拖动
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Refusing moves of or onto the placeholder keeps it last, which the free-slot count
            // and pickPictures depend on.
            int sourcePosition = source.getAdapterPosition();
            int endPosition = target.getAdapterPosition();
            // Refusing a move onto or of the placeholder keeps it the last item.
            if (((CirclePicItem) adapter.getData().get(endPosition)).itemType == CirclePicItem.ITEM_ADD
                    || ((CirclePicItem) adapter.getData().get(sourcePosition)).itemType == CirclePicItem.ITEM_ADD) {
                return false; // 最后的加号不动
            }

            // 向后移动
            if (sourcePosition < endPosition) {
                // Neighbour swaps shift every item in between by one. Example: moving 0 to 2 in
                // [a,b,c] gives [b,a,c] and then [b,c,a].
                for (int position = sourcePosition; position < endPosition; position++) {
                    Collections.swap(adapter.getData(), position, position + 1);
                }
            } else {
                // 向前移动
                for (int position = sourcePosition; position > endPosition; position--) {
                    Collections.swap(adapter.getData(), position, position - 1);
                }
            }
            adapter.notifyItemMoved(sourcePosition, endPosition);
            return true;
        }

        /**
         * With the grid layout the swipe flags are zero, so this runs only under another layout
         * manager.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            int position = viewHolder.getAdapterPosition();
            adapter.notifyItemRemoved(position);
            adapter.getData().remove(position);
        }
    }

}
