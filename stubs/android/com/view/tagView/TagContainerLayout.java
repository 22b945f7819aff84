// Stand-in for AndroidTagView's TagContainerLayout (moved into com.view.tagView): tags wrapped in rows, reporting taps, long taps and cross taps.
package com.view.tagView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * Layout attributes are ignored here, and onSelectedTagDrag is never called because tags cannot be
 * dragged. The library styles its tags from the container's attributes and reports drags.
 */
public class TagContainerLayout extends FlexboxLayout {
    private boolean enableCross;
    private TagView.OnTagClickListener listener;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setEnableCross(boolean enableCross) {
        this.enableCross = enableCross;
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (String tag : tags) {
            TagView view = new TagView(getContext(), tag);
            view.cross.setVisibility(enableCross ? VISIBLE : GONE);
            view.text.setOnClickListener(v -> {
                if (listener != null) listener.onTagClick(indexOfChild(view), tag);
            });
            view.text.setOnLongClickListener(v -> {
                if (listener != null) listener.onTagLongClick(indexOfChild(view), tag);
                return listener != null;
            });
            view.cross.setOnClickListener(v -> {
                if (listener != null) listener.onTagCrossClick(indexOfChild(view));
            });
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(gap, gap, gap, gap);
            addView(view, params);
        }
    }

    public void removeTag(int position) {
        if (position >= 0 && position < getChildCount()) removeViewAt(position);
    }
}
