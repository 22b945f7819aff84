/*
 * Connects FriendInfoActivity to its inflated layout: the constructor finds each required view in
 * source by id, casts it to the declared widget type and assigns it to the matching activity
 * field. unbind sets every one of those fields back to null. No click handlers are attached here,
 * so unbind has only fields to clear. The constructor runs on the UI thread once the layout
 * exists, and unbind may run only once.
 */
package com.telvoro.carfriend.ui.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaren.lib.view.LikeView;
import com.noober.background.view.BLLinearLayout;
import com.telvoro.carfriend.R;

public class FriendInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private FriendInfoActivity target;

  @UiThread
  public FriendInfoActivity_ViewBinding(FriendInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or if the view is not of the given class;
    // the quoted name appears in that error.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.titlePhoto = Utils.findRequiredViewAsType(source, R.id.titlePhoto, "field 'titlePhoto'", ImageView.class);
    target.titleNickName = Utils.findRequiredViewAsType(source, R.id.titleNickName, "field 'titleNickName'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.titleLl, "field 'titleLl'", RelativeLayout.class);
    // The cast expects the androidx Toolbar, so the layout must declare the AppCompat widget here
    // rather than the framework one.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // appBar and collapsingToolbarLayout are Material Components types, so the layout needs those
    // classes or their subclasses.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.photoBg = Utils.findRequiredViewAsType(source, R.id.photoBg, "field 'photoBg'", ImageView.class);
    target.hobbyIcon = Utils.findRequiredViewAsType(source, R.id.hobby_icon, "field 'hobbyIcon'", ImageView.class);
    target.hobbyName = Utils.findRequiredViewAsType(source, R.id.hobby_name, "field 'hobbyName'", TextView.class);
    target.ping_id = Utils.findRequiredViewAsType(source, R.id.ping_id, "field 'ping_id'", TextView.class);
    // This id comes from com.telvoro.maplib's R, not the app's R, so the layout must use that
    // library id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ruleTips = Utils.findRequiredViewAsType(source, R.id.rule_tips, "field 'ruleTips'", TextView.class);
    target.tvPersonalAge = Utils.findRequiredViewAsType(source, R.id.tv_personal_age, "field 'tvPersonalAge'", TextView.class);
    target.index_play = Utils.findRequiredViewAsType(source, R.id.index_play, "field 'index_play'", ImageView.class);
    target.location_iv = Utils.findRequiredViewAsType(source, R.id.location_iv, "field 'location_iv'", ImageView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    // like_iv is a LikeView from an external library, so the cast fails if the layout declares any
    // other view here.
    target.like_iv = Utils.findRequiredViewAsType(source, R.id.like_iv, "field 'like_iv'", LikeView.class);
    target.like_tv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'like_tv'", TextView.class);
    target.chatLl = Utils.findRequiredViewAsType(source, R.id.chatLl, "field 'chatLl'", LinearLayout.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.addIv, "field 'addIv'", ImageView.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.addTv, "field 'addTv'", TextView.class);
    // addFriend and toChat are looked up as BLLinearLayout, a LinearLayout subclass from the
    // background library.
    target.addFriend = Utils.findRequiredViewAsType(source, R.id.addFriend, "field 'addFriend'", BLLinearLayout.class);
    target.toChat = Utils.findRequiredViewAsType(source, R.id.toChat, "field 'toChat'", BLLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendInfoActivity target = this.target;
    // The first call left this.target null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its own hold on the activity as it empties
    // the activity's view fields.
    this.target = null;

    target.photo = null;
    target.nickName = null;
    target.titlePhoto = null;
    target.titleNickName = null;
    target.more = null;
    target.titleLl = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBar = null;
    target.photoBg = null;
    target.hobbyIcon = null;
    target.hobbyName = null;
    target.ping_id = null;
    target.mRecyclerView = null;
    target.ruleTips = null;
    target.tvPersonalAge = null;
    target.index_play = null;
    target.location_iv = null;
    target.distance = null;
    target.like_iv = null;
    target.like_tv = null;
    target.chatLl = null;
    target.addIv = null;
    target.addTv = null;
    target.addFriend = null;
    target.toChat = null;
  }
}
