/*
 * Connects OperatingCenterActivity's view fields to the views of its inflated layout, sends clicks
 * on sixteen views to the activity's single onViewClicked(View), and undoes all of it in unbind.
 * The constructor looks up each view in source and assigns it to the matching activity field. For
 * each clickable view it also keeps the view in a private field, so that unbind can detach the
 * listener later. Construction needs the layout to be inflated already, and unbind may run only
 * once, because a second call throws.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.carfriend.R;

public class OperatingCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a repeat unbind
   * is detected.
   */
  private OperatingCenterActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor. Each of the sixteen
   * *View fields below follows the same pattern.
   */
  private View detailsView;

  private View details1View;

  private View xysLlView;

  private View xyqLlView;

  private View xyzLlView;

  private View activeValueLlView;

  private View wbtLlView;

  private View yhqLlView;

  /**
   * From here on, the saved views have no matching activity field, so the activity reaches them
   * only through the View passed to onViewClicked.
   */
  private View promoCodeView;

  private View exchangeWbtView;

  private View exchangeYsView;

  private View exchangeQqView;

  private View exchangeJfView;

  private View jifenRecodeLlView;

  private View directAgentView;

  private View spreadRegisterView;

  /**
   * Must run on the UI thread after the activity's layout has been set, because every lookup goes
   * through source. A missing id, or a view of the wrong class, makes the Utils call throw, and
   * the quoted description names the field or method that needed the view.
   */
  @UiThread
  public OperatingCenterActivity_ViewBinding(OperatingCenterActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The title bar id comes from the maplib module's R class, so the layout must contain a view
    // with that library's id rather than one declared in this app.
    target.titleBar = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.deadline = Utils.findRequiredViewAsType(source, R.id.deadline, "field 'deadline'", TextView.class);
    target.recommendNickName = Utils.findRequiredViewAsType(source, R.id.recommendNickName, "field 'recommendNickName'", TextView.class);
    target.recommendPhone = Utils.findRequiredViewAsType(source, R.id.recommendPhone, "field 'recommendPhone'", TextView.class);
    target.wbtNum = Utils.findRequiredViewAsType(source, R.id.wbtNum, "field 'wbtNum'", TextView.class);
    target.ysNum = Utils.findRequiredViewAsType(source, R.id.ysNum, "field 'ysNum'", TextView.class);
    target.qqNum = Utils.findRequiredViewAsType(source, R.id.qqNum, "field 'qqNum'", TextView.class);
    target.jfNum = Utils.findRequiredViewAsType(source, R.id.jfNum, "field 'jfNum'", TextView.class);
    target.xysNum = Utils.findRequiredViewAsType(source, R.id.xysNum, "field 'xysNum'", TextView.class);
    target.tvSpreadZhiShu = Utils.findRequiredViewAsType(source, R.id.tv_spread_zhi_shu, "field 'tvSpreadZhiShu'", TextView.class);
    target.tvSpreadTuiGuang = Utils.findRequiredViewAsType(source, R.id.tv_spread_tui_guang, "field 'tvSpreadTuiGuang'", TextView.class);
    target.xyqNum = Utils.findRequiredViewAsType(source, R.id.xyqNum, "field 'xyqNum'", TextView.class);
    target.xyzNum = Utils.findRequiredViewAsType(source, R.id.xyzNum, "field 'xyzNum'", TextView.class);
    // For views that are both fields and click targets, findRequiredView fetches the plain View
    // once. castView then assigns the typed field, and the same object is stored for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'onViewClicked'");
    target.details = Utils.castView(view, R.id.details, "field 'details'", TextView.class);
    detailsView = view;
    // DebouncingOnClickListener suppresses a click that arrives before the main thread has run its
    // re-enable post. It then forwards the clicked View, so the activity's single handler must
    // branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.allNum = Utils.findRequiredViewAsType(source, R.id.all_num, "field 'allNum'", TextView.class);
    target.balanceNum = Utils.findRequiredViewAsType(source, R.id.balance_num, "field 'balanceNum'", TextView.class);
    // xyjLl here, and ysLl below, are bound as fields but get no listener, so taps on them reach
    // no handler from this binding.
    target.xyjLl = Utils.findRequiredViewAsType(source, R.id.xyjLl, "field 'xyjLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.details1, "field 'details1' and method 'onViewClicked'");
    target.details1 = Utils.castView(view, R.id.details1, "field 'details1'", TextView.class);
    details1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", TextView.class);
    target.allNum1 = Utils.findRequiredViewAsType(source, R.id.allNum1, "field 'allNum1'", TextView.class);
    target.activeValue = Utils.findRequiredViewAsType(source, R.id.activeValue, "field 'activeValue'", TextView.class);
    target.ysLl = Utils.findRequiredViewAsType(source, R.id.ys_ll, "field 'ysLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.xysLl, "field 'xysLl' and method 'onViewClicked'");
    target.xysLl = Utils.castView(view, R.id.xysLl, "field 'xysLl'", LinearLayout.class);
    xysLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xyqLl, "field 'xyqLl' and method 'onViewClicked'");
    target.xyqLl = Utils.castView(view, R.id.xyqLl, "field 'xyqLl'", LinearLayout.class);
    xyqLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xyzLl, "field 'xyzLl' and method 'onViewClicked'");
    target.xyzLl = Utils.castView(view, R.id.xyzLl, "field 'xyzLl'", LinearLayout.class);
    xyzLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.active_value_ll, "field 'activeValueLl' and method 'onViewClicked'");
    target.activeValueLl = Utils.castView(view, R.id.active_value_ll, "field 'activeValueLl'", LinearLayout.class);
    activeValueLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wbt_ll, "field 'wbtLl' and method 'onViewClicked'");
    target.wbtLl = Utils.castView(view, R.id.wbt_ll, "field 'wbtLl'", LinearLayout.class);
    wbtLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // yhqNum is looked up between two listener setups. The order of lookups does not matter, since
    // each one only reads source.
    target.yhqNum = Utils.findRequiredViewAsType(source, R.id.yhqNum, "field 'yhqNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yhq_ll, "field 'yhqLl' and method 'onViewClicked'");
    target.yhqLl = Utils.castView(view, R.id.yhq_ll, "field 'yhqLl'", LinearLayout.class);
    yhqLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only bindings start here: the description names just the method, and no activity field
    // is written.
    view = Utils.findRequiredView(source, R.id.iv_promo_code, "method 'onViewClicked'");
    promoCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_wbt, "method 'onViewClicked'");
    exchangeWbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_ys, "method 'onViewClicked'");
    exchangeYsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_qq, "method 'onViewClicked'");
    exchangeQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_jf, "method 'onViewClicked'");
    exchangeJfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifenRecodeLl, "method 'onViewClicked'");
    jifenRecodeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_direct_agent, "method 'onViewClicked'");
    directAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_spread_register, "method 'onViewClicked'");
    spreadRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It clears target first, so a second call hits the
   * IllegalStateException. It then nulls every activity field, so the activity no longer holds the
   * views. Last, it detaches the sixteen listeners, because each anonymous listener captures the
   * activity and would keep it reachable from its view.
   */
  @Override
  @CallSuper
  public void unbind() {
    OperatingCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.titleBar = null;
    target.avatar = null;
    target.vip = null;
    target.nickName = null;
    target.deadline = null;
    target.recommendNickName = null;
    target.recommendPhone = null;
    target.wbtNum = null;
    target.ysNum = null;
    target.qqNum = null;
    target.jfNum = null;
    target.xysNum = null;
    target.tvSpreadZhiShu = null;
    target.tvSpreadTuiGuang = null;
    target.xyqNum = null;
    target.xyzNum = null;
    target.details = null;
    target.num = null;
    target.allNum = null;
    target.balanceNum = null;
    target.xyjLl = null;
    target.details1 = null;
    target.num1 = null;
    target.allNum1 = null;
    target.activeValue = null;
    target.ysLl = null;
    target.xysLl = null;
    target.xyqLl = null;
    target.xyzLl = null;
    target.activeValueLl = null;
    target.wbtLl = null;
    target.yhqNum = null;
    target.yhqLl = null;

    // Each saved view is non-null whenever the constructor finished, so these calls rely on
    // construction having completed.
    detailsView.setOnClickListener(null);
    detailsView = null;
    details1View.setOnClickListener(null);
    details1View = null;
    xysLlView.setOnClickListener(null);
    xysLlView = null;
    xyqLlView.setOnClickListener(null);
    xyqLlView = null;
    xyzLlView.setOnClickListener(null);
    xyzLlView = null;
    activeValueLlView.setOnClickListener(null);
    activeValueLlView = null;
    wbtLlView.setOnClickListener(null);
    wbtLlView = null;
    yhqLlView.setOnClickListener(null);
    yhqLlView = null;
    promoCodeView.setOnClickListener(null);
    promoCodeView = null;
    exchangeWbtView.setOnClickListener(null);
    exchangeWbtView = null;
    exchangeYsView.setOnClickListener(null);
    exchangeYsView = null;
    exchangeQqView.setOnClickListener(null);
    exchangeQqView = null;
    exchangeJfView.setOnClickListener(null);
    exchangeJfView = null;
    jifenRecodeLlView.setOnClickListener(null);
    jifenRecodeLlView = null;
    directAgentView.setOnClickListener(null);
    directAgentView = null;
    spreadRegisterView.setOnClickListener(null);
    spreadRegisterView = null;
  }
}
