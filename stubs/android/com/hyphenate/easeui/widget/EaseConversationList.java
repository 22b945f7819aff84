// Stand-in for the Hyphenate EaseUI kit: the conversation list rows: avatar, name, last message, time, unread count.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.DateUtils;

import java.util.Date;
import java.util.List;

public class EaseConversationList extends ListView {
    private List<EMConversation> conversations;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations == null ? 0 : conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
            bind(row, getItem(position));
            return row;
        }
    };

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<EMConversation> conversations) {
        this.conversations = conversations;
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return (EMConversation) adapter.getItem(position);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private void bind(View row, EMConversation c) {
        ImageView avatar = row.findViewById(R.id.avatar);
        TextView name = row.findViewById(R.id.name), message = row.findViewById(R.id.message),
                time = row.findViewById(R.id.time), unread = row.findViewById(R.id.unread_msg_number), mentioned = row.findViewById(R.id.mentioned);
        String id = c.conversationId();
        EaseConstant.SYSMSG sys = EaseConstant.getSysMsgUser(id);
        EMMessage last = c.getLastMessage();
        if (c.isGroup()) {
            EaseGroup group = EaseUserUtils.getGroupInfo(id);
            EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(id);
            name.setText(group != null && !TextUtils.isEmpty(group.getGroupName()) ? group.getGroupName() : emGroup != null ? emGroup.getGroupName() : id);
            EaseUserUtils.setAvatar(getContext(), group == null ? null : group.getAvatar(), avatar);
        } else if (!TextUtils.isEmpty(sys.name)) {
            name.setText(sys.name);
            avatar.setImageResource(sys.icon);
        } else {
            EaseUserUtils.setUserNick(id, name);
            EaseUserUtils.setAvatar(getContext(), EaseUserUtils.getUserInfo(id) != null ? EaseUserUtils.getUserInfo(id).getAvatar()
                    : last.direct() == EMMessage.Direct.RECEIVE ? last.getStringAttribute("head_img", null) : null, avatar);
        }
        message.setText(EaseCommonUtils.getMessageDigest(last, getContext()));
        time.setText(DateUtils.getTimestampString(new Date(last.getMsgTime())));
        int count = c.getUnreadMsgCount();
        unread.setVisibility(count > 0 ? VISIBLE : GONE);
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        mentioned.setVisibility(c.isGroup() && EaseAtMessageHelper.get().hasAtMeMsg(id) ? VISIBLE : GONE);
    }
}
