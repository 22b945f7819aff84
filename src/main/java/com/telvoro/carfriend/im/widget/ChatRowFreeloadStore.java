/*
 * Shows a chat message whose custom parameters describe a store: a name plus either up to three
 * pictures or one video cover. The overridden hooks pick a layout by message direction, look up
 * its views, then fill them from the message's string parameters. The status switch toggles the
 * inherited progress and status views. On success the row shows the group read count and registers
 * a listener whose updates redraw that count.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class ChatRowFreeloadStore extends EaseChatRow {

    private TextView storeNameView;
    private RelativeLayout storeImageLayout;
    /**
     * The three slots are filled left to right from the images list; when there are no images, the
     * first slot holds the video cover instead.
     */
    private ImageView image1View;
    private ImageView image2View;
    private ImageView image3View;
    private ImageView videoPlayView;

    public ChatRowFreeloadStore(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Received and sent messages use separate layouts, and both must contain every id looked
        // up below.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.em_row_received_freeload_store : R.layout.em_row_send_freeload_store, this);
    }

    @Override
    protected void onFindViewById() {
        storeNameView = findViewById(R.id.tv_store_name);
        storeImageLayout = findViewById(R.id.rl_store_image);
        image1View = findViewById(R.id.iv_image1);
        image2View = findViewById(R.id.iv_image2);
        image3View = findViewById(R.id.iv_image3);
        videoPlayView = findViewById(R.id.iv_video_play);
    }

    @Override
    protected void onSetUpView() {
        // The cast requires a custom message body, whose parameters form a string-to-string map.
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        Map<String, String> params = body.getParams();
        String storeName = params.get("storeName");
        String images = params.get("images");
        String videoCover = params.get("videoCover");
        // A missing storeName key yields null here, which the text view shows as empty text.
        storeNameView.setText(storeName);
        // The picture area is hidden only when both images and videoCover are null or empty.
        if (TextUtils.isEmpty(images) && TextUtils.isEmpty(videoCover)) {
            storeImageLayout.setVisibility(GONE);
        } else {
            storeImageLayout.setVisibility(VISIBLE);
            // Clearing all three slots first means that when fewer than three URLs are given, the
            // unused slots stay blank instead of keeping an earlier picture.
            image1View.setImageDrawable(null);
            image2View.setImageDrawable(null);
            image3View.setImageDrawable(null);
            // Images take precedence over the video cover: when both are present, the cover is
            // ignored and the play icon stays hidden.
            if (!TextUtils.isEmpty(images)) {
                videoPlayView.setVisibility(GONE);
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                Gson gson = new Gson();
                // images must hold a JSON array of strings; a JSON literal null gives a null list,
                // which the check below skips.
                List<String> list = gson.fromJson(images, listType);
                if (list != null) {
                    // Only the first three entries are shown. For ["a","b","c","d"], slots 1 to 3
                    // get a, b and c, and d is dropped; for ["a"], only slot 1 loads.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            GlideUtils.loadImage(context, list.get(0), image1View);
                        } else if (i == 1) {
                            GlideUtils.loadImage(context, list.get(1), image2View);
                        } else if (i == 2) {
                            GlideUtils.loadImage(context, list.get(2), image3View);
                        }
                    }
                }
            } else {
                // With no images, the cover goes into the first slot and the play icon marks it as
                // a video.
                videoPlayView.setVisibility(VISIBLE);
                GlideUtils.loadImage(context, videoCover, image1View);
            }
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and INPROGRESS show the spinner, FAIL shows the status icon, and SUCCESS hides
        // both and refreshes the read count.
        switch (msg.status()) {
            case CREATE:
                showProgress();
                break;
            case SUCCESS:
                showSuccess();
                break;
            case FAIL:
                showFailure();
                break;
            case INPROGRESS:
                showInProgress();
                break;
        }
    }

    /**
     * Receives the list of users who acknowledged this message and redraws the count from its
     * size.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener ackUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> ackedUsers) {
            showAckCount(ackedUsers.size());
        }
    };

    public void showAckCount(final int count) {
        if (ackedView != null) {
            // post queues the update on the view's UI thread, so view changes happen there
            // whichever thread calls this.
            ackedView.post(new Runnable() {
                @Override
                public void run() {
                    ackedView.setVisibility(VISIBLE);
                    ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
                }
            });
        }
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    private void showSuccess() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        // The read count is shown only for messages the helper marks as ding messages, and only
        // when the layout has an acked view.
        if (EaseDingMessageHelper.get().isDingMessage(message) && ackedView != null) {
            ackedView.setVisibility(View.VISIBLE);
            int count = message.groupAckCount();
            ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
        }
        // The listener is registered on every success update, whatever the message kind.
        EaseDingMessageHelper.get().setUserUpdateListener(message, ackUpdateListener);
    }

    private void showFailure() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    private void showInProgress() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }
}
