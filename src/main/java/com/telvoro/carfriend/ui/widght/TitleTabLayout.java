/*
 * Horizontal strip of equally weighted title tabs, each inflated from item_title_layout with a
 * title text and a bottom bar. setTitles builds the children and sizes each tab and bar from the
 * XML dimensions. A click or a direct selectTab call recolors every child, then reports the
 * position to the single registered listener. setTitles must run before selectTab, because
 * selectTab only walks the current children.
 */
package com.telvoro.carfriend.ui.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvoro.carfriend.R;

import java.util.List;

public class TitleTabLayout extends LinearLayout {


  private float itemHeight;
  private float barWidth;
  private float barHeight;
  private int selectedIndex = 0;

  /**
   * This constructor skips attribute loading, so item height and bar sizes stay 0.
   */
  public TitleTabLayout(Context context) {
    super(context);
  }

  public TitleTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    loadAttributes(attrs);
  }

  public TitleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    loadAttributes(attrs);
  }

  private void loadAttributes(AttributeSet attrs) {

    TypedArray a = getContext().getTheme().obtainStyledAttributes(
        attrs, R.styleable.TitleTabLayout, 0, 0);

    if (a == null)
      return;

    try {
      // Each dimension falls back to 0 when its attribute is absent.
      itemHeight = a.getDimension(2, 0);
      barWidth = a.getDimension(1, 0);
      barHeight= a.getDimension(0, 0);
    } finally {
      a.recycle();
    }
  }


  public void setTitles(List<String> titles) {
    removeAllViews();
    setOrientation(LinearLayout.HORIZONTAL);
    // The weight sum equals the title count, one unit per tab.
    setWeightSum(titles.size());
    for (int i = 0; i < titles.size(); i++) {
      // Passing this as parent without attaching yields LinearLayout.LayoutParams, which the cast
      // on the next line relies on.
      View view = LayoutInflater.from(getContext()).inflate(R.layout.item_title_layout, this, false);
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
      layoutParams.height = (int) (itemHeight);
      TextView titleView = (TextView) view.findViewById(R.id.tv_title_name);
      TextView bottomBar = (TextView) view.findViewById(R.id.tv_title_bottom_bar);
      // The bar sits inside a RelativeLayout in the item layout, hence this params type.
      RelativeLayout.LayoutParams layoutParamsTextView = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
      layoutParamsTextView.height = (int) (barHeight);
      layoutParamsTextView.width = (int) (barWidth);
      titleView.setText(titles.get(i));
      // A copy of i, because the lambda needs an effectively final value.
      int finalI = i;
      // No tab is highlighted here; callers call selectTab to mark one.
      view.setOnClickListener(v -> onItemClick(finalI, v));
      addView(view);
    }
  }

  private void onItemClick(int position, View view) {
    selectTab(position);
  }

  public void selectTab(int position) {

    this.selectedIndex = position;

    // Every child must contain both ids. A position outside 0 to count-1 leaves all tabs
    // unselected but still notifies the listener.
    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      TextView titleView = (TextView) view.findViewById(R.id.tv_title_name);
      TextView bottomBar = (TextView) view.findViewById(R.id.tv_title_bottom_bar);
      if (i == position) {
        titleView.setTextColor(0xff1676FE);
        bottomBar.setBackgroundColor(0xff1676FE);
      } else {
        titleView.setTextColor(0xff707070);
        bottomBar.setBackgroundColor(getResources().getColor(R.color.transparent));
      }
    }

    // Fires for programmatic selectTab calls as well as for clicks.
    if (tabClickListener != null) {
      tabClickListener.onTabTitleClick(position);
    }

  }


  /**
   * Only one listener is held; a later set replaces it, and null turns notification off.
   */
  private TabTitleClickListener tabClickListener;

  public void setOnTabTitleClickListener(TabTitleClickListener listener) {
    this.tabClickListener = listener;
  }

  public interface TabTitleClickListener {
    void onTabTitleClick(int position);
  }


}
