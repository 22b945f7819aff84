/*
 * Binds ChatIDSettingActivity's edit text, clear icon and tip text from the given root, and throws
 * if any is missing or of another type. The finish text is not bound here because the activity
 * inflates it itself.
 */
package com.telvoro.carfriend.ui.mine.chatid;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class ChatIDSettingActivity_ViewBinding implements Unbinder {
  private ChatIDSettingActivity target;

  @UiThread
  public ChatIDSettingActivity_ViewBinding(ChatIDSettingActivity target, View source) {
    this.target = target;

    target.etChatId = Utils.findRequiredViewAsType(source, R.id.et_chat_id, "field 'etChatId'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatIDSettingActivity target = this.target;
    // unbind nulls the three fields once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChatId = null;
    target.ivClear = null;
    target.tip = null;
  }
}
