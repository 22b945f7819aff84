/*
 * Butter Knife binding for VideoAuthenActivity. The constructor finds the video view and the
 * confirm button in the given root and assigns the video view to the activity's field. It also
 * routes debounced clicks on both views to the activity's handler methods. Both views are kept
 * here so unbind can detach their listeners. unbind clears the field and both listeners, and it
 * may run only once.
 */
package com.telvoro.carfriend.ui.mine.authen;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.VideoImageView;
import com.telvoro.carfriend.R;

public class VideoAuthenActivity_ViewBinding implements Unbinder {
  private VideoAuthenActivity target;

  private View ivFourAuthenVideoView;

  private View tvFourAuthenVideoSureView;

  @UiThread
  public VideoAuthenActivity_ViewBinding(final VideoAuthenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.iv_four_authen_video, "field 'ivFourAuthenVideo' and method 'ivFourAuthenVideo'");
    target.ivFourAuthenVideo = Utils.castView(view, R.id.iv_four_authen_video, "field 'ivFourAuthenVideo'", VideoImageView.class);
    ivFourAuthenVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivFourAuthenVideo();
      }
    });
    // The confirm button has no field on the activity; this binding holds the only reference,
    // which unbind needs to remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_four_authen_video_sure, "method 'tvFourAuthenVideoSure'");
    tvFourAuthenVideoSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFourAuthenVideoSure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAuthenActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFourAuthenVideo = null;

    ivFourAuthenVideoView.setOnClickListener(null);
    ivFourAuthenVideoView = null;
    tvFourAuthenVideoSureView.setOnClickListener(null);
    tvFourAuthenVideoSureView = null;
  }
}
