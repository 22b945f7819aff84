/*
 * Shows one square dynamic with its author, text, topics, media and counters, plus a grid of
 * likers and a list of comments. Three independent requests fill the page, all keyed by dynamicId:
 * the dynamic itself, the first page of likers, and the comments. Pull-to-refresh reruns all
 * three. dynamicInfo holds the live state; like, forward and comment update its counters locally
 * after the server accepts, redraw them, and post them as an event. Clicks other than back are
 * ignored until dynamicInfo is set.
 */
package com.telvoro.carfriend.ui.home.dynamic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.util.ImageWatcherHelper;
import com.util.XToastHelper;
import com.view.MyGridView;
import com.view.dialog.ConfirmDialog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.VideoPlayActivity;
import com.telvoro.carfriend.adapter.home.DynamicLikeAdapter;
import com.telvoro.carfriend.adapter.home.IBannerAdapter;
import com.telvoro.carfriend.entity.circle.CircleCommentBean;
import com.telvoro.carfriend.entity.home.DynamicInfoBean;
import com.telvoro.carfriend.entity.home.DynamicLikeListBean;
import com.telvoro.carfriend.event.UpdateDynamicEvent;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.friend.ComplaintActivity;
import com.telvoro.carfriend.view.circle.ExpandTextView;
import com.telvoro.carfriend.view.circle.TopicListView;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.MediaSelector;

/**
 * One square dynamic with its likers and comments. Opened with the "dynamicInfo" extra (a feed row)
 * or the "dynamicId" extra; either way the dynamic is loaded again from the server. Changes of the
 * counts, and a delete, are told to the lists through UpdateDynamicEvent.
 */
