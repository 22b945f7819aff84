/*
 * Shows topics as one text in which each title is wrapped in hash marks and covered by a click
 * span that reports the topic's index. LinkMovementMethod routes taps on the text to those spans.
 * setData replaces the text on each call, and a null list leaves it empty.
 */
package com.telvoro.carfriend.view.circle;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvoro.carfriend.entity.home.TopicBean;

import java.util.List;

/** A post's topics as "#title#" links on one text; a tap reports the topic's position. */
public class TopicListView extends AppCompatTextView {
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public TopicListView(Context context) {
        super(context);
    }

    public TopicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setData(List<TopicBean> topics) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (topics != null) {
            for (int i = 0; i < topics.size(); i++) {
                final int position = i;
                int start = sb.length();
                sb.append("#").append(topics.get(i).getTopic_title()).append("#");
                sb.setSpan(new MemberClickSpan(0xFF1676FE) {
                    @Override
                    public void onClick(View widget) {
                        if (onItemClickListener != null) onItemClickListener.onClick(position);
                    }
                }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The two spaces are appended after setSpan, so they fall outside the link: topics
                // A and BC give "#A#  #BC#  ", with spans over 0 to 3 and 5 to 9.
                sb.append("  ");
            }
        }
        setText(sb);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
