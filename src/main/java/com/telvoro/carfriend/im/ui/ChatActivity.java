/*
 * Hosts one chat screen: initData reads userId, chatType and an optional EXTRA_WBC flag from the
 * launching Intent, then hands the same extras to a ChatFragment added into R.id.container. The
 * fragment reports red-packet taps through a listener. That listener fetches the packet from the
 * server and then either opens a claim popup, or saves the message, posts "updateRedPacketRow" and
 * opens a group or private detail screen chosen by chatType. A static instance field exposes the
 * live activity and is cleared only by that same instance in onDestroy. Raw touch coordinates from
 * every dispatched event are kept for getTouchX and getTouchY, and the activity also serves the
 * image watcher and video player interfaces.
 */
package com.telvoro.carfriend.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import byc.imagewatcher.WatcherHelper;

import com.base.BaseActivity;
import com.base.Presenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.util.EasyUtils;
import com.util.ImageWatcherHelper;
import com.util.XToastHelper;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.VideoPlayActivity;
import com.telvoro.carfriend.entity.red_packet.RedPacketBean;
import com.telvoro.carfriend.popup.OpenRedPacketPopup;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.chat.red_packet.GroupRedPacketDetailActivity;
import com.telvoro.carfriend.ui.chat.red_packet.PrivacyRedPacketDetailActivity;
import com.zhouyou.http.EasyHttp;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChatUiHelper;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.MessageListener;
import unnamed.StatusBarUtil;
import unnamed.VideoPlayer;

public class ChatActivity extends BaseActivity implements WatcherHelper.HelperProvider, VideoPlayer {
    /**
     * Set in initData and nulled in onDestroy only while it still points to this object, so a
     * newer ChatActivity that has replaced it keeps its reference.
     */
    public static ChatActivity instance;
    private EaseChatFragment chatFragment;
    String userId;
    /**
     * Read from the "chatType" extra with default 0; the value 2 selects the group branch in the
     * red-packet flow and the group detail screen, and every other value takes the private path.
     */
    int chatType;
    private WatcherHelper imageWatcher;
    /**
     * Raw screen coordinates of the most recent touch, overwritten on every dispatched event.
     */
    private int lastTouchX, lastTouchY;
    /**
     * True only when the activity was launched through newIntentWithWbc with true; it gates the
     * chat-click record in onEvent.
     */
    private boolean isWbc;

    /**
     * Builds the Intent that initData reads; because no EXTRA_WBC extra is added, isWbc falls back
     * to false.
     */
    public static Intent newIntent(Context context, String userId, int chatType) {
        Intent faceToFaceIntent = new Intent(context, ChatActivity.class);
        faceToFaceIntent.putExtra("userId", userId);
        faceToFaceIntent.putExtra("chatType", chatType);
        return faceToFaceIntent;
    }

    /**
     * Same extras as newIntent plus EXTRA_WBC, which makes onEvent record a chat click for userId
     * once an "ImLoginSuccess" event arrives.
     */
    public static Intent newIntentWithWbc(Context context, String userId, int chatType, boolean isWbc) {
        Intent faceToFaceIntent = new Intent(context, ChatActivity.class);
        faceToFaceIntent.putExtra("userId", userId);
        faceToFaceIntent.putExtra("chatType", chatType);
        faceToFaceIntent.putExtra("EXTRA_WBC", isWbc);
        return faceToFaceIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Registers this activity so that onEvent receives string events such as "ImLoginSuccess".
        registerEventBus();
        instance = ChatActivity.this;

        userId = getIntent().getStringExtra("userId");
        chatType = getIntent().getIntExtra("chatType", 0);
        isWbc = getIntent().getBooleanExtra("EXTRA_WBC", false);

        // The field is typed as EaseChatFragment but holds a ChatFragment, and
        // initRedPacketCallback casts it back, so a different fragment class here would fail that
        // cast.
        chatFragment = new ChatFragment();
        //传入参数
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();

        // Must run after chatFragment is created above, because the listener is set on that
        // object.
        initRedPacketCallback();

        StatusBarUtil.setTransparent(getWindow());

        //初始化图片浏览容器
        imageWatcher = ImageWatcherHelper.showImageWatcher(this);
    }

