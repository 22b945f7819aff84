/*
 * Connects a GroupPhotoAlbumActivity to its inflated layout. The constructor looks up four views
 * and stores them in the activity's fields. It then attaches a debounced click listener to each of
 * the four bottom-menu items, and all of them call the activity's single onClick. unbind reverses
 * this and can run only once per binding.
 */
package com.telvoro.carfriend.ui.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class GroupPhotoAlbumActivity_ViewBinding implements Unbinder {
  private GroupPhotoAlbumActivity target;

  /**
   * Each clickable item is kept here because the activity has no field for it, and unbind needs
   * the reference to detach the listener.
   */
  private View viewForwarding;

  private View viewSave;

  private View viewOutput;

  private View viewDelete;

  @UiThread
  public GroupPhotoAlbumActivity_ViewBinding(final GroupPhotoAlbumActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // The list id comes from com.hyphenate.easeui.R, not the app's R, so the layout must declare
    // the view under that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
    // findRequiredView throws if the layout lacks this id, so a missing menu item fails at bind
    // time rather than on click.
    view = Utils.findRequiredView(source, R.id.ll_forwarding, "method 'onClick'");
    viewForwarding = view;
    // Clicks that come too close together are dropped, and the activity tells the four items apart
    // by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_output, "method 'onClick'");
    viewOutput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onClick'");
    viewDelete = view;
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
    GroupPhotoAlbumActivity target = this.target;
    // A second unbind on the same binding fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoData = null;
    target.recyclerView = null;
    target.vBottomLine = null;
    target.llBottomMenu = null;

    viewForwarding.setOnClickListener(null);
    viewForwarding = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewOutput.setOnClickListener(null);
    viewOutput = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
