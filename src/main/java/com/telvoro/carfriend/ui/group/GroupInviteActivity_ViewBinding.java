/*
 * Binds GroupInviteActivity's layout: five display views are assigned to activity fields, and the
 * copy-ID, save-to-album and share buttons get debounced listeners. All three listeners call the
 * activity's onClick(View), which must tell them apart by the view passed in. The button
 * references are kept so unbind can detach their listeners, and unbind may run only once.
 */
package com.telvoro.carfriend.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

/**
 * 群組邀請
 */
public class GroupInviteActivity_ViewBinding implements Unbinder {
  private GroupInviteActivity target;

  /**
   * Kept only for unbind; the activity has no field for these buttons.
   */
  private View viewCopyGroupId;

  private View viewSaveToAlbum;

  private View viewShare;

  @UiThread
  public GroupInviteActivity_ViewBinding(final GroupInviteActivity target, View source) {
    this.target = target;

    View view;
    target.tvGroupId = Utils.findRequiredViewAsType(source, R.id.tv_group_id, "field 'tvGroupId'", TextView.class);
    target.ivGroupHead = Utils.findRequiredViewAsType(source, R.id.iv_group_head, "field 'ivGroupHead'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.rlQrCode = Utils.findRequiredViewAsType(source, R.id.rl_qr_code, "field 'rlQrCode'", RelativeLayout.class);
    // Click-only lookup: a missing id throws IllegalStateException while binding rather than when
    // the button is tapped.
    view = Utils.findRequiredView(source, R.id.tv_copy_group_id, "method 'onClick'");
    viewCopyGroupId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_to_album, "method 'onClick'");
    viewSaveToAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    viewShare = view;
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
    GroupInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call throw at the guard above.
    this.target = null;

    target.tvGroupId = null;
    target.ivGroupHead = null;
    target.tvGroupName = null;
    target.ivQrCode = null;
    target.rlQrCode = null;

    // Detaching the listeners drops each anonymous listener's captured reference to the activity.
    viewCopyGroupId.setOnClickListener(null);
    viewCopyGroupId = null;
    viewSaveToAlbum.setOnClickListener(null);
    viewSaveToAlbum = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
