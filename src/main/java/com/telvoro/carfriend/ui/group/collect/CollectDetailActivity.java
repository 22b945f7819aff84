/*
 * Shows one saved favourite, a CollectDao passed in the intent under "data", on a detail screen.
 * initData makes visible only the view group for the record's string type code and wires its tap
 * handlers for text links, image preview, video, voice playback, the map and opening files. Media
 * missing on the device is downloaded through MediaDownloader, and the returned path is written
 * back to collectDao and saved in LitePal, keyed by timestamp. Later taps and forwards then read
 * the new path. The right-icon menu forwards the record to chosen friends as chat SDK messages,
 * opens the tag editor, or deletes the record. collectDao is assigned in initData, and the click,
 * menu and destroy handlers all read that one shared field.
 */
package com.telvoro.carfriend.ui.group.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.WebViewActivity;
import com.base.BaseActivity;
import com.base.Presenter;
import com.bean.MenuBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.utils.EaseCompat;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoicePlayer;
import com.hyphenate.util.TextFormater;
import com.milelia.MenuBeanPopup;
import com.util.ClipboardUtils;
import com.util.GlideUtils;
import com.util.ImageWatcherLoader;
import com.util.NumberUtils;
import com.util.StorageUtils;
import com.util.XToastHelper;
import com.view.VideoImageView;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.VideoPlayActivity;
import com.telvoro.carfriend.adapter.CollectAdapter;
import com.telvoro.carfriend.entity.CollectDao;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.popup.SingleSelectionPopup;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.telvoro.maplib.RouteActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import rx_activity_result2.ActivityResultStarter;

import unnamed.ClickGuard;
import unnamed.MediaDownloader;