    /**
     * 抢红包
     */
    private void initRedPacketCallback() {
        ((ChatFragment) chatFragment).setRedPacketListener(new MessageListener() {
            @Override
            public void onMessageReceived(EMMessage message) {
                // A red-packet message carries an EMCustomMessageBody whose params hold the packet
                // "id" sent to the server; the same params map is edited and written back below.
                EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
                Map<String, String> params = body.getParams();
                // The loading dialog is dismissed in both onError and onSuccess.
                showLoadingDialog("");
                EasyHttp.get("red_pack/v1/red_pack")
                        .params("id", params.get("id"))
                        .execute(new HttpCallback<RedPacketBean>() {
                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                // On failure the message is left unchanged and only the error text
                                // is shown.
                                XToastHelper.showError(e.getMessage());
                            }

                            @Override
                            public void onSuccess(RedPacketBean data) {
                                dismissLoadingDialog();
                                // A non-null self receive record means the current user already
                                // claimed the packet. State "1" is then set in the body params and
                                // as a message attribute and saved through updateMessage, and
                                // "updateRedPacketRow" is posted so the rows redraw before the
                                // detail screen opens.
                                if (data.getSelf_receive_details() != null) {
                                    //自己领取过了
                                    params.put("state", "1");
                                    body.setParams(params);
                                    message.setAttribute("state", "1");
                                    EMClient.getInstance().chatManager().updateMessage(message);
                                    EventBus.getDefault().post("updateRedPacketRow");
                                    openRedPacketDetail(data);
                                } else {
                                    // Group packets (chatType 2) and private packets whose
                                    // to_member_id equals the current uid open the claim popup;
                                    // every other case goes straight to the detail screen.
                                    if (chatType == 2 || UserManager.getInstance().getUserInfo().getUid().equals(data.getRed_pack().getTo_member_id())) {
                                        new OpenRedPacketPopup(mContext, userId, message, data).showPopupWindow();
                                    } else {
                                        // The message is marked claimed only when receive_num
                                        // equals num, for example 1 of 1 received. With 0 of 1 the
                                        // state stays as it was, yet the message is still saved
                                        // and the row refresh is still posted.
                                        if (data.getRed_pack().getReceive_num() == data.getRed_pack().getNum()) {
                                            params.put("state", "1");
                                            body.setParams(params);
                                            message.setAttribute("state", "1");
                                        }
                                        EMClient.getInstance().chatManager().updateMessage(message);
                                        EventBus.getDefault().post("updateRedPacketRow");
                                        openRedPacketDetail(data);
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * Opens the group detail screen when chatType is 2 and the private one otherwise, passing the
     * packet id and the whole fetched bean; putExtra accepts the bean only because RedPacketBean
     * is Serializable or Parcelable.
     */
    private void openRedPacketDetail(RedPacketBean data) {
        Intent intent;
        if (chatType == 2)
            intent = new Intent(mContext, GroupRedPacketDetailActivity.class);
        else
            intent = new Intent(mContext, PrivacyRedPacketDetailActivity.class);

        intent.putExtra("id", data.getRed_pack().getId());
        intent.putExtra("detail", data);
        startActivity(intent);
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 点击notification bar进入聊天页面，保证只有一个聊天页面
		String username = intent.getStringExtra("userId");
        // An intent for the same userId goes to the default handling and this screen stays. For
        // another user this activity finishes and relaunches with the new intent, so a fresh
        // initData reads its extras. userId must already be set here, because equals is called on
        // it.
        if (userId.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the chat fragment only when imageWatcher exists and handleBackPressed() returns false.
        // super.onBackPressed is never called from here.
        if (imageWatcher != null && !imageWatcher.handleBackPressed()) {
            chatFragment.onBackPressed();
            // When no other activity is in the task, MainActivity is started with "nav" 1, so
            // there is a screen to come back to.
            if (EasyUtils.isSingleActivity(this)) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("nav", 1);
                startActivity(intent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only String events reach this method; a chat click is recorded for userId when IM login
        // succeeds and the screen was opened with EXTRA_WBC true.
        if ("ImLoginSuccess".equals(event) && isWbc) {
            ChatUiHelper.recordChatClick(userId);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The coordinates are captured before the event is passed on, so they describe the touch
        // now being handled, in screen coordinates rather than view coordinates.
        lastTouchX = (int) ev.getRawX();
        lastTouchY = (int) ev.getRawY();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns 0 until the first touch has been dispatched.
     */
    public int getTouchX() {
        return lastTouchX;
    }

    public int getTouchY() {
        return lastTouchY;
    }

    @Override
    public WatcherHelper getImageWatcher() {
        return imageWatcher;
    }

    @Override
    public void playVideo(String videoUrl, String videoCoverUrl, ImageView videoCover) {
        // Does not start the player while the activity is finishing.
        if (!isFinishing()) {
            VideoPlayActivity.startWithTransition(this, videoUrl, videoCoverUrl, videoCover);
        }
    }
}
