/*
 * Binds the feedback screen's views onto a FeedbackActivity: a required text field, a list, and
 * four image buttons whose clicks all go to the activity's single onClick. The constructor looks
 * up each view in the given root and assigns it to the activity's field. It also keeps each
 * clickable view in a field here so that unbind can detach its listener later. unbind clears these
 * references and may run only once.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second call is detected.
   */
  private FeedbackActivity target;

  private View performanceView;

  private View dysfunctionView;

  private View productSuggestView;

  private View otherFeedbackView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The list's id comes from the easeui library's R class rather than the app's, so the layout
    // must use that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Throws, naming the field and the method, if the layout lacks this id. The same view is then
    // cast, kept for unbind and wired to onClick.
    view = Utils.findRequiredView(source, R.id.iv_performance_experience, "field 'ivPerformance' and method 'onClick'");
    target.ivPerformance = Utils.castView(view, R.id.iv_performance_experience, "field 'ivPerformance'", ImageView.class);
    performanceView = view;
    // Filters rapid repeat clicks before passing the tapped view on; the activity tells the four
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dysfunction, "field 'ivDysfunction' and method 'onClick'");
    target.ivDysfunction = Utils.castView(view, R.id.iv_dysfunction, "field 'ivDysfunction'", ImageView.class);
    dysfunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_suggest, "field 'ivProductSuggest' and method 'onClick'");
    target.ivProductSuggest = Utils.castView(view, R.id.iv_product_suggest, "field 'ivProductSuggest'", ImageView.class);
    productSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other_feedback, "field 'ivOtherFeedback' and method 'onClick'");
    target.ivOtherFeedback = Utils.castView(view, R.id.iv_other_feedback, "field 'ivOtherFeedback'", ImageView.class);
    otherFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Stops a second unbind, which would otherwise dereference view fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.recyclerView = null;
    target.ivPerformance = null;
    target.ivDysfunction = null;
    target.ivProductSuggest = null;
    target.ivOtherFeedback = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    performanceView.setOnClickListener(null);
    performanceView = null;
    dysfunctionView.setOnClickListener(null);
    dysfunctionView = null;
    productSuggestView.setOnClickListener(null);
    productSuggestView = null;
    otherFeedbackView.setOnClickListener(null);
    otherFeedbackView = null;
  }
}
