/*
 * Shows a paged feed of moments beneath a profile header, and lets the user like, comment, reply,
 * delete comments and moments, change the cover image and start posting a new moment. loadMoments
 * fetches a page and showMoments writes it into dataList, which the adapter renders directly;
 * position 0 holds the header entry and moments follow. Comment actions run in two steps that
 * share state: a tap stores the target moment and comment in commentPosition and commentIndex, and
 * sendComment or deleteComment reads those fields later. EventBus praise and comment events,
 * registered in onCreate and unregistered in onDestroy, patch the header and the matching moment
 * in place.
 */
package com.telvoro.carfriend.ui.discover.circle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import byc.imagewatcher.WatcherHelper;

import com.AppInitializer;
import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.noober.background.drawable.DrawableCreator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.AppUtils;
import com.util.ImageWatcherHelper;
import com.util.PictureHelper;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.VideoPlayActivity;
import com.telvoro.carfriend.adapter.home.CircleListAdapter;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.circle.ActionItem;
import com.telvoro.carfriend.entity.circle.CircleCommentBean;
import com.telvoro.carfriend.entity.circle.CircleHeaderBean;
import com.telvoro.carfriend.entity.circle.CircleListBean;
import com.telvoro.carfriend.entity.circle.CircleOperateBean;
import com.telvoro.carfriend.entity.circle.CirclePraiseBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.carfriend.view.circle.ChangeCircleCoverDialog;
import com.telvoro.carfriend.view.circle.DeleteCommentDialog;
import com.telvoro.carfriend.view.circle.MomentPopupMenu;
import com.telvoro.maplib.RouteActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.ApiException;
import unnamed.ChatUiHelper;
import unnamed.DeleteRequest;
import unnamed.FormRequest;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.ImageUploader;
import unnamed.KeyboardHeightHelper;
import unnamed.MediaSelector;
import unnamed.PostRequest;
import unnamed.UploadCallback;
import unnamed.ClickGuard;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CircleListActivity extends BaseActivity {
    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        // The layout carries its own CommonTitleBar, whose look is switched by the scroll listener
        // in initData.
        return NO_TITLE;
    }

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editTextBodyLl)
    LinearLayout llComment;

    private LinearLayoutManager layoutManager;
    private CircleListAdapter adapter;
    /**
     * The same list instance is given to CircleListAdapter, so every change here must be followed
     * by a notify call on the adapter. Item type 0 is the header bean and type 1 a moment.
     */
    private List<BaseMultiItemEntity> dataList = new ArrayList<>();
    /**
     * The image viewer is passed to the adapter for showing pictures, and onBackPressed asks it
     * first whether it consumes the back key.
     */
    private WatcherHelper imageWatcher;
    /**
     * Recreated on each tap of a moment's more button, with the first item's title set to match
     * the current like state.
     */
    public MomentPopupMenu actionMenu;

    /**
     * 1-based page index. Page 1 means refresh: the list is replaced and the cached response may
     * be used. Higher pages append and bypass the cache.
     */
    private int page = 1;

    /**
     * Index into dataList, so the header counts as 0 and the first moment is 1. It is reset to 0
     * after a successful send or delete.
     */
    private int commentPosition = 0;//正在被操作的item position
    /**
     * Indexes the moment's getMoment_comment_limit list. sendComment treats -1 or any index at or
     * past the list size as a top-level comment.
     */
    private int commentIndex = -1;//-1为点击item评论，0-n为点击评论回复
    /**
     * Taken from each page response and sent back in the Page-Query-Timestamp header of the next
     * request. It is reset to empty whenever page 1 is loaded.
     */
    private String queryTimestamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_circle_list, null);
        setContentView(view);
        // Must run before the subscriber methods can receive praise and comment events; it is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text still enables the button here. This is why onClick trims
                // the text and checks it again before sending.
                if (!TextUtils.isEmpty(s.toString())) {
                    // A new drawable is built on every edit: a gradient with rounded corners when
                    // enabled, and a flat solid colour when disabled.
                    Drawable drawable = new DrawableCreator.Builder()
                            .setCornersRadius(AppUtils.dp2px(mContext, 4.0f))
                            .setGradientColor(0xffB99AFF, 0xff2BA5FF)
                            .setGradientAngle(0)
                            .build();
                    tvSendComment.setEnabled(true);
                    tvSendComment.setBackground(drawable);
                } else {
                    Drawable drawable = new DrawableCreator.Builder()
                            .setCornersRadius(AppUtils.dp2px(mContext, 4.0f))
                            .setSolidColor(0xff9C9C9C)
                            .build();
                    tvSendComment.setEnabled(false);
                    tvSendComment.setBackground(drawable);
                }
            }
        });
        // page is still 1 here, so this first load clears the timestamp and rebuilds the header
        // when the result arrives.
        loadMoments();

        // The keyboard starts hidden, and the window resizes when it opens instead of panning.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Keeps the comment bar above the keyboard by setting its bottom margin to the reported
        // keyboard height, and sets it back to 0 when the keyboard closes.
        KeyboardHeightHelper.register(this, new KeyboardHeightHelper.OnKeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llComment.getLayoutParams();
                params.bottomMargin = keyboardHeight;
                llComment.setLayoutParams(params);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llComment.getLayoutParams();
                params.bottomMargin = 0;
                llComment.setLayoutParams(params);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        // Enlarges the touch area of the right button by 12dp on every side without resizing its
        // icon.
        int padding = AppUtils.dp2px(mContext, 12.0f);
        titleBar.getRightImageButton().setPadding(padding, padding, padding, padding);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Title bar actions as handled here: 2 closes the screen, 9 scrolls to the top and
                // refreshes, and 4 opens the picker for a new moment.
                if (action == 2) {
                    finish();
                } else if (action == 9) {
                    // Scroll and refresh run only when ClickGuard allows the click. autoRefresh
                    // fires the refresh listener, which resets page to 1.
                    if (ClickGuard.isClickAllowed()) {
                        recyclerView.smoothScrollToPosition(0);
                        refreshLayout.autoRefresh();
                    }
                } else if (action == 4) {
                    MediaSelector.getInstance().showAddCircleDialog(mContext, new MediaSelector.MediaSelectCallback() {
                        @Override
                        public void onVideoSelected(LocalMedia media) {
                            Intent intent = AddCircleActivity.createVideoIntent(mContext, media.getPath());
                            // Request code 101 is checked in onActivityResult, which refreshes the
                            // feed when the result is RESULT_OK.
                            startActivityForResult(intent, 101);
                        }

                        @Override
                        public void onImagesSelected(List<LocalMedia> resultList) {
                            List<String> paths = new ArrayList<>();
                            for (LocalMedia media : resultList) {
                                // Each selected image is converted to the path PictureHelper gives
                                // for display before it is passed to the compose screen.
                                paths.add(PictureHelper.getDisplayPath(media));
                            }
                            Intent intent = AddCircleActivity.createPictureIntent(mContext, paths);
                            startActivityForResult(intent, 101);
                        }

                        @Override
                        public void onOtherSelected() {
                        }
                    });
                }
            }
        });
        // The header entry goes in before the adapter is created, so position 0 is the header from
        // the first draw.
        dataList.add(new BaseMultiItemEntity(buildHeaderBean(), 0));
        imageWatcher = ImageWatcherHelper.showImageWatcher(this);
        adapter = new CircleListAdapter(dataList, imageWatcher);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs only on scroll-state changes, not on each onScrolled. While item 0 (the
                // header) is the first visible item, the bar is transparent with white icons and
                // no title. Otherwise it is opaque white with black icons and a title.
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstItemPosition == 0) {
                    titleBar.getCenterTextView().setText("");
                    titleBar.setStatusBarColor(getResources().getColor(R.color.transparent));
                    titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    titleBar.getLeftImageButton().setImageResource(R.drawable.head_back_white);
                    titleBar.getRightImageButton().setImageResource(R.drawable.ic_add_pic_white);
                } else {
                    titleBar.getCenterTextView().setText("朋友圈");
                    titleBar.setStatusBarColor(getResources().getColor(R.color.white));
                    titleBar.setBackgroundColor(getResources().getColor(R.color.white));
                    titleBar.getLeftImageButton().setImageResource(R.drawable.head_back_black);
                    titleBar.getRightImageButton().setImageResource(R.drawable.ic_add_pic_black);
                }
                // Image loading is paused while the list moves and resumed when it becomes idle.
                // The guard keeps Glide from being called once the activity is finishing.
                if (mContext != null && !isFinishing()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(mContext).resumeRequests();
                    } else {
                        Glide.with(mContext).pauseRequests();
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> handleItemChildClick(adapter, view, position));
        adapter.setCommentListener(new CircleListAdapter.OnCommentListener() {
            @Override
            public void onCommentClick(int position, int commentPosition) {
                // The target is stored before any dialog opens because deleteComment and
                // sendComment read these fields rather than taking parameters.
                CircleListActivity.this.commentPosition = position;
                CircleListActivity.this.commentIndex = commentPosition;
                CircleListBean.ListBean listBean = (CircleListBean.ListBean) dataList.get(position).data;
                CircleCommentBean comment = listBean.getMoment_comment_limit().get(commentPosition);
                UserInfoBean selfInfo = UserManager.getInstance().getUserInfo();
                // A tap on the user's own comment offers deletion. A tap on anyone else's comment
                // opens the reply bar, with a hint that includes that person's nickname.
                if (comment.getMember_id().equals(selfInfo.getUid())) {
                    //自己评论,弹窗删除
                    new DeleteCommentDialog(mContext, comment, () -> deleteComment()).show();
                } else {
                    //他人评论，回复
                    setCommentBarVisible(View.VISIBLE, "回复" + comment.getMember_nickname() + ":");
                }
            }

            @Override
            public void onCommentLongClick(int position, int commentPosition) {
                CircleListActivity.this.commentPosition = position;
                CircleListActivity.this.commentIndex = commentPosition;
                CircleListBean.ListBean listBean = (CircleListBean.ListBean) dataList.get(position).data;
                CircleCommentBean comment = listBean.getMoment_comment_limit().get(commentPosition);
                // A long press skips the author check that a tap does and goes straight to the
                // delete dialog.
                new DeleteCommentDialog(mContext, comment, () -> deleteComment()).show();
            }
        });
        // While the comment bar is open, a touch on the list only closes it; returning true
        // consumes that touch.
        recyclerView.setOnTouchListener((view, event) -> onContentTouch(view, event));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    /**
     * 处理item中的按钮点击事件
     */
    private void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is used directly as the index into dataList.
        BaseMultiItemEntity multiItemEntity = dataList.get(position);
        int itemType = multiItemEntity.itemType;
        final CircleHeaderBean headerData;
        final CircleListBean.ListBean listData;
        // Exactly one of headerData and listData is non-null: the header for type 0, a moment for
        // any other type.
        if (itemType == 0) {
            headerData = (CircleHeaderBean) multiItemEntity.data;
            listData = null;
        } else {
            listData = (CircleListBean.ListBean) multiItemEntity.data;
            headerData = null;
        }
        switch (view.getId()) {
            case R.id.iv_circle_bg:
                //更换封面
                new ChangeCircleCoverDialog(mContext, () -> openCoverPicker()).show();
                break;
            case R.id.iv_circle_more:
                //点赞评论
                UserInfoBean selfInfo = UserManager.getInstance().getUserInfo();
                String selfId = selfInfo.getUid();
                // Looks for the current user's uid among the moment's likes, so the first menu
                // item reads as unlike when a match is found and as like when none is.
                boolean hasPraise = false;
                for (int i = 0; i < listData.getLike_limit().size(); i++) {
                    CirclePraiseBean praiseBean = listData.getLike_limit().get(i);
                    if (praiseBean.getMember_id().equals(selfId)) {
                        hasPraise = true;
                        break;
                    }
                }
                actionMenu = new MomentPopupMenu(view.getContext());
                actionMenu.getActionItems().get(0).mTitle = hasPraise ? "取消" : "赞";
                // The moment's position is captured now, so a later menu choice acts on this same
                // row.
                actionMenu.setOnMenuItemClickListener((item, menuPosition) -> onMenuItemSelected(position, item, menuPosition));
                actionMenu.show(view);
                break;
            case R.id.iv_user_img:
            case 2131299212:
                //跳转用户资料
                ChatUiHelper.openUserProfile(mContext, headerData != null ? headerData.getUserId() : listData.getMember_id());
                break;
            case R.id.ll_new_message:
                //查看新消息
                String uid = "" + UserManager.getInstance().getUserInfo().getUid();
                SpUtils.putValue(AppInitializer.getApplication(), "CircleNotice" + uid, 0);
                EventBus.getDefault().post("RefreshCircleUnReadNotice");
                Intent intent = new Intent(mContext, DynamicMessageActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                headerData.setNewMsgNum(getNewMsgCount());
                this.adapter.notifyDataSetChanged();
                break;
            case R.id.rl_video://点击视频跳转活动播放
                ImageView imageView = view.findViewById(R.id.iv_video_cover);
                // The cover ImageView is passed in so the player can animate from it.
                VideoPlayActivity.startWithTransition(mContext, listData.getVideo_url(), listData.getVideo_icon_url(), imageView);
                break;
            case R.id.tv_location:
                //地址
                RouteActivity.start(mContext, Double.parseDouble(listData.getLatitude()), Double.parseDouble(listData.getLongitude()), listData.getAddr());
                break;
            case R.id.tv_delete:
                //删除动态
                deleteMoment(position, listData.getId());
                break;
        }
    }

    private void openCoverPicker() {
        chooseCoverImage();
    }

    private void onMenuItemSelected(int position, ActionItem item, int selection) {
        // Menu item 0 toggles the like. Item 1 opens a top-level comment by setting commentIndex
        // to -1.
        if (selection == 0) {
            //赞
            toggleLike(position);
        } else if (selection == 1) {
            //弹出评论
            CircleListActivity.this.commentPosition = position;
            CircleListActivity.this.commentIndex = -1;
            setCommentBarVisible(View.VISIBLE, "评论");
        }
    }

    private boolean onContentTouch(View view, MotionEvent motionEvent) {
        if (llComment.getVisibility() == View.VISIBLE) {
            setCommentBarVisible(View.GONE, "");
            return true;
        }
        return false;
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // loadMoments sees page 1 and clears queryTimestamp, so the refresh starts from a fresh
        // listing.
        page = 1;
        loadMoments();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before the request and is rolled back in loadMoments if the request fails.
        page++;
        loadMoments();
    }

    private void chooseCoverImage() {
        PictureHelper.openImageGalleryWithCropListener(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // A cancelled or empty pick does nothing, and only the first image is used as the
                // cover.
                if (result == null || result.isEmpty()) {
                    return;
                }
                LocalMedia media = result.get(0);
                // The loading dialog is dismissed in both the success and the error callback of
                // uploadCover.
                showLoadingDialog("");
                uploadCover(media);
            }

            @Override
            public void onCancel() {

            }
        }, false);
    }

    /**
     * Uploads the file first. On success it sends the returned URL to the server and, without
     * waiting for that reply, updates the header bean and the stored user info, so a later
     * buildHeaderBean also sees the new cover.
     */
    private void uploadCover(LocalMedia media) {
        ImageUploader.upload(mContext, PictureHelper.getDisplayPath(media), new UploadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String url, List<String> data) {
                dismissLoadingDialog();
                saveCoverUrl(url);
                CircleHeaderBean circleHeaderBean = (CircleHeaderBean) dataList.get(0).data;
                circleHeaderBean.setMomentListBg(url);
                UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
                userInfoBean.setMoments_background(url);
                UserManager.getInstance().setUserInfo(userInfoBean);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                dismissLoadingDialog();
                XToastHelper.showError(error);
            }
        });
    }

    private void saveCoverUrl(String url) {
        // Called only after a successful upload. A failure here is only shown as a toast; the
        // local header and user info have already changed.
        PostRequest request = EasyHttp.put("friend/v1/setting")
                .addParam("background_url", url);
        HttpCallback<Object> callback = new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(e.getMessage());
            }
        };
        addDisposable(request.execute(callback));
    }

    @NotNull
    private CircleHeaderBean buildHeaderBean() {
        // Built from the stored user info plus two preference values under uid-specific keys: the
        // unread count and the avatar of the latest notifier, which defaults to "".
        CircleHeaderBean headerBean = new CircleHeaderBean();
        UserInfoBean bean = UserManager.getInstance().getUserInfo();
        headerBean.setUserId(bean.getUid());
        headerBean.setUserName(bean.getNickname());
        headerBean.setUserHeadImg(bean.getAvatar());
        headerBean.setMomentListBg(bean.getMoments_background());
        headerBean.setNewMsgNum(getNewMsgCount());
        headerBean.setNewMsgUserHeadImg((String) SpUtils.getValue(AppInitializer.getApplication(),
                "CircleNoticeHeader" + bean.getUid(), ""));
        return headerBean;
    }

    //region HTTP

    /**
     * 获取交友圈列表
     */
    private void loadMoments() {
        // Pages are 20 items each. For example, page 3 sends page=3, per_page=20 and the timestamp
        // that came back with page 2.
        if (page == 1) {
            queryTimestamp = "";
        }
        GetRequest request = EasyHttp.get("friend/v1/moment/page")
                .addParam("page", "" + page)
                .addParam("per_page", "20")
                .addHeader("Page-Query-Timestamp", queryTimestamp)
                .cacheKey("friend/v1/moment/page")
                .setCacheMode(page == 1 ? CacheMode.CACHEANDREMOTEDISTINCT : CacheMode.NO_CACHE);
        HttpCallback<CircleListBean> callback = new HttpCallback<CircleListBean>() {
            @Override
            public void onSuccess(CircleListBean data) {
                // Both finish calls are made because this request may have been started by either
                // a refresh or a load-more.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // Stored for the next page request, and also replaced each time page 1 succeeds.
                queryTimestamp = data.getPage_query_timestamp();
                showMoments(data);
            }

            @Override
            public void onError(ApiException e) {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Undoes the increment from onLoadMore, so a retry asks for the same page. Page 1
                // is never decremented.
                if (page > 1) {
                    page--;
                }
                XToastHelper.showError(e.getMessage());
            }
        };
        addDisposable(request.execute(callback));
    }

    /**
     * Wraps each returned moment as item type 1. On page 1 the list is cleared and the header is
     * rebuilt, which re-reads the cover and unread values.
     */
    private void showMoments(CircleListBean data) {
        List<BaseMultiItemEntity> moments = new ArrayList<>();
        for (CircleListBean.ListBean listBean : data.getList()) {
            moments.add(new BaseMultiItemEntity(listBean, 1));
        }
        if (page == 1) {
            //刷新
            dataList.clear();
            dataList.add(new BaseMultiItemEntity(buildHeaderBean(), 0));
        }
        // A full page means more may follow. For example, 20 items keeps load-more on and 13 turns
        // it off. If the last page is exactly full, the next request returns fewer items and
        // switches it off.
        if (data.getList().size() == 20) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        dataList.addAll(moments);
        adapter.notifyDataSetChanged();
    }

    /**
     * The local like list follows the server's is_like in the response rather than the value shown
     * in the menu. 1 appends the user's own praise; any other value removes the first entry
     * carrying the user's uid.
     */
    private void toggleLike(int position) {
        CircleListBean.ListBean listBean = (CircleListBean.ListBean) dataList.get(position).data;
        Map<String, Object> map = new HashMap<>();
        map.put("id", listBean.getId());
        PostRequest request = EasyHttp.put("friend/v1/moment/like/toggle")
                .setJsonBody(new Gson().toJson(map));

        HttpCallback<CircleOperateBean> callback = new HttpCallback<CircleOperateBean>() {
            @Override
            public void onSuccess(CircleOperateBean data) {
                UserInfoBean selfInfo = UserManager.getInstance().getUserInfo();
                if (data.getLike().getIs_like() == 1) {
                    //添加赞
                    CirclePraiseBean praiseBean = new CirclePraiseBean();
                    praiseBean.setMember_id(selfInfo.getUid());
                    praiseBean.setMember_avatar(selfInfo.getAvatar());
                    praiseBean.setMember_nickname(selfInfo.getNickname());
                    listBean.getLike_limit().add(praiseBean);
                } else {
                    //取消赞
                    for (int i = 0; i < listBean.getLike_limit().size(); i++) {
                        CirclePraiseBean praiseBean = listBean.getLike_limit().get(i);
                        if (praiseBean.getMember_id().equals(selfInfo.getUid())) {
                            listBean.getLike_limit().remove(i);
                            break;
                        }
                    }
                }
                // Rebinds the row at the position captured when the menu was shown.
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(e.getMessage());
            }
        };
        addDisposable(request.execute(callback));
    }

    private void sendComment(String content) {
        CircleListBean.ListBean listBean = (CircleListBean.ListBean) dataList.get(commentPosition).data;

        final CircleCommentBean parent;
        // Picks the comment being replied to. For example, commentIndex 2 with three comments
        // replies to the third one, while -1 posts a top-level comment with an empty
        // comment_parent_id.
        if (commentIndex == -1 || commentIndex >= listBean.getMoment_comment_limit().size()) {
            parent = null;
        } else {
            parent = listBean.getMoment_comment_limit().get(commentIndex);
        }

        FormRequest request = EasyHttp.post("friend/v1/moment/comment")
                .addParam("id", listBean.getId())
                .addParam("comment_parent_id", parent == null ? "" : parent.getId())
                .addParam("content", content);
        HttpCallback<CircleOperateBean> callback = new HttpCallback<CircleOperateBean>() {
            @Override
            public void onSuccess(CircleOperateBean data) {
                // The comment is added locally from the server's returned id and the current
                // user's profile, with the parent's member fields copied when this is a reply.
                CircleCommentBean newComment = new CircleCommentBean();
                UserInfoBean selfInfo = UserManager.getInstance().getUserInfo();
                newComment.setId(data.getComment().getId());
                newComment.setMember_id(selfInfo.getUid());
                newComment.setMember_nickname(selfInfo.getNickname());
                newComment.setMember_avatar(selfInfo.getAvatar());
                if (parent != null) {
                    newComment.setParent_member_id(parent.getMember_id());
                    newComment.setParent_member_nickname(parent.getMember_nickname());
                    newComment.setParent_member_avatar(parent.getMember_avatar());
                }
                newComment.setContent(content);
                listBean.getMoment_comment_limit().add(newComment);
                adapter.notifyItemChanged(commentPosition);
                // The shared target is reset so the next action starts from a top-level comment.
                commentPosition = 0;
                commentIndex = -1;
            }

            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(e.getMessage());
            }
        };
        addDisposable(request.execute(callback));
    }

    private void deleteComment() {
        // Requires commentIndex to be a valid index set by the comment listeners, between 0 and
        // size-1; the row itself is found through commentPosition.
        CircleListBean.ListBean listBean = (CircleListBean.ListBean) dataList.get(commentPosition).data;

        final CircleCommentBean commentBean = listBean.getMoment_comment_limit().get(commentIndex);
        DeleteRequest request = EasyHttp.delete("friend/v1/moment/comment")
                .addParam("id", "" + commentBean.getId());
        HttpCallback<Object> callback = new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Removes by the stored index once the server confirms, then redraws the row and
                // resets the shared target.
                listBean.getMoment_comment_limit().remove(commentIndex);
                adapter.notifyItemChanged(commentPosition);
                commentPosition = 0;
                commentIndex = -1;
            }

            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(e.getMessage());
            }
        };
        addDisposable(request.execute(callback));
    }

    private void deleteMoment(int position, String id) {
        DeleteRequest request = EasyHttp.delete("friend/v1/moment")
                .addParam("id", "" + id);
        HttpCallback<Object> callback = new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Removes the cached first page so a later cache-backed refresh does not show the
                // deleted moment again.
                if (page == 1) {
                    EasyHttp.removeCache("friend/v1/moment/page");
                }
                dataList.remove(position);
                adapter.notifyItemRemoved(position);
            }

            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(e.getMessage());
            }
        };
        addDisposable(request.execute(callback));
    }
    //endregion


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key repeats are ignored. While the comment bar is open, the back key only closes it and
        // keeps the screen open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //虚拟键盘状态判断
            if (llComment != null && llComment.getVisibility() == View.VISIBLE) {
                setCommentBarVisible(View.GONE, "");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setCommentBarVisible(int visibility, String hint) {
        // The hint is applied whatever the visibility. VISIBLE focuses the field and opens the
        // keyboard, GONE closes the keyboard, and any other value changes only the bar.
        llComment.setVisibility(visibility);
        etComment.setHint(hint);
        if (View.VISIBLE == visibility) {
            //  获取焦点
            etComment.requestFocus();
            // 弹出键盘
            ChatUiHelper.showSoftInput(etComment.getContext(), etComment);
        } else if (View.GONE == visibility) {
            //  隐藏键盘
            ChatUiHelper.hideSoftInput(etComment.getContext(), etComment);
        }
    }

    @OnClick({R.id.tv_send_comment})
    public void onClick(View v) {
        // Taps are dropped whenever ClickGuard.checkClickAllowed() returns false.
        if (!ClickGuard.checkClickAllowed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_send_comment:
                // The text is trimmed, so input made only of spaces is rejected with a warning.
                String comment = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    XToastHelper.showWarning("评论内容不能为空");
                    return;
                }
                // sendComment already holds the text, so the bar closes and the field clears at
                // once without waiting for the reply. Clearing the field runs the TextWatcher,
                // which disables the send button again.
                sendComment(comment);
                setCommentBarVisible(View.GONE, "评论");
                etComment.setText("");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the compose screen, started with code 101, triggers this; a successful post scrolls
        // to the top and reloads page 1.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            recyclerView.smoothScrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCirclePraiseEvent(CirclePraiseBean praiseBean) {
        if (!praiseBean.isCancelPraise()) {
            CircleHeaderBean headerBean = (CircleHeaderBean) dataList.get(0).data;
            headerBean.setNewMsgUserHeadImg(praiseBean.getAvatar());
            headerBean.setNewMsgNum(getNewMsgCount());
        }
        adapter.notifyItemChanged(0);
        // Starts at 1 to skip the header and stops at the first moment whose id matches. A cancel
        // removes that member's first praise; a new praise is inserted at the front, whereas a
        // like toggled locally is appended at the end.
        for (int i = 1; i < dataList.size(); i++) {
            BaseMultiItemEntity itemEntity = dataList.get(i);
            CircleListBean.ListBean listBean = (CircleListBean.ListBean) itemEntity.data;
            if (!listBean.getId().equals(praiseBean.getMoments_id())) {
                continue;
            }
            if (praiseBean.isCancelPraise()) {
                for (int index = 0; index < listBean.getLike_limit().size(); index++) {
                    CirclePraiseBean bean = listBean.getLike_limit().get(index);
                    if (bean.getMember_id().equals(praiseBean.getMember_id())) {
                        listBean.getLike_limit().remove(index);
                        break;
                    }
                }
            } else {
                listBean.getLike_limit().add(0, praiseBean);
            }
            adapter.notifyItemChanged(i);
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleCommentEvent(CircleCommentBean commentBean) {
        // Every incoming comment updates the header's avatar and unread count before the matching
        // moment is looked for.
        CircleHeaderBean headerBean = (CircleHeaderBean) dataList.get(0).data;
        headerBean.setNewMsgUserHeadImg(commentBean.getAvatar());
        headerBean.setNewMsgNum(getNewMsgCount());
        adapter.notifyItemChanged(0);
        for (int i = 1; i < dataList.size(); i++) {
            BaseMultiItemEntity itemEntity = dataList.get(i);
            CircleListBean.ListBean listBean = (CircleListBean.ListBean) itemEntity.data;
            if (!listBean.getId().equals(commentBean.getMoments_id())) {
                adapter.notifyItemChanged(i);
                continue;
            }
            commentBean.setMember_id(commentBean.getMember_id());
            // Copies the event's avatar, nickname and reply-target fields into the member and
            // parent fields that locally built comments use, then appends the comment to the first
            // moment with a matching id.
            commentBean.setMember_avatar(commentBean.getAvatar());
            commentBean.setMember_nickname(commentBean.getNickname());
            commentBean.setParent_member_id(commentBean.getHf_member_id());
            commentBean.setParent_member_nickname(commentBean.getHf_nickname());
            listBean.getMoment_comment_limit().add(commentBean);
            adapter.notifyItemChanged(i);
            break;
        }
    }

    private int getNewMsgCount() {
        String uid = UserManager.getInstance().getUserInfo().getUid();
        // Reads the integer stored under "CircleNotice" + uid and defaults to 0; the new-message
        // tap writes 0 to the same key.
        int num = (int) SpUtils.getValue(AppInitializer.getApplication(), "CircleNotice" + uid, 0);
        return num;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering events to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // When imageWatcher.handleBackPressed() returns true, the press is consumed and the activity stays
        // open.
        if (imageWatcher != null && !imageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

}
