/*
 * Connects GroupInfoActivity's layout to the activity. The constructor looks up each required view
 * in the source hierarchy, stores typed references in the activity's fields, and attaches
 * debounced click listeners. Every listener forwards to the single onViewClicked(View) handler,
 * which must tell the views apart from the View it receives. References to each clicked view are
 * kept in this object so unbind can later detach those listeners. unbind may be called only once;
 * afterwards the activity's bound fields are null and must not be used.
 */
package com.telvoro.carfriend.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.carfriend.R;

/**
 * 群组资料信息
 */
public class GroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. unbind sets it to null, and that null is what marks the
   * bindings as already cleared.
   */
  private GroupInfoActivity target;

  /**
   * Each clickable view is kept in one of these fields only so unbind can remove its listener.
   * Views bound purely as activity fields get no listener and so need no such reference.
   */
  private View viewImage;

  private View viewGroupMemberNum;

  private View viewGroupInvitation;

  private View viewGroupAssistant;

  private View viewGroupManage;

  private View viewShowNearGroup;

  /**
   * Holds the complaint_ll row. Its activity field rlComplaint is a RelativeLayout, unlike the
   * LinearLayout rows bound next to it.
   */
  private View viewComplaint;

  /**
   * Holds ll_edit, a click-only view: the activity gets no field for it, only its clicks.
   */
  private View viewEdit;

  private View viewGroupSpace;

  private View viewGroupElite;

  private View viewGroupAlbum;

  private View viewGroupFile;

  private View viewGroupSign;

  private View viewLivePlayback;

  private View viewGroupType;

  private View viewGroupLocation;

  private View viewGroupNickname;

  private View viewChatBackground;

  private View viewFindChatRecord;

  private View viewClearChatRecord;

  private View viewGetChatRecord;

  private View viewGroupDissolve;

  private View viewGroupNotice;

  private View viewGroupIntroduce;

  /**
   * Must run on the UI thread with source already holding the inflated layout. ButterKnife's
   * lookup throws IllegalStateException for any missing id, naming the field or method given in
   * the description string, so a layout change that drops an id fails here rather than later as a
   * null field.
   */
  @UiThread
  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    // This variable is reused for every clickable lookup, so each value is copied into its own
    // viewX field before the next lookup overwrites it.
    View view;
    // Field-only binding: findRequiredViewAsType finds and casts in one step, and a view of the
    // wrong class also raises IllegalStateException.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // For a view that is both a field and a click source, the raw View is found first, then cast
    // and assigned, then saved in viewImage for unbind.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    viewImage = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one. In ButterKnife its enabled flag is shared, so a click on one bound view also
    // briefly blocks clicks on the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls this same method, so adding a clickable view here
        // also needs handling for its id in onViewClicked.
        target.onViewClicked(v);
      }
    });
    // groupName and ivEdit are display-only; taps on the edit area come from the ll_edit container
    // bound further down.
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    // The member-count text is itself clickable. Views such as groupType and groupLocation are
    // not; their taps come from the enclosing *_ll rows.
    view = Utils.findRequiredView(source, R.id.group_member_num, "field 'groupMemberNum' and method 'onViewClicked'");
    target.groupMemberNum = Utils.castView(view, R.id.group_member_num, "field 'groupMemberNum'", TextView.class);
    viewGroupMemberNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id comes from com.telvoro.maplib.R, another module's resource class, so the layout must
    // use that module's mRecyclerView id for the lookup to succeed.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.groupType = Utils.findRequiredViewAsType(source, R.id.group_type, "field 'groupType'", TextView.class);
    target.groupLocation = Utils.findRequiredViewAsType(source, R.id.group_location, "field 'groupLocation'", TextView.class);
    target.groupIntroduce = Utils.findRequiredViewAsType(source, R.id.group_introduce, "field 'groupIntroduce'", TextView.class);
    target.groupNotice = Utils.findRequiredViewAsType(source, R.id.group_notice, "field 'groupNotice'", TextView.class);
    target.groupManage = Utils.findRequiredViewAsType(source, R.id.group_manage, "field 'groupManage'", TextView.class);
    // The Switches noDisturbing, messageTop and showGroupNickname get no listener here. Only
    // showNearGroup below is wired, and it reports plain clicks to onViewClicked rather than
    // checked-state changes.
    target.noDisturbing = Utils.findRequiredViewAsType(source, R.id.no_disturbing, "field 'noDisturbing'", Switch.class);
    target.messageTop = Utils.findRequiredViewAsType(source, R.id.message_top, "field 'messageTop'", Switch.class);
    target.tvGroupNickname = Utils.findRequiredViewAsType(source, R.id.group_nickname, "field 'tvGroupNickname'", TextView.class);
    target.showGroupNickname = Utils.findRequiredViewAsType(source, R.id.show_group_nickname, "field 'showGroupNickname'", Switch.class);
    target.groupDissolve = Utils.findRequiredViewAsType(source, R.id.group_dissolve, "field 'groupDissolve'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_invitation_ll, "field 'llGroupInvitation' and method 'onViewClicked'");
    target.llGroupInvitation = Utils.castView(view, R.id.group_invitation_ll, "field 'llGroupInvitation'", LinearLayout.class);
    viewGroupInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_assistant_ll, "field 'llGroupAssistant' and method 'onViewClicked'");
    target.llGroupAssistant = Utils.castView(view, R.id.group_assistant_ll, "field 'llGroupAssistant'", LinearLayout.class);
    viewGroupAssistant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_manage_ll, "field 'llGroupManage' and method 'onViewClicked'");
    target.llGroupManage = Utils.castView(view, R.id.group_manage_ll, "field 'llGroupManage'", LinearLayout.class);
    viewGroupManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A Switch toggles its checked state before its click listener runs, so onViewClicked already
    // sees the new value of showNearGroup.
    view = Utils.findRequiredView(source, R.id.show_near_group, "field 'showNearGroup' and method 'onViewClicked'");
    target.showNearGroup = Utils.castView(view, R.id.show_near_group, "field 'showNearGroup'", Switch.class);
    viewShowNearGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // complaint_ll is cast to RelativeLayout; if the layout element changes type, this cast fails
    // at bind time.
    view = Utils.findRequiredView(source, R.id.complaint_ll, "field 'rlComplaint' and method 'onViewClicked'");
    target.rlComplaint = Utils.castView(view, R.id.complaint_ll, "field 'rlComplaint'", RelativeLayout.class);
    viewComplaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on each view is click-only: the description names just the method, and only the
    // viewX field keeps a reference.
    view = Utils.findRequiredView(source, R.id.ll_edit, "method 'onViewClicked'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_space, "method 'onViewClicked'");
    viewGroupSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_elite, "method 'onViewClicked'");
    viewGroupElite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_album, "method 'onViewClicked'");
    viewGroupAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_file, "method 'onViewClicked'");
    viewGroupFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_sign, "method 'onViewClicked'");
    viewGroupSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_playback, "method 'onViewClicked'");
    viewLivePlayback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Rows such as group_type_ll and group_location_ll forward taps, while the TextViews inside
    // them were bound above for display only.
    view = Utils.findRequiredView(source, R.id.group_type_ll, "method 'onViewClicked'");
    viewGroupType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_location_ll, "method 'onViewClicked'");
    viewGroupLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_nickname_ll, "method 'onViewClicked'");
    viewGroupNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_background_ll, "method 'onViewClicked'");
    viewChatBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_chat_record_ll, "method 'onViewClicked'");
    viewFindChatRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_chat_record_ll, "method 'onViewClicked'");
    viewClearChatRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_chat_record_ll, "method 'onViewClicked'");
    viewGetChatRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_dissolve_ll, "method 'onViewClicked'");
    viewGroupDissolve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_notice_ll, "method 'onViewClicked'");
    viewGroupNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last listener. The viewX fields set in this constructor must match the ones
    // cleared in unbind, or unbind hits a null field or leaves a listener attached.
    view = Utils.findRequiredView(source, R.id.group_introduce_ll, "method 'onViewClicked'");
    viewGroupIntroduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the bindings so the views and the activity can be collected. Activity fields are
   * nulled first, then each stored clickable view has its listener removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupInfoActivity target = this.target;
    // A second call finds target already null and throws here, before the view fields below,
    // already null, could cause a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the guard above trips on any later call even if this one
    // fails partway.
    this.target = null;

    // Only the fields the constructor assigned on target are nulled; click-only views such as
    // ll_edit never had an activity field.
    target.refreshLayout = null;
    target.image = null;
    target.groupName = null;
    target.ivEdit = null;
    target.groupMemberNum = null;
    target.recyclerView = null;
    target.groupType = null;
    target.groupLocation = null;
    target.groupIntroduce = null;
    target.groupNotice = null;
    target.groupManage = null;
    target.noDisturbing = null;
    target.messageTop = null;
    target.tvGroupNickname = null;
    target.showGroupNickname = null;
    target.groupDissolve = null;
    target.llGroupInvitation = null;
    target.llGroupAssistant = null;
    target.llGroupManage = null;
    target.showNearGroup = null;
    target.rlComplaint = null;

    // Each anonymous listener captured target, so removing it breaks the link from the view back
    // to the activity.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewGroupMemberNum.setOnClickListener(null);
    viewGroupMemberNum = null;
    viewGroupInvitation.setOnClickListener(null);
    viewGroupInvitation = null;
    viewGroupAssistant.setOnClickListener(null);
    viewGroupAssistant = null;
    viewGroupManage.setOnClickListener(null);
    viewGroupManage = null;
    viewShowNearGroup.setOnClickListener(null);
    viewShowNearGroup = null;
    viewComplaint.setOnClickListener(null);
    viewComplaint = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewGroupSpace.setOnClickListener(null);
    viewGroupSpace = null;
    viewGroupElite.setOnClickListener(null);
    viewGroupElite = null;
    viewGroupAlbum.setOnClickListener(null);
    viewGroupAlbum = null;
    viewGroupFile.setOnClickListener(null);
    viewGroupFile = null;
    viewGroupSign.setOnClickListener(null);
    viewGroupSign = null;
    viewLivePlayback.setOnClickListener(null);
    viewLivePlayback = null;
    viewGroupType.setOnClickListener(null);
    viewGroupType = null;
    viewGroupLocation.setOnClickListener(null);
    viewGroupLocation = null;
    viewGroupNickname.setOnClickListener(null);
    viewGroupNickname = null;
    viewChatBackground.setOnClickListener(null);
    viewChatBackground = null;
    viewFindChatRecord.setOnClickListener(null);
    viewFindChatRecord = null;
    viewClearChatRecord.setOnClickListener(null);
    viewClearChatRecord = null;
    viewGetChatRecord.setOnClickListener(null);
    viewGetChatRecord = null;
    viewGroupDissolve.setOnClickListener(null);
    viewGroupDissolve = null;
    viewGroupNotice.setOnClickListener(null);
    viewGroupNotice = null;
    viewGroupIntroduce.setOnClickListener(null);
    viewGroupIntroduce = null;
  }
}
