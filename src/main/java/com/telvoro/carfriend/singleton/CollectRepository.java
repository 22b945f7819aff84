/*
 * Stores chat messages as per-user favourite records in the local LitePal database and queries
 * them back. collectMessage turns one IM message into a record, and collectMessages folds several
 * into one combined record. Both go through toCollectDao, which maps each message type to a string
 * type code and copies its body fields. Every query filters on the current user's uid from
 * UserManager and sorts newest first, so a user must be loaded before any call.
 */
package com.telvoro.carfriend.singleton;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.telvoro.carfriend.entity.CollectDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class CollectRepository {
    private static CollectRepository instance;

    /**
     * Lazily creates the single shared instance; the second null check inside the lock stops two
     * threads that both saw null from creating two instances.
     */
    public static CollectRepository getInstance() {
        if (instance == null) {
            synchronized (CollectRepository.class) {
                if (instance == null) {
                    instance = new CollectRepository();
                }
            }
        }
        return instance;
    }

    public List<CollectDao> getCollects() {
        // The uid is concatenated into a string because LitePal's where takes string arguments.
        return LitePal
                .where("user = ?", "" + UserManager.getInstance().getUserInfo().getUid())
                .order("timestamp desc").find(CollectDao.class);
    }

    public List<CollectDao> getCollectsByType(String type) {
        // The type is compared against the same string code that toCollectDao writes, such as "0"
        // for text or "6" for a combined record.
        return LitePal.where("user = ? AND type = ?",
                "" + UserManager.getInstance().getUserInfo().getUid(),
                type
        ).order("timestamp desc").find(CollectDao.class);
    }

    public List<CollectDao> searchCollects(String keyword) {
        // The keyword is wrapped in % on both sides for a substring match on either text or tag;
        // for keyword "oil" both patterns are "%oil%", which also matches "engine oil".
        return LitePal.where("user = ? AND (text LIKE ? OR tag LIKE ?)",
                "" + UserManager.getInstance().getUserInfo().getUid(),
                "%" + keyword + "%", "%" + keyword + "%"
        ).order("timestamp desc").find(CollectDao.class);
    }

    public void collectMessage(EMMessage msg) {
        // Message types that toCollectDao does not support give null, and then nothing is saved.
        CollectDao collectDao = toCollectDao(msg);
        if (collectDao != null) {
            collectDao.setConversation(msg);
            collectDao.save();
        }
    }

    /**
     * 将多条消息收藏为一条记录
     */
    public void collectMessages(List<EMMessage> msgs) {
        // A null or empty list saves nothing, since the combined record takes its chat type and
        // conversation from the first message.
        if (msgs == null || msgs.size() <= 0) {
            return;
        }
        List<CollectDao> daoList = new ArrayList<>();
        for (EMMessage msg : msgs) {
            // Text messages flagged as big expressions, voice or video call notices, recalls, or
            // conference messages are left out of the combined record.
            if (msg.getBody() instanceof EMTextMessageBody
                    && (msg.getBooleanAttribute("em_is_big_expression", false)
                    || msg.getBooleanAttribute("is_voice_call", false)
                    || msg.getBooleanAttribute("is_video_call", false)
                    || msg.getBooleanAttribute("message_recall", false)
                    || !"".equals(msg.getStringAttribute("conferenceId", ""))
                    || "invite".equals(msg.getStringAttribute("em_conference_op", ""))
            )) {
                continue;
            }
            CollectDao collectDao = toCollectDao(msg);
            if (collectDao != null) {
                daoList.add(collectDao);
            }
        }
        // All kept records go into one record of type "6"; its chat type and conversation come
        // from the first message in the list, whether or not that message was skipped.
        CollectDao collectDao = new CollectDao(
                "6", daoList, msgs.get(0).getChatType().name());
        collectDao.setConversation(msgs.get(0));
        collectDao.save();
    }

    /**
     * Returns null for unsupported messages; each supported type uses its own CollectDao
     * constructor, and each passes the chat type name last.
     */
    private CollectDao toCollectDao(EMMessage msg) {
        CollectDao collectDao;
        EMMessage.Type type = msg.getType();
        switch (type) {
            case TXT:
                // Big expression text also returns null here, so collectMessage does not save it.
                if (msg.getBooleanAttribute("em_is_big_expression", false)) {
                    collectDao = null;
                } else {
                    EMTextMessageBody textMessageBody = (EMTextMessageBody) msg.getBody();
                    String content = textMessageBody.getMessage();
                    collectDao = new CollectDao("0", content, msg.getChatType().name());
                }
                break;
            case IMAGE:
                EMImageMessageBody imageBody = (EMImageMessageBody) msg.getBody();
                collectDao = new CollectDao("1",
                        imageBody.getRemoteUrl(), imageBody.getLocalUrl(), msg.getChatType().name());
                break;
            case VIDEO:
                EMVideoMessageBody videoMessageBody = (EMVideoMessageBody) msg.getBody();
                collectDao = new CollectDao("2",
                        videoMessageBody.getRemoteUrl(), videoMessageBody.getThumbnailUrl(),
                        videoMessageBody.getLocalUrl(), videoMessageBody.getLocalThumb(),
                        videoMessageBody.getDuration(), videoMessageBody.getVideoFileLength(), msg.getChatType().name());
                break;
            case VOICE:
                EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) msg.getBody();
                collectDao = new CollectDao("3",
                        voiceMessageBody.getRemoteUrl(), voiceMessageBody.getLocalUrl(),
                        voiceMessageBody.getLength(), msg.getChatType().name());
                break;
            case LOCATION:
                EMLocationMessageBody locationMessageBody = (EMLocationMessageBody) msg.getBody();
                collectDao = new CollectDao("4",
                        locationMessageBody.getAddress(), locationMessageBody.getLatitude(),
                        locationMessageBody.getLongitude(), msg.getChatType().name());
                break;
            case FILE:
                EMNormalFileMessageBody fileMessageBody = (EMNormalFileMessageBody) msg.getBody();
                // A file with no local URI yields null and is not collected.
                if (fileMessageBody.getLocalUri() != null) {
                    String isThumb = msg.getStringAttribute("", "");
                    // An empty attribute value keeps the file as type "5" with its name and size;
                    // any other value stores it as an image record of type "1" with just the two
                    // URLs.
                    if (TextUtils.isEmpty(isThumb)) {
                        collectDao = new CollectDao("5",
                                fileMessageBody.getRemoteUrl(), fileMessageBody.getLocalUrl(),
                                fileMessageBody.getFileName(), fileMessageBody.getFileSize(), msg.getChatType().name());
                    } else {
                        collectDao = new CollectDao("1",
                                fileMessageBody.getRemoteUrl(), fileMessageBody.getLocalUrl(), msg.getChatType().name());
                    }
                } else {
                    collectDao = null;
                }
                break;
            case CUSTOM:
                EMCustomMessageBody customMessageBody = (EMCustomMessageBody) msg.getBody();
                // Only custom messages whose event is "ChatRowArchive" are collected, with their
                // parameter map stored as a JSON string.
                if ("ChatRowArchive".equals(customMessageBody.event())) {
                    Map<String, String> params = customMessageBody.getParams();
                    collectDao = new CollectDao("8",
                            new Gson().toJson(params), msg.getChatType().name());
                } else {
                    collectDao = null;
                }
                break;
            default:
                collectDao = null;
        }
        if (collectDao != null) {
            // setUser runs only on records that were built, so every non-null result carries data
            // taken from the message.
            collectDao.setUser(msg);
        }
        return collectDao;
    }
}
