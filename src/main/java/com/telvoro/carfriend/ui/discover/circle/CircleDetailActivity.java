/*
 * Shows one moment fetched by id: its author, text, pictures or video, location, mentions, likes
 * and comments. From here the member can like, comment, reply, delete their own comments or delete
 * the moment. initData reads the id and starts loadMoment, and each successful fetch stores the
 * moment and rebuilds the whole page through showMoment, showLikes and showComments. Every write
 * (like toggle, comment, comment delete) reloads the moment on success instead of patching the
 * views. replyTo is state shared by comment taps, the popup menu and sendComment.
 */
package com.telvoro.carfriend.ui.discover.circle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.util.ImageWatcherHelper;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.VideoPlayActivity;
import com.telvoro.carfriend.entity.circle.CircleCommentBean;
import com.telvoro.carfriend.entity.circle.CircleDetailBean;
import com.telvoro.carfriend.entity.circle.CircleListBean;
import com.telvoro.carfriend.entity.circle.CircleOperateBean;
import com.telvoro.carfriend.entity.circle.CirclePraiseBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.view.circle.DeleteCommentDialog;
import com.telvoro.carfriend.view.circle.ExpandTextView;
import com.telvoro.carfriend.view.circle.MomentPopupMenu;
import com.telvoro.carfriend.view.circle.MultiImageView;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ApiException;
import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

/**
 * One moment (friends-only post) with its likes and comments. Deleting it returns RESULT_OK with the
 * moment's "id", so the list that opened it can drop the row.
 */
