/*
 * Shows saved items (CollectDao) in a list, picking a row layout from the numeric type string:
 * text and notes, images and videos, voice, location, file, chat record and archive. Each holder
 * fills its own content and then the same footer: sender or conversation name with a formatted
 * timestamp, plus the tag. The constructor chosen decides both showSenderName and what a row tap
 * does. File and voice rows fetch media on demand through MediaDownloader, and voice playback goes
 * through one player obtained by getInstance, keyed by the row's position.
 */
package com.telvoro.carfriend.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.MenuBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoicePlayer;
import com.hyphenate.util.DateUtils;
import com.hyphenate.util.TextFormater;
import com.milelia.MenuBeanPopup;
import com.util.ClipboardUtils;
import com.util.GlideUtils;
import com.util.NumberUtils;
import com.util.StorageUtils;
import com.util.XToastHelper;
import com.view.VideoImageView;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.CollectDao;
import com.telvoro.carfriend.entity.group.ArchhiveListBean;
import com.telvoro.carfriend.popup.ArchivePwdPopup;
import com.telvoro.carfriend.ui.group.archive.RecordActivity;
import com.telvoro.carfriend.ui.group.collect.CollectDetailActivity;
import com.zhouyou.http.EasyHttp;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.MediaDownloader;

public class CollectAdapter extends RecyclerArrayAdapter<CollectDao> {

    /**
     * Set only by the two-argument constructor, so it is false with the one-argument one. When
     * true, footers start with dao.getName(); otherwise they start with the conversation name.
     */
    private boolean showSenderName;

    /**
     * Types 0 and 7 share the text holder, and 1 and 2 share the image holder, which checks the
     * type again. Any unlisted value, such as 9, falls back to the text holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: // 文本
            case 7:
                return new TextViewHolder(parent);
            case 1: // 图片
            case 2: // 视频
                return new ImageViewHolder(parent);
            case 3: // 语音
                return new VoiceViewHolder(parent);
            case 4: // 位置
                return new LocationViewHolder(parent);
            case 5: // 文件
                return new FileViewHolder(parent);
            case 6: // 记录
                return new RecordViewHolder(parent);
            case 8: //档案
                return new ArchiveViewHolder(parent);
            default:
                return new TextViewHolder(parent);
        }
    }

    @Override
    public int getViewType(int position) {
        CollectDao dao = getAllData().get(position);

        // The stored type string is used directly as the view type, so its values must match the
        // cases in OnCreateViewHolder.
        return NumberUtils.parseInt(dao.getType());
    }

    public CollectAdapter(Context context) {
        super(context);
        setOnItemClickListener(this::openCollectItem);
    }

    /**
     * Only type "8" takes the server path; every other type opens CollectDetailActivity with the
     * stored dao directly.
     */
    private void openCollectItem(int position) {
        CollectDao dao = getAllData().get(position);

        if (dao.getType().equals("8")) {
            // For archives the text field holds the archive as JSON; only its title_id is used, to
            // look up the current archive on the server.
            ArchhiveListBean archhiveListBean = new Gson().fromJson(dao.getText(), ArchhiveListBean.class);

            EasyHttp.get("group/v1/getArchive")
                    .params("title_id", archhiveListBean.getTitle_id())
                    .execute(new HttpCallback<ArchhiveListBean>() {
                        // The casts to Activity here and below require the adapter to have been
                        // built with an Activity context.
                        @Override
                        public void onError(ApiException e) {
                            XToastHelper.showError((Activity) CollectAdapter.this.getContext(), e.getMessage());
                        }

                        @Override
                        public void onSuccess(ArchhiveListBean data) {
                            // An id of zero or below is treated as the archive no longer existing,
                            // and only an error toast is shown.
                            if (data.getId() <= 0) {
                                XToastHelper.showError((Activity) CollectAdapter.this.getContext(), "文档已经不存在");
                            } else {
                                // Both a paid archive and one with publicX equal to 1 go to
                                // ArchivePwdPopup; only an archive that is neither opens
                                // RecordActivity directly.
                                if (data.getPay() == 1) { // 收费文档
                                    new ArchivePwdPopup(CollectAdapter.this.getContext(), data).showPopupWindow();
                                } else {
                                    if (data.getPublicX() == 1) {
                                        new ArchivePwdPopup(CollectAdapter.this.getContext(), data).showPopupWindow();
                                    } else {
                                        Intent intent = RecordActivity.createEditIntent(CollectAdapter.this.getContext(), data, 3, "");
                                        CollectAdapter.this.getContext().startActivity(intent);
                                    }
                                }
                            }

                        }
                    });

        } else {
            Intent intent = CollectDetailActivity.newIntent(getContext(), dao);
            getContext().startActivity(intent);
        }
    }

