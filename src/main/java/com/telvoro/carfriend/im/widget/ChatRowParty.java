/*
 * Shows a party invitation message: a cover banner, a title, and labelled lines for type with head
 * count, location and time. Set-up copies each custom parameter into its view with a fixed label
 * prefix. Status updates toggle the inherited progress and status views, and success shows the
 * group read count and registers a listener that redraws it as acknowledgements arrive.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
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

public class ChatRowParty extends EaseChatRow {

    private ImageView coverView;
    private TextView titleView;
    private TextView typeView;
    private TextView locationView;
    private TextView timeView;

    public ChatRowParty(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Received and sent layouts differ, and both must contain the five party view ids.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.em_row_received_party : R.layout.em_row_send_party, this);
    }

    @Override
    protected void onFindViewById() {
        coverView = findViewById(R.id.iv_party_cover);
        titleView = findViewById(R.id.tv_party_title);
        typeView = findViewById(R.id.tv_party_type);
        locationView = findViewById(R.id.tv_party_location);
        timeView = findViewById(R.id.tv_party_time);
    }

    @Override
    protected void onSetUpView() {
        // Requires a custom body; every field is a string value from its parameter map.
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        Map<String, String> params = body.getParams();
        String id = params.get("id");
        String title = params.get("title");
        String type = params.get("type");
        String location = params.get("location");
        String time = params.get("time");
        String peopleNum = params.get("people_num");
        String banner = params.get("banner");
        // The banner URL is loaded with rounded corners into the cover view.
        GlideUtils.loadRoundedImage(getContext(), banner, coverView);
        titleView.setText(title);
        // Type and head count share one line: type "X" with people_num "5" reads 类型：X·5人聚.
        typeView.setText("类型："+type+"·"+peopleNum+"人聚");
        locationView.setText("地点："+location);
        // The time value is shown as sent, with no parsing or formatting.
        timeView.setText("时间："+time);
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
     * Converts each list of acknowledging users into a count for showAckCount.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener ackUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> ackedUsers) {
            showAckCount(ackedUsers.size());
        }
    };

    public void showAckCount(final int count) {
        if (ackedView != null) {
            // Posting keeps the text change on the view's UI thread regardless of the caller's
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
        // The count appears only for ding messages whose layout includes an acked view.
        if (EaseDingMessageHelper.get().isDingMessage(message) && ackedView != null) {
            ackedView.setVisibility(View.VISIBLE);
            int count = message.groupAckCount();
            ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
        }
        // Registered on every success update, so acknowledgements after this point redraw the
        // count.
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
