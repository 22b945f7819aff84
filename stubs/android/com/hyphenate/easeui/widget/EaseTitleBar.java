// Stand-in for the Hyphenate EaseUI kit: a title bar with a back button, the title and a details button.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

public class EaseTitleBar extends LinearLayout {
    private final TextView left, title, right;

    /**
     * Layout attributes such as the title are ignored here, unlike EaseUI, which reads them; only
     * setTitle sets the title.
     */
    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        left = text(context.getString(R.string.ease_back), pad);
        title = text("", pad);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(17);
        right = text(context.getString(R.string.ease_details), pad);
        addView(left);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right);
    }

    private TextView text(String s, int pad) {
        TextView v = new TextView(getContext());
        v.setText(s);
        v.setTextColor(Color.BLACK);
        v.setPadding(pad, pad, pad, pad);
        return v;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        right.setOnClickListener(listener);
    }
}
