/*
 * Builds a one-line system notice from a custom message's params: a numeric "type" code picks the
 * event, and the current user's name is compared with toId (the affected person) or user_id (the
 * actor). A match gives second-person wording, otherwise the text uses toName or name. The row has
 * one layout for both directions and ignores status updates.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.telvoro.carfriend.R;

import java.util.Map;

public class ChatRowEventNotice extends EaseChatRow {
    TextView noticeView;

    public ChatRowEventNotice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // A single layout serves both directions, unlike the other rows.
        inflater.inflate(R.layout.em_row_event_notice, this);
    }

    @Override
    protected void onFindViewById() {
        // The id resolves against the layout inflated in onInflateView.
        noticeView = (TextView) findViewById(R.id.tv_event_notice);
    }

    @Override
    protected void onSetUpView() {
        // The cast throws ClassCastException for non-custom bodies. Any key missing from params
        // reads as null and is concatenated as the text "null".
        EMCustomMessageBody customBody = (EMCustomMessageBody) message.getBody();
        Map<String, String> msgParams = customBody.getParams();
        String user_id = msgParams.get("user_id");
        String name = msgParams.get("name");
        String toName = msgParams.get("toName");
        String toId = msgParams.get("toId");
        String type = msgParams.get("type");
        // A type outside the handled codes, or a missing type, leaves this empty, so the row shows
        // blank text.
        String noticeStr = "";
        // Type 1 is the friend-added notice. Its wording depends only on message direction and
        // does not look at the current user.
        if ("1".equals(type)) {
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                noticeStr = "对方已添加你为好友，可以开始聊天了";
            } else {
                noticeStr = "你已添加" + toName + "，开始聊天吧";
            }
        } else if ("2".equals(type)) {
            // If the current user is the one added, a personal welcome is shown. Otherwise the
            // text describes who invited toName.
            if (PreferenceManager.getInstance().getCurrentUsername().equals(toId)) {
                noticeStr = "您已加入俱乐部，可以开始聊天了";
            } else {
                String inviteName = msgParams.get("fromName");
                // fromName is used as the inviter when it is present, with name as the fallback.
                // In both cases the actor reads as "you" when user_id is the current user.
                if (!TextUtils.isEmpty(inviteName)) {
                    noticeStr = (PreferenceManager.getInstance().getCurrentUsername().equals(user_id) ? "你" : inviteName) + " 邀请了 " + toName + " 加入了俱乐部";
                } else {
                    noticeStr = (PreferenceManager.getInstance().getCurrentUsername().equals(user_id) ? "你" : name) + " 邀请了 " + toName + " 加入了俱乐部";
                }
            }
        } else if ("3".equals(type)) {
            // Type 3 is removal from the club: the removed user sees who removed them, and others
            // see toName removed by the actor.
            if (PreferenceManager.getInstance().getCurrentUsername().equals(toId)) {
                noticeStr = "您已被" + name + "移出了俱乐部";
            } else {
                noticeStr = toName + " 被 " + (PreferenceManager.getInstance().getCurrentUsername().equals(user_id) ? "你" : name) + " 移出了俱乐部";
            }
        } else if ("4".equals(type)) {
            // Types 4, 6, 7, 8 and 9 follow the same pattern, with personal wording when toId is
            // the current user and toName otherwise.
            if (PreferenceManager.getInstance().getCurrentUsername().equals(toId)) {
                noticeStr = "你加入了俱乐部";
            } else {
                noticeStr = toName + " 加入了俱乐部";
            }
        } else if ("5".equals(type)) {
            // Type 5 has no personal variant and always names toName as leaving.
            noticeStr = toName + " 退出了俱乐部";
        } else if ("6".equals(type)) {
            if (PreferenceManager.getInstance().getCurrentUsername().equals(toId)) {
                noticeStr = "您已被加入禁言列表";
            } else {
                noticeStr = toName + "已被加入禁言列表";
            }
        } else if ("7".equals(type)) {
            if (PreferenceManager.getInstance().getCurrentUsername().equals(toId)) {
                noticeStr = "您已被移除禁言列表";
            } else {
                noticeStr = toName + "已被移除禁言列表";
            }
        } else if ("8".equals(type)) {
            if (PreferenceManager.getInstance().getCurrentUsername().equals(toId)) {
                noticeStr = "您成为了管理员";
            } else {
                noticeStr = toName + "成为了管理员";
            }
        } else if ("9".equals(type)) {
            if (PreferenceManager.getInstance().getCurrentUsername().equals(toId)) {
                noticeStr = "您已被移除管理员";
            } else {
                noticeStr = toName + "已被移除管理员";
            }
        } else if ("15".equals(type)) {
            // Type 15 is a call invitation. The sender (user_id) sees the offline text, while
            // others see a video invite for calltype "1" and a voice invite for any other value.
            if (PreferenceManager.getInstance().getCurrentUsername().equals(user_id)) {
                noticeStr = "对方离线";
            } else {
                if ("1".equals(msgParams.get("calltype"))) {
                    noticeStr = name + "邀请你视频";
                } else {
                    noticeStr = name + "邀请你语音";
                }
            }
        }
        noticeView.setText(noticeStr);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }
}
