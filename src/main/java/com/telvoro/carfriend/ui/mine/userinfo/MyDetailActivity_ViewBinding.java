/*
 * Binds views from the profile layout in source to fields of a MyDetailActivity and sends clicks
 * on ten of them to its onViewClicked method. The constructor looks up each id once. Views that
 * receive a click listener are also kept in private fields, so unbind can detach those listeners
 * later. unbind then clears the activity's view fields and every listener. It may be called only
 * once, because a second call throws IllegalStateException.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbelio.jelly.library.BouncingJellyView;
import com.telvoro.carfriend.R;

public class MyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being filled in. unbind sets it to null, and that null is how a repeated
   * unbind call is detected.
   */
  private MyDetailActivity target;

  /**
   * Each of these View fields keeps a view that was given a click listener, only so unbind can
   * detach it. Views bound only as fields need no such copy.
   */
  private View tvFourDetailNameView;

  private View llAvatarView;

  private View wxNameView;

  private View wechatLlView;

  private View albumLlView;

  private View yyLlView;

  private View qrCodeLlView;

  private View labelLlView;

  private View basicsLlView;

  private View myAutodyneLlView;

  @UiThread
  public MyDetailActivity_ViewBinding(MyDetailActivity target, View source) {
    this.target = target;

    target.ivFourDetailAvatar = Utils.findRequiredViewAsType(source, R.id.iv_four_detail_avatar, "field 'ivFourDetailAvatar'", ImageView.class);
    target.self_video = Utils.findRequiredViewAsType(source, R.id.self_video, "field 'self_video'", ImageView.class);
    View view;
    // One lookup serves both bindings. The same view instance is cast to TextView for
    // tvFourDetailName and kept in tvFourDetailNameView for the listener.
    view = Utils.findRequiredView(source, R.id.tv_four_detail_name, "field 'tvFourDetailName' and method 'onViewClicked'");
    target.tvFourDetailName = Utils.castView(view, R.id.tv_four_detail_name, "field 'tvFourDetailName'", TextView.class);
    tvFourDetailNameView = view;
    // DebouncingOnClickListener drops a click that closely follows another, so a quick double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every bound click goes to this one method with the clicked view. onViewClicked must tell
        // the ten sources apart by the view's id.
        target.onViewClicked(view);
      }
    });
    target.tvFourDetailId = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_id, "field 'tvFourDetailId'", TextView.class);
    target.tvFourDetailTel = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_tel, "field 'tvFourDetailTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_four_detail_avatar, "field 'llAvatar' and method 'onViewClicked'");
    target.llAvatar = Utils.castView(view, R.id.ll_four_detail_avatar, "field 'llAvatar'", LinearLayout.class);
    llAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tv_four_wechat = Utils.findRequiredViewAsType(source, R.id.tv_four_wechat, "field 'tv_four_wechat'", TextView.class);
    target.tv_wechat_bin = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bin, "field 'tv_wechat_bin'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BouncingJellyView.class);
    // The description string only appears in the exception thrown when the id is missing. It has
    // no effect when the view is found.
    target.tvYy = Utils.findRequiredViewAsType(source, R.id.tv_yy, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.wx_name, "field 'wxName' and method 'onViewClicked'");
    target.wxName = Utils.castView(view, R.id.wx_name, "field 'wxName'", TextView.class);
    wxNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.recommendName = Utils.findRequiredViewAsType(source, R.id.recommend_name, "field 'recommendName'", TextView.class);
    target.myRecommendUserLl = Utils.findRequiredViewAsType(source, R.id.my_recommend_user_ll, "field 'myRecommendUserLl'", LinearLayout.class);
    // The ids wechat_ll, album_ll, yy_ll, qr_code_ll, label_ll, basics_ll and my_autodyne_ll are
    // bound for clicks only. No activity field receives them, so the private copies here are the
    // only references kept.
    view = Utils.findRequiredView(source, R.id.wechat_ll, "method 'onViewClicked'");
    wechatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_ll, "method 'onViewClicked'");
    albumLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.yy_ll, "method 'onViewClicked'");
    yyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_ll, "method 'onViewClicked'");
    qrCodeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_ll, "method 'onViewClicked'");
    labelLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.basics_ll, "method 'onViewClicked'");
    basicsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_autodyne_ll, "method 'onViewClicked'");
    myAutodyneLlView = view;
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
    // Copies target into a local and clears the field before anything else. A repeated call then
    // hits the null check and throws instead of clearing twice.
    MyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be freed even while the activity object
    // itself stays alive.
    target.ivFourDetailAvatar = null;
    target.self_video = null;
    target.tvFourDetailName = null;
    target.tvFourDetailId = null;
    target.tvFourDetailTel = null;
    target.llAvatar = null;
    target.tv_four_wechat = null;
    target.tv_wechat_bin = null;
    target.scrollView = null;
    target.tvYy = null;
    target.wxName = null;
    target.recommendName = null;
    target.myRecommendUserLl = null;

    // Each listener captures target. Removing the listeners first cuts the link from the views
    // back to the activity, and only then are the private references dropped.
    tvFourDetailNameView.setOnClickListener(null);
    tvFourDetailNameView = null;
    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
    wxNameView.setOnClickListener(null);
    wxNameView = null;
    wechatLlView.setOnClickListener(null);
    wechatLlView = null;
    albumLlView.setOnClickListener(null);
    albumLlView = null;
    yyLlView.setOnClickListener(null);
    yyLlView = null;
    qrCodeLlView.setOnClickListener(null);
    qrCodeLlView = null;
    labelLlView.setOnClickListener(null);
    labelLlView = null;
    basicsLlView.setOnClickListener(null);
    basicsLlView = null;
    myAutodyneLlView.setOnClickListener(null);
    myAutodyneLlView = null;
  }
}
