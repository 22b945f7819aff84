/*
 * Connects the views of a CircleDetailActivity layout to the activity's fields and sends clicks on
 * four views to its single onClick method. The constructor resolves each required view under the
 * source root. Three of the clickable views also become activity fields, while the play button is
 * kept only in a private field. unbind releases everything in two passes, first nulling the
 * activity's twenty-one view fields and then removing the four click listeners, and it may run
 * only once per binding.
 */
package com.telvoro.carfriend.ui.discover.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.view.circle.ExpandTextView;
import com.telvoro.carfriend.view.circle.MultiImageView;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the check at the start of unbind relies on that.
   */
  private CircleDetailActivity target;

  /**
   * These are kept so unbind can still reach the clickable views after it has nulled the matching
   * activity fields.
   */
  private View viewDelete;

  private View viewCircleMore;

  private View viewSendComment;

  private View viewPlay;

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    // The lookup checks that the found view is an instance of the given class, so a layout that
    // uses a different widget at this id fails here, with the field named in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandTextView.class);
    target.rlImageVideo = Utils.findRequiredViewAsType(source, R.id.rl_image_video, "field 'rlImageVideo'", RelativeLayout.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'multiImageView'", MultiImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvAtMember = Utils.findRequiredViewAsType(source, R.id.tv_at_member, "field 'tvAtMember'", TextView.class);
    // One lookup serves both the field and the click listener. The description mentions both uses,
    // so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    // castView checks the already found view against TextView and throws if it is another type,
    // and this happens before any listener is attached.
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same onClick, so the activity must branch on v's id. The
        // debouncing base ignores a repeat click that comes before it re-enables itself.
        target.onClick(v);
      }
    });
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_circle_more, "field 'ivCircleMore' and method 'onClick'");
    target.ivCircleMore = Utils.castView(view, R.id.iv_circle_more, "field 'ivCircleMore'", ImageView.class);
    viewCircleMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    target.rcvPraise = Utils.findRequiredViewAsType(source, R.id.rcvPraise, "field 'rcvPraise'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.rcvComment = Utils.findRequiredViewAsType(source, R.id.rcvComment, "field 'rcvComment'", RecyclerView.class);
    target.editTextBodyLl = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'editTextBodyLl'", LinearLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onClick'");
    target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    viewSendComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_play has no activity field, so only viewPlay keeps a reference to it, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onClick'");
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailActivity target = this.target;
    // This guards against a second unbind. The local copy lets the remaining lines clear the
    // activity's fields after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.scrollView = null;
    target.ivUserImg = null;
    target.tvUserName = null;
    target.tvContent = null;
    target.rlImageVideo = null;
    target.multiImageView = null;
    target.rlVideo = null;
    target.ivVideoCover = null;
    target.tvLocation = null;
    target.tvAtMember = null;
    target.tvDelete = null;
    target.tvCreateTime = null;
    target.ivCircleMore = null;
    target.llPraise = null;
    target.rcvPraise = null;
    target.llComment = null;
    target.rcvComment = null;
    target.editTextBodyLl = null;
    target.etComment = null;
    target.tvSendComment = null;

    // This runs after the activity fields are nulled, which is why the private view fields are
    // needed. Removing each listener drops that view's reference to the activity.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewCircleMore.setOnClickListener(null);
    viewCircleMore = null;
    viewSendComment.setOnClickListener(null);
    viewSendComment = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
  }
}
