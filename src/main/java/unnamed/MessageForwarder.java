/*
 * Forwards a batch of chat items to one user or group, one at a time. The items are either
 * existing EMMessage objects or ArchiveBean records whose media may need downloading first. Each
 * forward method resets currentIndex and errorCount, stores an EMCallBack in the callback field
 * and sends the first item. The callback's success or error advances the index and, after a delay
 * read from preferences, sends the next item through the same callback, so items go out in order
 * with no two in flight. The ProgressListener hears the 1-based item being sent, the error count,
 * and a final call with isCompleted true.
 */
package unnamed;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.util.SensitiveWordFilter;
import com.telvoro.carfriend.entity.group.ArchiveBean;

import java.io.File;
import java.util.List;

public class MessageForwarder {

    /**
     * Each constructor fills only one of these two lists. Pair it with the matching forward
     * method, because the other list stays null.
     */
    private List<EMMessage> messages;
    private List<ArchiveBean> archives;
    private EMMessage.ChatType chatType;
    private String toUser;
    /**
     * Read by sendArchive and sendMessage to pick the current item, and advanced only by the
     * callback.
     */
    private int currentIndex = 0;
    /**
     * Kept as a field so the delayed sendNext reuses the same callback instance for every item in
     * the batch.
     */
    private EMCallBack callback;
    /**
     * Counts items whose send or download reported an error. The run continues to the end
     * regardless.
     */
    private int errorCount;

    /**
     * current is 1-based while sending and equals total in the final call where isCompleted is
     * true.
     */
    public interface ProgressListener {
        // isCompleted 标识是否全部转发完成
        void onProgress(int current, int errorCount, int total, boolean isCompleted);
    }

    public MessageForwarder(EMMessage.ChatType chatType, String toUser, List<EMMessage> messages) {
        this.chatType = chatType;
        this.toUser = toUser;
        this.messages = messages;
    }

    public MessageForwarder(List<ArchiveBean> archives, EMMessage.ChatType chatType, String toUser) {
        this.archives = archives;
        this.chatType = chatType;
        this.toUser = toUser;
    }

    public void forwardArchives(ProgressListener progressListener) {
        currentIndex = 0;
        errorCount = 0;
        // Reports item 1 before anything is sent. archives must hold at least one item because
        // sendArchive reads index 0. For 3 archives the calls run (1,0,3,false), (2,e,3,false),
        // (3,e,3,false), then (3,e,3,true).
        progressListener.onProgress(currentIndex+1, errorCount, archives.size(), false);
        callback = new EMCallBack() {
            @Override
            public void onSuccess() {
                currentIndex++;
                // Success and error both advance the index, so a failed item is skipped rather
                // than retried.
                if (currentIndex >= archives.size()) {
                    progressListener.onProgress(currentIndex, errorCount, archives.size(), true);
                } else {
                    progressListener.onProgress(currentIndex+1, errorCount, archives.size(), false);
                    sendNextWithDelay();
                }
            }

            private void sendNextWithDelay() {
                // The interval from preferences is in seconds, e.g. 2 gives a 2000 ms delay. The
                // Handler posts to the main looper, so each following send starts on the main
                // thread.
                int forwardInterval = PreferenceManager.getInstance().getForwardInterval();
                new android.os.Handler(android.os.Looper.getMainLooper())
                    .postDelayed(() -> sendNext(), (forwardInterval*1000));
            }

            private void sendNext() {
                sendArchive(callback);
            }

            @Override
            public void onError(int code, String message) {
                // Same flow as onSuccess, except that errorCount is incremented first.
                errorCount++;
                currentIndex++;
                if (currentIndex >= archives.size()) {
                    progressListener.onProgress(currentIndex, errorCount, archives.size(), true);
                } else {
                    progressListener.onProgress(currentIndex+1, errorCount, archives.size(), false);
                    sendNextWithDelay();
                }
            }

            @Override
            public void onProgress(int i, String s) {}
        };
        sendArchive(callback);
    }

