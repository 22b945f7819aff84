/*
 * Wires the main screen's views into a MainActivity instance and routes taps on its four tab
 * containers to the activity's onClick. The constructor looks up every view under the given root
 * and assigns it to the matching activity field. It also installs a debounced click listener on
 * the home, discover, chat and my containers and keeps those four views in its own fields. unbind
 * clears the activity fields and detaches those listeners; it may run only once, after which the
 * binding holds no target.
 */
package com.telvoro.carfriend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the three
   * view fields below.
   */
  private View homeView;

  private View discoverView;

  private View chatView;

  private View myView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is missing from the layout
    // or the view has another type, so the layout and the activity fields must stay in step.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    View view;
    // The view is fetched once and used both for the typed field and for the listener, so the
    // field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onClick'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", RelativeLayout.class);
    homeView = view;
    // The debouncing listener filters rapid repeated taps and passes the tapped view on to the
    // activity's single onClick handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_discover, "field 'llDiscover' and method 'onClick'");
    target.llDiscover = Utils.castView(view, R.id.ll_discover, "field 'llDiscover'", RelativeLayout.class);
    discoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDiscover = Utils.findRequiredViewAsType(source, R.id.iv_discover, "field 'ivDiscover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'onClick'");
    target.llChat = Utils.castView(view, R.id.ll_chat, "field 'llChat'", RelativeLayout.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_my, "field 'llMy' and method 'onClick'");
    target.llMy = Utils.castView(view, R.id.rl_my, "field 'llMy'", RelativeLayout.class);
    myView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    // The four unread labels are bound as fields only, without listeners.
    target.tvHomeUnRead = Utils.findRequiredViewAsType(source, R.id.tv_home_unread, "field 'tvHomeUnRead'", TextView.class);
    target.tvDiscoverUnRead = Utils.findRequiredViewAsType(source, R.id.tv_discover_unread, "field 'tvDiscoverUnRead'", TextView.class);
    target.tvChatUnRead = Utils.findRequiredViewAsType(source, R.id.tv_chat_unread, "field 'tvChatUnRead'", TextView.class);
    target.tvMineUnRead = Utils.findRequiredViewAsType(source, R.id.tv_mine_unread, "field 'tvMineUnRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.llHome = null;
    target.ivHome = null;
    target.llDiscover = null;
    target.ivDiscover = null;
    target.llChat = null;
    target.ivChat = null;
    target.llMy = null;
    target.ivMy = null;
    target.tvHomeUnRead = null;
    target.tvDiscoverUnRead = null;
    target.tvChatUnRead = null;
    target.tvMineUnRead = null;

    // Removing the listeners drops their references to the activity, so these views no longer call
    // back into it.
    homeView.setOnClickListener(null);
    homeView = null;
    discoverView.setOnClickListener(null);
    discoverView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    myView.setOnClickListener(null);
    myView = null;
  }
}
