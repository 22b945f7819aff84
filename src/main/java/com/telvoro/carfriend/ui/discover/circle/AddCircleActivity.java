/*
 * Composes and posts a moment made of text plus either a picture grid, a video, or no media, with
 * an optional place, a list of mentioned friends and a visibility setting. The int field mode
 * (0x00 text only, 0x01 pictures, 0x02 video) is read from the launch intent in initData and
 * changes when media are picked or the video is deleted. That field steers refreshMediaView,
 * updatePublishButton and onPublishClick. Publishing uploads media first and stores each resulting
 * URL in the shared requestParams map, then publishMoment adds the text, place, mention and
 * visibility fields and posts everything as one JSON body. Choices made on the friend picker and
 * visibility screens come back through onActivityResult under request codes 200 and 100.
 */
package com.telvoro.carfriend.ui.discover.circle;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.telvoro.carfriend.entity.circle.CirclePermissionBean;
import com.telvoro.carfriend.entity.circle.CirclePicItem;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.friend.MemberTagBean;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.telvoro.maplib.ChooseMapActivity;
import com.zhouyou.http.EasyHttp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.HttpError;
import unnamed.ImageUploader;
import unnamed.MediaSelector;
import unnamed.UploadCallback;

/**
 * Implements TextWatcher only so that every edit of the content box re-runs updatePublishButton.
 */