    /**
     * Same stepping as forwardArchives, but over EMMessage items sent by sendMessage. messages
     * must be non-empty because the first send reads index 0.
     */
    public void forwardMessages(ProgressListener progressListener) {
        currentIndex = 0;
        errorCount = 0;
        progressListener.onProgress(currentIndex+1, errorCount, messages.size(), false);
        callback = new EMCallBack() {
            @Override
            public void onSuccess() {
                currentIndex++;
                if (currentIndex >= messages.size()) {
                    progressListener.onProgress(currentIndex, errorCount, messages.size(), true);
                } else {
                    progressListener.onProgress(currentIndex+1, errorCount, messages.size(), false);
                    sendNextWithDelay();
                }
            }

            private void sendNextWithDelay() {
                int forwardInterval = PreferenceManager.getInstance().getForwardInterval();
                new android.os.Handler(android.os.Looper.getMainLooper())
                        .postDelayed(() -> sendNext(), (forwardInterval*1000));
            }

            private void sendNext() {
                sendMessage(callback);
            }

            @Override
            public void onError(int code, String message) {
                errorCount++;
                currentIndex++;
                if (currentIndex >= messages.size()) {
                    progressListener.onProgress(currentIndex, errorCount, messages.size(), true);
                } else {
                    progressListener.onProgress(currentIndex+1, errorCount, messages.size(), false);
                    sendNextWithDelay();
                }
            }

            @Override
            public void onProgress(int i, String s) {}
        };
        sendMessage(callback);
    }