public class CollectDetailActivity extends BaseActivity {
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.video)
    VideoImageView video;
    @BindView(R.id.iv_voice)
    ImageView voiceImageView;
    @BindView(R.id.bubble)
    RelativeLayout bubble;
    @BindView(R.id.tv_length)
    TextView voiceLengthView;
    @BindView(R.id.iv_unread_voice)
    ImageView ivUnreadVoice;
    @BindView(R.id.voice_ll)
    RelativeLayout voiceLl;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.map_ll)
    LinearLayout mapLl;
    @BindView(R.id.tv_file_name)
    TextView fileNameView;
    @BindView(R.id.tv_file_size)
    TextView fileSizeView;
    @BindView(R.id.tv_file_state)
    TextView fileStateView;
    @BindView(R.id.file_ll)
    LinearLayout fileLl;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private EaseChatRowVoicePlayer voicePlayer;
    private AnimationDrawable voiceAnimation;
    private CollectDao collectDao;

    /**
     * Builds the launch intent; the "data" key must match the one initData reads back with
     * getSerializableExtra.
     */
    public static Intent newIntent(Context context, CollectDao collectDao) {
        Intent intent = new Intent(context, CollectDetailActivity.class);
        intent.putExtra("data", collectDao);
        return intent;
    }

    @Override
    public Presenter initPresenter() {
        // This screen has no presenter, so it returns null.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_detail);
        setTitle("收藏详情");
        setRightIcon(R.drawable.ic_three_dot_b);
        // A listener id of 1 closes the screen, and an id of 3 opens the three-action popup; other
        // ids are ignored.
        setListener((view, id, label) -> {
            if (id == 1) {
                finish();
            } else if (id == 3) {
                List<String> list = new ArrayList<>();
                list.add("发送给朋友");
                list.add("编辑标签");
                list.add("删除");
                new SingleSelectionPopup<String>(mContext)
                        .setItems(list, new SingleSelectionPopup.ItemCallback<String>() {
                            @Override
                            public void bindItemView(TextView textView, String s) {
                                textView.setText(s);
                            }

                            @Override
                            public void onItemChosen(String data, int index) {
                                switch (index) {
                                    case 0:
                                        // Opens the friend picker and waits for its result. On
                                        // RESULT_OK it reads the "selectedFriends" extra as a list
                                        // of FriendBean and forwards the record to each friend as
                                        // a one-to-one Chat.
                                        addDisposable(ActivityResultStarter.on(mContext)
                                                .startIntent(SelectFriendsActivity.createSelectedFriendsIntent(mContext, 2, new ArrayList<>(), true))
                                                .subscribe(result -> {
                                                    if (result.getResultCode() == RESULT_OK) {
                                                        // Each chosen friend gets a separate send, so
                                                        // choosing three friends sends the record three
                                                        // times; choosing none sends nothing.
                                                        for (FriendBean bean : (List<FriendBean>) result.getData().getSerializableExtra("selectedFriends")) {
                                                            forwardToUser(EMMessage.ChatType.Chat, bean.getFriend_member_id());
                                                        }
                                                    }
                                                }));
                                        break;
                                    case 1:
                                        startActivity(TagSettingActivity.createIntent(mContext, collectDao));
                                        break;
                                    case 2:
                                        // Deletes every row whose timestamp matches, because the
                                        // timestamp is the key used for every database write in
                                        // this class. It then posts "deleteCollect" to EventBus
                                        // subscribers and returns RESULT_OK with the launch intent
                                        // before closing.
                                        LitePal.deleteAll(CollectDao.class, "timestamp = ?", collectDao.getTimestamp() + "");
                                        EventBus.getDefault().post("deleteCollect");
                                        setResult(RESULT_OK, getIntent());
                                        finish();
                                        break;
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        // The "data" extra must be present, since its type code is read at once. A code not in the
        // switch leaves every content group unset, so nothing is shown.
        collectDao = (CollectDao) getIntent().getSerializableExtra("data");
        switch (collectDao.getType()) {
            // text
            case "0":
            // Codes "0" and "7" share the same text display and the same forwarding.
            case "7":
                text.setVisibility(View.VISIBLE);
                // Scrolling lets long text move inside the view, and being selectable lets the
                // user pick part of it. A long press opens the copy menu, and a plain click lists
                // the links.
                text.setMovementMethod(ScrollingMovementMethod.getInstance());
                text.setTextIsSelectable(true);
                text.setOnLongClickListener(v -> showTextMenu(v));
                // Emoticon codes in the stored text are turned into image spans, so the text is
                // set as SPANNABLE.
                Spannable span = EaseSmileUtils.getSmiledText(mContext, collectDao.getText());
                text.setText(span, TextView.BufferType.SPANNABLE);
                text.setOnClickListener(v -> showLinks(v));
                break;
            // image
            case "1":
                image.setVisibility(View.VISIBLE);
                List<Uri> uri = new ArrayList<>();
                // The local file is used when it exists, or else the remote path. Whichever is
                // shown is also the single entry in the preview list.
                if (StorageUtils.isFileExists(collectDao.getLocalPath())) {
                    GlideUtils.loadStringImage(mContext,collectDao.getLocalPath(), image);
                    uri.add(Uri.parse(collectDao.getLocalPath()));
                } else {
                    GlideUtils.loadStringImage(mContext,collectDao.getRemotePath(), image);
                    uri.add(Uri.parse(collectDao.getRemotePath()));
                }
                // The watcher is created only for image records, so onBackPressed sends back
                // presses through it only on this type.
                imageWatcher = byc.imagewatcher.WatcherHelper.with(mContext, new ImageWatcherLoader());
                image.setOnClickListener(v -> showImagePreview(uri, v));
                break;
            // video
            case "2":
                video.setVisibility(View.VISIBLE);
                video.setVideo(true);
                // The thumbnail follows the same rule: local if the file exists, or else remote.
                if (StorageUtils.isFileExists(collectDao.getThumbnailLocalPath())) {
                    GlideUtils.loadImage(mContext,collectDao.getThumbnailLocalPath(), video);
                } else {
                    GlideUtils.loadImage(mContext,collectDao.getThumbnailRemotePath(), video);
                }
                video.setOnClickListener(v -> playVideo(v));
                break;
            // voice
            case "3":
                voiceLl.setVisibility(View.VISIBLE);
                // The player comes from getInstance, so it may be shared beyond this screen; hence
                // the id checks in playVoice and onDestroy.
                voicePlayer = EaseChatRowVoicePlayer.getInstance(mContext);
                // A duration of 12 shows as 12" with a trailing double quote. Zero or less hides
                // the label but keeps its space, because it is INVISIBLE rather than GONE.
                if (collectDao.getDuration() > 0) {
                    voiceLengthView.setText(collectDao.getDuration() + "\"");
                    voiceLengthView.setVisibility(View.VISIBLE);
                } else {
                    voiceLengthView.setVisibility(View.INVISIBLE);
                }
                // The record's timestamp as text serves as the playback id. It is compared with
                // the player's current id to toggle playback and to decide whether to stop it on
                // destroy.
                String playId = collectDao.getTimestamp() + "";
                String localPath = collectDao.getLocalPath();
                // When the audio is missing locally, a download starts as soon as the screen
                // opens. The result is saved to the database and to collectDao, which the click
                // handler reads when tapped.
                if (TextUtils.isEmpty(localPath) || !StorageUtils.isFileExists(localPath)) {
                    MediaDownloader.download(collectDao.getRemotePath(), new MediaDownloader.DownloadListener() {
                        @Override
                        public void onComplete(com.liulishuo.filedownloader.BaseDownloadTask task, String path) {
                            collectDao.setLocalPath(path);
                            collectDao.saveOrUpdate("timestamp = ?", collectDao.getTimestamp() + "");
                        }

                        @Override
                        public void onError(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {

                        }
                    });
                }
                // The handler reads collectDao.getLocalPath() at tap time, not the localPath
                // captured above, so a background download that finished picks up its saved path.
                bubble.setOnClickListener(v -> playVoice(playId, collectDao.getLocalPath(), v));
                break;
            // location
            case "4":
                mapLl.setVisibility(View.VISIBLE);
                // A null address is shown as empty text.
                address.setText(collectDao.getAddress() == null ? "" : collectDao.getAddress());
                mapLl.setOnClickListener(v -> openMap(v));
                break;
            // file
            case "5":
                fileLl.setVisibility(View.VISIBLE);
                String filePath = collectDao.getLocalPath();
                fileNameView.setText(collectDao.getFileName());
                fileSizeView.setText(TextFormater.getDataSize(collectDao.getFileSize()));
                // The label shows whether the file is on the device. When it is missing, a
                // download starts at once and the label changes on completion. On error the label
                // stays at the not-downloaded text.
                if (StorageUtils.isFileExists(filePath)) {
                    fileStateView.setText(R.string.Have_downloaded);
                } else {
                    fileStateView.setText(R.string.Did_not_download);
                    MediaDownloader.download(collectDao.getRemotePath(), new MediaDownloader.DownloadListener() {
                        @Override
                        public void onComplete(com.liulishuo.filedownloader.BaseDownloadTask task, String path) {
                            collectDao.setLocalPath(path);
                            collectDao.saveOrUpdate("timestamp = ?", collectDao.getTimestamp() + "");
                            fileStateView.setText(R.string.Have_downloaded);
                        }

                        @Override
                        public void onError(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {

                        }
                    });
                }
                fileLl.setOnClickListener(v -> openFile(v));
                break;
            // merged record: content holds a JSON list of items
            case "6":
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                CollectAdapter collectAdapter = new CollectAdapter(mContext, true);
                mRecyclerView.setAdapter(collectAdapter);
                // The TypeToken keeps the generic List<CollectDao> type so Gson builds CollectDao
                // elements and not maps.
                Type type = new TypeToken<List<CollectDao>>() {
                }.getType();
                // The content field holds a JSON array of records, each with its own type code,
                // and the adapter lists them.
                collectAdapter.setData(new Gson().fromJson(collectDao.getContent(), type));
                collectAdapter.setItemListener(null);
                break;
        }
    }

    /**
     * Returns true so the long press is consumed and the click listener that lists links does not
     * also fire. The menu has one entry and is anchored to the text view.
     */
    private boolean showTextMenu(View v) {
        List<MenuBean> list = new ArrayList<MenuBean>();
        MenuBean menuBean = new MenuBean(0, "复制文字");
        list.add(menuBean);
        MenuBeanPopup popup = new MenuBeanPopup(mContext, list);
        popup.setSelectedIndex(0);
        popup.setItemClickListener((pos) -> copyText(pos));
        popup.setGravity(Gravity.CENTER);
        popup.showAt(text);
        return true;
    }

    private void copyText(int pos) {
        // Copies the whole displayed text whatever pos is, since the menu has only one entry.
        ClipboardUtils.copyToClipboard(mContext, text.getText().toString());
        XToastHelper.showSuccess("已复制");
    }

    private void showLinks(View v) {
        // Links are taken from the raw stored text, not the emoticon-spanned copy. With no links,
        // no popup appears.
        ArrayList<String> strings = NumberUtils.extractLinks(collectDao.getText());
        if (strings.size() > 0) {
            SingleSelectionPopup<String> popup = new SingleSelectionPopup<>(mContext);
            popup.setItems(strings, new SingleSelectionPopup.ItemCallback<String>() {

                @Override
                public void bindItemView(TextView textView, String s) {
                    textView.setText("打开 " + s);
                }

                @Override
                public void onItemChosen(String data, int index) {
                    if (data.startsWith("www.")) {
                        data = "https://" + data;
                    }
                    WebViewActivity.startWithUrl(mContext, data, "");
                }
            });
            popup.show();
        }
    }

    private void showImagePreview(List<Uri> uris, View v) {
        // Opens the preview at index 0, because the list built in initData always holds exactly
        // one image.
        imageWatcher.show(uris, 0);
    }

    private void playVideo(View v) {
        // Returns without acting when ClickGuard does not allow the click.
        if (!ClickGuard.isClickAllowed()) return;
        // Only the local video and thumbnail paths are passed on, whatever image was shown.
        VideoPlayActivity.startWithTransition(mContext, collectDao.getLocalPath(), collectDao.getThumbnailLocalPath(), video);
    }

    /**
     * Works as a toggle. If anything is playing, it is stopped and the icon is reset. If that was
     * this record's id, the method ends there; if it was another id, this record then starts. A
     * saved path is played directly, and otherwise the audio is downloaded first.
     */
    private void playVoice(String playId, String localPath, View v) {
        if (voicePlayer.isPlaying()) {
            voicePlayer.stop();
            stopVoiceAnimation();
            if (playId.equals(voicePlayer.getCurrentPlayingId()))
                return;
        }
        if (!TextUtils.isEmpty(localPath)) {
            playLocalVoice(localPath, playId);
        } else {
            // This covers taps made before the download started in initData has saved a path. On
            // success the path is saved and played; on failure an error toast appears.
            MediaDownloader.download(collectDao.getRemotePath(), new MediaDownloader.DownloadListener() {
                @Override
                public void onComplete(com.liulishuo.filedownloader.BaseDownloadTask task, String path) {
                    // An empty path from the downloader is ignored, so nothing plays and nothing
                    // is saved.
                    if (!TextUtils.isEmpty(path)) {
                        collectDao.setLocalPath(path);
                        collectDao.saveOrUpdate("timestamp = ?", collectDao.getTimestamp() + "");
                        playLocalVoice(path, playId);
                    }
                }

                @Override
                public void onError(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                    XToastHelper.showError(mContext, "下载失败");
                }
            });
        }
    }

    private void openMap(View v) {
        if (!ClickGuard.isClickAllowed()) return;
        RouteActivity.start(mContext, collectDao.getLatitude(), collectDao.getLongitude(), collectDao.getAddress());
    }

    private void openFile(View v) {
        if (!ClickGuard.isClickAllowed()) return;
        // The file is opened only when the saved path names an existing file. Otherwise it is
        // downloaded and the label updated, but not opened, so a second tap opens it.
        File file = null;
        String localPath = collectDao.getLocalPath();
        if (!TextUtils.isEmpty(localPath)) {
            file = new File(localPath);
        }
        if (file != null && file.exists()) {
            EaseCompat.openFile(file, mContext);
        } else {
            MediaDownloader.download(collectDao.getRemotePath(), new MediaDownloader.DownloadListener() {
                @Override
                public void onComplete(com.liulishuo.filedownloader.BaseDownloadTask task, String path) {
                    collectDao.setLocalPath(path);
                    collectDao.saveOrUpdate("timestamp = ?", collectDao.getTimestamp() + "");
                    fileStateView.setText(R.string.Have_downloaded);
                }

                @Override
                public void onError(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {

                }
            });
        }
    }

    /**
     * Sends the record to one user, using the record's local paths. The single message gets a
     * SendCallback that shows a toast. A merged record ("6") is parsed and each item is forwarded
     * through forwardItem.
     */
    private void forwardToUser(EMMessage.ChatType chatType, String user) {
        switch (collectDao.getType()) {
            case "0":
            case "7":
                // Each SendCallback is a separate instance, so every send shows its own toast.
                sendTextMessage(collectDao.getText(), chatType, user, new SendCallback());
                break;
            case "1":
                sendImageMessage(collectDao.getLocalPath(), chatType, user, new SendCallback());
                break;
            case "2":
                sendVideoMessage(collectDao.getLocalPath(), collectDao.getThumbnailLocalPath(), collectDao.getDuration(), chatType, user, new SendCallback());
                break;
            case "3":
                sendVoiceMessage(collectDao.getLocalPath(), collectDao.getDuration(), chatType, user, new SendCallback());
                break;
            case "4":
                sendLocationMessage(collectDao.getLatitude(), collectDao.getLongitude(), collectDao.getAddress(), chatType, user, new SendCallback());
                break;
            case "5":
                sendFileMessage(collectDao.getLocalPath(), chatType, user, new SendCallback());
                break;
            case "6":
                Type type = new TypeToken<List<CollectDao>>() {
                }.getType();
                List<CollectDao> collectDaoList = new Gson().fromJson(collectDao.getContent(), type);
                // Items in a merged record are sent in list order, each as its own message.
                for (CollectDao bean : collectDaoList) {
                    forwardItem(bean, chatType, user);
                }
                break;
        }
    }

    /**
     * Uses the same mapping as forwardToUser but passes a null callback, so merged items produce
     * no send toasts.
     */
    private void forwardItem(CollectDao bean, EMMessage.ChatType chatType, String user) {
        switch (bean.getType()) {
            case "0":
            case "7":
                sendTextMessage(bean.getText(), chatType, user, null);
                break;
            case "1":
                sendImageMessage(bean.getLocalPath(), chatType, user, null);
                break;
            case "2":
                sendVideoMessage(bean.getLocalPath(), bean.getThumbnailLocalPath(), bean.getDuration(), chatType, user, null);
                break;
            case "3":
                sendVoiceMessage(bean.getLocalPath(), bean.getDuration(), chatType, user, null);
                break;
            case "4":
                sendLocationMessage(bean.getLatitude(), bean.getLongitude(), bean.getAddress(), chatType, user, null);
                break;
            case "5":
                sendFileMessage(bean.getLocalPath(), chatType, user, null);
                break;
            // nested merged records are not forwarded
            case "6":
                break;
        }
    }

    protected void sendFileMessage(String filePath, EMMessage.ChatType chatType, String user, EMCallBack emCallBack) {
        // No empty-path check here, unlike the voice, image and video helpers.
        sendMessage(EMMessage.createFileSendMessage(filePath, user), chatType, emCallBack);
    }

    protected void sendLocationMessage(double latitude, double longitude, String locationAddress, EMMessage.ChatType chatType, String user, EMCallBack emCallBack) {
        sendMessage(EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, user), chatType, emCallBack);
    }

    protected void sendTextMessage(String content, EMMessage.ChatType chatType, String user, EMCallBack emCallBack) {
        sendMessage(EMMessage.createTxtSendMessage(content, user), chatType, emCallBack);
    }

    protected void sendVoiceMessage(String filePath, int length, EMMessage.ChatType chatType, String user, EMCallBack emCallBack) {
        // With no local audio path nothing is sent, and no callback is called, so no toast
        // appears.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        final EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, user);
        sendMessage(message, chatType, emCallBack);
    }

    protected void sendImageMessage(String imagePath, EMMessage.ChatType chatType, String user, EMCallBack emCallBack) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // A path containing ".gif" anywhere is sent as a file message with the attribute GIFMsg
        // set to "1", not as an image message.
        if (imagePath.contains(".gif")) {
            EMMessage message = EMMessage.createFileSendMessage(imagePath, user);
            message.setAttribute("GIFMsg", "1");
            sendMessage(message, chatType, emCallBack);
        } else {
            sendMessage(EMMessage.createImageSendMessage(imagePath, false, user), chatType, emCallBack);
        }
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength, EMMessage.ChatType chatType, String user, EMCallBack emCallBack) {
        // Both the video and its thumbnail must have local paths, or nothing is sent.
        if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(thumbPath)) {
            return;
        }
        EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, user);
        sendMessage(message, chatType, emCallBack);
    }

    /**
     * Every send helper ends here. The status callback is attached before sending so results reach
     * it. EaseUI.setDefAttribute adds the library's default attributes, and the chat manager then
     * sends the message.
     */
    protected void sendMessage(EMMessage message, EMMessage.ChatType chatType, EMCallBack emCallBack) {
        if (message == null) {
            return;
        }
        message.setMessageStatusCallback(emCallBack);
        message.setChatType(chatType);
        EaseUI.setDefAttribute(message);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Turns SDK send results into toasts. Both handlers move to the UI thread with runOnUiThread
     * before showing anything, and progress updates are ignored.
     */
    protected class SendCallback implements EMCallBack {

        @Override
        public void onSuccess() {
            runOnUiThread(() -> showSendSuccess());
        }

        @Override
        public void onError(int code, String error) {
            runOnUiThread(() -> showSendError(code, error));
        }

        @Override
        public void onProgress(int progress, String status) {

        }

        private void showSendSuccess() {
            XToastHelper.showSuccess(mContext, "发送成功！");
        }

        private void showSendError(int code, String error) {
            // The toast shows the SDK error code and, on a new line, its message.
            XToastHelper.showError(mContext, "发送失败！" + code + "\n" + error);
        }
    }

    /**
     * Plays only when the path is an existing regular file; otherwise it does nothing without any
     * message.
     */
    private void playLocalVoice(String localPath, String playId) {
        File file = new File(localPath);
        if (file.exists() && file.isFile()) {
            startVoicePlayback(localPath, playId);
            startVoiceAnimation();
        }
    }

    private void startVoicePlayback(String path, String id) {
        // When the audio ends, the icon goes back to its still image.
        voicePlayer.play(path, id, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                stopVoiceAnimation();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the shared player only if it is still playing this record's id, so audio started
        // for another id is left running. voicePlayer is set only for voice records, after
        // collectDao is assigned.
        if (voicePlayer != null && voicePlayer.isPlaying()
                && (collectDao.getTimestamp() + "").equals(voicePlayer.getCurrentPlayingId())) {
            voicePlayer.stop();
        }
        super.onDestroy();
    }

    public void startVoiceAnimation() {
        // Swaps in the animation resource and starts the drawable the view inflated from it; the
        // field keeps it so stopVoiceAnimation can stop it.
        voiceImageView.setImageResource(R.anim.voice_from_icon);
        voiceAnimation = (AnimationDrawable) voiceImageView.getDrawable();
        voiceAnimation.start();
    }

    public void stopVoiceAnimation() {
        // Checks for null because playVoice can stop playback before any animation has started
        // here.
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        voiceImageView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
    }

    /**
     * Set only in initData for image records; otherwise it stays null and back presses use the
     * default handling.
     */
    private byc.imagewatcher.WatcherHelper imageWatcher;

    /**
     * With a watcher, a false result from handleBackPressed() finishes the activity directly. Without one, the
     * default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (imageWatcher != null) {
            if (!imageWatcher.handleBackPressed()) {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }
}