    /**
     * @param showSenderName 发送者名称
     */
    public CollectAdapter(Context context, boolean showSenderName) {
        // Unlike the one-argument constructor, every row here, archives included, opens
        // CollectDetailActivity without a server lookup.
        super(context);
        this.showSenderName = showSenderName;
        setOnItemClickListener(this::openCollectDetail);
    }

    private void openCollectDetail(int position) {
        CollectDao dao = getAllData().get(position);

        Intent intent = CollectDetailActivity.newIntent(getContext(), dao);
        getContext().startActivity(intent);
    }

    /**
     * Renders an archive item from the JSON in the dao's text field, showing its head image with
     * rounded corners and its title.
     */
    class ArchiveViewHolder extends BaseViewHolder<CollectDao> {

        ImageView headView;

        public ArchiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_archive);
            headView = getView(R.id.image);

        }

        @Override
        public void setData(CollectDao dao) {
            super.setData(dao);

            // The JSON is parsed again on every bind; nothing is cached on the holder.
            ArchhiveListBean archhiveListBean = new Gson().fromJson(dao.getText(), ArchhiveListBean.class);

            GlideUtils.loadRoundedImage(getContext(), archhiveListBean.getHead_image(), headView);
            setText(R.id.name, archhiveListBean.getTitle());
            if (showSenderName) {
                // Footer format is "name | time", where name is the sender when showSenderName is
                // set and the conversation name otherwise; the other holders repeat this pattern.
                setText(R.id.time, dao.getName() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            } else {
                setText(R.id.time, dao.getConversation_name() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            }
            // A null tag becomes an empty string, so the tag view is always written.
            setText(R.id.tag, dao.getTag() == null ? "" : dao.getTag());
        }
    }

    /**
     * Shows a file's name and size and whether it is on the device, starting a download during
     * bind when it is not.
     */
    class FileViewHolder extends BaseViewHolder<CollectDao> {
        TextView fileNameText;
        TextView fileSizeText;
        TextView fileStateText;

        public FileViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_file);
            fileNameText = getView(R.id.tv_file_name);
            fileSizeText = getView(R.id.tv_file_size);
            fileStateText = getView(R.id.tv_file_state);
        }

        @Override
        public void setData(CollectDao dao) {
            super.setData(dao);
            String file = dao.getLocalPath();
            fileNameText.setText(dao.getFileName());
            // The current dao is stored as the view's tag so the async download callback can check
            // whether this row still shows the same item.
            fileStateText.setTag(dao);
            fileSizeText.setText(TextFormater.getDataSize(dao.getFileSize()));
            // When the local path points to an existing file the row shows the downloaded state;
            // otherwise it shows not downloaded and starts fetching the remote path at once.
            if (StorageUtils.isFileExists(file)) {
                fileStateText.setText(R.string.Have_downloaded);
            } else {
                fileStateText.setText(R.string.Did_not_download);
                MediaDownloader.download(dao.getRemotePath(), new MediaDownloader.DownloadListener() {
                    @Override
                    public void onComplete(com.liulishuo.filedownloader.BaseDownloadTask task, String localPath) {
                        // The new path is saved to the record whose timestamp matches, so a later
                        // bind finds the file and skips the download.
                        dao.setLocalPath(localPath);
                        dao.saveOrUpdate("timestamp = ?", dao.getTimestamp() + "");
                        // Holders are recycled, so the label is updated only if the view's tag is
                        // still this exact dao object.
                        if (fileStateText.getTag() == dao) {
                            fileStateText.setText(R.string.Have_downloaded);
                        }
                    }

                    @Override
                    public void onError(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {

                    }
                });
            }
            if (showSenderName) {
                setText(R.id.time, dao.getName() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            } else {
                setText(R.id.time, dao.getConversation_name() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            }
            setText(R.id.tag, dao.getTag() == null ? "" : dao.getTag());
        }
    }

    /**
     * The content field holds a JSON list of CollectDao messages. The row shows one line per
     * message and a thumbnail from the first image or video entry.
     */
    class RecordViewHolder extends BaseViewHolder<CollectDao> {
        VideoImageView mediaView;
        TextView contentText;

        public RecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_record);
            mediaView = getView(R.id.image);
            contentText = getView(R.id.text);
        }

        @Override
        public void setData(CollectDao dao) {
            super.setData(dao);
            Type type = new TypeToken<List<CollectDao>>() {
            }.getType();
            List<CollectDao> daoList = new Gson().fromJson(dao.getContent(), type);

            StringBuilder stringBuilder = new StringBuilder();
            String mediaPath = null;
            // The video flag is reset on each bind and set to true only when the first media entry
            // is a video.
            mediaView.setVideo(false);
            for (CollectDao value : daoList) {
                // A newline goes before every entry except the first, giving one "name:" line per
                // message.
                if (stringBuilder.length() != 0) {
                    stringBuilder.append("\n");
                }
                stringBuilder.append(value.getName() + ":");
                switch (value.getType()) {
                    case "1": // 图片
                        stringBuilder.append("[图片]");
                        // Only the first media entry sets mediaPath. For example, with [text,
                        // video, image] the video thumbnail is used with the video flag on, and
                        // the image is skipped.
                        if (TextUtils.isEmpty(mediaPath)) {
                            if (StorageUtils.isFileExists(value.getLocalPath())) {
                                mediaPath = value.getLocalPath();
                            } else {
                                mediaPath = value.getRemotePath();
                            }
                        }
                        break;
                    case "2": // 视频
                        stringBuilder.append("[视频]");
                        if (TextUtils.isEmpty(mediaPath)) {
                            mediaView.setVideo(true);
                            // The local thumbnail is preferred when that file exists; otherwise
                            // the remote thumbnail path is loaded.
                            if (StorageUtils.isFileExists(value.getThumbnailLocalPath())) {
                                mediaPath = value.getThumbnailLocalPath();
                            } else {
                                mediaPath = value.getThumbnailRemotePath();
                            }
                        }
                        break;
                    case "3": // 语音
                        stringBuilder.append("[语音]");
                        break;
                    case "4": // 位置
                        stringBuilder.append("[位置]");
                        break;
                    case "5": // 文件
                        stringBuilder.append("[文件]");
                        break;
                    case "0": // 文本
                        stringBuilder.append(value.getText());
                        break;
                    default:
                        break;
                }
            }

            // With no image or video entry the media view is hidden.
            if (TextUtils.isEmpty(mediaPath)) {
                mediaView.setVisibility(View.GONE);
            } else {
                mediaView.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(getContext(), mediaPath, mediaView);
            }

            // The summary is converted by EaseSmileUtils into a Spannable; an empty list writes
            // nothing, so contentText keeps its current text.
            if (stringBuilder.length() > 0) {
                Spannable span = EaseSmileUtils.getSmiledText(getContext(), stringBuilder.toString());
                contentText.setText(span, TextView.BufferType.SPANNABLE);
            }

            if (showSenderName) {
                setText(R.id.time, dao.getName() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            } else {
                setText(R.id.time, dao.getConversation_name() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            }
            setText(R.id.tag, dao.getTag() == null ? "" : dao.getTag());
        }
    }

    /**
     * Serves both images (type 1) and videos (type 2). Videos load their thumbnail with the video
     * flag set, and images load the file itself, each preferring the local copy when it exists.
     */
    class ImageViewHolder extends BaseViewHolder<CollectDao> {
        VideoImageView imageView;

        public ImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_image);
            imageView = getView(R.id.image);
        }

        @Override
        public void setData(CollectDao dao) {
            super.setData(dao);
            if (dao.getType().equals("2")) { // 视频
                imageView.setVideo(true);
                if (StorageUtils.isFileExists(dao.getThumbnailLocalPath())) {
                    GlideUtils.loadImage(getContext(), dao.getThumbnailLocalPath(), imageView);
                } else {
                    GlideUtils.loadImage(getContext(), dao.getThumbnailRemotePath(), imageView);
                }
            } else {
                if (StorageUtils.isFileExists(dao.getLocalPath())) {
                    GlideUtils.loadStringImage(getContext(), dao.getLocalPath(), imageView);
                } else {
                    GlideUtils.loadStringImage(getContext(), dao.getRemotePath(), imageView);
                }
            }

            if (showSenderName) {
                setText(R.id.time, dao.getName() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            } else {
                setText(R.id.time, dao.getConversation_name() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            }
            setText(R.id.tag, dao.getTag() == null ? "" : dao.getTag());
        }
    }

    /**
     * Serves plain text (type 0), notes (type 7) and any unlisted type, showing the text as a
     * Spannable.
     */
    class TextViewHolder extends BaseViewHolder<CollectDao> {

        private TextView textView;

        public TextViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_text);
            textView = getView(R.id.text);
        }

        @Override
        public void setData(CollectDao dao) {
            super.setData(dao);
            Spannable span = EaseSmileUtils.getSmiledText(getContext(), dao.getText());
            textView.setText(span, TextView.BufferType.SPANNABLE);
            // A tap on the text opens CollectDetailActivity here, whichever constructor built the
            // adapter.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = CollectDetailActivity.newIntent(getContext(), dao);
                    getContext().startActivity(intent);
                }
            });
            // A long press shows a one-entry menu; returning true in onTextLongClick marks the
            // long press as handled.
            textView.setOnLongClickListener(this::onTextLongClick);

            // Type "7" shows a fixed label in place of the conversation name; this value is used
            // only when showSenderName is false.
            String from = dao.getType().equals("7")?"笔记":dao.getConversation_name();

            if (showSenderName) {
                setText(R.id.time, dao.getName() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            } else {
                setText(R.id.time, from + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            }
            setText(R.id.tag, dao.getTag() == null ? "" : dao.getTag());
        }

        private boolean onTextLongClick(View view) {
            List<MenuBean> menuBeanList = new ArrayList<>();
            menuBeanList.add(new MenuBean(0, "复制文字"));
            MenuBeanPopup popup = new MenuBeanPopup(getContext(), menuBeanList);
            popup.setSelectedIndex(0);
            popup.setItemClickListener(this::copyText);
            // 17 is the value of Gravity.CENTER, so the menu is centered on the text view.
            popup.setPopupGravity(17);
            popup.showPopupWindow(textView);
            return true;
        }

        /**
         * The menu has one entry, so the index is ignored and the text currently displayed is
         * copied.
         */
        private void copyText(int i) {
            ClipboardUtils.copyToClipboard(getContext(), textView.getText().toString());
            XToastHelper.showSuccess("已复制");
        }
    }

    /**
     * Shows a voice item's duration and plays it on tap, animating the icon while it plays.
     */
    class VoiceViewHolder extends BaseViewHolder<CollectDao> {
        TextView lengthText;
        RelativeLayout bubbleLayout;
        ImageView voiceIcon;

        private EaseChatRowVoicePlayer voicePlayer;
        private AnimationDrawable voiceAnimation;

        public VoiceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_voice);
            lengthText = getView(R.id.tv_length);
            bubbleLayout = getView(R.id.bubble);
            voiceIcon = getView(R.id.iv_voice);
            // The player comes from getInstance, and onBubbleClick uses getCurrentPlayingId to
            // tell whether this row owns the current playback.
            voicePlayer = EaseChatRowVoicePlayer.getInstance(getContext());
        }

        @Override
        public void setData(CollectDao dao) {
            super.setData(dao);
            // A positive duration is shown with a trailing quote mark, for example 12 becomes 12";
            // otherwise the label is INVISIBLE, so it still keeps its space.
            if (dao.getDuration() > 0) {
                lengthText.setText(dao.getDuration() + "\"");
                lengthText.setVisibility(View.VISIBLE);
            } else {
                lengthText.setVisibility(View.INVISIBLE);
            }
            if (showSenderName) {
                setText(R.id.time, dao.getName() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            } else {
                setText(R.id.time, dao.getConversation_name() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            }
            setText(R.id.tag, dao.getTag() == null ? "" : dao.getTag());
            bubbleLayout.setOnClickListener(v -> onBubbleClick(dao, v));

        }

        /**
         * Acts as a toggle. If row 3 is playing and row 3 is tapped, playback stops and the method
         * returns. If row 5 is tapped instead, playback stops and row 5 starts.
         */
        private void onBubbleClick(CollectDao dao, View v) {
            if (voicePlayer.isPlaying()) {
                voicePlayer.stop();
                stopAnimation();

                String playId = voicePlayer.getCurrentPlayingId();
                if (String.valueOf(getRealPosition()).equals(playId)) return;
            }

            // An empty local path means the voice is not cached, so it is downloaded first and
            // played when the download completes.
            String localPath = MediaDownloader.getLocalPath(dao.getRemotePath());
            if (!TextUtils.isEmpty(localPath)) {
                playVoice(localPath);
            } else {
                MediaDownloader.download(dao.getRemotePath(), new MediaDownloader.DownloadListener() {
                    @Override
                    public void onComplete(com.liulishuo.filedownloader.BaseDownloadTask task, String localPath) {
                        if (!TextUtils.isEmpty(localPath)) {
                            playVoice(localPath);
                        }
                    }

                    @Override
                    public void onError(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {

                    }
                });
            }
        }

        private void playVoice(String localPath) {
            File file = new File(localPath);
            // Playback starts only for an existing regular file. The getRealPosition() value is the play id
            // compared in onBubbleClick.
            if (file.exists() && file.isFile()) {
                startPlayback(localPath, getRealPosition() + "");

                startAnimation();
            }
        }

        /**
         * The message id passed to the player is this row's position, and playback completion
         * resets the icon animation.
         */
        private void startPlayback(String localPath, String messageId) {
            voicePlayer.play(localPath, messageId, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopAnimation();
                }
            });
        }

        /**
         * The cast requires R.anim.voice_from_icon to inflate to an AnimationDrawable; the
         * reference is kept so stopAnimation can stop it.
         */
        public void startAnimation() {
            voiceIcon.setImageResource(R.anim.voice_from_icon);
            voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
            voiceAnimation.start();
        }

        public void stopAnimation() {
            // The null check covers a stop before any start on this holder, for example when
            // another row was playing; the static icon is then restored.
            if (voiceAnimation != null) {
                voiceAnimation.stop();
            }
            voiceIcon.setImageResource(R.drawable.ease_chatfrom_voice_playing);
        }
    }

    /**
     * Shows only the saved address, with a null address shown as empty, plus the usual footer.
     */
    class LocationViewHolder extends BaseViewHolder<CollectDao> {

        public LocationViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_location);
        }

        @Override
        public void setData(CollectDao dao) {
            super.setData(dao);
            setText(R.id.address, dao.getAddress() == null ? "" : dao.getAddress());
            if (showSenderName) {
                setText(R.id.time, dao.getName() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            } else {
                setText(R.id.time, dao.getConversation_name() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            }
            setText(R.id.tag, dao.getTag() == null ? "" : dao.getTag());
        }
    }
}
