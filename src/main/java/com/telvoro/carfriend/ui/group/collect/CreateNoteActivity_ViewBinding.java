/*
 * Binds CreateNoteActivity's input field for ButterKnife. The constructor looks up the BLEditText
 * by id and assigns it to the activity. unbind clears that field and the activity reference, and
 * throws if it is called a second time.
 */
package com.telvoro.carfriend.ui.group.collect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLEditText;
import com.telvoro.carfriend.R;

public class CreateNoteActivity_ViewBinding implements Unbinder {
  private CreateNoteActivity target;

  @UiThread
  public CreateNoteActivity_ViewBinding(CreateNoteActivity target, View source) {
    this.target = target;

    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", BLEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
  }
}
