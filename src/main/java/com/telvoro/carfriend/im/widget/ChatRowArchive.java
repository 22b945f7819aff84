/*
 * Shows a custom-body chat message as a card with a head image and a title, using a received or a
 * sent layout depending on the message direction. The EaseChatRow base calls the inflate,
 * find-view, set-up and update hooks, and these hooks share the inherited message together with
 * the inherited progressBar, statusView and ackedView. onViewUpdate turns the message status into
 * a visibility state. On success it shows a read count for ding messages and registers ackListener
 * so later acknowledgements refresh that count through showAckCount.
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

public class ChatRowArchive extends EaseChatRow {
    private TextView titleView;
    private ImageView headImageView;
    private TextView msgView;

    private ImageView typeIconView;
    private TextView typeTitleView;
    private TextView typeTextView;

    public ChatRowArchive(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Both layouts must contain every id looked up in onFindViewById, otherwise findViewById
        // returns null and onSetUpView throws NullPointerException.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.em_row_received_archive : R.layout.em_row_send_archive, this);
    }

    @Override
    protected void onFindViewById() {
        // These ids resolve against the layout inflated in onInflateView, so that hook has to have
        // run first.
        headImageView = (ImageView) findViewById(R.id.image);
        typeIconView = (ImageView) findViewById(R.id.typeIv);
        titleView = (TextView) findViewById(R.id.name);
        msgView = (TextView) findViewById(R.id.msg);

        typeTitleView = (TextView) findViewById(R.id.typeTitle);
        typeTextView = (TextView) findViewById(R.id.typeTv);
    }

    @Override
    protected void onSetUpView() {
        // The cast throws ClassCastException for any body other than EMCustomMessageBody. Missing
        // keys come back as null from the params map.
        EMCustomMessageBody customBody = (EMCustomMessageBody) message.getBody();
        Map<String, String> msgParams = customBody.getParams();
        String headImg = msgParams.get("head_image");
        String title = msgParams.get("title");
        String archiveId = msgParams.get("archive_id");
        // R.mipmap.exportbg is passed as the placeholder resource for the head image.
        GlideUtils.loadImageWithPlaceholder(getContext(), headImg, R.mipmap.exportbg, headImageView);
        titleView.setText(title);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Each status sets the progress bar and status icon together. Any status not listed leaves
        // both views as they were.
        switch (msg.status()) {
            case CREATE:
                showCreatingState();
                break;
            case SUCCESS:
                showSuccessState();
                break;
            case FAIL:
                showFailState();
                break;
            case INPROGRESS:
                showProgressState();
                break;
            default:
                break;
        }
    }

    /**
     * The displayed count is the size of the reported user list, so a callback with three users
     * shows 3.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener ackListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> users) {
            showAckCount(users.size());
        }
    };

    public void showAckCount(final int count) {
        if (ackedView != null) {
            // post queues the update on the view's UI thread, so the listener may fire from any
            // thread without touching views off it.
            ackedView.post(new Runnable() {
                @Override
                public void run() {
                    ackedView.setVisibility(View.VISIBLE);
                    ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
                }
            });
        }
    }

    private void showCreatingState() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    private void showSuccessState() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);

        // show ack count if it is a ding-type message
        if (EaseDingMessageHelper.get().isDingMessage(message)) {
            if (ackedView != null) {
                ackedView.setVisibility(View.VISIBLE);
                // The count comes from the message's own group ack counter and is formatted into
                // the group_ack_read_count string.
                int count = message.groupAckCount();
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
            }
        }

        // set a listener to listen for the update of ding-ack messages
        EaseDingMessageHelper.get().setUserUpdateListener(message, ackListener);
    }

    /**
     * A failed message hides the spinner and shows the status icon.
     */
    private void showFailState() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    private void showProgressState() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

}
