/*
 * Connects the layout to GroupCreateActivity. The constructor looks up each required view by id,
 * stores it in the activity's fields, and routes three clickable rows to onViewClicked through
 * debouncing listeners. unbind reverses this: it clears those fields and listeners and drops the
 * target, so it may run only once per binding.
 */
package com.telvoro.carfriend.ui.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class GroupCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private GroupCreateActivity target;

  /**
   * Kept so unbind can detach the click listener from the avatar row; groupTypeView and
   * locationView serve the same purpose for their rows.
   */
  private View addHeadView;

  private View groupTypeView;

  private View locationView;

  /**
   * findRequiredViewAsType is passed a field description, used to name the field when the view is
   * missing or of the wrong type.
   */
  @UiThread
  public GroupCreateActivity_ViewBinding(GroupCreateActivity target, View source) {
    this.target = target;

    target.groupHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_group_head, "field 'groupHeadIv'", ImageView.class);
    target.groupType = Utils.findRequiredViewAsType(source, R.id.group_type, "field 'groupType'", TextView.class);
    target.groupLocation = Utils.findRequiredViewAsType(source, R.id.group_location, "field 'groupLocation'", TextView.class);
    target.membersNum = Utils.findRequiredViewAsType(source, R.id.members_num, "field 'membersNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_add_group_head, "method 'onViewClicked'");
    addHeadView = view;
    // All three rows share onViewClicked, which uses the view id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_type_ll, "method 'onViewClicked'");
    groupTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_location_ll, "method 'onViewClicked'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCreateActivity target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupHeadIv = null;
    target.groupType = null;
    target.groupLocation = null;
    target.membersNum = null;
    target.recyclerView = null;
    target.groupName = null;

    addHeadView.setOnClickListener(null);
    addHeadView = null;
    groupTypeView.setOnClickListener(null);
    groupTypeView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
