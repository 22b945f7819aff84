/*
 * Shows a PopupWindow holding a ListView of strings next to an anchor view. Callers must set the
 * anchor and the items, may set width, focus, click listener and anchor mode, and then call
 * show(). Each show() builds a fresh ListView and PopupWindow and sizes them against the screen
 * size read once in the constructor. It then places the window so that it opens toward the larger
 * half of the screen. The listener is kept in a field, so it can be set before or after show().
 */
package com.telvoro.carfriend.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.telvoro.carfriend.R;

import java.util.List;

public class ListPopup {

    private PopupWindow popupWindow;

    private View anchorView;
    /**
     * 中间点
     */
    private boolean centerAnchor = true;
    private List<String> items;
    private ListView listView;

    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Zero means unset. show() then fills in a third of the screen width and keeps that value for
     * later shows.
     */
    private int popupWidth;
    // popupWindow 是否获取焦点
    private boolean focusable;
    private Context context;
    private int screenWidth;
    private int screenHeight;
    /**
     * Zero means unset. The first show() fills it in and it is kept afterwards, so later shows
     * reuse the first computed height.
     */
    private int popupHeight;
    /**
     * Applied to the window only when non-zero.
     */
    private int animationStyle;

    public ListPopup(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        this.context = context;
        // The screen size is read once here. show() uses it for default sizing and to choose which
        // side to open toward.
        initScreenSize();
    }

    public void setAnchorView(@Nullable View anchorView) {
        this.anchorView = anchorView;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setPopupWidth(int popupWidth) {
        this.popupWidth = popupWidth;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public boolean isShowing() {
        return (popupWindow != null && popupWindow.isShowing());
    }

    public void dismiss() {
        if (!isShowing()) return;
        popupWindow.dismiss();
    }

    public void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // The listener is also pushed to a list already built by show(), so a listener set while
        // the popup is up takes effect at once.
        if (listView != null) {
            listView.setOnItemClickListener(itemClickListener);
        }
    }

    public void show() {
        if (anchorView == null) {
            throw new IllegalArgumentException("PopupWindow show location view can  not be null");
        }
        if (items == null) {
            throw new IllegalArgumentException("please fill ListView Data");
        }
        // A new ListView and adapter are built on every call, so items set with setItems between
        // shows are picked up.
        listView = new ListView(context);
        listView.setBackgroundResource(R.drawable.shape_popup_window_black);
        listView.setVerticalScrollBarEnabled(false);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_popup_window_layout, items);
        listView.setAdapter(adapter);
        if (itemClickListener != null) {
            listView.setOnItemClickListener(itemClickListener);
        }
        // Measuring with UNSPECIFIED specs gives the list's natural height, which the
        // default-height step below multiplies by the item count.
        listView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (popupWidth == 0) {
            popupWidth = screenWidth / 3;
        }
        if (popupHeight == 0) {
            // Example: a measured height of 120 px with 5 items gives 600. On a 1920 px tall
            // screen the cap is 960, so 600 stays.
            popupHeight = listView.getMeasuredHeight() * items.size();
            if (popupHeight > screenHeight / 2) {
                popupHeight = screenHeight / 2;
            }
        }
        // Any window from an earlier show() is dismissed before its reference is replaced.
        dismiss();
        popupWindow = new PopupWindow(listView, popupWidth, popupHeight);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        // Taps outside the window are let through so they can dismiss it. The background drawable
        // is set together with this, because PopupWindow expects a background for outside-touch
        // dismissal.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(focusable);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        // When the anchor's location cannot be read, getLocationRect returns null and nothing is
        // shown.
        Rect anchorRect = getLocationRect(anchorView);
        if (anchorRect != null) {
            // The reference point is the anchor's center, or its right and bottom edge when
            // centerAnchor is false. Past the screen middle, the popup is shifted so it opens left
            // or up. Example on a 1080x1920 screen with a 360x600 popup: left 900 and width 100
            // give px 950, which is past 540, so px becomes 590. Top 1500 and height 80 give py
            // 1540, which is past 960, so py becomes 940.
            int px = anchorRect.left + (centerAnchor ? anchorView.getWidth() / 2 : anchorView.getWidth());
            if (px > screenWidth / 2) {
                px = px - popupWidth;
            }
            int py = anchorRect.top + (centerAnchor ? anchorView.getHeight() / 2 : anchorView.getHeight());
            if (py > screenHeight / 2) {
                py = py - popupHeight;
            }
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, px, py);
        }
    }

    /**
     * Returns the view's on-screen bounds. It returns null for a null view or when
     * getLocationOnScreen throws NullPointerException.
     */
    public Rect getLocationRect(View view) {
        if (view == null) {
            return null;
        }
        final int[] location = new int[2];
        try {
            view.getLocationOnScreen(location);
        } catch (NullPointerException e) {
            return null;
        }
        Rect anchorRect = new Rect();
        anchorRect.left = location[0];
        anchorRect.top = location[1];
        anchorRect.right = anchorRect.left + view.getWidth();
        anchorRect.bottom = anchorRect.top + view.getHeight();
        return anchorRect;
    }

    public void initScreenSize() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //窗口的管理器
        Display defaultDisplay = wm.getDefaultDisplay();
        //获取和当前屏幕有关的各个信息的载体
        Point size = new Point();
        defaultDisplay.getSize(size);
        // A zero dimension leaves the field unchanged, which means it stays zero from
        // construction.
        if (size.x != 0) {
            screenWidth = size.x;
        }
        if (size.y != 0) {
            screenHeight = size.y;
        }
    }

    public void setCenterAnchor(boolean centerAnchor) {
        this.centerAnchor = centerAnchor;
    }
}
