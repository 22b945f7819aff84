/*
 * Binds the activity's view fields from an inflated layout. The constructor looks up each required
 * view by id and assigns it to the matching package-visible field on the target. unbind() clears
 * those same fields and drops the target, so it can run only once.
 */
package com.telvoro.carfriend.ui.group.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.VideoImageView;
import com.telvoro.carfriend.R;

public class CollectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeat call is detected.
   */
  private CollectDetailActivity target;

  @UiThread
  public CollectDetailActivity_ViewBinding(CollectDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class. Its message names the field it was filling.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoImageView.class);
    target.voiceImageView = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'voiceImageView'", ImageView.class);
    target.bubble = Utils.findRequiredViewAsType(source, R.id.bubble, "field 'bubble'", RelativeLayout.class);
    target.voiceLengthView = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'voiceLengthView'", TextView.class);
    target.ivUnreadVoice = Utils.findRequiredViewAsType(source, R.id.iv_unread_voice, "field 'ivUnreadVoice'", ImageView.class);
    target.voiceLl = Utils.findRequiredViewAsType(source, R.id.voice_ll, "field 'voiceLl'", RelativeLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.mapLl = Utils.findRequiredViewAsType(source, R.id.map_ll, "field 'mapLl'", LinearLayout.class);
    target.fileNameView = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'fileNameView'", TextView.class);
    target.fileSizeView = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'fileSizeView'", TextView.class);
    target.fileStateView = Utils.findRequiredViewAsType(source, R.id.tv_file_state, "field 'fileStateView'", TextView.class);
    target.fileLl = Utils.findRequiredViewAsType(source, R.id.file_ll, "field 'fileLl'", LinearLayout.class);
    // This one id comes from the map library's R class, not the app's, so the layout must contain
    // a view with that library id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectDetailActivity target = this.target;
    // A second call throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same fields assigned in the constructor are nulled, so the activity stops holding the
    // views after unbinding.
    target.text = null;
    target.image = null;
    target.video = null;
    target.voiceImageView = null;
    target.bubble = null;
    target.voiceLengthView = null;
    target.ivUnreadVoice = null;
    target.voiceLl = null;
    target.address = null;
    target.mapLl = null;
    target.fileNameView = null;
    target.fileSizeView = null;
    target.fileStateView = null;
    target.fileLl = null;
    target.mRecyclerView = null;
  }
}
