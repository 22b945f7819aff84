// Stand-in for QPopuWindow: a dark row of icon-and-title items shown at a touch point, reporting the tapped item.
package cn.andy.qpopuwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QPopuWindow extends PopupWindow {
    private final Context context;
    public final Builder builder = new Builder();

    private QPopuWindow(Context context) {
        super(context);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public static QPopuWindow getInstance(Context context) {
        return new QPopuWindow(context);
    }

    public class Builder {
        private View anchor;
        private int anchorPosition, x, y, iconSize, padLeft, padTop, padRight, padBottom;
        private String[] titles = {};
        private Integer[] icons;
        private boolean dividers = true;
        private OnItemClickListener listener;

        public Builder bindView(View anchor, int anchorPosition) {
            this.anchor = anchor;
            this.anchorPosition = anchorPosition;
            return this;
        }

        public Builder setPopupItemList(String[] titles) {
            this.titles = titles;
            return this;
        }

        public Builder setTextDrawableRes(Integer[] icons) {
            this.icons = icons;
            return this;
        }

        public Builder setTextDrawableSize(int iconSize) {
            this.iconSize = iconSize;
            return this;
        }

        public Builder setDividerVisibility(boolean dividers) {
            this.dividers = dividers;
            return this;
        }

        public Builder setTextPadding(int left, int top, int right, int bottom) {
            padLeft = left;
            padTop = top;
            padRight = right;
            padBottom = bottom;
            return this;
        }

        /** Raw screen point the row is shown above. */
        public Builder setPointers(int rawX, int rawY) {
            x = rawX;
            y = rawY;
            return this;
        }

        public Builder setOnPopuListItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public void show() {
            LinearLayout row = new LinearLayout(context);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xEE333333);
            background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
            row.setBackground(background);
            for (int i = 0; i < titles.length; i++) {
                if (i > 0 && dividers) {
                    View divider = new View(context);
                    divider.setBackgroundColor(0x55FFFFFF);
                    row.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                TextView item = new TextView(context);
                item.setText(titles[i]);
                item.setTextColor(Color.WHITE);
                item.setGravity(Gravity.CENTER);
                item.setPadding(padLeft, padTop, padRight, padBottom);
                if (icons != null && i < icons.length && icons[i] != null && icons[i] != 0) {
                    Drawable icon = context.getDrawable(icons[i]);
                    if (icon != null && iconSize > 0) icon.setBounds(0, 0, iconSize, iconSize);
                    item.setCompoundDrawables(null, icon, null, null);
                }
                int position = i;
                item.setOnClickListener(v -> {
                    dismiss();
                    if (listener != null) listener.onPopuListItemClick(anchor, anchorPosition, position);
                });
                row.addView(item);
            }
            setContentView(row);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x - row.getMeasuredWidth() / 2), Math.max(0, y - row.getMeasuredHeight()));
        }
    }

    public interface OnItemClickListener {
        void onPopuListItemClick(View anchorView, int anchorPosition, int position);
    }
}
