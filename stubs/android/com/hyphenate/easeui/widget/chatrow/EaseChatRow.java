// Stand-in for the Hyphenate EaseUI kit: base of a message row (time line, avatar, nickname, bubble, send state).
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.util.DateUtils;

import java.util.Date;

public abstract class EaseChatRow extends LinearLayout {
    private static boolean isSelect;

    protected final Context context;
    protected final LayoutInflater inflater;
    protected final BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected TextView timeStampView, usernickView, ackedView;
    protected ImageView userAvatarView;
    protected View bubbleLayout, progressBar, statusView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        timeStampView = new TextView(context);
        timeStampView.setGravity(Gravity.CENTER);
        timeStampView.setTextColor(Color.GRAY);
        timeStampView.setTextSize(12);
        addView(timeStampView);
        onInflateView();
        userAvatarView = findViewById(R.id.iv_userhead);
        usernickView = findViewById(R.id.tv_userid);
        bubbleLayout = findViewById(R.id.bubble);
        progressBar = findViewById(R.id.progress_bar);
        statusView = findViewById(R.id.msg_status);
        ackedView = findViewById(R.id.tv_ack);
        onFindViewById();
    }

    /** Multi-select mode of all rows: a tap then toggles the message's "select" attribute. */
    public static void setIsSelect(boolean select) {
        isSelect = select;
    }

    public static boolean isIsSelect() {
        return isSelect;
    }

    /** Fills the row for the message and wires its taps. */
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener listener, EaseChatRowPresenter presenter) {
        this.message = message;
        this.position = position;
        EMMessage previous = position > 0 ? (EMMessage) adapter.getItem(position - 1) : null;
        boolean showTime = previous == null || message.getMsgTime() - previous.getMsgTime() > 5 * 60 * 1000;
        timeStampView.setVisibility(showTime ? VISIBLE : GONE);
        timeStampView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
        if (userAvatarView != null) {
            EaseUserUtils.setSenderAvatar(context, message, userAvatarView);
            userAvatarView.setOnClickListener(v -> listener.onUserAvatarClick(message.getFrom()));
            userAvatarView.setOnLongClickListener(v -> {
                listener.onUserAvatarLongClick(message.getFrom());
                return true;
            });
        }
        if (usernickView != null) {
            boolean showNick = message.direct() == EMMessage.Direct.RECEIVE && message.getChatType() == EMMessage.ChatType.GroupChat
                    && PreferenceManager.getInstance().getIsShowGroupUserName(message.getTo());
            usernickView.setVisibility(showNick ? VISIBLE : GONE);
            usernickView.setText(EaseUserUtils.getSenderName(message));
        }
        View bubble = bubbleLayout != null ? bubbleLayout : this;
        bubble.setOnClickListener(v -> {
            if (!listener.onBubbleClick(message)) presenter.onBubbleClick(message);
        });
        bubble.setOnLongClickListener(v -> {
            listener.onBubbleLongClick(message);
            return true;
        });
        if (statusView != null) statusView.setOnClickListener(v -> listener.onResendClick(message));
        setBackgroundColor(isSelect && message.getBooleanAttribute("select", false) ? 0x3300A0FF : Color.TRANSPARENT);
        onSetUpView();
        onViewUpdate(message);
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    /** Shows the message's send state. */
    protected abstract void onViewUpdate(EMMessage msg);
}
