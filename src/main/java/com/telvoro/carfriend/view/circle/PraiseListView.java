/*
 * Renders praise entries as one text of nicknames joined by commas, each nickname covered by a
 * click span that reports its index to the listener. The name colour and pressed colour come from
 * the PraiseListView styled attributes, fall back to colour resources, and are read once in the
 * constructor. setData replaces the whole text on each call.
 */
package com.telvoro.carfriend.view.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.circle.CirclePraiseBean;

import java.util.List;

/** The names of those who liked a moment, comma separated; a tap on a name reports its position. */
public class PraiseListView extends AppCompatTextView {
    private final int itemColor;
    private final int itemSelectorColor;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public PraiseListView(Context context) {
        this(context, null);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        // The TypedArray is recycled in finally, so it is released even if a colour lookup throws.
        try {
            itemColor = a.getColor(R.styleable.PraiseListView_item_color, getResources().getColor(R.color.praise_item_default));
            itemSelectorColor = a.getColor(R.styleable.PraiseListView_item_selector_color, getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            a.recycle();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setData(List<CirclePraiseBean> data) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                final int position = i;
                // The separator is appended before the span start is taken, so it stays outside
                // the span: for Ann and Bo the text is "Ann, Bo", with spans over 0 to 3 and 5 to
                // 7.
                if (i > 0) sb.append(", ");
                int start = sb.length();
                sb.append(data.get(i).getMember_nickname());
                sb.setSpan(new MemberClickSpan(itemColor) {
                    @Override
                    public void onClick(View widget) {
                        if (onItemClickListener != null) onItemClickListener.onItemClick(position);
                    }
                }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // A null list leaves an empty text.
        setText(sb);
        // The spans' onClick is reached only through a movement method that routes touches on the
        // text to them.
        setMovementMethod(new CircleMovementMethod(itemSelectorColor, itemSelectorColor));
    }
}
