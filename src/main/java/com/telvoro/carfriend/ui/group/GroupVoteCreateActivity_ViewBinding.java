/*
 * Binds GroupVoteCreateActivity's views and the clicks of its two buttons. The constructor looks
 * up eight views and stores them in the activity's fields. For add_option and start_vote it also
 * attaches a debounced listener that calls onViewClicked. unbind nulls the fields and removes both
 * listeners, and can run only once per binding.
 */
package com.telvoro.carfriend.ui.group;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLEditText;
import com.telvoro.carfriend.R;

public class GroupVoteCreateActivity_ViewBinding implements Unbinder {
  private GroupVoteCreateActivity target;

  /**
   * Kept apart from the activity's addOption field so that unbind can still remove the listener
   * after that field is nulled.
   */
  private View viewAddOption;

  private View viewStartVote;

  @UiThread
  public GroupVoteCreateActivity_ViewBinding(final GroupVoteCreateActivity target, View source) {
    this.target = target;

    View view;
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", BLEditText.class);
    // The list id comes from com.telvoro.maplib.R, so the layout must use that library's id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The view is looked up once and used twice: castView checks its type for the field, and the
    // same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.add_option, "field 'addOption' and method 'onViewClicked'");
    target.addOption = Utils.castView(view, R.id.add_option, "field 'addOption'", TextView.class);
    viewAddOption = view;
    // A click that comes too soon after the previous one is dropped before it reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.singleChoice = Utils.findRequiredViewAsType(source, R.id.single_choice, "field 'singleChoice'", RadioButton.class);
    target.multipleChoice = Utils.findRequiredViewAsType(source, R.id.multiple_choice, "field 'multipleChoice'", RadioButton.class);
    target.limit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limit'", SeekBar.class);
    target.realTime = Utils.findRequiredViewAsType(source, R.id.real_time, "field 'realTime'", Switch.class);
    // Same pattern as add_option; both buttons share onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.start_vote, "field 'startVote' and method 'onViewClicked'");
    target.startVote = Utils.castView(view, R.id.start_vote, "field 'startVote'", Button.class);
    viewStartVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupVoteCreateActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTitle = null;
    target.mRecyclerView = null;
    target.addOption = null;
    target.singleChoice = null;
    target.multipleChoice = null;
    target.limit = null;
    target.realTime = null;
    target.startVote = null;

    // The listeners are removed through these stored references, because the activity's fields are
    // already null at this point.
    viewAddOption.setOnClickListener(null);
    viewAddOption = null;
    viewStartVote.setOnClickListener(null);
    viewStartVote = null;
  }
}
