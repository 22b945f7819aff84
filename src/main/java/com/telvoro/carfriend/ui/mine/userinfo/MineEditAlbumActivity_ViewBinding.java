/*
 * Binds MineEditAlbumActivity's recycler view and back button from the given root view, and sends
 * back-button taps to onViewClicked through a debouncing listener. unbind nulls those fields,
 * detaches the listener and throws if it is called a second time.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.maplib.R;

/**
 * 编辑相册
 */
public class MineEditAlbumActivity_ViewBinding implements Unbinder {
  private MineEditAlbumActivity activity;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View backImageView;

  @UiThread
  public MineEditAlbumActivity_ViewBinding(MineEditAlbumActivity target, View source) {
    activity = target;

    // This id comes from the map library's R class, while back_image comes from the app's own R
    // class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, com.telvoro.carfriend.R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineEditAlbumActivity target = activity;
    // A null activity means the bindings were already cleared, so a repeated unbind fails fast
    // instead of touching views that are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mRecyclerView = null;
    target.backImage = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
