/*
 * Lets the user pick several contacts and send the same text, voice, image, location or video to
 * each of them, one message per recipient, while keeping a local history of these broadcasts.
 * initData loads past entries from LitePal, newest first, into a list adapter, and wires up the
 * chat input menu, the extend menu and the keyboard listeners. Recipients come from
 * SelectFriendsActivity (request 100) or from tapping a past entry; either way they fill
 * selectedFriends, and updateFriendsView switches the screen from the history to compose mode.
 * Every send method loops over selectedFriends, and then recordMassMessage saves one history row
 * and switches back to the history. Camera, gallery and map results come back through
 * onActivityResult under request codes 2, 3 and 1.
 */
package com.telvoro.carfriend.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.base.BaseActivity;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseCompat;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.hyphenate.util.UriUtils;
import com.hyphenate.util.VersionUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.util.DateUtil;
import com.util.PictureHelper;
import com.util.SensitiveWordFilter;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.chat.MassAssistantBean;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.im.domain.EmojiconGroupProvider;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.telvoro.maplib.ChooseMapActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

import unnamed.ChatHelper;
import unnamed.ClickGuard;
import unnamed.KeyboardHeightHelper;

/**
 * 群发助手
 */
public class MassAssistantActivity extends BaseActivity {
    /**
     * Assigned by MassAssistantActivity_ViewBinding and set back to null in its unbind.
     */
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * History panel, shown when no recipients are selected and after each send, and hidden in
     * compose mode.
     */
    @BindView(R.id.rl_mass_msg_list)
    RelativeLayout rlMassMsgList;
    @BindView(com.hyphenate.easeui.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_empty_bg)
    ImageView ivEmptyBg;
    /**
     * Recipient summary; tapping it reopens the picker with the current ids preselected.
     */
    @BindView(R.id.ll_mass_friends)
    LinearLayout llMassFriends;
    @BindView(R.id.tv_friends_num)
    TextView tvFriendsNum;
    @BindView(R.id.tv_friends_name)
    TextView tvFriendsName;
    @BindView(R.id.rl_add_mass_message)
    RelativeLayout rlAddMassMessage;
    @BindView(R.id.voice_recorder)
    EaseVoiceRecorderView voiceRecorderView;
    /**
     * Visible only in compose mode, and its bottom margin tracks the keyboard height.
     */
    @BindView(R.id.input_menu)
    EaseChatInputMenu inputMenu;

