/*
 * Shows a group invitation message: group avatar, group name after a fixed invite prefix, an
 * optional description, and an expiry badge. Set-up reads these values from the custom parameters
 * and compares the invite's end time with the device clock to decide whether the badge shows.
 * Status updates toggle the inherited progress and status views. Success also shows the group read
 * count and registers a listener that redraws it.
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
import com.util.NumberUtils;
import com.telvoro.carfriend.R;

import java.util.List;
import java.util.Map;

public class ChatRowInviteJoinGroup extends EaseChatRow {

    private ImageView imageView;
    private ImageView overdueView;
    private TextView groupNameView;
    private TextView introView;

    public ChatRowInviteJoinGroup(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Direction selects the received or sent layout; both must define the image, overdue,
        // group_name and intro ids.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.em_row_received_invite_join_group : R.layout.em_row_send_invite_join_group, this);
    }

    @Override
    protected void onFindViewById() {
        imageView = findViewById(R.id.image);
        overdueView = findViewById(R.id.overdue);
        groupNameView = findViewById(R.id.group_name);
        introView = findViewById(R.id.intro);
    }

    @Override
    protected void onSetUpView() {
        // A custom body is required; all values below are read from its string parameter map.
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        Map<String, String> params = body.getParams();
        String headImage = params.get("head_image");
        String groupName = params.get("group_name");
        String desc = params.get("desc");
        // With no head image the image view shows the placeholder.
        if(!TextUtils.isEmpty(headImage)){
            GlideUtils.loadRoundedImageWithPlaceholder(getContext(), headImage, R.drawable.caricon, imageView);
        }else{
            imageView.setImageResource(R.drawable.caricon);
        }
        // The group name is appended after a fixed prefix and separator.
        groupNameView.setText("邀你加入·"+groupName);
        // An empty description clears the intro view.
        if(!TextUtils.isEmpty(desc)){
            introView.setText(desc);
        }else{
            introView.setText("");
        }
        String end = params.get("end");
        // "end" is in seconds
        long ett = NumberUtils.parseLong(end);
        // Seconds are scaled to milliseconds before comparing with the clock. For example, end
        // "1000" gives 1000000 ms, so any current time past that shows the badge, while a time
        // exactly equal still counts as not overdue; both branches set visibility so the badge
        // always matches this message.
        if(System.currentTimeMillis() > ett * 1000){
            overdueView.setVisibility(VISIBLE);
        }else{
            overdueView.setVisibility(GONE);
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
     * Forwards each acknowledgement update as a count equal to the number of acked users.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener ackUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> ackedUsers) {
            showAckCount(ackedUsers.size());
        }
    };

    public void showAckCount(final int count) {
        if (ackedView != null) {
            // post defers the update to the view's UI thread, so onUpdate may be delivered on any
            // thread.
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
        // Only ding messages with an acked view in the layout show the count, which is taken from
        // the message itself.
        if (EaseDingMessageHelper.get().isDingMessage(message) && ackedView != null) {
            ackedView.setVisibility(View.VISIBLE);
            int count = message.groupAckCount();
            ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
        }
        // The listener is registered on every success update, including for non-ding messages.
        EaseDingMessageHelper.get().setUserUpdateListener(message, ackUpdateListener);
    }

    /**
     * Failure hides the spinner and shows the status icon.
     */
    private void showFailure() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    private void showInProgress() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }
}