    private void sendArchive(EMCallBack callback) {
        // Reads the item at currentIndex. Each branch reports through the callback directly,
        // through EMMessageSender, or from a download listener, and that report advances the
        // batch.
        ArchiveBean archive = archives.get(currentIndex);
        // Type codes: "0" text, "1" image, "2" video, "3" voice. Any other code is reported as an error.
        switch (archive.getType()) {
            case "0": // Text message
                EMMessageSender.sendTextMessage(archive.getText(), this.chatType, this.toUser, callback);
                break;
            case "1": // Image message
                // A cached copy is sent at once. Otherwise the file is downloaded and the
                // downloaded path is sent, with an empty path or a download failure reported as an
                // error.
                String imagePath = MediaDownloader.getLocalPath(archive.getRemotePath());
                if (!TextUtils.isEmpty(imagePath)) {
                    EMMessageSender.sendImageMessage(imagePath, this.chatType, this.toUser, callback);
                } else {
                    MediaDownloader.download(archive.getRemotePath(), new MediaDownloader.DownloadListener() {
                        @Override
                        public void onComplete(BaseDownloadTask task, String path) {
                            if(!TextUtils.isEmpty(path)) {
                                EMMessageSender.sendImageMessage(path, chatType, toUser, callback);
                            } else {
                                callback.onError(EMError.GENERAL_ERROR, "download failed");
                            }
                        }

                        @Override
                        public void onError(BaseDownloadTask task, Throwable e) {
                            callback.onError(EMError.GENERAL_ERROR, "download failed");
                        }
                    });
                }
                break;
            case "2": // Video message
                String video = MediaDownloader.getLocalPath(archive.getRemotePath());
                String thumbnail = MediaDownloader.getLocalPath(archive.getThumbnailRemotePath());
                // Sends from cache only when both the video and its thumbnail are cached.
                // Otherwise both are downloaded in parallel, even if one of them is already
                // cached.
                if (!TextUtils.isEmpty(video) && !TextUtils.isEmpty(thumbnail)) {
                    EMMessageSender.sendVideoMessage(video, thumbnail, archive.getDuration(), this.chatType, this.toUser, callback);
                } else {
                    // The shared path fields are cleared so the two listeners below can tell when
                    // the other download has finished. Whichever download completes second sees
                    // both paths set and sends the message.
                    videoPath = null;
                    thumbnailPath = null;
                    // The one-element array is a mutable flag captured by both listeners, so only
                    // the first download failure reports an error and the item is not counted
                    // twice.
                    final boolean[] downloadFailed = {false};
                    MediaDownloader.download(archive.getRemotePath(), new MediaDownloader.DownloadListener() {
                        @Override
                        public void onComplete(BaseDownloadTask task, String path) {
                            videoPath = path;
                            if(!TextUtils.isEmpty(thumbnailPath)) {
                                EMMessageSender.sendVideoMessage(videoPath, thumbnailPath, archive.getDuration(), chatType, toUser, callback);
                            }
                        }

                        @Override
                        public void onError(BaseDownloadTask task, Throwable e) {
                            if (!downloadFailed[0]) {
                                downloadFailed[0] = true;
                                callback.onError(EMError.GENERAL_ERROR, "download failed");
                            }
                        }
                    });
                    MediaDownloader.download(archive.getThumbnailRemotePath(), new MediaDownloader.DownloadListener() {
                        @Override
                        public void onComplete(BaseDownloadTask task, String path) {
                            thumbnailPath = path;
                            if(!TextUtils.isEmpty(videoPath)) {
                                EMMessageSender.sendVideoMessage(videoPath, thumbnailPath, archive.getDuration(), chatType, toUser, callback);
                            }
                        }

                        @Override
                        public void onError(BaseDownloadTask task, Throwable e) {
                            if (!downloadFailed[0]) {
                                downloadFailed[0] = true;
                                callback.onError(EMError.GENERAL_ERROR, "download failed");
                            }
                        }
                    });
                }
                break;
            case "3": // Voice message
                // Same cache-or-download flow as the image branch, sending with the archived
                // duration.
                String voicePath = MediaDownloader.getLocalPath(archive.getRemotePath());
                if (!TextUtils.isEmpty(voicePath)) {
                    EMMessageSender.sendVoiceMessage(voicePath, archive.getDuration(), this.chatType, this.toUser, callback);
                } else {
                    MediaDownloader.download(archive.getRemotePath(), new MediaDownloader.DownloadListener() {
                        @Override
                        public void onComplete(BaseDownloadTask task, String path) {
                            if(!TextUtils.isEmpty(path)) {
                                EMMessageSender.sendVoiceMessage(path, archive.getDuration(), chatType, toUser, callback);
                            } else {
                                callback.onError(EMError.GENERAL_ERROR, "download failed");
                            }
                        }

                        @Override
                        public void onError(BaseDownloadTask task, Throwable e) {
                            callback.onError(EMError.GENERAL_ERROR, "download failed");
                        }
                    });
                }
                break;
            default:
                // Unknown type codes are reported as errors so the batch still moves on to the
                // next item.
                callback.onError(EMError.GENERAL_ERROR, "unknown type");
                break;
        }
    }

