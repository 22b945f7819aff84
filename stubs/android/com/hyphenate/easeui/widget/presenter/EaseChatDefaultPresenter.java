// Stand-in for the Hyphenate EaseUI kit: taps on the kit's own rows: play a voice clip, show an image (in the screen's image viewer), play a video, open a file.
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.ui.EaseShowNormalFileActivity;
import com.hyphenate.easeui.utils.EaseCompat;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowDefault;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoicePlayer;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;

import byc.imagewatcher.WatcherHelper;
import unnamed.VideoPlayer;

public class EaseChatDefaultPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowDefault(cxt, message, position, adapter);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        if (!(message.getBody() instanceof EMFileMessageBody)) return;
        EMFileMessageBody body = (EMFileMessageBody) message.getBody();
        Uri uri = body.getLocalUri() != null ? body.getLocalUri() : Uri.parse(body.getRemoteUrl());
        switch (message.getType()) {
            case VOICE:
                EaseChatRowVoicePlayer player = EaseChatRowVoicePlayer.getInstance(getContext());
                boolean wasThis = player.isPlaying() && message.getMsgId().equals(player.getCurrentPlayingId());
                player.stop();
                if (!wasThis) player.play(body.getLocalUrl(), message.getMsgId(), null);
                if (message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked()) {
                    try {
                        EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                    } catch (HyphenateException ignored) {
                        // the sender's read mark waits for the next play
                    }
                }
                break;
            case VIDEO:
                if (getContext() instanceof VideoPlayer) {
                    EMVideoMessageBody video = (EMVideoMessageBody) body;
                    ((VideoPlayer) getContext()).playVideo(uri.toString(), video.getThumbnailUrl(), (ImageView) getChatRow().findViewById(R.id.image));
                } else {
                    EaseCompat.openFile(getContext(), uri);
                }
                break;
            case IMAGE:
                if (getContext() instanceof WatcherHelper.HelperProvider) ((WatcherHelper.HelperProvider) getContext()).getImageWatcher().show(Collections.singletonList(uri), 0);
                else EaseCompat.openFile(getContext(), uri);
                break;
            case FILE:
                getContext().startActivity(new Intent(getContext(), EaseShowNormalFileActivity.class).putExtra("msg", message));
                break;
            default:
                EaseCompat.openFile(getContext(), uri);
        }
    }
}
