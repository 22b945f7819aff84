/*
 * Shows the settings screen for a one-to-one chat whose peer id arrives as the "chatId" extra.
 * initData loads the peer's avatar and nickname, then backs two switches ("pin to top" and "do not
 * disturb") with JSON string lists kept in PreferenceManager. Each toggle rewrites its list and
 * posts a String event on EventBus. The shared click handler routes each row to another screen, to
 * a result-returning complaint flow, or to a confirmation sheet that either clears the local
 * conversation or fetches history from the server. initData touches the bound switches, so it must
 * run only after the views are bound.
 */
package com.telvoro.carfriend.ui.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.view.dialog.SheetDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.friend.ComplaintActivity;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.ChatUiHelper;
import unnamed.ClickGuard;

public class ChatInfoActivity extends BaseActivity {
    private String chatId;
    private EaseUser chatUser;
    /**
     * Decoded copy of the persisted pinned-chat id list; the switch listener edits it in place and
     * re-serializes the whole list on every toggle.
     */
    private List<String> topChatList;
    /**
     * Same scheme as topChatList, for the persisted do-not-disturb id list.
     */
    private List<String> noBotherChatList;
    @BindView(R.id.message_top)
    Switch messageTop;
    @BindView(R.id.no_disturbing)
    Switch noDisturbing;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @Override
    public Presenter initPresenter() {
        return null;
    }

    /**
     * The "chatId" extra key must match the key initData reads back.
     */
    public static Intent newIntent(Context context, String chatId) {
        Intent intent = new Intent(context, ChatInfoActivity.class);
        intent.putExtra("chatId", chatId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_info);
        setTitle(R.string.chat_info);
    }