public class DynamicDetailActivity extends BaseActivity {
    /** Likers shown in the grid; when the page is full its last cell opens the whole list. */
    private static final int LIKE_PAGE = 50;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_content)
    ExpandTextView tvContent;
    @BindView(R.id.tv_topic_list)
    TopicListView tvTopicList;
    @BindView(R.id.fl_media)
    FrameLayout flMedia;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.gv_like)
    MyGridView gvLike;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.ll_reward)
    LinearLayout llReward;
    @BindView(R.id.view)
    View view;

    /**
     * The key for every request on this page; taken from the passed row when there is one,
     * otherwise from the "dynamicId" extra.
     */
    private String dynamicId;
    /**
     * Null until either the passed row or the first successful load arrives; onClick and the
     * counter updates depend on it being set.
     */
    private DynamicInfoBean dynamicInfo;
    private byc.imagewatcher.WatcherHelper imageWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return CUSTOM_TITLE;
    }

    @Override
    protected void initData() {
        // Created before anything is shown, because a banner tap on images opens this watcher.
        imageWatcher = ImageWatcherHelper.showImageWatcher(this);
        DynamicInfoBean info = (DynamicInfoBean) getIntent().getSerializableExtra("dynamicInfo");
        // When both extras are present, the row's id wins over the "dynamicId" extra.
        dynamicId = info != null ? info.getId() : getIntent().getStringExtra("dynamicId");
        if (info != null) {
            dynamicInfo = info;
            // The passed row is drawn at once, and loadAll then replaces it with the server copy.
            showDynamic();
        }
        // Only pull-down refresh is used; the page has no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadAll());
        loadAll();
    }

    /**
     * The three requests run concurrently. Only loadDynamic ends the refresh animation, so the
     * spinner stops when the dynamic arrives, whether or not likes and comments are back yet.
     */
    private void loadAll() {
        loadDynamic();
        loadLikes();
        loadComments();
    }

    private void loadDynamic() {
        addDisposable(EasyHttp.get("square/v1/dynamic_info")
                .params("dynamic_id", dynamicId)
                .execute(new HttpCallback<DynamicInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Ends the refresh as failed. Opened with only an id, the page then stays
                        // empty and most clicks stay blocked.
                        refreshLayout.finishRefresh(false);
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(DynamicInfoBean data) {
                        refreshLayout.finishRefresh(true);
                        // A null body keeps whatever is already displayed.
                        if (data == null) return;
                        dynamicInfo = data;
                        showDynamic();
                    }
                }));
    }

    private void showDynamic() {
        DynamicInfoBean info = dynamicInfo;
        // A null avatar is replaced by an empty string before it reaches Glide.
        GlideUtils.loadThumbnail(mContext, info.getAvatar() == null ? "" : info.getAvatar(), ivUserHead);
        tvUserName.setText(info.getNickname());
        tvAddress.setText(TextUtils.isEmpty(info.getAddress()) ? "" : info.getAddress());
        tvCreateTime.setText(DateUtil.relativeTime(DateUtil.parseDate(info.getCreate_time())));
        if (TextUtils.isEmpty(info.getDynamic_content())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(info.getDynamic_content());
        }
        if (info.getTopic() == null || info.getTopic().isEmpty()) {
            tvTopicList.setVisibility(View.GONE);
        } else {
            tvTopicList.setVisibility(View.VISIBLE);
            tvTopicList.setData(info.getTopic());
            // The listener indexes back into info.getTopic(), the same list given to setData, so
            // position lines up with the shown topics.
            tvTopicList.setOnItemClickListener(position -> startActivity(
                    TopicDetailActivity.createIntent(mContext, info.getTopic().get(position).getId())));
        }
        showMedia(info);
        // The current uid is turned into a string to match member_id. The author sees delete;
        // anyone else sees the complaint button and the reward row instead.
        boolean mine = (UserManager.getInstance().getUserInfo().getUid() + "").equals(info.getMember_id());
        ivDelete.setVisibility(mine ? View.VISIBLE : View.GONE);
        ivMore.setVisibility(mine ? View.GONE : View.VISIBLE);
        llReward.setVisibility(mine ? View.GONE : View.VISIBLE);
        showCounts();
    }

    /** A video shows its cover with the play button; images go into the banner, a tap previews them. */
    private void showMedia(DynamicInfoBean info) {
        List<String> images = new ArrayList<>();
        DynamicInfoBean.DynamicVideoBean video = null;
        if (info.getDynamic_video() != null) {
            // dynamic_video is written back to JSON and parsed again as DynamicVideoBean, so it is
            // read as that bean whatever form the field holds.
            video = new Gson().fromJson(new Gson().toJson(info.getDynamic_video()), DynamicInfoBean.DynamicVideoBean.class);
            // A video adds only its cover to the banner, and any images are ignored while a video
            // is present.
            images.add(video.getVideo_icon());
        } else if (info.getDynamic_images() != null) {
            images.addAll(info.getDynamic_images());
        }
        if (images.isEmpty()) {
            flMedia.setVisibility(View.GONE);
            return;
        }
        flMedia.setVisibility(View.VISIBLE);
        DynamicInfoBean.DynamicVideoBean finalVideo = video;
        // finalVideo is the effectively-final copy the lambdas need. The play listener is set even
        // without a video, but the button is then gone.
        ivPlay.setVisibility(video == null ? View.GONE : View.VISIBLE);
        ivPlay.setOnClickListener(v -> VideoPlayActivity.start(mContext, finalVideo.getVideo()));
        IBannerAdapter adapter = new IBannerAdapter(mContext, images);
        adapter.setOnBannerListener((data, position) -> {
            if (finalVideo != null) {
                VideoPlayActivity.start(mContext, finalVideo.getVideo());
            } else if (imageWatcher != null) {
                List<Uri> uris = new ArrayList<>();
                // Every image URL becomes a Uri, so the watcher opens on the tapped image and can
                // page through all of them.
                for (String url : images) uris.add(Uri.parse(url));
                imageWatcher.show(uris, position);
            }
        });
        banner.setIndicator(new CircleIndicator(mContext));
        banner.setAdapter(adapter);
    }

    private void showCounts() {
        // is_like 1 means the current user has liked, which shows the filled icon.
        ivLike.setImageResource(dynamicInfo.getIs_like() == 1 ? R.drawable.ic_like_p : R.drawable.ic_like_d);
        tvLikeNum.setText("" + dynamicInfo.getLike_num());
        tvCommentNum.setText("" + dynamicInfo.getComment_num());
        tvShareNum.setText("" + dynamicInfo.getForwarding_num());
    }

    private void loadLikes() {
        addDisposable(EasyHttp.get("square/v1/like_list")
                .params("dynamic_id", dynamicId)
                .params("page", "1")
                .params("per_page", LIKE_PAGE + "")
                .execute(new HttpCallback<DynamicLikeListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(DynamicLikeListBean data) {
                        List<DynamicLikeListBean.DynamicLikeBean> likes = data == null || data.getList() == null ? new ArrayList<>() : data.getList();
                        // A full page means there may be more likers: 50 returned gives showMore
                        // true, 49 gives false. The adapter gets the flag for its last cell.
                        boolean showMore = likes.size() >= LIKE_PAGE;
                        gvLike.setAdapter(new DynamicLikeAdapter(mContext, likes, showMore));
                        gvLike.setOnItemClickListener((parent, v, position, id) -> {
                            // With showMore set, position 49 (LIKE_PAGE - 1) opens the full liker
                            // list instead of a profile; every other cell opens that liker's
                            // profile.
                            if (showMore && position == LIKE_PAGE - 1) {
                                Intent intent = new Intent(mContext, DynamicMoreLikeActivity.class);
                                intent.putExtra("dynamicId", dynamicId);
                                startActivity(intent);
                            } else {
                                ChatUiHelper.openFriendInfoWithSource(mContext, likes.get(position).getMember_id(), "7");
                            }
                        });
                    }
                }));
    }

    private void loadComments() {
        addDisposable(EasyHttp.get("square/v1/comment_list")
                .params("dynamic_id", dynamicId)
                .execute(new HttpCallback<List<CircleCommentBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<CircleCommentBean> data) {
                        // Old rows are removed before adding, so a refresh does not duplicate
                        // comments; a null body leaves the list empty.
                        LinearLayout list = findViewById(R.id.ll_comment_list);
                        list.removeAllViews();
                        if (data == null) return;
                        for (CircleCommentBean comment : data) {
                            // Inflated with attachToRoot false and added explicitly below, so the
                            // row keeps the layout params of the list.
                            View row = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_comment, list, false);
                            GlideUtils.loadThumbnail(mContext, comment.getAvatar() == null ? "" : comment.getAvatar(), row.findViewById(R.id.iv_avatar));
                            ((TextView) row.findViewById(R.id.tv_nickname)).setText(comment.getNickname());
                            ((TextView) row.findViewById(R.id.tv_comment)).setText(comment.getContent());
                            row.findViewById(R.id.iv_avatar).setOnClickListener(v -> ChatUiHelper.openFriendInfo(mContext, comment.getMember_id()));
                            list.addView(row);
                        }
                    }
                }));
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
            return;
        }
        // Back always works. Every other button needs the dynamic loaded and must pass
        // ClickGuard.allowClick(300L).
        if (dynamicInfo == null || !ClickGuard.allowClick(300L)) return;
        if (id == R.id.iv_user_head) {
            ChatUiHelper.openFriendInfoWithSource(mContext, dynamicInfo.getMember_id(), "7");
        } else if (id == R.id.ll_like) {
            like();
        } else if (id == R.id.ll_share) {
            forward();
        } else if (id == R.id.ll_give_reward) {
            GiveRewardActivity.start(mContext, dynamicInfo);
        } else if (id == R.id.iv_more) {
            startActivity(ComplaintActivity.createIntent(mContext, dynamicId, 4));
        } else if (id == R.id.iv_delete) {
            confirmDelete();
        } else if (id == R.id.tv_send_comment) {
            sendComment();
        }
    }

    private void like() {
        addDisposable(EasyHttp.post("square/v1/like_dynamic")
                .params("dynamic_id", dynamicId)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // 0-没点赞 1-点赞了
                        dynamicInfo.setIs_like(dynamicInfo.getIs_like() == 1 ? 0 : 1);
                        // The toggle and count change happen only after the server accepts. For
                        // example, is_like 0 and like_num 5 become 1 and 6, and unliking from 1
                        // and 6 gives 0 and 5. The likers grid is then reloaded from the server.
                        dynamicInfo.setLike_num(dynamicInfo.getIs_like() == 1 ? dynamicInfo.getLike_num() + 1 : dynamicInfo.getLike_num() - 1);
                        showCounts();
                        loadLikes();
                        postUpdate();
                    }
                }));
    }

    private void forward() {
        addDisposable(EasyHttp.post("square/v1/forwarding_dynamic")
                .params("dynamic_id", dynamicId)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The forward count goes up locally, and the share sheet opens only after
                        // the server has recorded the forward.
                        dynamicInfo.setForwarding_num(dynamicInfo.getForwarding_num() + 1);
                        showCounts();
                        postUpdate();
                        MediaSelector.shareDynamic(mContext, dynamicInfo);
                    }
                }));
    }

    /** An empty comment is refused here; a sent one is counted, listed and told to the lists. */
    private void sendComment() {
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            XToastHelper.showWarning(mContext, "请输入评论内容");
            return;
        }
        addDisposable(EasyHttp.post("square/v1/comment_dynamic")
                .params("dynamic_id", dynamicId)
                .params("content", content)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // On success the input is cleared and the keyboard hidden before the
                        // counter and list are refreshed.
                        etComment.setText("");
                        hintKb();
                        // The count is raised locally while loadComments fetches the new list, so
                        // the counter does not wait for the reload.
                        dynamicInfo.setComment_num(dynamicInfo.getComment_num() + 1);
                        showCounts();
                        loadComments();
                        postUpdate();
                    }
                }));
    }

    private void confirmDelete() {
        final ConfirmDialog dialog = new ConfirmDialog(mContext);
        dialog.setTitleText("提示");
        dialog.setContentText("确定删除这条动态吗？");
        dialog.setConfirmText("删除");
        dialog.setCancelText("取消");
        dialog.setOnConfirmClickListener(v -> {
            dialog.dismiss();
            // The dialog is dismissed before the request, and the delete goes out only after
            // confirmation.
            addDisposable(EasyHttp.delete("square/v1/square_dynamic")
                    .params("id", dynamicId)
                    .execute(new HttpCallback<Object>() {
                        @Override
                        public void onError(ApiException e) {
                            XToastHelper.showError(mContext, e.getMessage());
                        }

                        @Override
                        public void onSuccess(Object o) {
                            XToastHelper.showSuccess(mContext, "删除成功");
                            // The delete event carries only the id and the delete flag, with no
                            // counters.
                            UpdateDynamicEvent event = new UpdateDynamicEvent();
                            event.setId(dynamicId);
                            event.setDeleteDynamic(true);
                            EventBus.getDefault().post(event);
                            finish();
                        }
                    }));
        });
        dialog.show();
    }

    /**
     * Sends a snapshot of all four counters keyed by the dynamic's id. It reads dynamicInfo, so it
     * is called only from success callbacks that onClick lets through once the dynamic is loaded.
     */
    private void postUpdate() {
        UpdateDynamicEvent event = new UpdateDynamicEvent();
        event.setId(dynamicId);
        event.setCommentNum(dynamicInfo.getComment_num());
        event.setIsLike(dynamicInfo.getIs_like());
        event.setLikeNum(dynamicInfo.getLike_num());
        event.setShareNum(dynamicInfo.getForwarding_num());
        EventBus.getDefault().post(event);
    }
}
