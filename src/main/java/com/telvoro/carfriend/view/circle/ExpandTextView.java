/*
 * Shows text folded to a fixed number of lines, with a toggle label that switches between 全文
 * (expand) and 收起 (collapse). setText sets the content and waits for the next pre-draw, when the
 * line count is known. It then shows the toggle only if the text is longer than maxLines and
 * applies the current expanded flag. The toggle updates the flag and reports it to an
 * ExpandStatusListener. A long press offers a one-item copy menu that copies the whole text.
 */
package com.telvoro.carfriend.view.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.MenuBean;
import com.milelia.MenuBeanPopup;
import com.util.ClipboardUtils;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;

import java.util.ArrayList;
import java.util.List;

public class ExpandTextView extends LinearLayout {

    private TextView contentText;
    private TextView toggleView;
    /**
     * Only stored by setExpand. The visible state follows it on the next setText pre-draw or
     * toggle click.
     */
    private boolean expanded;
    /**
     * Applied to the TextView at init only when positive.
     */
    private int maxLines = 3;//最大行数

    private ExpandStatusListener statusListener;
    private TextClickListener textClickListener;

    public ExpandTextView(Context context) {
        super(context);
        initViews();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);
        contentText = (TextView) findViewById(R.id.contentText);
        if (maxLines > 0) {
            contentText.setMaxLines(maxLines);
        }
        toggleView = (TextView) findViewById(R.id.textPlus);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current label decides the direction. 全文 expands to unlimited lines, and any
                // other label collapses back to maxLines.
                if ("全文".equals(toggleView.getText().toString().trim())) {
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    toggleView.setText("收起");
                    setExpand(true);
                } else {
                    contentText.setMaxLines(maxLines);
                    toggleView.setText("全文");
                    setExpand(false);
                }
                if (statusListener != null) {
                    statusListener.onExpandChanged(isExpanded());
                }
            }
        });
    }

    public void setText(final CharSequence text) {
        // The line count is only known after layout, so the check waits for the next pre-draw. The
        // listener removes itself, so it runs once per setText call.
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: with maxLines 3, five-line text that is collapsed is cut to 3 lines
                // with 全文 shown. Two-line text hides the toggle.
                if (contentText.getLineCount() > maxLines) {
                    if (expanded) {
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        toggleView.setText("收起");
                    } else {
                        contentText.setMaxLines(maxLines);
                        toggleView.setText("全文");
                    }
                    toggleView.setVisibility(VISIBLE);
                } else {
                    toggleView.setVisibility(GONE);
                }
                // Returning true lets the current draw proceed.
                return true;
            }
        });
        // text must be non-null, because toString() is called on it.
        NumberUtils.setText(contentText, text.toString());
        contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textClickListener != null) {
                    textClickListener.onTextViewClick();
                }
            }
        });
        // showCopyMenu returns true, so the long press is consumed and no click follows it.
        contentText.setOnLongClickListener(v -> showCopyMenu(text, v));
    }

    private boolean showCopyMenu(CharSequence text, View v) {
        List<MenuBean> menus = new ArrayList<>();
        menus.add(new MenuBean(0, "复制文字"));
        MenuBeanPopup popup = new MenuBeanPopup(getContext(), menus);
        popup.setSelectedIndex(0);
        popup.setItemClickListener(index -> copyText(text, index));
        popup.setGravity(Gravity.CENTER);
        popup.showAtView(contentText);
        return true;
    }

    /**
     * The menu index is ignored, and the single option copies the full text passed to setText.
     */
    private void copyText(CharSequence text, int i) {
        ClipboardUtils.copyToClipboard(getContext(), text.toString());
        XToastHelper.showSuccess("已复制");
    }

    /**
     * Only updates the flag. Call it before setText for it to affect the displayed lines.
     */
    public void setExpand(boolean expand) {
        this.expanded = expand;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public interface ExpandStatusListener {
        void onExpandChanged(boolean expand);
    }

    public void setExpandStatusListener(ExpandStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public interface TextClickListener {
        void onTextViewClick();
    }

    public void setOnTextViewClickListener(TextClickListener textViewClick) {
        this.textClickListener = textViewClick;
    }
}
