/*
 * Chat row for a custom message. The direction picks the layout, then the title and opened state
 * are read from the custom body's params and shown, with the send state display coming from
 * ChatRowWithStatus.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.telvoro.carfriend.R;

import java.util.Map;

/**
 * A red packet bubble: its title and whether it has been opened (param/attribute "state" "1").
 */
public class ChatRowRedPacket extends ChatRowWithStatus {
    private TextView titleView, stateView;

    public ChatRowRedPacket(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.em_row_received_red_packet : R.layout.em_row_send_red_packet, this);
    }

    @Override
    protected void onFindViewById() {
        titleView = findViewById(R.id.tv_red_packet_title);
        stateView = findViewById(R.id.tv_red_packet_state);
    }

    @Override
    protected void onSetUpView() {
        // The body must be an EMCustomMessageBody, or the cast throws ClassCastException.
        Map<String, String> params = ((EMCustomMessageBody) message.getBody()).getParams();
        titleView.setText(params.get("title"));
        // Either source marks the packet opened: params state "0" with attribute state "1" still
        // gives true. A missing key or attribute yields null or "", which never equals "1".
        boolean opened = "1".equals(params.get("state")) || "1".equals(message.getStringAttribute("state", ""));
        stateView.setText(opened ? R.string.em_red_packet_opened : R.string.em_red_packet_open);
        // Opened bubbles get alpha 0.6; unopened ones are set to 1 explicitly.
        bubbleLayout.setAlpha(opened ? 0.6f : 1f);
    }
}
