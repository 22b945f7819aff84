/*
 * Lays out one ImageView per picture url in rows of up to three inside this vertical layout, 180dp
 * square for a single picture and 90dp otherwise. setList rebuilds the rows from scratch on each
 * call. Each picture's click handler looks up the listener only when tapped, so the listener may
 * be set before or after the list. release cancels the picture request on each cell and then
 * empties the view for the next setList.
 */
package com.telvoro.carfriend.view.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.util.GlideUtils;

import java.util.List;

/**
 * The pictures of a moment: one picture large, otherwise rows of three squares; a tap reports the
 * picture's view and position.
 */
public class MultiImageView extends LinearLayout {
    private static final int COLUMNS = 3;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(android.view.View view, int position);
    }

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setList(List<String> urls) {
        removeAllViews();
        if (urls == null || urls.isEmpty()) return;
        int gap = dp(4);
        // Example: one url gives a single 180dp cell, while four urls give 90dp cells in a row of
        // three and a row of one.
        int cell = urls.size() == 1 ? dp(180) : dp(90);
        LinearLayout row = null;
        for (int i = 0; i < urls.size(); i++) {
            // A new row starts at positions 0, 3, 6 and so on, so row already holds a layout when
            // the image is added to it.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams(cell, cell);
            lp.setMargins(0, 0, gap, gap);
            image.setLayoutParams(lp);
            final int position = i;
            image.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position);
            });
            GlideUtils.loadImage(getContext(), urls.get(i), image);
            row.addView(image);
        }
    }

    /** Stops the picture loads when the row is recycled. */
    public void release() {
        for (int r = 0; r < getChildCount(); r++) {
            LinearLayout row = (LinearLayout) getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                Glide.with(getContext().getApplicationContext()).clear(row.getChildAt(c));
            }
        }
        removeAllViews();
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
