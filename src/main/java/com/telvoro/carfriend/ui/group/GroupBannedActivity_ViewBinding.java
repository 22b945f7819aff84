/*
 * Assigns the three views GroupBannedActivity declares with @BindView from the given root, and
 * clears them again in unbind. Unlike a click binding, it installs no listeners.
 */
package com.telvoro.carfriend.ui.group;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class GroupBannedActivity_ViewBinding implements Unbinder {
  private GroupBannedActivity target;

  @UiThread
  public GroupBannedActivity_ViewBinding(GroupBannedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // RecyclerView id comes from the easeui R class rather than the app's own.
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.tvBannedNum = Utils.findRequiredViewAsType(source, R.id.tv_banned_num, "field 'tvBannedNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for nulling its fields after this.target is
    // cleared; a second call throws instead.
    GroupBannedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.tvBannedNum = null;
    target.recyclerView = null;
  }
}