    /**
     * Scratch paths for the video branch of sendArchive, shared between its two download
     * listeners. The batch is sequential, so these belong to one video item at a time.
     */
    String videoPath = null;
    String thumbnailPath = null;
    private void sendMessage(EMCallBack callback) {
        EMMessage msgBean = messages.get(currentIndex);
        EMMessage.Type type = msgBean.getType();
        switch (type){
            case TXT:
                // Big-expression text keeps its expression id through createExpressionMessage.
                // Ordinary text is rebuilt with sensitive words masked by '*' characters.
                if (msgBean.getBooleanAttribute("em_is_big_expression", false)) {
                    EMMessage message = EaseCommonUtils.createExpressionMessage(this.toUser,
                            ((EMTextMessageBody)msgBean.getBody()).getMessage(),
                            msgBean.getStringAttribute("em_expression_id", null));
                    EMMessageSender.sendMessage(message, this.chatType, callback);
                } else {
                    EMMessage message = EMMessage.createTxtSendMessage(SensitiveWordFilter.maskSensitiveWords(((EMTextMessageBody)msgBean.getBody()).getMessage(),'*'), this.toUser);
                    EMMessageSender.sendMessage(message, this.chatType, callback);
                }
                break;
            case IMAGE:
                String imgPath = ((EMImageMessageBody)msgBean.getBody()).getLocalUrl();
                // A non-null local path is required. If that file is gone, the thumbnail path is
                // sent instead without checking whether the thumbnail exists.
                if(null != imgPath){
                    File file = new File(imgPath);
                    if (!file.exists()) {
                        imgPath = ((EMImageMessageBody)msgBean.getBody()).thumbnailLocalPath();
                    }
                    EMMessageSender.sendImageMessage(imgPath, this.chatType, this.toUser, callback);
                } else {
                    callback.onError(EMError.GENERAL_ERROR, "file not found");
                }
                break;
            case VIDEO:
                EMVideoMessageBody videoBody = (EMVideoMessageBody)msgBean.getBody();
                // Video and voice messages are rebuilt from their local URIs with the original
                // duration or length. A null URI is reported as "file not found".
                if(null != videoBody.getLocalUri()){
                    EMMessageSender.sendMessage(
                            EMMessage.createVideoSendMessage(videoBody.getLocalUri(), videoBody.getLocalThumbUri(),videoBody.getDuration(), this.toUser),
                            this.chatType,
                            callback
                    );
                } else {
                    callback.onError(EMError.GENERAL_ERROR, "file not found");
                }
                break;
            case VOICE:
                EMVoiceMessageBody voiceBody = (EMVoiceMessageBody)msgBean.getBody();
                if(null != voiceBody.getLocalUri()){
                    EMMessageSender.sendMessage(
                            EMMessage.createVoiceSendMessage(voiceBody.getLocalUri(), voiceBody.getLength(), this.toUser),
                            this.chatType,
                            callback
                    );
                } else {
                    callback.onError(EMError.GENERAL_ERROR, "file not found");
                }
                break;
            case LOCATION:
                EMLocationMessageBody locationBody = (EMLocationMessageBody) msgBean.getBody();
                // A location message is rebuilt from the original latitude, longitude and address.
                if(null != locationBody){
                    EMMessageSender.sendMessage(
                            EMMessage.createLocationSendMessage(locationBody.getLatitude(), locationBody.getLongitude(), locationBody.getAddress(), this.toUser),
                            this.chatType,
                            callback
                    );
                }
                break;
            case FILE:
                EMFileMessageBody fileBody = (EMFileMessageBody)msgBean.getBody();
                if(null != fileBody.getLocalUri()){
                    // A non-empty GIFMsg attribute is carried over as "1" on the new file message.
                    // Other file messages are sent without it.
                    if(TextUtils.isEmpty(msgBean.getStringAttribute("GIFMsg", "")))
                        EMMessageSender.sendMessage(
                                EMMessage.createFileSendMessage(fileBody.getLocalUri(), this.toUser),
                                this.chatType,
                                callback
                        );
                    else {
                        EMMessage message = EMMessage.createFileSendMessage(fileBody.getLocalUri(), this.toUser);
                        message.setAttribute("GIFMsg", "1");
                        EMMessageSender.sendMessage(
                                message,
                                this.chatType,
                                callback
                        );
                    }
                } else {
                    callback.onError(EMError.GENERAL_ERROR, "file not found");
                }
                break;
            case CUSTOM:
                EMCustomMessageBody body = (EMCustomMessageBody) msgBean.getBody();
                // Red-packet and group-invite events are not resent but reported as success, so
                // they count as done and the batch advances.
                if ("RedPacketMsg".equals(body.event()) || "InviteJoinGroup".equals(body.event())) {
                    // 忽略红包消息和邀请加入群聊
                    callback.onSuccess();
                } else {
                    // Other custom messages reuse the original body object on a new CUSTOM message
                    // addressed to toUser.
                    EMCustomMessageBody customBody = (EMCustomMessageBody) msgBean.getBody();
                    EMMessage customMessage = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
                    customMessage.addBody(customBody);
                    customMessage.setTo(this.toUser);
                    EMMessageSender.sendMessage(customMessage, this.chatType, callback);
                }
                break;
        }
    }

}
