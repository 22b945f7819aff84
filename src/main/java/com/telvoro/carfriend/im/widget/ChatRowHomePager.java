/*
 * Shows a chat message that carries a single picture URL, loaded into one image view. The layout
 * is chosen by message direction, the URL comes from the custom parameter "image_url", and status
 * updates toggle the inherited progress and status views. On success the row shows the group read
 * count when it applies and registers a listener that redraws the count when acknowledgements
 * change.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;

import java.util.List;
import java.util.Map;

public class ChatRowHomePager extends EaseChatRow {

    private ImageView userImageView;

    public ChatRowHomePager(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Received and sent messages inflate different layouts, and each needs an iv_user_image
        // view.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.em_row_received_home_pager : R.layout.em_row_send_home_pager, this);
    }

    @Override
    protected void onFindViewById() {
        userImageView = findViewById(R.id.iv_user_image);
    }

    @Override
    protected void onSetUpView() {
        // The body must be a custom message body; its parameters are a string-to-string map.
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        Map<String, String> params = body.getParams();
        String image = params.get("image_url");
        // The URL is passed to the loader exactly as read, with no empty check here.
        GlideUtils.loadImage(getContext(), image, userImageView);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and INPROGRESS show the spinner, FAIL shows the status icon, and SUCCESS hides
        // both and updates the read count.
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
     * Turns each acknowledgement update into a count equal to the size of the acked users list.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener ackUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> ackedUsers) {
            showAckCount(ackedUsers.size());
        }
    };

    public void showAckCount(final int count) {
        if (ackedView != null) {
            // Posting runs the text change on the view's UI thread, whatever thread delivered the
            // update.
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
        // The count line appears only for ding messages, and only if the layout provides an acked
        // view; otherwise it is left as it was.
        if (EaseDingMessageHelper.get().isDingMessage(message) && ackedView != null) {
            ackedView.setVisibility(View.VISIBLE);
            int count = message.groupAckCount();
            ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
        }
        // Registration happens on each success update so that later acknowledgements reach this
        // row.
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
