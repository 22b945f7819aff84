/*
 * Renders a list of circle comments as stacked TextViews. Each row reads "name: content" or "name
 * 回复 parent: content". Each name is a clickable span that opens that member's friend info, and
 * TextLinkifier makes links in the content clickable. setData stores the list and rebuilds every
 * child, and the item click and long-click callbacks report the comment's index. Name colors come
 * from the PraiseListView styleable when the view is built with attributes.
 */
package com.telvoro.carfriend.view.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.util.ActivityStack;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.circle.CircleCommentBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatUiHelper;
import unnamed.TextLinkifier;

/**
 * 评论列表
 */
public class CommentListView extends LinearLayout {

    public interface ItemClickListener {
        void onItemClick(int pos);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int pos);
    }

    /**
     * Never null after setData. Before setData it is null, and refreshViews then shows nothing.
     */
    private List<CircleCommentBean> data;
    // 未被选中颜色
    private int normalColor;

    public ItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        onItemClickListener = listener;
    }

    public ItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    private ItemClickListener onItemClickListener;
    private ItemLongClickListener onItemLongClickListener;

    // 取消选中颜色
    private int selectedColor;

    // 使用外部传进来评论列表数据
    public void setData(List<CircleCommentBean> data) {
        // Null is replaced by an empty list, so the view is cleared rather than left showing old
        // rows.
        if (data == null) {
            data = new ArrayList<>();
        }
        this.data = data;
        refreshViews();
    }

    public List<CircleCommentBean> getData() {
        return data;
    }

    /**
     * Reads index 0 as the name color and index 1 as the movement-method color, falling back to
     * app color resources. The TypedArray is recycled even if reading fails.
     */
    protected void initAttrs(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);

        try {
            normalColor = a.getColor(0, getResources().getColor(R.color.praise_item_default));
            selectedColor = a.getColor(1, getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            a.recycle();
        }
    }

    /**
     * Attributes are not read here, so normalColor and selectedColor stay 0 in this case.
     */
    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    public void refreshViews() {
        // All children are removed first, so each call rebuilds every row from data.
        removeAllViews();

        if (data == null || data.size() == 0) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < data.size(); i++) {
            View view = createItemView(i);
            if (view == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            // Each row fills the width and wraps its height.
            addView(view, i, layoutParams);
        }
    }

    private LayoutInflater inflater;

    private View createItemView(final int position) {
        // Created lazily once and reused for every row.
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        // Inflated without a parent, because addView in refreshViews supplies the layout params.
        View view = inflater.inflate(R.layout.item_circle_comment, null, false);
        TextView commentTv = (TextView) view.findViewById(R.id.commentTv);
        // Each row gets its own movement method, given selectedColor for both color arguments.
        // That row's click handlers consult it.
        CircleMovementMethod commentListAreaMovementMethod = new CircleMovementMethod(selectedColor, selectedColor);
        CircleCommentBean commentBean = data.get(position);
        String nickName = commentBean.getMember_nickname() == null ? "" : commentBean.getMember_nickname();
        String memberId = commentBean.getMember_id();
        String parentName = "";
        // An empty or null parent nickname leaves out the reply part. Example: nickname A, parent
        // B and content hi give "A 回复 B: hi". Without a parent the row reads "A: hi".
        if (!TextUtils.isEmpty(commentBean.getParent_member_nickname())) {
            parentName = commentBean.getParent_member_nickname();
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(createNameSpan(nickName, memberId));
        if (!TextUtils.isEmpty(parentName)) {
            stringBuilder.append(" 回复 ");
            stringBuilder.append(createNameSpan(parentName, commentBean.getParent_member_id()));
        }
        stringBuilder.append(": ");
        CharSequence comment = TextLinkifier.linkify(commentBean.getContent());
        stringBuilder.append(comment);

        commentTv.setText(stringBuilder);
        commentTv.setMovementMethod(commentListAreaMovementMethod);
        commentTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row callback runs only when this row's movement method returns true from
                // shouldPassClick().
                if (commentListAreaMovementMethod.shouldPassClick()) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            }
        });
        commentTv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (commentListAreaMovementMethod.shouldPassClick()) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(position);
                    }
                    // Returning false when the check fails leaves the long press unconsumed.
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @NonNull
    private SpannableString createNameSpan(String nickName, String memberId) {
        SpannableString spannableString = new SpannableString(nickName);
        // Each span captures its member id. A click opens friend info from the activity on top of
        // ActivityStack.
        MemberClickSpan memberClickSpan = new MemberClickSpan(normalColor) {
            @Override
            public void onClick(View v) {
                ChatUiHelper.openFriendInfo(ActivityStack.getTopActivity(), memberId);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after the name, such as " 回复 " or ": ",
        // outside the span.
        spannableString.setSpan(memberClickSpan,
                0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
