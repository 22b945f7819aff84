/*
 * Shows a notice line saying who claimed a red packet. The sentence is chosen by comparing the
 * claimer with the packet owner and with the signed-in user. One layout serves both directions,
 * and status updates make no change.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;

import java.util.Map;

public class ChatRowReceiveRedPacket extends EaseChatRow {

    TextView packetTextView;

    public ChatRowReceiveRedPacket(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // The same layout is used whether the message was sent or received.
        inflater.inflate(R.layout.em_row_who_receive_your_red_packet, this);
    }

    @Override
    protected void onFindViewById() {
        packetTextView = findViewById(2131299212);
    }

    @Override
    protected void onSetUpView() {
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        Map<String, String> params = body.getParams();
        String redUserId = params.get("red_user_id");
        String redUserName = params.get("red_username");
        String userId = params.get("user_id");
        String userName = params.get("name");
        // There are three cases. If the claimer equals the packet owner, the self-claim text is
        // shown. Otherwise, if the signed-in user is the claimer, the text names the owner. In any
        // other case, it names the claimer as having taken your packet.
        if(redUserId.equals(userId)){
            packetTextView.setText("你领取了自己的红包");
        }else{
            if(userInfo.getUid().equals(userId)){
                packetTextView.setText("你领取了"+redUserName+"的红包");
            }else{
                packetTextView.setText(userName+"领取了你的红包");
            }
        }

    }

    /**
     * Status changes leave this row unchanged.
     */
    @Override
    protected void onViewUpdate(EMMessage msg) {

    }
}
