/*
 * Assigns each bound field of a VipCentreActivity from the view tree given as source when it is
 * constructed, and sets every one of them back to null in unbind. findRequiredViewAsType throws
 * when an id is missing or the view has the wrong type, so the layout must contain all twelve
 * views. After unbind, the activity's view fields are null, so code that still runs then must not
 * touch them.
 */
package com.telvoro.carfriend.ui.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.carfriend.R;

public class VipCentreActivity_ViewBinding implements Unbinder {
  private VipCentreActivity target;

  @UiThread
  public VipCentreActivity_ViewBinding(VipCentreActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The title bar's id comes from the maplib module's R class rather than this app's.
    target.titleBar = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvVipDeadline = Utils.findRequiredViewAsType(source, R.id.tv_vip_deadline, "field 'tvVipDeadline'", TextView.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    target.rlVipLevel = Utils.findRequiredViewAsType(source, R.id.rl_vip_level, "field 'rlVipLevel'", RelativeLayout.class);
    target.ivVipLevel = Utils.findRequiredViewAsType(source, R.id.iv_vip_level, "field 'ivVipLevel'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvBuyVip = Utils.findRequiredViewAsType(source, R.id.tv_buy_vip, "field 'tvBuyVip'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared so that the nulling below still
    // reaches the activity.
    VipCentreActivity target = this.target;
    // Unbinding works only once, and a second call throws because the stored target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.titleBar = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvVipDeadline = null;
    target.tvVipLevel = null;
    target.rlVipLevel = null;
    target.ivVipLevel = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvBuyVip = null;
    target.ivImage = null;
  }
}
