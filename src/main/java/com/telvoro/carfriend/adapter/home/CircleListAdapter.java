/*
 * Binds a social feed in a RecyclerView, with one header row and any number of post rows, each
 * picking its layout by item type. The header shows the cover image, the user and an
 * unread-message badge, and a post shows its text, media, location, mentions, time, likes and
 * comments. Tapped child views are handed to the library's child-click callback. Comment taps go
 * to an optional OnCommentListener, with the adapter position and the comment index.
 */
package com.telvoro.carfriend.adapter.home;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.circle.CircleHeaderBean;
import com.telvoro.carfriend.entity.circle.CircleListBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.view.circle.CommentListView;
import com.telvoro.carfriend.view.circle.ExpandTextView;
import com.telvoro.carfriend.view.circle.MultiImageView;
import com.telvoro.carfriend.view.circle.PraiseListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import byc.imagewatcher.WatcherHelper;
import unnamed.ChatUiHelper;

/**
 * The type keys registered here (0 for the header, 1 for a post) must match what each
 * BaseMultiItemEntity reports as its item type, because convert casts item.data by that type.
 */
public class CircleListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {

    /**
     * Opens the full-screen image viewer when a post thumbnail is tapped; it is set once in the
     * constructor.
     */
    private WatcherHelper imageListener;

