/*
 * ButterKnife binding for ChatInfoActivity. The constructor looks up four fields and seven
 * clickable rows in the given view tree. Every row's click is forwarded to the activity's single
 * onViewClicked through a DebouncingOnClickListener. unbind reverses all of this once: it nulls
 * the activity's fields, detaches each listener and drops the stored row views.
 */
package com.telvoro.carfriend.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class ChatInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ChatInfoActivity target;

  private View viewLlUser;

  private View viewIvCreateGroup;

  private View viewFindChatRecordLl;

  private View viewGetChatRecordLl;

  private View viewChatBackgroundLl;

  private View viewClearChatRecordLl;

  private View viewComplaintLl;

  @UiThread
  public ChatInfoActivity_ViewBinding(final ChatInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or has the wrong type, and the
    // description string names the field in that error.
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.noDisturbing = Utils.findRequiredViewAsType(source, R.id.no_disturbing, "field 'noDisturbing'", Switch.class);
    target.messageTop = Utils.findRequiredViewAsType(source, R.id.message_top, "field 'messageTop'", Switch.class);
    // Each clickable row is kept in its own field so unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    viewLlUser = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, in addition
    // to the activity's own ClickGuard check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_group, "method 'onViewClicked'");
    viewIvCreateGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_background_ll, "method 'onViewClicked'");
    viewChatBackgroundLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_chat_record_ll, "method 'onViewClicked'");
    viewFindChatRecordLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_chat_record_ll, "method 'onViewClicked'");
    viewClearChatRecordLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_chat_record_ll, "method 'onViewClicked'");
    viewGetChatRecordLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_ll, "method 'onViewClicked'");
    viewComplaintLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInfoActivity target = this.target;
    // A second unbind call fails fast instead of dereferencing the nulled row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHead = null;
    target.tvUserName = null;
    target.noDisturbing = null;
    target.messageTop = null;

    // Clearing the listeners releases the anonymous classes that capture target, so the views no
    // longer reference the activity.
    viewLlUser.setOnClickListener(null);
    viewLlUser = null;
    viewIvCreateGroup.setOnClickListener(null);
    viewIvCreateGroup = null;
    viewChatBackgroundLl.setOnClickListener(null);
    viewChatBackgroundLl = null;
    viewFindChatRecordLl.setOnClickListener(null);
    viewFindChatRecordLl = null;
    viewClearChatRecordLl.setOnClickListener(null);
    viewClearChatRecordLl = null;
    viewGetChatRecordLl.setOnClickListener(null);
    viewGetChatRecordLl = null;
    viewComplaintLl.setOnClickListener(null);
    viewComplaintLl = null;
  }
}
