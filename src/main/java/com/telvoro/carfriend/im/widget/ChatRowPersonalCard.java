/*
 * Shows a contact card message: an avatar, a nickname, and a labelled anynumber line that is
 * hidden when that value is empty. Set-up reads the values from the custom parameters. Status
 * updates toggle the inherited progress and status views, and success shows the group read count
 * and registers a listener that redraws it.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;

import java.util.List;
import java.util.Map;

public class ChatRowPersonalCard extends EaseChatRow {

    private TextView nameView;
    private ImageView avatarView;
    private TextView phoneView;

    public ChatRowPersonalCard(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Direction picks the received or sent card layout; both need the avatar, name and phone
        // ids.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.em_row_received_personal_card : R.layout.em_row_send_personal_card, this);
    }

    @Override
    protected void onFindViewById() {
        // phoneView is the view that displays the anynumber parameter.
        avatarView = findViewById(R.id.iv_user_logo);
        nameView = findViewById(R.id.tv_user_name);
        phoneView = findViewById(R.id.tv_user_phone);
    }

    @Override
    protected void onSetUpView() {
        // Requires a custom body; all card fields come from its string parameter map.
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        Map<String, String> params = body.getParams();
        String id = params.get("id");
        String anynumber = params.get("anynumber");
        String headImage = params.get("head_image");
        String nickname = params.get("nickname");
        // The avatar URL is passed to the rounded loader exactly as read.
        GlideUtils.loadRoundedImage(getContext(), headImage, avatarView);
        nameView.setText(nickname);
        // A null or empty anynumber hides the line; otherwise the value is shown after a fixed
        // label, so "123" reads 车友号：123.
        if (TextUtils.isEmpty(anynumber)) {
            phoneView.setVisibility(GONE);
        } else {
            phoneView.setVisibility(VISIBLE);
            phoneView.setText("车友号：" + anynumber);
        }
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
     * Passes the number of acknowledging users on to showAckCount.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener ackUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> ackedUsers) {
            showAckCount(ackedUsers.size());
        }
    };

    public void showAckCount(final int count) {
        if (ackedView != null) {
            // The change is posted so that view updates run on the UI thread, whichever thread
            // calls this.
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
        // The count is shown only for ding messages, and only when the layout has an acked view.
        if (EaseDingMessageHelper.get().isDingMessage(message) && ackedView != null) {
            ackedView.setVisibility(View.VISIBLE);
            int count = message.groupAckCount();
            ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
        }
        // The listener is set on each success update, whether or not the message is a ding
        // message.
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