public class AddCircleActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_aite)
    ImageView ivAite;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_kejian)
    ImageView ivKejian;
    @BindView(R.id.tv_aite_hint)
    TextView tvAiteHint;
    @BindView(R.id.tv_aite_who)
    TextView tvAiteWho;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_kejian)
    TextView tvKejian;
    @BindView(R.id.tv_kejian_content)
    TextView tvKejianContent;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(com.hyphenate.easeui.R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Text view placed on the toolbar in onCreate; its enabled state, fill and text colour are set
     * only by updatePublishButton.
     */
    private TextView publishButton;

    private NineGridAdapter picAdapter;
    /**
     * Grid contents: picture entries followed by at most one trailing ITEM_ADD placeholder, which
     * is present while the grid holds fewer than 9 entries.
     */
    private List<CirclePicItem> picItems = new ArrayList<>();
    private int maxPicCount = 9;

    /**
     * Opens the screen in picture mode (0x01); the list is cast to Serializable, so a list type
     * that is not serializable fails here with ClassCastException.
     */
    public static Intent createPictureIntent(Context context, List<String> list) {
        Intent intent = new Intent(context, AddCircleActivity.class);
        intent.putExtra("mode", 0x01);
        intent.putExtra("pictureList", (Serializable) list);
        return intent;
    }

    /**
     * Opens the screen in video mode (0x02); the path is loaded as the cover image and is
     * compressed before upload.
     */
    public static Intent createVideoIntent(Context context, String videoUrl) {
        Intent intent = new Intent(context, AddCircleActivity.class);
        intent.putExtra("mode", 0x02);
        intent.putExtra("videoPath", videoUrl);
        return intent;
    }

    @Override
    public Presenter initPresenter() {
        // No presenter is used; every network call in this screen is made directly through
        // EasyHttp or ImageUploader.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_circle);
        setTitle("发表朋友圈");
        // Inflates a separate text layout to serve as the publish button and hands it to the
        // toolbar as its right-hand view.
        View contentView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        publishButton = contentView.findViewById(R.id.text);
        publishButton.setText("发表");
        publishButton.setOnClickListener(view -> onPublishClick(view));
        toolbar.setRightView(contentView);
        etContent.addTextChangedListener(this);
        // Setting the text while the watcher is attached fires afterTextChanged, so the button
        // state is evaluated once here as well as by the explicit call below.
        etContent.setText("");
        updatePublishButton();
        // Default visibility is type 1, the case onActivityResult draws with the black icon; the
        // type is sent as display_id.
        permission = new CirclePermissionBean();
        permission.setType(1);
        // Keeps the layout's own label so onActivityResult can put it back after a type 4 result
        // has replaced it.
        kejianTitle = tvKejian.getText();
    }

    private int mode;
    /**
     * Shows the loading dialog before branching; it is dismissed later by publishMoment's HTTP
     * callbacks or by an upload error callback.
     */
    private void onPublishClick(View view) {
        showLoadingDialog("");
        if (mode == 0x00) {
            publishMoment();
        } else if (mode == 0x01) {
            publishPictures();
        } else if (mode == 0x02) {
            publishVideo();
        }
    }

    /**
     * Collects only ITEM_PIC entries, skipping the placeholder, in current grid order, which drag
     * moves may have changed.
     */
    private void publishPictures() {
        List<LocalMedia> mediaList = new ArrayList<>();
        for (CirclePicItem item : picItems) {
            if (item.itemType == CirclePicItem.ITEM_PIC) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(item.localPath);
                mediaList.add(localMedia);
            }
        }

        // With no pictures left, the post goes out as text only.
        if (mediaList.isEmpty()) {
            publishMoment();
            return;
        }

        ImageUploader.uploadImages(mContext, mediaList, new UploadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String url, List<String> urls) {
                // A null URL list is replaced with an empty list so the field is always sent as a
                // list.
                requestParams.put("image_url_arr", urls == null ? new ArrayList<>() : urls);
                publishMoment();
            }

            @Override
            public void onError(String message) {
                dismissLoadingDialog();
                XToastHelper.showError(message);
            }
        });
    }

    /**
     * Chain for a video: compress, upload the compressed file, grab a frame, upload that frame as
     * the cover, then publishMoment; each stage writes its URL into requestParams.
     */
    private void publishVideo() {
        if (TextUtils.isEmpty(videoPath)) {
            publishMoment();
        } else {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(videoPath);
            addDisposable(
                    VideoCompressor.compressVideo(PictureHelper.getDisplayPath(localMedia), new PictureHelper.CompressCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onResult(boolean success, String url, String thumbPath, String duration) {
                            // From here on videoPath points at the compressed output, so the
                            // upload, the frame grab and a later play tap all use that file.
                            videoPath = url;
                            ImageUploader.uploadVideo(mContext, videoPath, new UploadCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String videoUrl, List<String> urls) {
                                    requestParams.put("video_url", videoUrl);
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    retriever.setDataSource(mContext, Uri.parse(videoPath));
                                    // getFrameAtTime takes microseconds, so 1 asks for the sync
                                    // frame nearest the very start of the video.
                                    Bitmap bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                    // Errors from release are swallowed so the cover upload still
                                    // runs.
                                    try {
                                        retriever.release();
                                    } catch (Exception e) {
                                    }
                                    ImageUploader.uploadBitmap(bitmap, new UploadCallback() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(String imgUrl, List<String> urls) {
                                            requestParams.put("video_icon_url", imgUrl);
                                            publishMoment();
                                        }

                                        @Override
                                        public void onError(String message) {
                                            dismissLoadingDialog();
                                            XToastHelper.showError(message);
                                        }
                                    });
                                }

                                @Override
                                public void onError(String message) {
                                    dismissLoadingDialog();
                                    XToastHelper.showError(message);
                                }
                            });
                        }

                        public void onProgress(float percent) {
                            // Each progress report re-shows the loading dialog with the percentage
                            // in its text.
                            showLoadingDialog("压缩中 " + percent + "%");
                        }
                    })
            );
        }
    }

    /**
     * Shared across the upload callbacks and publishMoment, so URLs stored by earlier stages end
     * up in the final JSON.
     */
    private Map<String, Object> requestParams = new HashMap<>();
    private void publishMoment() {
        String content = etContent.getText().toString();
        requestParams.put("text", content);
        // Coordinates go out as strings; with no place chosen they stay 0 and addr stays an empty
        // string.
        requestParams.put("longitude", "" + longitude);
        requestParams.put("latitude", "" + latitude);
        requestParams.put("addr", address);
        requestParams.put("display_id", permission.getType());
        // Ids of the friends picked on the mention screen, empty when none were chosen.
        List<Object> atIds = new ArrayList<>();
        for (int i = 0; i < atFriends.size(); i++) {
            atIds.add(atFriends.get(i).getFriend_member_id());
        }
        requestParams.put("at_member_id_arr", atIds);

        // Builds the visibility list from every member of each chosen tag, then each individually
        // chosen friend; ids are appended as found, without merging repeats.
        List<Object> displayIds = new ArrayList<>();
        if (permission.getTagList() != null && !permission.getTagList().isEmpty()) {
            for (MemberTagBean memberTagBean : permission.getTagList()) {
                for (FriendBean friendBean : memberTagBean.getMember_list()) {
                    displayIds.add(friendBean.getFriend_member_id());
                }
            }
        }
        if (permission.getSelectedFriends() != null && !permission.getSelectedFriends().isEmpty()) {
            for (FriendBean friendBean : permission.getSelectedFriends()) {
                displayIds.add(friendBean.getFriend_member_id());
            }
        }
        requestParams.put("display_member_id_arr", displayIds);

        // On success the screen returns RESULT_OK with an empty intent and closes; on failure it
        // stays open with the text and media kept.
        addDisposable(
                EasyHttp.post("friend/v1/moment")
                        .upJson(new Gson().toJson(requestParams))
                        .execute(new HttpCallback<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                dismissLoadingDialog();
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                AddCircleActivity.this.finish();
                            }

                            @Override
                            public void onError(HttpError error) {
                                dismissLoadingDialog();
                                XToastHelper.showError(error.getMessage());
                            }
                        })
        );
    }

    /**
     * Filled by the map picker callback in onClick.
     */
    private String address = "";
    private double latitude = 0d;
    private double longitude = 0d;
    /**
     * Replaced wholesale by the result for request code 200.
     */
    private List<FriendBean> atFriends = new ArrayList<>();

    /**
     * Replaced wholesale by the result for request code 100.
     */
    private CirclePermissionBean permission;
    private CharSequence kejianTitle;

    @Override
    protected void initData() {
        // Without a mode extra the screen starts as text only.
        mode = getIntent().getIntExtra("mode", 0x00);
        // A missing list becomes an empty one so refreshMediaView can iterate it.
        pictureList = (List<String>) getIntent().getSerializableExtra("pictureList");
        if (pictureList == null) {
            pictureList = new ArrayList<>();
        }
        videoPath = getIntent().getStringExtra("videoPath");
        refreshMediaView();
    }


    private List<String> pictureList;
    private String videoPath;
    /**
     * Shows the grid or the video cover to match mode; any mode other than 0x00 and 0x01 is
     * treated as video.
     */
    private void refreshMediaView() {
        if (mode == 0x00) {
            recyclerView.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
        } else if (mode == 0x01) {
            recyclerView.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            setupPicGrid();
            // setupPicGrid leaves just the placeholder, so it is dropped, pictures appended, then
            // re-added if room remains. Example: 3 pictures give [add], [], [p,p,p], then
            // [p,p,p,add]; 9 pictures end with no placeholder.
            picItems.remove(picItems.size() - 1);
            for (String url : pictureList) {
                picItems.add(new CirclePicItem(CirclePicItem.ITEM_PIC, url));
            }
            if (picItems.size() < 9) {
                picItems.add(new CirclePicItem(CirclePicItem.ITEM_ADD, null));
            }
            picAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(mContext, videoPath, ivVideoCover);
        }
    }

    private int pendingCount = 0;
    /**
     * Resets the grid to the single placeholder and builds a new adapter and drag helper on a
     * 3-column layout each time it runs.
     */
    private void setupPicGrid() {
        picItems.clear();
        picItems.add(new CirclePicItem(CirclePicItem.ITEM_ADD, null));
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        picAdapter = new NineGridAdapter(R.layout.item_nine_grid_pic, picItems, layoutManager, 50);
        ItemTouchHelper.Callback callback = new PicDragCallback(picAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener((adapter, view, position) -> onPicItemClick(adapter, view, position));
        picAdapter.setOnItemChildClickListener((adapter, view, position) -> onPicRemoveClick(adapter, view, position));
    }

    /**
     * Tapping the placeholder opens a picker, tapping a picture opens a preview.
     */
    private void onPicItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (picItems.get(position).itemType == CirclePicItem.ITEM_ADD) {
            int picMaxSize = 0;
            // Free slots are counted without the placeholder. Example: [p,p,add] has size 3, so 9
            // - (3 - 1) = 7 more pictures may be chosen.
            if (picItems.get(picItems.size() - 1).itemType == CirclePicItem.ITEM_ADD) {
                picMaxSize = maxPicCount - (picItems.size() - 1);
            } else {
                picMaxSize = maxPicCount - picItems.size();
            }
            // With only the placeholder in the grid, a dialog lets the user choose pictures or a
            // video instead, and the slot count above is not used.
            if (picItems.size() == 1) {
                MediaSelector.getInstance().showAddCircleDialog(mContext, new MediaSelector.MediaSelectCallback() {
                    @Override
                    public void onImagesSelected(List<LocalMedia> medias) {
                        // Choosing images switches to picture mode and rebuilds the grid from
                        // pictureList; choosing a video switches to video mode.
                        mode = 0x01;
                        pictureList.clear();
                        for (LocalMedia localMedia : medias) {
                            pictureList.add(PictureHelper.getDisplayPath(localMedia));
                        }
                        refreshMediaView();
                        updatePublishButton();
                    }

                    @Override
                    public void onVideoSelected(LocalMedia media) {
                        mode = 0x02;
                        videoPath = media.getPath();
                        refreshMediaView();
                        updatePublishButton();
                    }

                    @Override
                    public void onOtherSelected() {
                    }
                });
            } else {
                choosePictures(picMaxSize);
            }
        } else {
            // The preview list holds pictures only; since the placeholder is last, the tapped
            // position is also that picture's index in the list.
            List<Uri> uris = new ArrayList<>();
            for (CirclePicItem item : picItems) {
                if (item.itemType == CirclePicItem.ITEM_PIC) {
                    uris.add(Uri.parse(item.localPath));
                }
            }
            ImageWatcherHelper.showImageWatcher(mContext).show(uris, position);
        }
    }

    /**
     * Removing from a full grid (9 pictures, no placeholder) re-adds the placeholder so more can
     * be picked. Example: 9 pictures become 8 plus the placeholder.
     */
    private void onPicRemoveClick(BaseQuickAdapter adapter, View view, int position) {
        if (picItems.get(picItems.size() - 1).itemType != CirclePicItem.ITEM_ADD) {
            picItems.remove(position);
            picItems.add(new CirclePicItem(CirclePicItem.ITEM_ADD, null));
        } else {
            picItems.remove(position);
        }
        picAdapter.notifyDataSetChanged();
        updatePublishButton();
    }

    /**
     * Removes the placeholder, appends the chosen pictures, then re-adds it under 9 entries.
     * Example: [p,p,add] with 7 chosen becomes 9 pictures and no placeholder; maxSelectNum keeps
     * the total at 9 or below.
     */
    private void choosePictures(int maxSelectNum) {
        PictureHelper.openImageGalleryWithListener(this, maxSelectNum, null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> medias) {
                if (medias != null && !medias.isEmpty()) {
                    picItems.remove(picItems.size() - 1);
                    for (LocalMedia localMedia : medias) {
                        picItems.add(new CirclePicItem(CirclePicItem.ITEM_PIC, PictureHelper.getDisplayPath(localMedia)));
                    }
                    if (picItems.size() < 9) {
                        picItems.add(new CirclePicItem(CirclePicItem.ITEM_ADD, null));
                    }
                    picAdapter.notifyDataSetChanged();
                    updatePublishButton();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Drag reordering for the grid; the placeholder can neither move nor be a drop target, which
     * keeps it last.
     */
    private class PicDragCallback extends ItemTouchHelper.Callback {

        BaseQuickAdapter adapter;
        boolean canDrag;
        boolean canSwipe;
        public PicDragCallback(BaseQuickAdapter adapter) {
            this.adapter = adapter;
            this.canDrag = true;
            this.canSwipe = true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int position = viewHolder.getAdapterPosition();
            // Positions can be NO_POSITION while a layout is pending, so the lookup is skipped
            // then.
            if (position != RecyclerView.NO_POSITION
                    && ((CirclePicItem) adapter.getData().get(position)).itemType == CirclePicItem.ITEM_ADD) {
                return makeMovementFlags(0, 0);
            }
            int dragFlags;
            int swipeFlags;
            // On a grid layout, which setupPicGrid sets, items drag in all four directions and
            // swiping is off.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                        ItemTouchHelper.START | ItemTouchHelper.END;
                swipeFlags = 0x0;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            CirclePicItem targetItem = (CirclePicItem) adapter.getData().get(toPosition);
            if (targetItem.itemType == CirclePicItem.ITEM_ADD) {
                return false;
            }
            // Adjacent swaps move one item and keep the others in order. Example: moving 0 to 2 in
            // [a,b,c] gives [b,a,c], then [b,c,a].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(adapter.getData(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(adapter.getData(), i, i - 1);
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            // Tells the adapter about the removal, then removes the entry from its data.
            int position = viewHolder.getAdapterPosition();
            adapter.notifyItemRemoved(position);
            adapter.getData().remove(position);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updatePublishButton();
    }

    /**
     * Text-only mode needs text; picture mode needs text or at least one entry besides one
     * placeholder; video mode needs only a video path and ignores text.
     */
    private void updatePublishButton() {
        boolean needUpdate = false;
        String content = etContent.getText().toString();
        if (mode == 0x00) {
            needUpdate = !TextUtils.isEmpty(content);
        } else if (mode == 0x01) {
            needUpdate = (picItems.size() - 1 > 0) || !TextUtils.isEmpty(content);
        } else if (mode == 0x02) {
            needUpdate = !TextUtils.isEmpty(videoPath);
        }

        // An enabled button gets a rounded solid fill and dark text; a disabled one gets a
        // different rounded fill and white text.
        if (needUpdate) {
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 4.0F))
                    .setSolidColor(0xffffdb06)
                    .build();
           publishButton.setEnabled(true);
            publishButton.setBackground(drawable);
            publishButton.setTextColor(0xff363636);
        } else {
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 4.0F))
                    .setSolidColor(0xffd3d3d3)
                    .build();
            publishButton.setEnabled(false);
            publishButton.setBackground(drawable);
            publishButton.setTextColor(Color.WHITE);
        }
    }

    @OnClick({R.id.ll_aite, R.id.ll_location, R.id.ll_kejian, R.id.iv_play, R.id.iv_delete_video})
    public void onClick(View view) {
        // Taps that ClickGuard rejects are dropped before any screen opens.
        if (!ClickGuard.isAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_aite:
                // Current mentions are passed as id strings so the picker can show them as
                // selected; the result comes back under code 200.
                ArrayList<String> selectedIds = new ArrayList<>();
                for (FriendBean friendBean : atFriends) {
                    selectedIds.add("" + friendBean.getFriend_member_id());
                }
                startActivityForResult(
                        SelectFriendsActivity.createSelectedFriendsIntent(mContext, 2, selectedIds, true),
                        200);
                break;

            case R.id.ll_kejian:
                // The current visibility object goes to the visibility screen; the result comes
                // back under code 100.
                startActivityForResult(CirclePermissionActivity.newIntent(mContext, permission), 100);
                break;

            case R.id.ll_location:
                // The map picker opens only after both location permissions are granted; its
                // callback stores the coordinates, uses the place title as the address and
                // highlights the row.
                PermissionUtils.requestPermissionsWithCallback(this, o -> {
                    ChooseMapActivity.start(mContext, (item, address) -> {
                        latitude = item.getLatLonPoint().getLatitude();
                        longitude = item.getLatLonPoint().getLongitude();
                        this.address = item.getTitle();
                        ivLocation.setImageResource(R.drawable.ic_location_selected);
                        tvLocation.setTextColor(0xff1676fe);
                        tvLocation.setText(this.address);
                    });
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;

            case R.id.iv_play:
                VideoPlayActivity.start(mContext, videoPath);
                break;

            case R.id.iv_delete_video:
                // the video is gone, so publishing goes back to the picture flow
                mode = 0x01;
                recyclerView.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
                // The grid is reset to just the placeholder, so the publish button now enables
                // only once text is present.
                setupPicGrid();
                updatePublishButton();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 replaces the visibility object; the label is restored first so leaving type 4
        // undoes its label change.
        if (resultCode == RESULT_OK && requestCode == 100) {
            permission = (CirclePermissionBean) data.getSerializableExtra("permission");
            tvKejian.setText(kejianTitle);
            if (permission.getType() == 1) {
                ivKejian.setImageResource(R.drawable.ic_kejian_black);
                tvKejian.setTextColor(0xff363636);
                tvKejianContent.setText("公开");
                tvKejianContent.setTextColor(0xff363636);
            } else if (permission.getType() == 2) {
                ivKejian.setImageResource(R.drawable.ic_kejian_selected);
                tvKejian.setTextColor(0xff1676fe);
                tvKejianContent.setText("私密");
                tvKejianContent.setTextColor(0xff1676fe);
            } else {
                ivKejian.setImageResource(R.drawable.ic_kejian_selected);
                tvKejian.setTextColor(0xff1676fe);
                if (permission.getType() == 4) {
                    tvKejian.setText("谁不可见");
                }
                // Other types list tag names first, then friend names, joined by commas.
                StringBuffer tagBuffer = new StringBuffer();
                if (permission.getTagList() != null && !permission.getTagList().isEmpty()) {
                    for (MemberTagBean tagBean : permission.getTagList()) {
                        tagBuffer.append(tagBean.getName() + ",");
                    }
                }
                if (permission.getSelectedFriends() != null && !permission.getSelectedFriends().isEmpty()) {
                    for (FriendBean friendBean : permission.getSelectedFriends()) {
                        tagBuffer.append(friendBean.getShowName() + ",");
                    }
                }
                // Drops the trailing comma. Example: tags A and B plus friend C build "A,B,C,"
                // which becomes "A,B,C".
                if (tagBuffer.length() > 0) {
                    tagBuffer.deleteCharAt(tagBuffer.length() - 1);
                }
                tvKejianContent.setText(tagBuffer.toString());
                tvKejianContent.setTextColor(0xff1676fe);
            }
        } else if (resultCode == RESULT_OK && requestCode == 200) {
            // Code 200 replaces the mention list; a null result becomes empty, which resets the
            // row to its plain look.
            List<FriendBean> selected = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            atFriends = selected == null ? new ArrayList<>() : selected;
            if (atFriends == null || atFriends.isEmpty()) {
                ivAite.setImageResource(R.drawable.ic_aite_black);
                tvAiteHint.setTextColor(0xff333333);
                tvAiteWho.setText("");
            } else {
                StringBuffer buffer = new StringBuffer();
                for (FriendBean friendBean : atFriends) {
                    buffer.append(friendBean.getShowName() + ",");
                }
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }
                ivAite.setImageResource(R.drawable.ic_aite_selected);
                tvAiteHint.setTextColor(0xff1676fe);
                tvAiteWho.setText(buffer.toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the picture library's cache directory files before the activity is torn down.
        PictureFileUtils.deleteAllCacheDirFile(mContext);
        super.onDestroy();
    }
}
