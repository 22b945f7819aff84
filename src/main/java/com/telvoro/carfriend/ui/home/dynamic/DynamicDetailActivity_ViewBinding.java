/*
 * Wires DynamicDetailActivity to its layout. Views are looked up by id and assigned to the
 * activity's fields, and debounced click listeners are attached that all forward to the single
 * target.onClick(View). The activity tells the clicks apart by the view it receives. Every
 * clickable view is also kept in a private field here, so that unbind can detach its listener
 * after the activity fields have been nulled. Unbinding is allowed only once.
 */
package com.telvoro.carfriend.ui.home.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.MyGridView;
import com.youth.banner.Banner;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.view.circle.ExpandTextView;
import com.telvoro.carfriend.view.circle.TopicListView;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  /**
   * The eight fields ending in "View" hold the clickable views only so that unbind can remove
   * their listeners; four of them (back, like, share, reward) have no matching field on the
   * activity.
   */
  private View ivUserHeadView;

  private View ivMoreView;

  private View ivDeleteView;

  private View tvSendCommentView;

  private View ivBackView;

  private View llLikeView;

  private View llShareView;

  private View llGiveRewardView;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
    this.target = target;

    // This single local is reused for each clickable lookup. It is then stored in the matching
    // private field before the next lookup overwrites it.
    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // findRequiredView fails with an IllegalStateException quoting this description if the id is
    // absent; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, 2131297313, "field 'ivUserHead' and method 'onClick'");
    target.ivUserHead = Utils.castView(view, 2131297313, "field 'ivUserHead'", ImageView.class);
    ivUserHeadView = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself on
    // the main thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, 2131299212, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandTextView.class);
    target.tvTopicList = Utils.findRequiredViewAsType(source, R.id.tv_topic_list, "field 'tvTopicList'", TopicListView.class);
    target.flMedia = Utils.findRequiredViewAsType(source, R.id.fl_media, "field 'flMedia'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, 2131299004, "field 'tvLikeNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.gvLike = Utils.findRequiredViewAsType(source, R.id.gv_like, "field 'gvLike'", MyGridView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onClick'");
    target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    tvSendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.llReward = Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'llReward'", LinearLayout.class);
    // The field named view is only looked up, with no type cast and no click listener.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // This view only needs a click handler, so it is looked up without assigning any activity
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onClick'");
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_give_reward, "method 'onClick'");
    llGiveRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // The null check on target guards against a second unbind, which would otherwise clear fields
    // that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.refreshLayout = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.ivMore = null;
    target.tvAddress = null;
    target.tvCreateTime = null;
    target.tvContent = null;
    target.tvTopicList = null;
    target.flMedia = null;
    target.banner = null;
    target.ivPlay = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.tvCommentNum = null;
    target.tvShareNum = null;
    target.ivDelete = null;
    target.gvLike = null;
    target.etComment = null;
    target.tvSendComment = null;
    target.llReward = null;
    target.view = null;

    // The listeners are removed using the views saved in this object, since the matching activity
    // fields were set to null above and four of the views never had one.
    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvSendCommentView.setOnClickListener(null);
    tvSendCommentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llGiveRewardView.setOnClickListener(null);
    llGiveRewardView = null;
  }
}
