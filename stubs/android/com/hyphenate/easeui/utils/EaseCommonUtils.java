// Stand-in for the Hyphenate EaseUI kit: message and contact helpers.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.util.HanziToPinyin;

import java.util.ArrayList;

public class EaseCommonUtils {
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        return chatType == EaseConstant.CHATTYPE_SINGLE ? EMConversation.EMConversationType.Chat
                : chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                : EMConversation.EMConversationType.ChatRoom;
    }

    /** A big-emoticon message: "[name]" text with the emoticon's identity code. */
    public static EMMessage createExpressionMessage(String toChatUsername, String expressionName, String identityCode) {
        EMMessage message = EMMessage.createTxtSendMessage("[" + expressionName + "]", toChatUsername);
        if (identityCode != null) message.setAttribute(EaseConstant.MESSAGE_ATTR_EXPRESSION_ID, identityCode);
        message.setAttribute(EaseConstant.MESSAGE_ATTR_IS_BIG_EXPRESSION, true);
        return message;
    }

    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The index letter of the nickname (or user id): A-Z, else "#". */
    public static void setUserInitialLetter(EaseUser user) {
        String name = !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : user.getUsername();
        String letter = "#";
        if (!TextUtils.isEmpty(name) && !Character.isDigit(name.charAt(0))) {
            ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name.substring(0, 1));
            String first = tokens.isEmpty() || tokens.get(0).target.isEmpty() ? "#" : tokens.get(0).target.substring(0, 1).toUpperCase();
            if (first.charAt(0) >= 'A' && first.charAt(0) <= 'Z') letter = first;
        }
        user.setInitialLetter(letter);
    }

    /** One line describing a message, for the conversation list. */
    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case TXT:
                if (message.getBooleanAttribute(EaseConstant.MESSAGE_ATTR_IS_BIG_EXPRESSION, false)) {
                    return context.getString(R.string.ease_digest_expression);
                }
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return context.getString(R.string.ease_digest_picture);
            case VOICE:
                return context.getString(R.string.ease_digest_voice);
            case VIDEO:
                return context.getString(R.string.ease_digest_video);
            case LOCATION:
                return context.getString(R.string.ease_digest_location);
            case FILE:
                return context.getString(R.string.ease_digest_file);
            case CUSTOM:
                String title = ((EMCustomMessageBody) message.getBody()).getParams().get("title");
                return TextUtils.isEmpty(title) ? context.getString(R.string.ease_digest_custom) : "[" + title + "]";
            default:
                return "";
        }
    }
}
