/*
 * Lets the user choose the chat background for one conversation, or for all chats when no chat id
 * is given, and stores the choice in PreferenceManager. newIntent puts the id in the "chatId"
 * extra. initData reads it and marks either the default row or the album row from the stored
 * value. onClick either clears the stored path or stores a cropped gallery image. Both changes
 * post the string "RefreshChatBgEvent" on the default EventBus so subscribers can reload the
 * background.
 */
package com.telvoro.carfriend.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.util.PictureHelper;
import com.telvoro.carfriend.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickGuard;

public class SelectChatBgActivity extends BaseActivity {

    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.iv_from_album)
    ImageView ivFromAlbum;

    /**
     * Peer chat id from the intent. When it is null or empty, every read and write below uses the
     * shared "GlobalChatBg" key instead.
     */
    private String chatId;

    /**
     * Builds the launch intent; pass null or an empty id to edit the global background.
     */
    public static Intent newIntent(Context context, String toChatUsername) {
        Intent intent = new Intent(context, SelectChatBgActivity.class);
        intent.putExtra("chatId", toChatUsername);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_chat_bg);
        setTitle("选择聊天背景");
    }

    @Override
    protected void initData() {
        // An empty stored value means no custom image, so the default row is marked; any non-empty
        // path marks the album row.
        chatId = getIntent().getStringExtra("chatId");
        String chatBg;
        if (TextUtils.isEmpty(chatId)) {
            chatBg = PreferenceManager.getInstance().getChatBg("GlobalChatBg");
        } else {
            chatBg = PreferenceManager.getInstance().getChatBg(chatId);
        }
        if (TextUtils.isEmpty(chatBg)) {
            ivDefault.setVisibility(View.VISIBLE);
            ivFromAlbum.setVisibility(View.GONE);
        } else {
            ivDefault.setVisibility(View.GONE);
            ivFromAlbum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @OnClick({R.id.rl_default, R.id.rl_from_album})
    public void onClick(View view) {
        // The click is dropped whenever ClickGuard.check() returns false.
        if (!ClickGuard.check()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_default:
                ivDefault.setVisibility(View.VISIBLE);
                ivFromAlbum.setVisibility(View.GONE);
                // Writing an empty path restores the default, which matches the isEmpty test in
                // initData.
                PreferenceManager.getInstance().setChatBg(TextUtils.isEmpty(chatId) ? "GlobalChatBg" : chatId, "");
                // The event is a plain String, so subscribers must match this exact text.
                EventBus.getDefault().post("RefreshChatBgEvent");

                break;
            case R.id.rl_from_album:
                PictureHelper.openImageGalleryWithCropListener(this, new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A cancelled or empty pick leaves the stored background and the check
                        // marks unchanged.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        // Only the first picked item is used, even if the result holds several.
                        String displayPath = PictureHelper.getDisplayPath(result.get(0));
                        if (TextUtils.isEmpty(chatId)) {
                            PreferenceManager.getInstance().setChatBg("GlobalChatBg", displayPath);
                        } else {
                            PreferenceManager.getInstance().setChatBg(chatId, displayPath);
                        }
                        ivDefault.setVisibility(View.GONE);
                        ivFromAlbum.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post("RefreshChatBgEvent");
                    }

                    @Override
                    public void onCancel() {
                    }

                }, false);
                break;
        }
    }

}
