/*
 * Shows a chat red packet and lets the user claim it. When the popup opens, it works out the
 * packet's state from the packet data and shows the matching controls. It also writes that state
 * back into the chat message. Tapping open spins the open icon while the claim request runs. A
 * successful claim saves a local notice and sends a command message to the chat partner or group.
 * It then marks the message as claimed and opens the detail screen. The message, the packet and
 * toUsername are kept as fields and shared by every step.
 */
package com.telvoro.carfriend.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.red_packet.OpenPacketBean;
import com.telvoro.carfriend.entity.red_packet.RedPacketBean;
import com.telvoro.carfriend.ui.chat.red_packet.GroupRedPacketDetailActivity;
import com.telvoro.carfriend.ui.chat.red_packet.PrivacyRedPacketDetailActivity;

import com.zhouyou.http.EasyHttp;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ApiException;
import unnamed.ChatHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class OpenRedPacketPopup extends BasePopupWindow {
    Context context;
    ImageView avatarView;
    TextView nameView;
    TextView postscriptView;
    TextView detailView;
    ImageView openView;
    ImageView closeView;
    RedPacketBean redPacket;
    EMMessage message;
    /**
     * The conversation id. It is the target of both the saved notice and the command message.
     */
    String toUsername;

    public OpenRedPacketPopup(Activity context, String toUsername, EMMessage message, RedPacketBean redPacket) {
        super(context);
        this.context = context;
        this.toUsername = toUsername;
        this.message = message;
        this.redPacket = redPacket;
        avatarView = (ImageView) findViewById(R.id.iv_user_avatar);
        nameView = (TextView) findViewById(R.id.tv_nickname);
        postscriptView = (TextView) findViewById(R.id.tv_red_packet_postscript);
        detailView = (TextView) findViewById(R.id.tv_red_packet_detail);
        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetailActivity();
                dismiss();
            }
        });
        openView = (ImageView) findViewById(R.id.iv_open_red_packet);
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isAllowed(500)){
                    return;
                }
                receiveRedPacket();
            }
        });
        closeView = (ImageView) findViewById(R.id.iv_close_dialog);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs last, after every view field has been looked up, because it uses them all.
        bindState();
    }

    private void bindState() {
        // Checks are made in order: fully claimed comes before expired, and expired comes before
        // claimed by this user. So a packet with num 5 and receive_num 5 shows as claimed out even
        // if the user holds a share.
        int state = 0; // 0 : 未领取
                       // 1 : 已领取
                       // 2 : 已过期
                       // 3 : 已领完

        if (redPacket.getRed_pack().getNum() == redPacket.getRed_pack().getReceive_num()) {
            state = 3;
        } else if (redPacket.getRed_pack().getExpired_time() <= System.currentTimeMillis() / 1000) {
            state = 2;
        } else if (redPacket.getSelf_receive_details() == null) {
            state = 0;
        } else {
            state = 1;
        }

        // Each branch writes its state into the message. Merely showing the popup therefore
        // updates the stored message and redraws the chat row.
        if (state == 3) {
            updateMessageState("3");
            postscriptView.setText("该红包已被领完");
            detailView.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            updateMessageState("2");
            postscriptView.setText("该红包已过期");
        } else {
            if (state == 0) {
                updateMessageState("0");
                openView.setVisibility(View.VISIBLE);
            } else if (state == 1) {
                updateMessageState("1");
                detailView.setVisibility(View.VISIBLE);
            }
            // Unclaimed and claimed packets show the sender's title in quotes instead of a status
            // line.
            postscriptView.setText("“" + redPacket.getRed_pack().getTitle() + "”");
        }
        GlideUtils.loadImage(context, redPacket.getRed_pack().getMember().getAvatar(), avatarView);
        nameView.setText(redPacket.getRed_pack().getMember().getNickname() + "的红包");
    }

    /**
     * Starts the spin, then posts the packet id as JSON {"id": ...}. An error stops the spin and
     * shows the server message. Success sends the notice, marks the message claimed, opens the
     * detail screen, and closes the popup, which also stops the spin.
     */
    private void receiveRedPacket() {
        FlipAnimation flipAnimation = new FlipAnimation();
        // Animation.INFINITE keeps the spin going until onError or dismiss clears it.
        flipAnimation.setRepeatCount(Animation.INFINITE);
        openView.startAnimation(flipAnimation);

        Map<String, String> params = new HashMap<>();
        params.put("id", redPacket.getRed_pack().getId());
        EasyHttp.post("red_pack/v1/red_pack/receive").upJson(new Gson().toJson(params)).execute(new HttpCallback<OpenPacketBean>() {
            @Override
            public void onError(ApiException e) {
                openView.clearAnimation();
                XToastHelper.showError(e.getMessage());
            }

            @Override
            public void onSuccess(OpenPacketBean jsonElement) {
                sendRedPacketGetMessage(jsonElement);
                updateMessageState("1");
                openDetailActivity();
                dismiss();
            }
        });
    }

    /**
     * Builds one map describing the claimer (the current user's id, nickname and avatar), the
     * packet id, and the sender's nickname and id, with type "200" and RedPacketGetMsg "1". The
     * same map is saved locally through ChatHelper and also sent as a command message. In the
     * command message the map is the JSON action text, the body parameters and a set of message
     * attributes. It uses the original message's chat type so group and private chats are handled
     * alike.
     */
    private void sendRedPacketGetMessage(OpenPacketBean data) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", PreferenceManager.getInstance().getCurrentUsername());
        map.put("name", PreferenceManager.getInstance().getCurrentUserNick());
        map.put("head_img", PreferenceManager.getInstance().getCurrentUserAvatar());
        map.put("id", redPacket.getRed_pack().getId());
        map.put("RedPacketGetMsg", "1");
        map.put("red_username", redPacket.getRed_pack().getMember().getNickname());
        map.put("red_user_id", redPacket.getRed_pack().getMember().getId());
        map.put("type", "200");

        // 保存自定义消息
        ChatHelper.getInstance().saveCustomMessage("RedPacketGetMsg", map, toUsername, message.getChatType());

        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setChatType(message.getChatType());
        EMCmdMessageBody body = new EMCmdMessageBody(new Gson().toJson(map), map);
        for (String name : map.keySet()) {
            cmdMsg.setAttribute(name, map.get(name));
        }
        cmdMsg.setTo(toUsername);
        //set message body
        cmdMsg.addBody(body);

        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
    }

    private void updateMessageState(String state) {
        // The cast assumes the chat message carries a custom body. The state is written both into
        // the body parameters and as a message attribute.
        EMCustomMessageBody body = (EMCustomMessageBody)message.getBody();
        Map<String, String> params = body.getParams();
        params.put("state", state);
        body.setParams(params);

        message.setAttribute("state", state);
        // The update is saved through the chat manager. The string event then lets the chat list
        // redraw the packet row.
        EMClient.getInstance().chatManager().updateMessage(message);
        EventBus.getDefault().post("updateRedPacketRow");
    }

    /**
     * Group chats open the group detail screen, and all other chat types open the private one.
     * Both receive the packet id under "id".
     */
    private void openDetailActivity() {
        Intent intent;
        if (message.getChatType() == EMMessage.ChatType.GroupChat) { // 群聊红包
            intent = new Intent(context, GroupRedPacketDetailActivity.class);
        } else {
            intent = new Intent(context, PrivacyRedPacketDetailActivity.class);
        }
        intent.putExtra("id", redPacket.getRed_pack().getId());
        context.startActivity(intent);
    }

    /**
     * Turns the open icon once around its vertical axis each second at even speed. Repetition is
     * set by the caller.
     */
    private class FlipAnimation extends Animation {
        Camera camera = new Camera();
        int centerX;
        int centerY;

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The centre is found from the measured size, so a 100px-wide icon turns about x = 50.
            centerX = width / 2;
            centerY = height / 2;
            setDuration(1000);
            setInterpolator(new LinearInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final Matrix matrix = t.getMatrix();
            // save and restore put the camera back after each frame, so the rotations do not add
            // up from frame to frame.
            camera.save();
            camera.rotateY(360 * interpolatedTime);
            camera.getMatrix(matrix);
            // The pre- and post-translation move the rotation pivot from the top-left corner to
            // the view's centre.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
            camera.restore();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the endlessly repeating spin whenever the popup closes, including after a
        // successful claim.
        openView.clearAnimation();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_open_red_packet);
    }
}