    public CircleListAdapter(List<BaseMultiItemEntity> data, WatcherHelper imageListener) {
        super(data);
        addItemType(0, R.layout.item_dynamic_header2);
        addItemType(1, R.layout.item_circle_list);
        this.imageListener = imageListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        // Type 0 expects a CircleHeaderBean in item.data and type 1 expects a
        // CircleListBean.ListBean; any other payload fails the cast. Other view types are ignored.
        switch (helper.getItemViewType()) {
            case 0: // header
                CircleHeaderBean bean = (CircleHeaderBean) item.data;
                ImageView iv_circle_bg = helper.getView(R.id.iv_circle_bg);
                ImageView iv_user_img = helper.getView(R.id.iv_user_img);
                TextView tv_user_name = helper.getView(R.id.tv_user_name);
                LinearLayout ll_new_message = helper.getView(R.id.ll_new_message);
                ImageView iv_new_message_user_img = helper.getView(R.id.iv_new_message_user_img);
                TextView tv_new_message_num = helper.getView(R.id.tv_new_message_num);
                LinearLayout ll_no_data = helper.getView(R.id.ll_no_data);
                GlideUtils.loadImageWithPlaceholder(mContext, bean.getMomentListBg(), R.drawable.bg_circle_header, iv_circle_bg);
                GlideUtils.loadRoundedImageWithPlaceholder(mContext, bean.getUserHeadImg(), R.drawable.ic_default_img, iv_user_img);
                tv_user_name.setText(bean.getUserName());
                // The badge row appears only for a nonzero count, with the count followed by a
                // fixed label; at zero the row is removed from layout.
                if (bean.getNewMsgNum() != 0) {
                    ll_new_message.setVisibility(View.VISIBLE);
                    GlideUtils.loadRoundedImageWithPlaceholder(mContext, bean.getNewMsgUserHeadImg(), R.drawable.ic_default_img, iv_new_message_user_img);
                    tv_new_message_num.setText(bean.getNewMsgNum() + "条新消息");
                } else {
                    ll_new_message.setVisibility(View.GONE);
                }
                // The header is counted in the data, so a size of 1 or less means there are no
                // posts yet and the empty-state view is shown.
                if (getData().size() <= 1) {
                    ll_no_data.setVisibility(View.VISIBLE);
                } else {
                    ll_no_data.setVisibility(View.GONE);
                }
                //执行点击事件
                helper.addOnClickListener(R.id.iv_user_img);
                // These ids reach the adapter's child-click listener, where the caller tells the
                // tapped view apart by its id.
                helper.addOnClickListener(R.id.iv_circle_bg);
                helper.addOnClickListener(R.id.ll_new_message);
                break;
            case 1: // list item
                CircleListBean.ListBean bean2 = (CircleListBean.ListBean) item.data;
                ImageView iv_user_img2 = helper.getView(R.id.iv_user_img);
                TextView tv_user_name2 = helper.getView(R.id.tv_user_name);
                ExpandTextView tv_content = helper.getView(R.id.tv_content);
                RelativeLayout rl_image_video = helper.getView(R.id.rl_image_video);
                MultiImageView multiImageView = helper.getView(R.id.multiImageView);
                RelativeLayout rl_video = helper.getView(R.id.rl_video);
                ImageView iv_video_cover = helper.getView(R.id.iv_video_cover);
                TextView tv_location = helper.getView(R.id.tv_location);
                TextView tv_at_member = helper.getView(R.id.tv_at_member);
                TextView tv_delete = helper.getView(R.id.tv_delete);
                View view_line = helper.getView(R.id.view_line);
                LinearLayout ll_praise_comment = helper.getView(R.id.ll_praise_comment);
                PraiseListView praiseListView = helper.getView(R.id.praiseListView);
                CommentListView commentList = helper.getView(R.id.commentList);
                GlideUtils.loadRoundedImageWithPlaceholder(mContext, bean2.getMember().getAvatar(), R.drawable.ic_default_img, iv_user_img2);
                tv_user_name2.setText(bean2.getMember().getNickname());
                if (TextUtils.isEmpty(bean2.getText())) {
                    tv_content.setVisibility(View.GONE);
                } else {
                    tv_content.setVisibility(View.VISIBLE);
                    tv_content.setText(bean2.getText());
                }
                // The media container is hidden only when there is no video URL and the image list
                // is empty; otherwise each part inside it is shown or hidden on its own.
                if (!(TextUtils.isEmpty(bean2.getVideo_url()) && bean2.getImage_url_arr().isEmpty())) {
                    rl_image_video.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(bean2.getVideo_url())) {
                        rl_video.setVisibility(View.GONE);
                    } else {
                        rl_video.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(mContext, bean2.getVideo_icon_url(), iv_video_cover);
                    }
                    if (bean2.getImage_url_arr().isEmpty()) {
                        multiImageView.setVisibility(View.GONE);
                    } else {
                        multiImageView.setVisibility(View.VISIBLE);
                        multiImageView.setList(bean2.getImage_url_arr());
                        // The URI list is rebuilt from the post's images on each tap, and the
                        // tapped index is passed on, so the viewer opens at the matching image.
                        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                List<Uri> uris = new ArrayList<>();
                                for (String s : bean2.getImage_url_arr()) {
                                    uris.add(Uri.parse(s));
                                }
                                imageListener.show(uris, position);
                            }
                        });
                    }
                } else {
                    rl_image_video.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(bean2.getAddr())) {
                    tv_location.setVisibility(View.GONE);
                } else {
                    tv_location.setVisibility(View.VISIBLE);
                    tv_location.setText(bean2.getAddr());
                }
                if (TextUtils.isEmpty(bean2.getAt_member_str())) {
                    tv_at_member.setVisibility(View.GONE);
                } else {
                    tv_at_member.setVisibility(View.VISIBLE);
                    tv_at_member.setText(bean2.getAt_member_str());
                }
                // Create_time is in seconds and Date needs milliseconds; the long multiplier stops
                // int overflow, since 3,000,000 s × 1000 = 3,000,000,000 is above
                // Integer.MAX_VALUE.
                helper.setText(R.id.tv_create_time, DateUtil.getRelativeTime(new Date(bean2.getCreate_time() * 1000L)));
                //删除
                if (UserManager.getInstance().getUserInfo().getUid().equals(bean2.getMember_id())) {
                    tv_delete.setVisibility(View.VISIBLE);
                } else {
                    tv_delete.setVisibility(View.GONE);
                }
                // The likes-and-comments box is hidden only when both lists are empty. For
                // example, 2 likes and 0 comments keep the box shown and the likes visible.
                if (bean2.getLike_limit().isEmpty() && bean2.getMoment_comment_limit().isEmpty()) {
                    ll_praise_comment.setVisibility(View.GONE);
                } else {
                    ll_praise_comment.setVisibility(View.VISIBLE);
                }
                // The divider shows only when both likes and comments are present, so it always
                // sits between two visible sections.
                if (bean2.getLike_limit().isEmpty() || bean2.getMoment_comment_limit().isEmpty()) {
                    view_line.setVisibility(View.GONE);
                } else {
                    view_line.setVisibility(View.VISIBLE);
                }
                if (bean2.getLike_limit().isEmpty()) {
                    praiseListView.setVisibility(View.GONE);
                } else {
                    praiseListView.setVisibility(View.VISIBLE);
                }
                if (bean2.getMoment_comment_limit().isEmpty()) {
                    commentList.setVisibility(View.GONE);
                } else {
                    commentList.setVisibility(View.VISIBLE);
                }
                //点赞
                praiseListView.setData(bean2.getLike_limit());
                // The position indexes into the post's like list at tap time, and the liker's
                // member_id opens their profile.
                praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ChatUiHelper.openFriendInfo(mContext, bean2.getLike_limit().get(position).getMember_id());
                    }
                });
                //评论列表
                commentList.setData(bean2.getMoment_comment_limit());
                // Both comment handlers send the holder and comment index through the dispatch
                // methods below, which read the row's position at tap time.
                commentList.setOnItemClickListener(position -> dispatchCommentClick(helper, position));
                commentList.setOnItemLongClickListener(position -> dispatchCommentLongClick(helper, position));
                //执行点击事件
                helper.addOnClickListener(R.id.iv_user_img);
                helper.addOnClickListener(R.id.tv_user_name);
                helper.addOnClickListener(R.id.tv_location);
                helper.addOnClickListener(R.id.tv_delete);
                helper.addOnClickListener(R.id.iv_circle_more);
                // Post rows register their own set of child ids; iv_user_img is shared with the
                // header, so a handler may also need to check the item type.
                helper.addOnClickListener(R.id.rl_video);
                break;
        }
    }

    /**
     * The row position comes from getAdapterPosition at the moment of the long press, not at bind
     * time, so it follows later inserts and removals. It can be RecyclerView.NO_POSITION (-1)
     * while the row is being laid out or removed.
     */
    private void dispatchCommentLongClick(BaseViewHolder helper, int position) {
        if (commentListener != null) {
            // Nothing happens if no listener has been set.
            commentListener.onCommentLongClick(helper.getAdapterPosition(), position);
        }
    }

    /**
     * Works like the long-press path: the live adapter position is paired with the comment's
     * index, and the call is skipped when no listener is set.
     */
    private void dispatchCommentClick(BaseViewHolder helper, int position) {
        if (commentListener != null) {
            commentListener.onCommentClick(helper.getAdapterPosition(), position);
        }
    }

    /**
     * Takes effect for rows bound earlier too, because the dispatch methods read this field when a
     * comment is tapped.
     */
    public void setCommentListener(OnCommentListener listener) {
        commentListener = listener;
    }

    /**
     * Stays null until setCommentListener is called, and each dispatch method checks for null
     * before using it.
     */
    OnCommentListener commentListener;

    /**
     * The position is the adapter position, which counts the header at 0. So the first post is 1
     * when it is stored directly after the header. commentIndex indexes into that post's
     * Moment_comment_limit list.
     */
    public interface OnCommentListener {
        void onCommentClick(int position, int commentIndex);

        void onCommentLongClick(int position, int commentIndex);
    }


}
