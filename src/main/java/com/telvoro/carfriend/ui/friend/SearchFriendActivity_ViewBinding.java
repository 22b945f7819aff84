/*
 * Butterknife view binding for SearchFriendActivity. The constructor looks up each required view
 * in the inflated layout and stores five of them in the activity's fields. It attaches a
 * debouncing click listener to six views, and all six forward to the activity's single
 * onClick(View) method. Views that carry a listener are also kept in this object's own fields so
 * that unbind() can detach them later. The constructor must run after the layout is inflated, and
 * unbind() may be called only once: it clears the activity's fields and removes every listener it
 * attached.
 */
package com.telvoro.carfriend.ui.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.telvoro.maplib.R;

public class SearchFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a second unbind() finds it null and throws.
   */
  private SearchFriendActivity target;

  /**
   * Kept only so unbind() can remove the listener; the same view is also stored as the activity's
   * tvSearchFriend field.
   */
  private View searchFriendView;

  private View searchGroupView;

  private View confirmView;

  private View scanView;

  private View myQrCodeView;

  private View myCarNumView;

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target, View source) {
    this.target = target;

    View view;
    // The title bar id comes from com.telvoro.maplib.R, while every other id uses the app's own R.
    // Renaming the title bar id means editing the layout that R class refers to.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    // findRequiredView throws IllegalStateException, naming the field and method, if the id is
    // absent from the layout, so a layout missing tv_search_friend fails here rather than later
    // with a null field.
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.tv_search_friend, "field 'tvSearchFriend' and method 'onClick'");
    target.tvSearchFriend = Utils.castView(view, com.telvoro.carfriend.R.id.tv_search_friend, "field 'tvSearchFriend'", TextView.class);
    searchFriendView = view;
    // Every listener in this constructor calls the same onClick, so the activity must tell the
    // views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.tv_search_group, "field 'tvSearchGroup' and method 'onClick'");
    target.tvSearchGroup = Utils.castView(view, com.telvoro.carfriend.R.id.tv_search_group, "field 'tvSearchGroup'", TextView.class);
    searchGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivFindFriendBg = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.iv_find_friend_bg, "field 'ivFindFriendBg'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.et_search, "field 'etSearch'", EditText.class);
    // The confirm, scan, QR code and car number views get listeners but no activity field, because
    // only their clicks are used.
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.iv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.ll_scan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.ll_my_qr_code, "method 'onClick'");
    myQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.ll_my_car_num, "method 'onClick'");
    myCarNumView = view;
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
    SearchFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest lets the check above reject a repeated call.
    this.target = null;

    target.titleBar = null;
    target.tvSearchFriend = null;
    target.tvSearchGroup = null;
    target.ivFindFriendBg = null;
    target.etSearch = null;

    // The listener-holding fields were all set in the constructor, so they are non-null here on
    // the first unbind.
    searchFriendView.setOnClickListener(null);
    searchFriendView = null;
    searchGroupView.setOnClickListener(null);
    searchGroupView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    myQrCodeView.setOnClickListener(null);
    myQrCodeView = null;
    myCarNumView.setOnClickListener(null);
    myCarNumView = null;
  }
}
