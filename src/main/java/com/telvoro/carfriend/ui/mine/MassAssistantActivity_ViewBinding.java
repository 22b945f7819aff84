/*
 * Binds MassAssistantActivity's views to its fields through ButterKnife. The constructor looks up
 * each id in the source view, casts it to the field's type and assigns it. It also gives
 * ll_mass_friends and tv_add_mass_message debounced click listeners that call target.onClick.
 * unbind nulls those fields and removes both listeners.
 */
package com.telvoro.carfriend.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.telvoro.carfriend.R;

public class MassAssistantActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private MassAssistantActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View llMassFriendsView;

  private View addMassMessageView;

  @UiThread
  public MassAssistantActivity_ViewBinding(final MassAssistantActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or wrong type throws here; the description string names the field in the
    // error.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlMassMsgList = Utils.findRequiredViewAsType(source, R.id.rl_mass_msg_list, "field 'rlMassMsgList'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivEmptyBg = Utils.findRequiredViewAsType(source, R.id.iv_empty_bg, "field 'ivEmptyBg'", ImageView.class);
    // One lookup serves both the field and the click handler, so its description names both.
    view = Utils.findRequiredView(source, R.id.ll_mass_friends, "field 'llMassFriends' and method 'onClick'");
    target.llMassFriends = Utils.castView(view, R.id.ll_mass_friends, "field 'llMassFriends'", LinearLayout.class);
    llMassFriendsView = view;
    // The debouncing listener filters rapid repeated clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFriendsNum = Utils.findRequiredViewAsType(source, R.id.tv_friends_num, "field 'tvFriendsNum'", TextView.class);
    target.tvFriendsName = Utils.findRequiredViewAsType(source, R.id.tv_friends_name, "field 'tvFriendsName'", TextView.class);
    target.rlAddMassMessage = Utils.findRequiredViewAsType(source, R.id.rl_add_mass_message, "field 'rlAddMassMessage'", RelativeLayout.class);
    target.voiceRecorderView = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorderView'", EaseVoiceRecorderView.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", EaseChatInputMenu.class);
    // This view is bound only for its click, not stored in a field.
    view = Utils.findRequiredView(source, R.id.tv_add_mass_message, "method 'onClick'");
    addMassMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MassAssistantActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.rlMassMsgList = null;
    target.recyclerView = null;
    target.ivEmptyBg = null;
    target.llMassFriends = null;
    target.tvFriendsNum = null;
    target.tvFriendsName = null;
    target.rlAddMassMessage = null;
    target.voiceRecorderView = null;
    target.inputMenu = null;

    // Removing the listeners drops their reference to the activity.
    llMassFriendsView.setOnClickListener(null);
    llMassFriendsView = null;
    addMassMessageView.setOnClickListener(null);
    addMassMessageView = null;
  }
}
