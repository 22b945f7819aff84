// Stand-in for the Hyphenate EaseUI kit: the kit's own row for text, big emoticon, image, GIF, voice, video, file and location messages.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.util.TextFormater;

/**
 * One row class draws every message type here, picking its image and text children from the type
 * and attributes, whereas the EaseUI kit gives each type its own row class, such as
 * EaseChatRowText or EaseChatRowImage.
 */
public class EaseChatRowDefault extends EaseChatRow {
    private TextView textView;
    private ImageView imageView;

    public EaseChatRowDefault(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    private boolean showsImage() {
        return message.getType() == EMMessage.Type.IMAGE || message.getType() == EMMessage.Type.VIDEO
                || message.getBooleanAttribute(EaseConstant.MESSAGE_ATTR_IS_BIG_EXPRESSION, false)
                || message.getType() == EMMessage.Type.FILE && !TextUtils.isEmpty(message.getStringAttribute("GIFMsg", ""));
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received : R.layout.ease_row_sent, this);
    }

    @Override
    protected void onFindViewById() {
        FrameLayout bubble = (FrameLayout) bubbleLayout;
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        if (showsImage()) {
            imageView = new ImageView(context);
            imageView.setId(R.id.image);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bubble.addView(imageView, new FrameLayout.LayoutParams(size, size));
        }
        if (!showsImage() || message.getType() == EMMessage.Type.VIDEO) {
            textView = new TextView(context);
            textView.setId(R.id.tv_chatcontent);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(15);
            bubble.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    @Override
    protected void onSetUpView() {
        switch (message.getType()) {
            case TXT:
                if (imageView != null) {
                    EaseEmojicon icon = EaseEmojiconMenu.getEmojiconByCode(message.getStringAttribute(EaseConstant.MESSAGE_ATTR_EXPRESSION_ID, ""));
                    if (icon != null) imageView.setImageResource(icon.getBigIcon() != 0 ? icon.getBigIcon() : icon.getIcon());
                } else {
                    textView.setText(EaseSmileUtils.getSmiledText(context, ((EMTextMessageBody) message.getBody()).getMessage()));
                }
                break;
            case IMAGE:
                EMImageMessageBody image = (EMImageMessageBody) message.getBody();
                load(image.getLocalUrl() != null ? image.getLocalUri() : image.getRemoteUrl());
                break;
            case VIDEO:
                EMVideoMessageBody video = (EMVideoMessageBody) message.getBody();
                load(video.getLocalThumbUri() != null ? video.getLocalThumbUri() : video.getThumbnailUrl());
                textView.setText("▶ " + video.getDuration() + "''");
                textView.setTextColor(Color.WHITE);
                break;
            case VOICE:
                textView.setText("🔊 " + ((EMVoiceMessageBody) message.getBody()).getLength() + "''");
                break;
            case LOCATION:
                textView.setText(((EMLocationMessageBody) message.getBody()).getAddress());
                break;
            case FILE:
                if (imageView != null) {
                    load(((EMFileMessageBody) message.getBody()).getLocalUri());
                } else {
                    EMNormalFileMessageBody file = (EMNormalFileMessageBody) message.getBody();
                    textView.setText(file.getFileName() + "\n" + TextFormater.getDataSize(file.getFileSize()));
                }
                break;
            default:
                textView.setText(R.string.ease_digest_custom);
        }
    }

    private void load(Object source) {
        Glide.with(context).load(source).placeholder(R.drawable.ease_default_image).into(imageView);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        boolean sending = msg.status() == EMMessage.Status.INPROGRESS || msg.status() == EMMessage.Status.CREATE;
        if (progressBar != null) progressBar.setVisibility(sending && msg.direct() == EMMessage.Direct.SEND ? View.VISIBLE : View.GONE);
        if (statusView != null) statusView.setVisibility(msg.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
    }
}