    protected InputMethodManager inputMethodManager;
    private MassAssistantAdapter massAdapter;
    /**
     * After initData this is the very list object the adapter holds, so recordMassMessage inserts
     * into it and calls notifyDataSetChanged instead of passing the adapter a new list.
     */
    private List<MassAssistantBean> massMessages = new ArrayList<>();
    /**
     * Current recipients, which every send method loops over; the picker result replaces the whole
     * list, and onMessageItemClick clears and refills it.
     */
    private List<FriendBean> selectedFriends = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, then set as the whole content view.
        View view = getLayoutInflater().inflate(R.layout.activity_mass_assistant, null);
        setContentView(view);
        setTitle("群发助手");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initData() {
        //初始化
        massMessages = LitePal.order("time desc").find(MassAssistantBean.class);
        // The query sorts by time descending, so index 0 is the newest entry; recordMassMessage
        // keeps that order by inserting at 0.
        if (massMessages == null) {
            massMessages = new ArrayList<>();
        }
        // A placeholder image stands in for the list when there is no history.
        if (massMessages.isEmpty()) {
            ivEmptyBg.setVisibility(View.VISIBLE);
        } else {
            ivEmptyBg.setVisibility(View.GONE);
        }
        // The adapter is built after massMessages gets its final value, because later inserts rely
        // on the two sharing one list.
        massAdapter = new MassAssistantAdapter(R.layout.item_mass_message_layout, massMessages);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(massAdapter);
        // Tapping a past entry reuses its recipients for a new broadcast.
        massAdapter.setOnItemClickListener((adapter, view, position) -> onMessageItemClick(adapter, view, position));

        // Must be set before registerExtendMenuItems, since each registration passes this field;
        // in the other order null would be registered.
        extendMenuListener = new ExtendMenuClickListener();
        registerExtendMenuItems();
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                // Sends to every selected friend, records the entry, then closes the keyboard and
                // the extend menu.
                sendTextMessage(content);
                hideKeyboardAndMenu();
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // The recorder returns the file path and length of a finished recording, and these
                // go to every selected friend.
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {

            }

            @Override
            public void onToggleExtendClicked() {

            }

            @Override
            public void onToggleEmojiconClicked() {

            }

            @Override
            public void onEditTextClicked() {

            }

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {

            }
        });
        // Adds the app's emoji groups to the input menu's emoji panel.
        inputMenu.getEmojiconMenu().addEmojiconGroup(EmojiconGroupProvider.getEmojiconGroups());
        //隐藏软键盘
        rlContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so rlContent's normal touch
                // handling still runs after the keyboard is hidden.
                hideKeyboardAndMenu();
                return false;
            }
        });

        //软键盘改变输入框的margin
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Works with ADJUST_RESIZE set just above: the input menu's bottom margin follows the
        // keyboard, so a 700px keyboard gives a 700px margin, and hiding it resets the margin to
        // 0.
        KeyboardHeightHelper.setKeyboardHeightListener(this, new KeyboardHeightHelper.KeyboardHeightListener() {
            @Override
            public void onKeyboardHeightChanged(int height) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inputMenu.getLayoutParams();
                layoutParams.bottomMargin = height;
                inputMenu.setLayoutParams(layoutParams);
            }

            @Override
            public void onKeyboardHidden(int height) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inputMenu.getLayoutParams();
                layoutParams.bottomMargin = 0;
                inputMenu.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Restores the recipients of a past entry from its stored id list, replacing the current
     * selection. Each id is looked up in the contact map by its string key; ids no longer in
     * the map are skipped.
     */
    private void onMessageItemClick(BaseQuickAdapter adapter, View view, int position) {
        MassAssistantBean bean = massMessages.get(position);
        Gson gson = new Gson();
        // The stored JSON is a string array such as ["12","34"], written by recordMassMessage.
        List<String> sendIdList = gson.fromJson(bean.getSendIdListJson(), new TypeToken<List<String>>() {
        }.getType());
        selectedFriends.clear();
        for (String id : sendIdList) {
            // The contact map is keyed by the id as a string; with no match the id is dropped, and
            // if none match, updateFriendsView stays on the history.
            EaseUser user = ChatHelper.getInstance().getContacts().get("" + id);
            if (user == null) {
                continue;
            }
            FriendBean friendBean = new FriendBean();
            friendBean.setFriend_member_id(id);
            friendBean.setMember_id(id);
            friendBean.setNickname(user.getNickname());
            friendBean.setAvatar(user.getAvatar());
            selectedFriends.add(friendBean);
        }
        // Switches to compose mode when at least one recipient was restored.
        updateFriendsView();
    }

    /**
     * =========================以下是chat发送信息========================
     */

    /**
     * 初始化扩展功能
     */
    protected ExtendMenuClickListener extendMenuListener;
    /**
     * Titles, icons and ids are parallel arrays read by one index in registerExtendMenuItems, so
     * they must keep the same length and order; the ids are the cases in
     * ExtendMenuClickListener.onClick.
     */
    protected int[] extendMenuTitles = {R.string.attach_take_pic, R.string.attach_picture, R.string.attach_location,
            R.string.attach_video};
    protected int[] extendMenuIcons = {R.drawable.ease_chat_takepic_selector, R.drawable.ease_chat_image_selector, R.drawable.ease_chat_location_selector,
            R.drawable.em_chat_video_selector};
    // 扩展菜单项id：1拍照，2相册，3位置，11视频
    protected int[] extendMenuIds = {1, 2, 3, 11};

    /**
     * 发送文本消息
     *
     * @param content message content
     */
    protected void sendTextMessage(String content) {
        //过滤敏感词
        content = SensitiveWordFilter.maskSensitiveWords(content, '*');
        // Masking happens once before the loop, so every recipient and the history row get the
        // same masked text.
        for (FriendBean bean : selectedFriends) {
            EMMessage message = EMMessage.createTxtSendMessage(content, bean.getFriend_member_id() + "");
            sendMessage(message);
        }
        // With an empty selection no message goes out, but a history row is still stored.
        recordMassMessage(content);
    }

    /**
     * 发送语音消息
     *
     * @param filePath
     * @param length
     */
    protected void sendVoiceMessage(String filePath, int length) {
        for (FriendBean bean : selectedFriends) {
            EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, bean.getFriend_member_id() + "");
            sendMessage(message);
        }
        // The history stores a fixed label in place of the media; the adapter renders it like any
        // other text.
        recordMassMessage("[语音]");
    }

    /**
     * send image message
     *
     * @param imagePath
     */
    protected void sendImageMessage(String imagePath) {
        for (FriendBean bean : selectedFriends) {
            EMMessage message = EMMessage.createImageSendMessage(imagePath, false, bean.getFriend_member_id() + "");
            sendMessage(message);
        }
        recordMassMessage("[图片]");
    }

    /**
     * send image message
     *
     * @param imageUri
     */
    protected void sendImageUriMessage(Uri imageUri) {
        for (FriendBean bean : selectedFriends) {
            // Uri variant, used where no readable file path exists.
            EMMessage message = EMMessage.createImageSendMessage(imageUri, false, bean.getFriend_member_id() + "");
            sendMessage(message);
        }
        recordMassMessage("[图片]");
    }

    /**
     * send location message
     *
     * @param latitude
     * @param longitude
     * @param locationAddress
     */
    protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {
        for (FriendBean bean : selectedFriends) {
            EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, bean.getFriend_member_id() + "");
            sendMessage(message);
        }
        recordMassMessage("[位置]");
    }

    /**
     * send video message
     */
    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        // Debug log of the thumbnail path before sending.
        EMLog.d("EMClient", "sendVideoMessage 1 thumbPath = " + thumbPath);
        for (FriendBean bean : selectedFriends) {
            EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, bean.getFriend_member_id() + "");
            sendMessage(message);
        }
        recordMassMessage("[视频]");
    }

    /**
     * send video message
     */
    protected void sendVideoUriMessage(Uri videoUri, String thumbPath, int videoLength) {
        for (FriendBean bean : selectedFriends) {
            EMMessage message = EMMessage.createVideoSendMessage(videoUri, thumbPath, videoLength, bean.getFriend_member_id() + "");
            sendMessage(message);
        }
        recordMassMessage("[视频]");
    }

    /**
     * Builds one history row: the send time, the content or label, the recipient ids as JSON, and
     * the display names joined with ",". For friends A and B the names build up as "A,B," and the
     * trailing comma is then cut to give "A,B".
     */
    private void recordMassMessage(String content) {
        MassAssistantBean bean = new MassAssistantBean();
        bean.setTime(System.currentTimeMillis());
        bean.setContent(content);

        List<String> idList = new ArrayList<>();
        StringBuffer nameSb = new StringBuffer();
        for (FriendBean friendBean : selectedFriends) {
            idList.add(friendBean.getFriend_member_id());
            nameSb.append(friendBean.getShowName() + ",");
        }
        // The final comma is removed only when the text is longer than one character; a single
        // name "A" gives "A," and then "A".
        if (nameSb.length() > 1) {
            nameSb.deleteCharAt(nameSb.length() - 1);
        }
        // The id list is stored as JSON because the row keeps it in one string field;
        // onMessageItemClick and the adapter parse it back.
        bean.setSendIdListJson(new Gson().toJson(idList));
        bean.setSendNames(nameSb.toString());
        // The row is saved to LitePal first, then shown at index 0, which matches the newest-first
        // order of initData.
        bean.save();
        massMessages.add(0, bean);
        massAdapter.notifyDataSetChanged();
        // Returns to the history view; selectedFriends is kept but hidden until the picker or a
        // history tap replaces it.
        rlMassMsgList.setVisibility(View.VISIBLE);
        rlAddMassMessage.setVisibility(View.VISIBLE);
        ivEmptyBg.setVisibility(View.GONE);
        llMassFriends.setVisibility(View.GONE);
        inputMenu.setVisibility(View.GONE);
        hideKeyboardAndMenu();
    }

    /**
     * 发送选中的图片
     *
     * @param selectedImage
     */
    protected void sendImageFromUri(Uri selectedImage) {
        // Tries to turn the Uri into a file path and falls back to sending the Uri when the path
        // is empty or the file does not exist.
        String filePath = EaseCompat.getPath(mContext, selectedImage);
        if (TextUtils.isEmpty(filePath) || !(new File(filePath).exists())) {
            sendImageUriMessage(selectedImage);
        } else {
            sendImageMessage(filePath);
        }
    }

    /**
     * Each recipient gets its own EMMessage; null is ignored. The status callback has empty
     * bodies, so success, errors and progress have no effect on this screen.
     */
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(final int progress, String status) {
            }
        });

        // Default attributes are set on the message before it goes to the chat manager for
        // sending.
        EaseUI.setDefAttribute(message);
        EMClient.getInstance().chatManager().sendMessage(message);

    }

    /**
     * Registers one extend-menu item per index of the three parallel arrays, all sharing
     * extendMenuListener.
     */
    protected void registerExtendMenuItems() {
        for (int i = 0; i < extendMenuTitles.length; i++) {
            inputMenu.registerExtendMenuItem(extendMenuTitles[i], extendMenuIcons[i], extendMenuIds[i], extendMenuListener);
        }
    }

    /**
     * 隐藏键盘 拓展条
     */
    protected void hideKeyboardAndMenu() {
        // The keyboard is hidden only when some view has focus, because its window token is
        // needed. initData sets STATE_HIDDEN combined with ADJUST_RESIZE, which is not equal to
        // STATE_HIDDEN alone, so this check passes. The extend menu collapses in every case.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN &&
                getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        inputMenu.hideExtendMenuContainer();
    }

    @OnClick({R.id.tv_add_mass_message, R.id.ll_mass_friends})
    public void onClick(View v) {
        // The switch runs only when ClickGuard.isFastClick() returns true.
        if (ClickGuard.isFastClick()) {
            switch (v.getId()) {
                case R.id.tv_add_mass_message:
                    // Opens the picker with nothing preselected; the result comes back as request
                    // 100.
                    startActivityForResult(SelectFriendsActivity.createSelectedFriendsIntent(mContext, 2, new ArrayList<>(), true), 100);
                    break;
                case R.id.ll_mass_friends:
                    // Passes the current recipient ids so the picker opens with them preselected.
                    ArrayList<String> list = new ArrayList<>();
                    for (FriendBean bean : selectedFriends) {
                        list.add(bean.getFriend_member_id() + "");
                    }
                    startActivityForResult(SelectFriendsActivity.createSelectedFriendsIntent(mContext, 2, list, true), 100);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all request codes.
        if (resultCode == RESULT_OK) {
            //返回并保存群助手用户
            if (requestCode == 100) {
                // Replaces the list object itself; this is fine because the adapter holds
                // massMessages, not this list.
                selectedFriends = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
                //更新
                updateFriendsView();
            } else if (requestCode == 2) { //拍照
                // The camera wrote to photoFile through EXTRA_OUTPUT in launchCamera; the image is
                // sent only if that file exists.
                if (photoFile != null && photoFile.exists()) {
                    sendImageMessage(photoFile.getAbsolutePath());
                }
            } else if (requestCode == 3) { //相册
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        // For target Q the Uri is sent directly; otherwise sendImageFromUri first
                        // tries a file path.
                        if (VersionUtils.isTargetQ(mContext)) {
                            sendImageUriMessage(selectedImage);
                        } else {
                            sendImageFromUri(selectedImage);
                        }
                    }
                }
            } else if (requestCode == 1) {//位置
                PoiItem poiItem = data.getParcelableExtra("PoiItem");
                double latitude = poiItem.getLatLonPoint().getLatitude();
                double longitude = poiItem.getLatLonPoint().getLongitude();
                // The address is province, city and POI title joined with no separator.
                String locationAddress = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getTitle();
                if (locationAddress != null && !locationAddress.equals("")) {
                    sendLocationMessage(latitude, longitude, locationAddress);
                } else {
                    Toast.makeText(mContext, R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Switches between two modes. With recipients, it shows the count, for example
     * "你将发送消息给下面3位朋友", and the names joined with a full-width "，", then hides the history and
     * shows the input menu. With none, it shows the history again.
     */
    private void updateFriendsView() {
        if (selectedFriends != null && !selectedFriends.isEmpty()) {
            tvFriendsNum.setText("你将发送消息给下面" + selectedFriends.size() + "位朋友");
            StringBuffer nameSb = new StringBuffer();
            for (FriendBean bean : selectedFriends) {
                nameSb.append(bean.getShowName() + "，");
            }
            // Removes the trailing full-width comma; for A and B, "A，B，" becomes "A，B".
            if (nameSb.length() > 0) {
                nameSb.deleteCharAt(nameSb.length() - 1);
            }
            tvFriendsName.setText(nameSb.toString());
            rlMassMsgList.setVisibility(View.GONE);
            rlAddMassMessage.setVisibility(View.GONE);
            llMassFriends.setVisibility(View.VISIBLE);
            inputMenu.setVisibility(View.VISIBLE);
        } else {
            rlMassMsgList.setVisibility(View.VISIBLE);
            rlAddMassMessage.setVisibility(View.VISIBLE);
            llMassFriends.setVisibility(View.GONE);
            inputMenu.setVisibility(View.GONE);
        }
    }

    /**
     * capture new image
     */
    protected File photoFile;

    protected void launchCamera() {
        // Without external storage no file can be created, so a toast is shown and the camera does
        // not start.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(mContext, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        // The name is the current user id plus the current millis plus ".jpg", so each capture
        // gets its own file.
        photoFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                + System.currentTimeMillis() + ".jpg");
        //noinspection ResultOfMethodCallIgnored
        photoFile.getParentFile().mkdirs();
        // The result returns as request 2, which sends photoFile.
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, EaseCompat.getUriForFile(mContext, photoFile)),
                2);
    }

    protected void openImagePicker() {
        // Request code 3 matches the gallery branch of onActivityResult.
        EaseCompat.openImage(this, 3);
    }

    @Override
    public Presenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    /**
     * Maps extend-menu ids to actions. Camera, gallery and map open other screens whose results
     * come back through onActivityResult; video is picked through a callback and sent from here.
     */
    class ExtendMenuClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

        @Override
        public void onClick(int itemId, View view) {
            switch (itemId) {
                case 1:
                    launchCamera();
                    break;
                case 2:
                    openImagePicker();
                    break;
                case 3: {
                    // The chosen place returns as a "PoiItem" extra under request 1.
                    Intent intent = new Intent(mContext, ChooseMapActivity.class);
                    startActivityForResult(intent, 1);
                }
                break;
                case 11:
                    PictureHelper.openVideoGalleryWithListener(MassAssistantActivity.this, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Only the first picked video is used.
                            if (result.size() > 0) {
                                LocalMedia localMedia = result.get(0);
                                //信息内容
                                int videoTimeLength = (int) localMedia.getDuration();
                                String videoAddress = PictureHelper.getDisplayPath(localMedia);
                                String videoLocalUri = localMedia.getPath();
                                //获取缩略图
                                if (!TextUtils.isEmpty(videoAddress)) {
                                    // The thumbnail file name is "thvideo" plus the current
                                    // millis, with no extension, in the SDK's video folder.
                                    File thumbFile = new File(PathUtil.getInstance().getVideoPath(), "thvideo" + System.currentTimeMillis());
                                    try (FileOutputStream fos = new FileOutputStream(thumbFile)) {
                                        Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoAddress, 3);
                                        // JPEG at quality 100 is written into the thumbnail file
                                        // before the message that points to it is sent.
                                        ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                        fos.close();
                                        sendVideoMessage(videoAddress, thumbFile.getAbsolutePath(), videoTimeLength);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(mContext, "视频发送失败", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Uri videoUri = UriUtils.getLocalUriFromString(videoLocalUri);
                                    //获取缩略图
                                    File thumbFile = new File(PathUtil.getInstance().getVideoPath(), "thvideo" + System.currentTimeMillis());
                                    try (FileOutputStream fos = new FileOutputStream(thumbFile)) {
                                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                        try {
                                            mmr.setDataSource(mContext, videoUri);
                                            // Reads the sync frame closest to 1 microsecond, which
                                            // is effectively the first frame.
                                            Bitmap bitmap = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                            fos.close();
                                            sendVideoUriMessage(videoUri, thumbFile.getAbsolutePath(), videoTimeLength);
                                        } finally {
                                            // The retriever is released in finally, whether or not
                                            // the frame was read.
                                            mmr.release();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(mContext, "视频发送失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Binds one history row from a MassAssistantBean.
     */
    private class MassAssistantAdapter extends BaseQuickAdapter<MassAssistantBean, BaseViewHolder> {
        public MassAssistantAdapter(int layoutResId, @Nullable List<MassAssistantBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MassAssistantBean item) {
            Gson gson = new Gson();
            // The stored id array is parsed only to count the recipients, for example 3 ids shows
            // "3位收信人：".
            List<Integer> list = gson.fromJson(item.getSendIdListJson(), new TypeToken<List<Integer>>() {
            }.getType());

            TextView tv_send_content = helper.getView(R.id.tv_send_content);
            // Turns emoji codes in the stored content into image spans.
            Spannable span = EaseSmileUtils.getSmiledText(mContext, item.getContent());
            // 设置内容
            tv_send_content.setText(span, TextView.BufferType.SPANNABLE);

            helper.setText(R.id.tv_friends_name, item.getSendNames());
            helper.setText(R.id.tv_receive_num, list.size() + "位收信人：");
            // The stored millis are shown as time relative to now.
            helper.setText(R.id.tv_send_time, DateUtil.getRelativeTime(new Date(item.getTime())));
            // Registers tv_operate as a child click target of the row.
            helper.addOnClickListener(R.id.tv_operate);
        }
    }
}
