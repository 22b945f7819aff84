/*
 * Binds eight views of the inflated layout into PromoCodeActivity's fields and clears them again
 * in unbind. The constructor looks up each id with findRequiredViewAsType, which throws if a view
 * is missing or has the wrong type. The title bar and user name ids come from the imported maplib
 * R class. All other ids use the app's fully qualified R class. unbind may run only once per
 * binding; a second call throws.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.telvoro.maplib.R;

public class PromoCodeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null here marks the bindings as already cleared.
   */
  private PromoCodeActivity target;

  @UiThread
  public PromoCodeActivity_ViewBinding(PromoCodeActivity target, View source) {
    this.target = target;

    // titleBar and tvUserName resolve against com.telvoro.maplib.R from the import. The other six
    // fields name com.telvoro.carfriend.R explicitly.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.banner = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.banner, "field 'banner'", Banner.class);
    target.ivSpreadAvatar = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.iv_spread_avatar, "field 'ivSpreadAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.tvAdText = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_ad_text, "field 'tvAdText'", TextView.class);
    target.ivShareCode = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.iv_share_code, "field 'ivShareCode'", ImageView.class);
    target.tvShareNow = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.id_share_now_tv, "field 'tvShareNow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoCodeActivity target = this.target;
    // The reference is read into a local and nulled before the fields are cleared. A repeated
    // unbind then fails at this check instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.banner = null;
    target.ivSpreadAvatar = null;
    target.tvUserName = null;
    target.tvInviteCode = null;
    target.tvAdText = null;
    target.ivShareCode = null;
    target.tvShareNow = null;
  }
}
