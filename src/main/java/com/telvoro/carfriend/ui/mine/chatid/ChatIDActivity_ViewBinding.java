/*
 * Binds ChatIDActivity's title bar and two text views from the given root, and nulls the same
 * three fields on unbind. No click listeners are set here; ChatIDActivity wires them itself in
 * initData.
 */
package com.telvoro.carfriend.ui.mine.chatid;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.telvoro.maplib.R;

public class ChatIDActivity_ViewBinding implements Unbinder {
  private ChatIDActivity target;

  @UiThread
  public ChatIDActivity_ViewBinding(ChatIDActivity target, View source) {
    this.target = target;

    // All three views must exist in activity_chat_id, or binding throws. titleBar's id comes from
    // com.telvoro.maplib.R.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    // findRequiredViewAsType also throws if the view exists but is not a TextView.
    target.tvChatId = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_chat_id, "field 'tvChatId'", TextView.class);
    target.tvSetChatId = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_set_chat_id, "field 'tvSetChatId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatIDActivity target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvChatId = null;
    target.tvSetChatId = null;
  }
}
