// Stand-in for AndroidTagView's TagView (moved into com.view.tagView): one rounded tag with an optional cross.
package com.view.tagView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Colours, padding and corner radius are fixed here, whereas the library's tags take them from the
 * container's settings.
 */
public class TagView extends LinearLayout {
    final TextView text, cross;

    TagView(Context context, String value) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF0F0F0);
        background.setCornerRadius(pad * 2);
        setBackground(background);
        text = new TextView(context);
        text.setText(value);
        text.setTextColor(Color.DKGRAY);
        addView(text);
        cross = new TextView(context);
        cross.setText(" ×");
        cross.setTextColor(Color.GRAY);
        cross.setVisibility(GONE);
        addView(cross);
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }
}