public class CircleDetailActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_user_img)
    ImageView ivUserImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_content)
    ExpandTextView tvContent;
    @BindView(R.id.rl_image_video)
    RelativeLayout rlImageVideo;
    @BindView(R.id.multiImageView)
    MultiImageView multiImageView;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_at_member)
    TextView tvAtMember;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.iv_circle_more)
    ImageView ivCircleMore;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.rcvPraise)
    RecyclerView rcvPraise;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.rcvComment)
    RecyclerView rcvComment;
    @BindView(R.id.editTextBodyLl)
    LinearLayout editTextBodyLl;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;

    /**
     * Read from the "id" extra in initData. Every request uses it, so it must be set before
     * loadMoment runs.
     */
    private String momentId;
    /**
     * Null until the first successful fetch. onClick ignores taps while it is null, and showMoment
     * and its helpers assume it is set.
     */
    private CircleListBean.ListBean moment;
    /**
     * Set from ImageWatcherHelper in initData; the image click checks it for null before using it.
     */
    private byc.imagewatcher.WatcherHelper imageWatcher;
    /** The comment being answered; null for a comment on the moment itself. */
    private CircleCommentBean replyTo;

    /**
     * initData reads the "id" extra into momentId.
     */
    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        setTitle("详情");
    }

    @Override
    public Presenter initPresenter() {
        // No presenter is used: this screen calls EasyHttp directly.
        return null;
    }

    @Override
    protected void initData() {
        imageWatcher = ImageWatcherHelper.showImageWatcher(this);
        momentId = getIntent().getStringExtra("id");
        // Like avatars sit in a grid of eight per row.
        rcvPraise.setLayoutManager(new GridLayoutManager(mContext, 8));
        rcvComment.setLayoutManager(new LinearLayoutManager(mContext));
        // Only pull-to-refresh is used, because the page holds a single moment and there is
        // nothing more to load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadMoment());
        loadMoment();
    }

    /**
     * Fetches friend/v1/moment/info for momentId. Each success ends the refresh spinner first. A
     * null body or null moment then leaves the page as it was instead of blanking it.
     */
    private void loadMoment() {
        addDisposable(EasyHttp.get("friend/v1/moment/info")
                .params("id", momentId)
                .execute(new HttpCallback<CircleDetailBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // finishRefresh(false) marks the pull as failed, and the error text is
                        // shown as a toast.
                        refreshLayout.finishRefresh(false);
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(CircleDetailBean data) {
                        refreshLayout.finishRefresh(true);
                        if (data == null || data.getMoment() == null) return;
                        moment = data.getMoment();
                        showMoment();
                    }
                }));
    }

    /**
     * Binds every part of the moment to its view. Each optional part is hidden when empty, so one
     * layout serves text-only, picture and video moments.
     */
    private void showMoment() {
        if (moment.getMember() != null) {
            // A null avatar becomes an empty string before loading; the null text and null video
            // cover below get the same treatment.
            GlideUtils.loadThumbnail(mContext, moment.getMember().getAvatar() == null ? "" : moment.getMember().getAvatar(), ivUserImg);
            tvUserName.setText(moment.getMember().getNickname());
        }
        // This is set outside the member check, so the avatar opens the profile by member_id even
        // when the member object is missing.
        ivUserImg.setOnClickListener(v -> ChatUiHelper.openUserProfile(mContext, moment.getMember_id()));
        tvContent.setVisibility(TextUtils.isEmpty(moment.getText()) ? View.GONE : View.VISIBLE);
        tvContent.setText(moment.getText() == null ? "" : moment.getText());
        // A non-empty video url takes priority: the picture grid is hidden and only the cover
        // shows, even if image urls exist. For example, a video plus three images leaves
        // rlImageVideo and rlVideo visible and multiImageView gone.
        boolean video = !TextUtils.isEmpty(moment.getVideo_url());
        List<String> images = moment.getImage_url_arr() == null ? new ArrayList<>() : moment.getImage_url_arr();
        rlImageVideo.setVisibility(video || !images.isEmpty() ? View.VISIBLE : View.GONE);
        rlVideo.setVisibility(video ? View.VISIBLE : View.GONE);
        multiImageView.setVisibility(video ? View.GONE : View.VISIBLE);
        if (video) {
            GlideUtils.loadImage(mContext, moment.getVideo_icon_url() == null ? "" : moment.getVideo_icon_url(), ivVideoCover);
        } else {
            multiImageView.setList(images);
            // Every image url is turned into a Uri so the watcher can page through the whole set,
            // starting at the tapped position. Tapping the third of four opens index 2.
            multiImageView.setOnItemClickListener((view, position) -> {
                if (imageWatcher == null) return;
                List<Uri> uris = new ArrayList<>();
                for (String url : images) uris.add(Uri.parse(url));
                imageWatcher.show(uris, position);
            });
        }
        tvLocation.setVisibility(TextUtils.isEmpty(moment.getAddr()) ? View.GONE : View.VISIBLE);
        tvLocation.setText(moment.getAddr());
        tvAtMember.setVisibility(TextUtils.isEmpty(moment.getAt_member_str()) ? View.GONE : View.VISIBLE);
        tvAtMember.setText(moment.getAt_member_str());
        // create_time is in seconds, and Date expects milliseconds. The 1000L literal forces long
        // arithmetic, so large seconds values cannot overflow int.
        tvCreateTime.setText(DateUtil.getRelativeTime(new Date(moment.getCreate_time() * 1000L)));
        // Only the author sees the delete action; ids are compared as strings through myUid.
        tvDelete.setVisibility(myUid().equals(moment.getMember_id()) ? View.VISIBLE : View.GONE);
        showLikes();
        showComments();
    }

    /**
     * Rebuilds the like-avatar grid from like_limit and hides the whole section when there are no
     * likes. Tapping an avatar opens that liker's profile.
     */
    private void showLikes() {
        List<CirclePraiseBean> likes = moment.getLike_limit() == null ? new ArrayList<>() : moment.getLike_limit();
        llPraise.setVisibility(likes.isEmpty() ? View.GONE : View.VISIBLE);
        BaseQuickAdapter<CirclePraiseBean, BaseViewHolder> adapter = new BaseQuickAdapter<CirclePraiseBean, BaseViewHolder>(R.layout.item_circle_praise, likes) {
            @Override
            protected void convert(BaseViewHolder helper, CirclePraiseBean item) {
                GlideUtils.loadThumbnail(mContext, item.getAvatar() == null ? "" : item.getAvatar(), helper.getView(R.id.iv_avatar));
            }
        };
        // The listener indexes the same list the adapter was built with, so position maps straight
        // to the liker.
        adapter.setOnItemClickListener((a, v, position) -> ChatUiHelper.openUserProfile(mContext, likes.get(position).getMember_id()));
        rcvPraise.setAdapter(adapter);
    }

    /** A tap on another's comment answers it; a tap on one's own offers to delete it. */
    private void showComments() {
        // A new adapter and list are built on each reload, so the click handler below reads the
        // comments of the latest fetch.
        List<CircleCommentBean> comments = moment.getMoment_comment_limit() == null ? new ArrayList<>() : moment.getMoment_comment_limit();
        llComment.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
        BaseQuickAdapter<CircleCommentBean, BaseViewHolder> adapter = new BaseQuickAdapter<CircleCommentBean, BaseViewHolder>(R.layout.item_circle_comment, comments) {
            @Override
            protected void convert(BaseViewHolder helper, CircleCommentBean item) {
                String name = item.getMember_nickname();
                // A reply reads as "A 回复 B:", while a top-level comment shows just "A:".
                if (!TextUtils.isEmpty(item.getParent_member_nickname())) {
                    name = name + " 回复 " + item.getParent_member_nickname();
                }
                helper.setText(R.id.tv_name, name + ":");
                helper.setText(R.id.commentTv, item.getContent());
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            CircleCommentBean comment = comments.get(position);
            // deleteComment runs only if the dialog calls back the action passed to it.
            if (myUid().equals(comment.getMember_id())) {
                new DeleteCommentDialog(mContext, comment, () -> deleteComment(comment)).show();
            } else {
                // Setting replyTo makes the next send a reply, and the hint names whose comment is
                // being answered.
                replyTo = comment;
                etComment.setHint("回复" + comment.getMember_nickname() + ":");
                etComment.requestFocus();
            }
        });
        rcvComment.setAdapter(adapter);
    }

    /**
     * String concatenation turns a null uid into "null" rather than null, so the equals calls on
     * the result cannot throw.
     */
    private String myUid() {
        return UserManager.getInstance().getUserInfo().getUid() + "";
    }

    /**
     * Handles taps from the delete, more, send and play views. All of them are ignored until a
     * moment has loaded, or whenever ClickGuard refuses the click.
     */
    public void onClick(View v) {
        if (moment == null || !ClickGuard.isClickAllowed()) return;
        int id = v.getId();
        if (id == R.id.tv_delete) {
            deleteMoment();
        } else if (id == R.id.iv_circle_more) {
            // The member counts as having liked when any entry in like_limit carries their uid.
            // That decides whether the first menu item reads 取消 or 赞.
            boolean liked = false;
            if (moment.getLike_limit() != null) {
                for (CirclePraiseBean like : moment.getLike_limit()) {
                    if (myUid().equals(like.getMember_id())) liked = true;
                }
            }
            MomentPopupMenu menu = new MomentPopupMenu(mContext);
            // Only the title changes here; position 0 calls toggleLike in both cases, and the
            // request itself toggles.
            menu.getActionItems().get(0).mTitle = liked ? "取消" : "赞";
            menu.setOnMenuItemClickListener((item, position) -> {
                if (position == 0) {
                    toggleLike();
                } else {
                    // Any other item starts a top-level comment and clears any pending reply
                    // target.
                    replyTo = null;
                    etComment.setHint("评论");
                    etComment.requestFocus();
                }
            });
            menu.show(v);
        } else if (id == R.id.tv_send_comment) {
            sendComment();
        } else if (id == R.id.iv_play) {
            VideoPlayActivity.start(mContext, moment.getVideo_url());
        }
    }

    /**
     * Posts the toggle for momentId. On success it reloads the whole moment, so the like list and
     * the menu's next title follow the server state.
     */
    private void toggleLike() {
        addDisposable(EasyHttp.post("friend/v1/moment/like/toggle")
                .params("id", momentId)
                .execute(new HttpCallback<CircleOperateBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(CircleOperateBean data) {
                        loadMoment();
                    }
                }));
    }

    /** An empty comment is refused here, before any request. */
    private void sendComment() {
        // The text is trimmed, so whitespace-only input counts as empty.
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            XToastHelper.showWarning(mContext, "请输入评论内容");
            return;
        }
        // An empty comment_parent_id sends a top-level comment, while the id of replyTo makes it a
        // reply.
        addDisposable(EasyHttp.post("friend/v1/moment/comment")
                .params("id", momentId)
                .params("comment_parent_id", replyTo == null ? "" : replyTo.getId())
                .params("content", content)
                .execute(new HttpCallback<CircleOperateBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(CircleOperateBean data) {
                        // Resets the input text, hint and reply target before reloading, so the
                        // next send starts as a top-level comment.
                        etComment.setText("");
                        etComment.setHint("评论");
                        replyTo = null;
                        hintKb();
                        loadMoment();
                    }
                }));
    }

    /**
     * Deletes one comment by its own id, then reloads the moment on success to drop the comment
     * from the list.
     */
    private void deleteComment(CircleCommentBean comment) {
        addDisposable(EasyHttp.delete("friend/v1/moment/comment")
                .params("id", comment.getId())
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        loadMoment();
                    }
                }));
    }

    /**
     * Deletes the moment, then removes the cache entry keyed friend/v1/moment/page. It returns
     * momentId to the caller as the "id" result before closing.
     */
    private void deleteMoment() {
        addDisposable(EasyHttp.delete("friend/v1/moment")
                .params("id", momentId)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        EasyHttp.removeCache("friend/v1/moment/page");
                        setResult(RESULT_OK, new Intent().putExtra("id", momentId));
                        finish();
                    }
                }));
    }
}