    @Override
    protected void initData() {
        chatId = getIntent().getStringExtra("chatId");
        // chatUser may be null; the header then keeps its layout defaults, and both confirmation
        // sheets fall back to showing the raw chatId.
        chatUser = EaseUserUtils.getUserInfo(chatId);
        if (chatUser != null) {
            updateUserInfo();
        }

        String topChatListJson = PreferenceManager.getInstance().getTopChatListJson();
        // Gson returns null for a null or empty JSON string, so the next check supplies an empty
        // list to keep contains/add/remove safe.
        topChatList = new Gson().fromJson(topChatListJson, new TypeToken<List<String>>(){}.getType());
        if (topChatList == null) {
            topChatList = new ArrayList<>();
        }
        // The initial state is set before the listener is attached, so opening the screen neither
        // rewrites preferences nor posts an event.
        messageTop.setChecked(topChatList.contains(chatId));
        messageTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    topChatList.add(chatId);
                } else {
                    topChatList.remove(chatId);
                }
                // The full list is serialized and stored, then the "ReceiveImMessage" String event
                // tells EventBus subscribers to refresh.
                PreferenceManager.getInstance().setTopChatListJson(new Gson().toJson(topChatList));
                EventBus.getDefault().post("ReceiveImMessage");
            }
        });

        String noBotherChatListJson = PreferenceManager.getInstance().getNoBotherChatListJson();
        noBotherChatList = new Gson().fromJson(noBotherChatListJson, new TypeToken<List<String>>(){}.getType());
        if (noBotherChatList == null) {
            noBotherChatList = new ArrayList<>();
        }
        // Mirrors the pin switch: the state is set before the listener is attached, and each
        // toggle persists the list and posts the same event.
        noDisturbing.setChecked(noBotherChatList.contains(chatId));
        noDisturbing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    noBotherChatList.add(chatId);
                } else {
                    noBotherChatList.remove(chatId);
                }
                PreferenceManager.getInstance().setNoBotherChatListJson(new Gson().toJson(noBotherChatList));
                EventBus.getDefault().post("ReceiveImMessage");
            }
        });
    }

    private void updateUserInfo() {
        // Glide loads the avatar into the rounded image view, and the nickname fills the title
        // text.
        GlideUtils.loadRoundedImage(mContext, chatUser.getAvatar(), ivUserHead);
        tvUserName.setText(chatUser.getNickname());
        EventBus.getDefault().post("ReceiveImMessage");
    }

    @OnClick({R.id.iv_create_group, R.id.chat_background_ll, R.id.find_chat_record_ll, R.id.clear_chat_record_ll, R.id.get_chat_record_ll,
            R.id.complaint_ll, R.id.ll_user})
    public void onViewClicked(View view) {
        // Drops the click entirely when ClickGuard.canClick() returns false, so no branch below
        // runs.
        if (!ClickGuard.canClick()) return;
        switch (view.getId()) {
            case R.id.ll_user:
                // "8" is passed to ChatUiHelper as it stands.
                ChatUiHelper.openFriendInfoWithSource(mContext, chatId, "8");
                break;
            case R.id.iv_create_group:
                // Only when ChatUiHelper allows group creation, the friend picker opens with this
                // peer already selected, started for a result with request code 100.
                if (ChatUiHelper.canCreateGroup()) {
                    ArrayList<String> selectedUserIds = new ArrayList<>();
                    selectedUserIds.add(chatId);
                    Intent intent = SelectFriendsActivity.createSelectedFriendsIntent(mContext, 5, selectedUserIds, false);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.chat_background_ll:
                startActivity(SelectChatBgActivity.newIntent(mContext, chatId));
                break;
            case R.id.find_chat_record_ll:
                startActivity(SearchChatRecordActivity.newIntent(mContext, chatId));
                break;
            case R.id.clear_chat_record_ll:
                showClearChatDialog();
                break;
            case R.id.get_chat_record_ll:
                confirmFetchHistory();
                break;
            case R.id.complaint_ll:
                // RxActivityResult starts ComplaintActivity and delivers its Result to
                // onComplaintResult; the subscription is registered through addDisposable.
                addDisposable(RxActivityResult.on(mContext).startIntent(ComplaintActivity.createIntent(mContext, chatId, 1)).subscribe(this::onComplaintResult));
                break;
            default:
                break;
        }
    }

    /**
     * Shows a success toast only when the complaint screen returns RESULT_OK; any other result
     * code shows nothing.
     */
    private void onComplaintResult(Result result) throws Exception {
        if (result.resultCode() == RESULT_OK) {
            XToastHelper.showSuccess(mContext, "您的投诉我们已收到，我们会及时跟进处理");
        }
    }

    private void showClearChatDialog() {
        String name = chatUser != null ? chatUser.getNickname() : chatId;
        new SheetDialog.Builder(mContext)
                .setTitle("确定清除" + name + "聊天记录？")
                .addItem("清空", this::clearChatRecord)
                .create()
                .show();
    }

    /**
     * getConversation is called with create set to true, so a conversation object is returned even
     * when none is stored locally, and clearAllMessages then runs on it. The success toast is
     * shown without any further check.
     */
    private void clearChatRecord(DialogInterface dialog, int which) {
        dialog.dismiss();
        EMClient.getInstance().chatManager().getConversation(chatId,
                EaseCommonUtils.getConversationType(1), true)
                .clearAllMessages();
        XToastHelper.showSuccess(mContext, "清除成功");
    }

    private void confirmFetchHistory() {
        SheetDialog.Builder builder = new SheetDialog.Builder(mContext);

        String name = chatId;
        if (chatUser != null) {
            name = chatUser.getNickname();
        }

        builder.setTitle("确定重新获取" + name + "聊天记录？")
                .addItem("获取", this::fetchHistoryMessages)
                .create()
                .show();
    }

    /**
     * Asks the Hyphenate chat manager for up to 1000 history messages of this single chat. The
     * callbacks are marshalled back with runOnUiThread before they touch toasts. On success, the
     * returned page is not read here; posting "RefreshLocalMessage" is what prompts subscribers to
     * reload.
     */
    private void fetchHistoryMessages(DialogInterface dialog, int which) {
        dialog.dismiss();
        EMClient.getInstance().chatManager().asyncFetchHistoryMessage(chatId,
                EMConversation.EMConversationType.Chat, 1000, "", new EMValueCallBack() {
                    @Override
                    public void onSuccess(Object value) {
                        // The untyped EMValueCallBack value is cast to the cursor result type
                        // expected for a history fetch.
                        showHistoryResult((EMCursorResult<EMMessage>) value);
                    }

                    public void showHistoryResult(EMCursorResult<EMMessage> list) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                XToastHelper.showSuccess(mContext, "获取成功");
                                EventBus.getDefault().post("RefreshLocalMessage");
                            }
                        });

                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The SDK's error message text is shown to the user unchanged.
                                XToastHelper.showError(mContext, errorMsg);
                            }
                        });
                    }
                });
    }
}
