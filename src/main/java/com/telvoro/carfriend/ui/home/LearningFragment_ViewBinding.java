/*
 * Binds LearningFragment's two tab layouts and its ViewPager, and routes clicks on both tabs to
 * the fragment's onClick. The tab views are also kept in their own fields, so unbind can remove
 * the click listeners as well as clear the fragment's fields. unbind may run only once.
 */
package com.telvoro.carfriend.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class LearningFragment_ViewBinding implements Unbinder {
  private LearningFragment target;
  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View llCourseView;
  private View llArticleView;

  @UiThread
  public LearningFragment_ViewBinding(LearningFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, so the error text names both.
    view = Utils.findRequiredView(source, R.id.ll_course, "field 'llCourse' and method 'onClick'");
    target.llCourse = Utils.castView(view, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    llCourseView = view;
    // The listener passes the clicked view on, letting onClick tell the two tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_article, "field 'llArticle' and method 'onClick'");
    target.llArticle = Utils.castView(view, R.id.ll_article, "field 'llArticle'", LinearLayout.class);
    llArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningFragment target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCourse = null;
    target.llArticle = null;
    target.viewPager = null;

    // Removing the listeners stops later taps from reaching a fragment whose view fields are now
    // null.
    llCourseView.setOnClickListener(null);
    llCourseView = null;
    llArticleView.setOnClickListener(null);
    llArticleView = null;
  }
}
