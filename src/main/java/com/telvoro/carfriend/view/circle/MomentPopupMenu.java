/*
 * A popup whose content is rebuilt on every show(): one white label per ActionItem, on a dark
 * rounded bar. It is placed left of the anchor and centred on it vertically. The list starts as 赞
 * and 评论 and is returned live by getActionItems, so callers can change it before showing. A tap
 * dismisses the popup, then reports the item and its index.
 */
package com.telvoro.carfriend.view.circle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvoro.carfriend.entity.circle.ActionItem;

import java.util.ArrayList;
import java.util.List;

/** The like/comment menu that opens to the left of a moment's action button. */
public class MomentPopupMenu extends PopupWindow {
    /**
     * List order sets the labels' left-to-right order and the position handed to the listener.
     */
    private final List<ActionItem> actionItems = new ArrayList<>();
    private OnMenuItemClickListener listener;

    public interface OnMenuItemClickListener {
        void onItemClick(ActionItem item, int position);
    }

    public MomentPopupMenu(Context context) {
        super(context);
        actionItems.add(new ActionItem("赞"));
        actionItems.add(new ActionItem("评论"));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and a non-null background together let a tap outside or the
        // Back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new GradientDrawable());
    }

    /**
     * Returns the list itself, not a copy. Changes show up on the next show().
     */
    public List<ActionItem> getActionItems() {
        return actionItems;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        Context context = anchor.getContext();
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout bar = new LinearLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFF4C5154);
        bg.setCornerRadius(4 * d);
        bar.setBackground(bg);
        for (int i = 0; i < actionItems.size(); i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(actionItems.get(i).mTitle);
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setPadding((int) (16 * d), (int) (8 * d), (int) (16 * d), (int) (8 * d));
            item.setOnClickListener(v -> {
                dismiss();
                // The listener is read at tap time, so one set after show() still receives the
                // click. A null listener only dismisses the popup.
                if (listener != null) listener.onItemClick(actionItems.get(position), position);
            });
            bar.addView(item);
        }
        setContentView(bar);
        // The bar is measured before showing, so its size is known for the offsets below.
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A negative x of the bar's width ends the bar at the anchor's left edge. For y, the
        // drop-down starts at the anchor's bottom. With a 60 px anchor and a 40 px bar, -50 puts
        // the bar at 10 to 50 px, centred on the anchor's 30 px midline.
        showAsDropDown(anchor, -bar.getMeasuredWidth(), -(anchor.getHeight() + bar.getMeasuredHeight()) / 2);
    }
}
