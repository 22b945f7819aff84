/*
 * Shows an archive, an ordered list of text, image, video and voice entries, in one of four modes
 * taken from the "type" extra: 1 previews a passed list before export, 2 loads an archive for
 * editing and saves it, 3 loads an archive to view and share, and 4 views entries that come inside
 * the passed bean. The entries are held in `archives` and handed to the inherited list adapter
 * through postData, and getCustomViewType picks one of four holder classes for each row from the
 * entry's type string. In modes 1 and 2 the edit button on a row opens a popup that sets
 * selectedIndex and editMode. New content from the input menu (typed text, recorded voice, a
 * picked image or video) is uploaded and then passed to addArchive, which replaces or inserts at
 * selectedIndex in both `archives` and the adapter. Sharing in modes 3 and 4 either sends one
 * archive card or forwards every entry to the friends and groups picked in
 * SelectFriendGroupActivity.
 */
package com.telvoro.carfriend.ui.group.archive;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.WebViewActivity;
import com.base.ListActivity;
import com.bean.MenuBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoicePlayer;
import com.hyphenate.util.DateUtils;
import com.hyphenate.util.TextFormater;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.ImageWatcherLoader;
import com.util.NumberUtils;
import com.util.PictureHelper;
import com.util.SensitiveWordFilter;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.VideoPlayActivity;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.group.ArchhiveListBean;
import com.telvoro.carfriend.entity.group.ArchiveBean;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.popup.SharePopup;
import com.telvoro.carfriend.popup.SingleSelectionPopup;
import com.telvoro.carfriend.popup.SurePopup;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.friend.select.SelectFriendGroupActivity;
import com.zhouyou.http.EasyHttp;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;
import unnamed.ChatHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ImageUploader;
import unnamed.MediaDownloader;
import unnamed.MessageForwarder;
import unnamed.ShareHelper;
import unnamed.UploadCallback;

/**
 * Builds on ListActivity, which supplies adapter, items, toolbar, postData, addItemDecoration,
 * setListener and the loading dialog; this class adds the per-row view types, the holders and the
 * editing and sharing flows.
 */
public class RecordActivity extends ListActivity<ArchiveBean> {

    /**
     * Mode of the screen: 1 export preview, 2 edit, 3 load and view, 4 view embedded entries;
     * initViews reads it with a default of 1, and the holders hide the edit button in modes 3 and
     * 4.
     */
    private int pageType;
    /**
     * Filled only in modes 2 to 4 from the "archiveBean" extra; the save and share handlers read
     * it, and those handlers are only wired up in those modes.
     */
    private ArchhiveListBean archiveInfo;
    /**
     * Kept so that handleExportResult can add "archive_id" to the launching intent and return it
     * as this screen's result.
     */
    private Intent intent;
    private byc.imagewatcher.WatcherHelper imageWatcher;
    /**
     * Backing list for the rows; getCustomViewType and onItemEditAction index into it by adapter
     * position, so every edit changes it together with the adapter.
     */
    private ArrayList<ArchiveBean> archives;
    private String groupId;
    /**
     * Labels for the popup on the user's own entry; onItemChosen switches on their positions 0 to
     * 4.
     */
    private List<String> ownMenuItems=new ArrayList<>();
    private List<String> otherMenuItems=new ArrayList<>();
    private List<String> moveMenuItems=new ArrayList<>();
    /**
     * Parallel arrays: the same index in itemTitles, itemIcons and itemIds forms one extend-menu
     * entry, and the ids 2 and 11 are the cases handled in onExtendMenuItemClicked.
     */
    protected int[] itemTitles = {R.string.attach_picture, R.string.attach_video};
    protected int[] itemIcons = {R.drawable.ease_chat_image_selector, R.drawable.em_chat_video_selector};
    protected int[] itemIds = { 2,11};
    private SingleSelectionPopup<String> ownMessageMenu;
    private SingleSelectionPopup<String> moveMenu;
    private SingleSelectionPopup<String> otherMessageMenu;
    /**
     * Row the edit popup was opened on; the "add below" choice increases it by one so that the
     * insert lands after that row.
     */
    private int selectedIndex=0;
    /**
     * -1 means the own-entry menu is open but no action has been chosen yet, 0 means replace and 1
     * means insert; addArchive reads it to decide what happens to new content.
     */
    private int editMode;
    TextView actionText;
    protected EaseChatInputMenu inputMenu;

    protected EaseVoiceRecorderView voiceRecorder;
    /**
     * Local video and thumbnail paths from the compression callback; the pending fields below hold
     * the uploaded URLs between the two chained uploads in uploadVideo.
     */
    String videoUrl = "";
    String thumbnailUrl = "";
    String pendingVideoUrl = null;
    String pendingThumbUrl = null;

    /**
     * Intent for mode 1; the list is cast to ArrayList so it can be stored as a Serializable
     * extra, so a List of another class would throw ClassCastException here.
     */
    public static Intent createExportIntent(Context context, List<ArchiveBean> archiveBeanList, String groupId) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("archive", (ArrayList) archiveBeanList);
        intent.putExtra("type", 1);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    /**
     * Intent for the other modes; the caller passes 2, 3 or 4 as type, and an empty groupId
     * selects the personal archive endpoints and the share button.
     */
    public static Intent createEditIntent(Context context, ArchhiveListBean archiveInfo, int type, String groupId) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("archiveBean", archiveInfo);
        intent.putExtra("type", type);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record1;
    }

    /**
     * Left empty because initViews starts the data loading for the chosen mode.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        intent = getIntent();
        // The watcher is used by ImageHolder clicks and gets the first chance at back presses in
        // onBackPressed.
        imageWatcher = byc.imagewatcher.WatcherHelper.with(mContext, new ImageWatcherLoader());
        pageType = intent.getIntExtra("type", 1);
        groupId = intent.getStringExtra("groupId");
        // The toolbar's right view is inflated here but only installed at the end of the method,
        // after its text and click handler have been set for the mode.
        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        actionText = rightView.findViewById(R.id.text);
        // The order matters: onItemChosen maps positions 0 to 4 to edit, add, move up, move down
        // and delete.
        ownMenuItems.add("修改该条内容");
        ownMenuItems.add("新增一条内容");
        ownMenuItems.add("向上移动一条");
        ownMenuItems.add("向下移动一条");
        ownMenuItems.add("删除");
        ownMessageMenu=new SingleSelectionPopup<>(mContext);
        // Position 0 inserts above the selected row and position 1 inserts below it.
        moveMenuItems.add("上加一条");
        moveMenuItems.add("下加一条");
        moveMenu=new SingleSelectionPopup<>(mContext);
        otherMenuItems.add("删除");
        otherMessageMenu=new SingleSelectionPopup<>(mContext);
        voiceRecorder=findViewById(R.id.voice_recorder);
        inputMenu = (EaseChatInputMenu) findViewById(R.id.input_menu);
        // Registers the picture and video entries, then calls init(null) on the input menu.
        registerExtendMenuItems();
        inputMenu.init(null);
        // Typed text goes to sendText and recorded voice goes to uploadVoice; the emoji, extend,
        // typing and edit-text callbacks do nothing on this screen.
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendText(content);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // The recorder view handles the press-to-speak touch itself and reports the file
                // path and length once recording finishes.
                return voiceRecorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        uploadVoice(voiceFilePath, voiceTimeLength);
                    }
                });
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {

            }

            @Override
            public void onEditTextClicked() {
            }

            @Override
            public void onToggleEmojiconClicked() {

            }

            @Override
            public void onToggleExtendClicked() {

            }
            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {

            }
        });

        // Mode 1 shows the passed list at once without a request, and the "next" button leads to
        // the export settings.
        if (pageType == 1) {
            archives = (ArrayList<ArchiveBean>) intent.getSerializableExtra("archive");
            setTitle("导出预览");
            actionText.setText("下一步");
            rightView.setOnClickListener(this::onNextClicked);
            postData(archives, "");
        } else if (pageType == 2) {
            archiveInfo = (ArchhiveListBean) intent.getSerializableExtra("archiveBean");
            setTitle(archiveInfo.getTitle());
            actionText.setText("保存");
            rightView.setOnClickListener(this::onSaveClicked);
            loadArchive("" + archiveInfo.getArchive_id(), "" + archiveInfo.getPublicX());
        } else if (pageType == 3 || pageType == 4) {
            archiveInfo = (ArchhiveListBean) intent.getSerializableExtra("archiveBean");
            setTitle(archiveInfo.getTitle());
            if (TextUtils.isEmpty(groupId)) {
                // The bounds are set to 16dp square because setCompoundDrawables draws the
                // drawable with the bounds it already has.
                Drawable dr = getResources().getDrawable(R.mipmap.sharewhite);
                dr.setBounds(0, 0, AppUtils.dp2px(mContext, 16), AppUtils.dp2px(mContext, 16));
                actionText.setText("分享");
                actionText.setCompoundDrawables(dr, null, null, null);
                rightView.setOnClickListener(this::onShareClicked);
            } else {
                actionText.setVisibility(View.GONE);
            }
            if (pageType == 3) {
                // Without a group the archive id is sent, and inside a group the bean's id is
                // sent; loadArchive picks the matching endpoint from groupId as well.
                loadArchive(TextUtils.isEmpty(groupId) ? archiveInfo.getArchive_id() + "" : archiveInfo.getId() + "", "" + archiveInfo.getPublicX());
            }else if (pageType == 4) {
                // Mode 4 needs no request because the entries come inside the passed bean; a null
                // list shows the error state.
                archives = (ArrayList<ArchiveBean>) archiveInfo.getArchive();
                if(archives!=null) {
                    postData(archives, "");
                    // Pre-downloads media so later playback can use a local file: types "1" and
                    // "3" fetch the file, "2" fetches the video and its thumbnail, and text
                    // entries ("0") fetch nothing.
                    for(ArchiveBean archiveBean:archives){
                        if(archiveBean.getType().equals("1")){
                            MediaDownloader.download(archiveBean.getRemotePath(), null);
                        }
                        if(archiveBean.getType().equals("2")){
                            MediaDownloader.download(archiveBean.getRemotePath(), null);
                            MediaDownloader.download(archiveBean.getThumbnailRemotePath(), null);
                        }
                        if(archiveBean.getType().equals("3")){
                            MediaDownloader.download(archiveBean.getRemotePath(), null);
                        }
                    }
                } else {
                    showError("");
                }
            }

        }
        // Installs the right view after its text and handler have been set for the mode.
        toolbar.setRightView(rightView);
        // showLinkMenu receives a row position from the base list; onItemEditAction receives the
        // child clicks that the holders register with addOnClickListener(R.id.iv_edit).
        addItemDecoration(this::showLinkMenu);
        setListener(this::onItemEditAction);
    }

    /**
     * Returns early unless ClickGuard allows the click, then passes the current entries as JSON to
     * the export settings screen and handles its result in handleExportResult.
     */
    private void onNextClicked(View v) {
        if (!ClickGuard.isClickAllowed()) {
            return;
        }

        addDisposable(RxActivityResult.on(mContext).startIntent(DerivedSetingActivity.createArchiveIntent(mContext, new Gson().toJson(archives), groupId))
                .subscribe(this::handleExportResult));
    }

    /**
     * Finishes with RESULT_OK only when the export screen succeeded and returned a non-empty
     * "archive_id", which is copied into this screen's result; otherwise the screen stays open.
     */
    private void handleExportResult(Result result) throws Exception {
        if (result.resultCode() == RESULT_OK) {
            String archiveId = result.data().getStringExtra("archive_id");
            if (!TextUtils.isEmpty(archiveId)) {
                intent.putExtra("archive_id", archiveId);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Posts the whole current list; because the map holds only strings, the body looks like
     * {"archive_id":"12","title_id":"5","archive":"[...]"}, with the list as a nested JSON string.
     */
    private void onSaveClicked(View v) {
        if (!ClickGuard.isClickAllowed()) {
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("archive_id", "" + archiveInfo.getArchive_id());
        paramsMap.put("title_id","" + archiveInfo.getId());
        paramsMap.put("archive", new Gson().toJson(archives));
        addDisposable(EasyHttp.post("group/v1/archive")
                .upJson(new Gson().toJson(paramsMap))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        // Returns the launching intent unchanged with RESULT_OK so the caller can
                        // refresh.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * 分享
     */
    private void onShareClicked(View v) {
        // The guard drops the click unless ClickGuard allows it; an export value of 1 shows a
        // notice that sharing is disabled instead of the share popup.
        if (!ClickGuard.isClickAllowed()) {
            return;
        }

        if (archiveInfo.getExport() == 1) {
            SurePopup popup=new SurePopup(mContext);
            popup.setTexts("该内容禁止分享","为保护权益，作者已禁止一键分享","知道了");
            popup.show();
            return;
        }
        // Any other export value opens the share popup, and its choice goes to
        // onShareMenuItemSelected.
        SharePopup popup=new SharePopup(mContext);
        popup.setOnSelectListener(this::onShareMenuItemSelected);
        popup.show();
    }


    /**
     * Ids 1 and 2 share the title and cover image through ShareHelper to WeChat Moments and to a
     * WeChat chat; ids 5 and 6 open the friend and group selector, then send one archive card (5)
     * or forward every entry (6); other ids do nothing.
     */
    private void onShareMenuItemSelected(MenuBean bean, int position) {
        switch (bean.getId()) {
            case 1:
                ShareHelper.shareToPlatform(mContext, "WechatMoments", archiveInfo.getTitle(),
                        "分享一个课程给你", archiveInfo.getHead_image(), null, null);
                break;
            case 2:
                ShareHelper.shareToPlatform(mContext, "Wechat", archiveInfo.getTitle(),
                        "分享一个课程给你", archiveInfo.getHead_image(), null, null);
                break;
            case 5:
                Intent intent1 = new Intent(mContext, SelectFriendGroupActivity.class);
                RxActivityResult.on(mContext).startIntent(intent1)
                        .subscribe(this::shareToFriends);

                break;

            case 6:
                Intent intent2 = new Intent(mContext, SelectFriendGroupActivity.class);
                RxActivityResult.on(mContext).startIntent(intent2)
                        .subscribe(this::forwardToChats);
                break;
        }
    }

    /**
     * Builds one set of custom message fields (cover, title, archive id, AggregateMsg "1", title
     * id) and sends the same "ChatRowArchive" message to each selected friend as a single chat and
     * to each selected group as a group chat.
     */
    private void shareToFriends(Result activityResult) throws Exception {
        if (activityResult.resultCode() == RESULT_OK) {
            if (activityResult.resultCode() != RESULT_OK) {
                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put("head_image", archiveInfo.getHead_image());
            params.put("title", archiveInfo.getTitle());
            params.put("archive_id", "" + archiveInfo.getArchive_id());
            params.put("AggregateMsg", "1");
            params.put("title_id","" + archiveInfo.getId());

            // Both extras are iterated directly, so the selector has to return both lists, empty
            // when nothing of that kind was chosen.
            List<FriendBean> friendBeanList = (List<FriendBean>) activityResult.data().getSerializableExtra("selectedFriends");
            for (FriendBean itemBean : friendBeanList) {
                ChatHelper.getInstance().sendCustomMessage("ChatRowArchive", params, itemBean.getFriend_member_id(), EMMessage.ChatType.Chat);
            }
            List<GroupInfoBean> groupInfoBeanList = (List<GroupInfoBean>) activityResult.data().getSerializableExtra("selectedGroups");
            for (GroupInfoBean itemBean : groupInfoBeanList) {
                ChatHelper.getInstance().sendCustomMessage("ChatRowArchive", params, itemBean.getGroupid(), EMMessage.ChatType.GroupChat);
            }
            XToastHelper.showSuccess(mContext, "转发成功");
        }

    }

    /**
     * Forwards every entry of the base list's items: one MessageForwarder is created per selected
     * friend or group, and all of them report into the same loading dialog shown just before.
     */
    private void forwardToChats(Result activityResult) throws Exception {
        if (activityResult.resultCode() == RESULT_OK) {
            if (activityResult.resultCode() != RESULT_OK) {
                return;
            }
            showLoadingDialog("转发中..");

            List<FriendBean> friendBeanList = (List<FriendBean>) activityResult.data().getSerializableExtra("selectedFriends");
            for (FriendBean itemBean : friendBeanList) {
                new MessageForwarder(items, EMMessage.ChatType.Chat, itemBean.getFriend_member_id())
                        .forwardArchives(this::showFriendForwardProgress);
            }
            List<GroupInfoBean> groupInfoBeanList = (List<GroupInfoBean>) activityResult.data().getSerializableExtra("selectedGroups");
            for (GroupInfoBean itemBean : groupInfoBeanList) {
                new MessageForwarder(items, EMMessage.ChatType.GroupChat, itemBean.getGroupid() + "")
                        .forwardArchives(this::showGroupForwardProgress);
            }
        }
    }

    /**
     * Posted to the UI thread so the dialog and toast are touched there whatever thread calls
     * back; for position 3, count 10 and fail 1 the message reads "正在转发3/10\n失败1条", with the
     * arguments in the order position, count, fail.
     */
    private void showFriendForwardProgress(int position, int fail, int count, boolean isComplete) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadDialog != null) {
                    loadDialog.setMessage(String.format("正在转发%d/%d\n失败%d条", position, count, fail));
                }
                if (isComplete) {
                    dismissLoadingDialog();
                    XToastHelper.showSuccess(mContext, "转发成功");
                }
            }
        });
    }

    /**
     * Same as the friend progress callback, used for group recipients; since all forwarders share
     * one dialog, it shows whichever recipient reported last.
     */
    private void showGroupForwardProgress(int position, int fail, int count, boolean isComplete) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadDialog != null) {
                    loadDialog.setMessage(String.format("正在转发%d/%d\n失败%d条", position, count, fail));
                }
                if (isComplete) {
                    dismissLoadingDialog();
                    XToastHelper.showSuccess(mContext, "转发成功");
                }
            }
        });
    }

    /**
     * Only text entries (type "0") are scanned; when at least one link is found, a popup lists
     * each one as "打开 " plus the link, and choosing one opens it in WebViewActivity.
     */
    private void showLinkMenu(int position) {
        if ("0".equals(adapter.getItem(position).getType())) {
            ArrayList<String> links = NumberUtils.extractLinks(adapter.getItem(position).getText());
            if (links.size() > 0) {
                SingleSelectionPopup<String> linkListPopup = new SingleSelectionPopup<>(mContext);
                linkListPopup.setItems(links, new SingleSelectionPopup.ItemCallback<String>() {
                    @Override
                    public void bindItemView(TextView textView, String itemData) {
                        textView.setText("打开 " + itemData);
                    }

                    @Override
                    public void onItemChosen(String itemData, int position) {
                        String url = itemData.startsWith("www.") ? "https://" + itemData : itemData;
                        WebViewActivity.startWithUrl(mContext, url, "");
                    }
                });
                linkListPopup.show();
            }
        }
    }

    /**
     * Only edit-button clicks are handled, and entries without a user_id are ignored; the user's
     * own entries get the five-action menu, while other entries get a delete-only menu.
     */
    private void onItemEditAction(View v, int position) {
        if(v.getId()== R.id.iv_edit){
            ArchiveBean archiveBean=archives.get(position);
                if(!TextUtils.isEmpty(archiveBean.getUser_id())) {
                    selectedIndex = position;
                    // Compared as strings because user_id is stored as a string, so the numeric
                    // uid is turned into one with "" + uid.
                    if (archiveBean.getUser_id().equals("" + UserManager.getInstance().getUserInfo().getUid())) {
                        // Reset to -1 so that nothing from the input menu is written until an
                        // action has been chosen.
                        editMode=-1;
                        ownMessageMenu.setItems(ownMenuItems, new SingleSelectionPopup.ItemCallback<String>() {
                            @Override
                            public void bindItemView(TextView textView, String itemData) {
                                textView.setText(itemData);
                            }

                            @Override
                            public void onItemChosen(String itemData, int position) {
                                switch (position){
                                    // Replace: the next content from the input menu overwrites the
                                    // row at selectedIndex in addArchive.
                                    case 0:
                                        editMode=0;
                                        inputMenu.setVisibility(View.VISIBLE);
                                        break;
                                    case 1:
                                        // Add: "above" keeps selectedIndex so the insert pushes
                                        // the current row down, and "below" adds one, for example
                                        // row 2 becomes insert position 3, right after it.
                                        moveMenu.setItems(moveMenuItems, new SingleSelectionPopup.ItemCallback<String>() {
                                            @Override
                                            public void bindItemView(TextView textView, String itemData) {
                                                textView.setText(itemData);
                                            }

                                            @Override
                                            public void onItemChosen(String itemData,int position) {
                                                switch (position) {
                                                    case 0:
                                                        editMode=1;
                                                        break;
                                                    case 1:
                                                        editMode=1;
                                                        selectedIndex++;
                                                        break;
                                                }

                                                inputMenu.setVisibility(View.VISIBLE);
                                            }
                                        });
                                        break;
                                    case 2:
                                        // Move up is refused on the first row; otherwise the entry
                                        // swaps with the one above in `archives`, and the adapter
                                        // is told about the move, for example row 2 moving to row
                                        // 1.
                                        if(selectedIndex==0){
                                            XToastHelper.showWarning(mContext,"已经是最上面一条了");
                                            break;
                                        }else{
                                            Collections.swap(archives,selectedIndex,selectedIndex-1);
                                            adapter.notifyItemMoved(selectedIndex,selectedIndex-1);
                                            break;
                                        }

                                    case 3:
                                        // Move down is refused on the adapter's last position;
                                        // otherwise the entry swaps with the one below.
                                        if(selectedIndex==adapter.getLastPosition()){
                                            XToastHelper.showWarning(mContext,"已经是最下面一条了");
                                            break;
                                        }else{
                                            Collections.swap(archives,selectedIndex,selectedIndex+1);
                                            adapter.notifyItemMoved(selectedIndex,selectedIndex+1);
                                            break;
                                        }
                                    // Delete asks for confirmation first; deleteItem runs only
                                    // from the dialog's confirm button.
                                    case 4:
                                        ConfirmDialog dialog1 = new ConfirmDialog(mContext);
                                        dialog1.setContentText("确定删除这条消息吗？");
                                        dialog1.setOnConfirmClickListener(view -> {
                                            deleteItem(archiveBean,dialog1,view);
                                        });
                                        dialog1.show();
                                        break;
                                }

                            }

                            // Removes the same bean object from the adapter and from `archives`,
                            // so the positions getCustomViewType reads stay in line with the rows.
                            private void deleteItem(ArchiveBean archiveBean,ConfirmDialog dialog,View view){
                                adapter.removeItem(archiveBean);
                                archives.remove(archiveBean);
                                dialog.dismiss();
                            }
                        });
                    }else {
                        // Entries by other users can only be deleted, so the chosen position is
                        // not checked.
                        otherMessageMenu.setItems(otherMenuItems, new SingleSelectionPopup.ItemCallback<String>() {
                            @Override
                            public void bindItemView(TextView textView, String itemData) {
                                textView.setText(itemData);
                            }

                            @Override
                            public void onItemChosen(String itemData, int position) {
                                ConfirmDialog dialog1 = new ConfirmDialog(mContext);
                                dialog1.setContentText("确定删除这条消息吗？");
                                dialog1.setOnConfirmClickListener(view -> {
                                    deleteItem(archiveBean,dialog1,view);
                                });
                                dialog1.show();

                            }
                            private void deleteItem(ArchiveBean archiveBean,ConfirmDialog dialog,View view){
                                adapter.removeItem(archiveBean);
                                archives.remove(archiveBean);
                                dialog.dismiss();
                            }
                        });
                    }
                }

        }
    }

    /**
     * 注册扩展菜单按钮（图片、视频）
     */
    protected void registerExtendMenuItems() {

        // The loop bound comes from itemTitles, so itemIcons and itemIds must have at least as
        // many elements.
        for (int i = 0; i < itemTitles.length; i++) {
            inputMenu.registerExtendMenuItem(itemTitles[i], itemIcons[i], itemIds[i], this::onExtendMenuItemClicked);
        }
    }

    /**
     * Id 2 uploads the first picked image; id 11 reads the duration of the first picked video,
     * compresses it and builds a thumbnail through PictureHelper, then uploads both. An empty pick
     * list does nothing.
     */
    private void onExtendMenuItemClicked(int itemId, View view) {
        switch (itemId) {
            case 2: // 图片
                PictureHelper.openImageGalleryWithCropListener(mContext, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result.size() > 0) {
                            LocalMedia media = result.get(0);
                            uploadImage(PictureHelper.getDisplayPath(media));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }, false);
                break;
            case 11: // 视频
                PictureHelper.openVideoGalleryWithListener(mContext, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result.size() > 0) {
                            int time =(int) result.get(0).getDuration();
                            // Cleared before the callback fills them again from the compression
                            // result.
                            videoUrl = "";
                            thumbnailUrl = "";
                            // onStart opens the loading dialog, onProgress updates its text, and
                            // onResult stores the returned paths and starts uploadVideo with the
                            // captured duration.
                            PictureHelper.loadThumbnail(mContext,null, result.get(0), new PictureHelper.UploadCallback() {

                                @Override
                                public void onStart() {
                                    showLoadingDialog("视频压缩中..");
                                }

                                @Override
                                public void onResult(boolean success, String videoUrl1, String thumbnailUrl1, String videoPath) {
                                    videoUrl = videoUrl1;
                                    thumbnailUrl = thumbnailUrl1;
                                    uploadVideo(videoUrl, thumbnailUrl, time);
                                }

                                @Override
                                public void onProgress(float progress) {
                                    // The float is appended as it is, so a progress of 42.5 shows
                                    // "压缩中42.5%".
                                    loadDialog.setMessage("压缩中" + progress + "%");
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    /**
     * An empty groupId selects the personal archive endpoint, and otherwise the group endpoint is
     * used; on success the response entries replace `archives`, are posted to the list, and their
     * media is pre-downloaded as in mode 4.
     */
    private void loadArchive(String archiveId, String isPublic) {
        showLoadingDialog("");
        addDisposable(EasyHttp.get(TextUtils.isEmpty(groupId) ? "group/v1/archive" : "group/v1/groupArchive")
                .params("archive_id", archiveId)
                .params("public", isPublic)
                .params("group_id", groupId)
                .execute(new HttpCallback<ArchhiveListBean>() {
                    @Override
                    public void onSuccess(ArchhiveListBean data) {
                        dismissLoadingDialog();
                        archives = (ArrayList<ArchiveBean>) data.getArchive();
                        postData(archives, "");
                        // Type "1" and "3" entries fetch one file, while "2" fetches both the
                        // video and its thumbnail.
                        for(ArchiveBean archiveBean:archives){
                            if(archiveBean.getType().equals("1")){
                                MediaDownloader.download(archiveBean.getRemotePath(), null);
                            }
                            if(archiveBean.getType().equals("2")){
                                MediaDownloader.download(archiveBean.getRemotePath(), null);
                                MediaDownloader.download(archiveBean.getThumbnailRemotePath(), null);
                            }
                            if(archiveBean.getType().equals("3")){
                                MediaDownloader.download(archiveBean.getRemotePath(), null);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * Maps the entry's type string to a view type through NumberUtils.toViewType; it reads
     * `archives`, so that list has to hold a row for every adapter position.
     */
    @Override
    protected int getCustomViewType(int position) {
        return NumberUtils.toViewType(archives.get(position).getType());
    }

    /**
     * 0 text, 1 image, 2 video, 3 voice; any other value falls back to the text holder.
     */
    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 0:
                return new TextHolder(parent);
            case 1:
                return new ImageHolder(parent);
            case 2:
                return new VideoHolder(parent);
            case 3:
                return new VoiceHolder(parent);
            default:
                return new TextHolder(parent);
        }
    }

    /**
     * Text row using the received-message layout; its child views are looked up once when the
     * holder is created.
     */
    class TextHolder extends BaseViewHolder<ArchiveBean> {

        EaseImageView avatarView = (EaseImageView) getView(R.id.iv_userhead);
        ImageView editButton=(ImageView) getView(R.id.iv_edit);
        TextView contentView = (TextView) getView(R.id.tv_chatcontent);

        public TextHolder(ViewGroup parent) {
            super(parent, R.layout.ease_row_received_message);
        }

        @Override
        public void setData(ArchiveBean data) {
            // Each holder hides the timestamp, shows the sender's name, and loads the avatar with
            // a default placeholder and full disk caching.
            super.setData(data);
            setVisible(R.id.timestamp, false);
            setVisible(R.id.tv_userid, true);
            setText(R.id.tv_userid, data.getName());

            Glide.with(getContext()).load(data.getHead_img())
                    .apply(RequestOptions.placeholderOf(R.drawable.ease_default_avatar)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(avatarView);
            avatarView.setShapeType(1);

            // Clears empty text because holders are reused, so without this a previous row's text
            // would stay; non-empty text goes through EaseSmileUtils so emoji codes show as
            // images.
            if (TextUtils.isEmpty(data.getText())) {
                contentView.setText("");
            } else {
                Spannable span = EaseSmileUtils.getSmiledText(getContext(), data.getText());
                // 设置内容
                contentView.setText(span, TextView.BufferType.SPANNABLE);
            }
            // The edit button shows only in modes 1 and 2; the own entry gets the edit icon and
            // another user's entry gets the delete icon, matching the menu onItemEditAction opens.
            if(pageType==3||pageType==4){
                editButton.setVisibility(View.GONE);
            }else{
                //设置编辑的按钮
                editButton.setVisibility(View.VISIBLE);
                editButton.setImageResource(data.getUser_id().equals(""+UserManager.getInstance().getUserInfo().getUid())? R.mipmap.chatedit: R.mipmap.chatdel);
                // Routes taps on the button to onItemEditAction through the listener set in
                // initViews.
                addOnClickListener(R.id.iv_edit);
            }
        }
    }

    /**
     * Image row; the view size follows the image's aspect ratio once Glide has loaded it.
     */
    class ImageHolder extends BaseViewHolder<ArchiveBean> {

        EaseImageView avatarView = (EaseImageView) getView(R.id.iv_userhead);
        ImageView editButton=(ImageView) getView(R.id.iv_edit);
        ImageView imageView = (ImageView) getView(R.id.image);

        public ImageHolder(ViewGroup parent) {
            super(parent, R.layout.ease_row_received_picture);
        }

        @Override
        public void setData(ArchiveBean data) {
            super.setData(data);
            setVisible(R.id.timestamp, false);
            setVisible(R.id.tv_userid, true);
            setText(R.id.tv_userid, data.getName());

            Glide.with(getContext()).load(data.getHead_img())
                    .apply(RequestOptions.placeholderOf(R.drawable.ease_default_avatar)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(avatarView);
            avatarView.setShapeType(1);

            if(pageType==3||pageType==4){
                editButton.setVisibility(View.GONE);
            }else{
                //设置编辑的按钮
                editButton.setVisibility(View.VISIBLE);
                editButton.setImageResource(data.getUser_id().equals(""+UserManager.getInstance().getUserInfo().getUid())? R.mipmap.chatedit: R.mipmap.chatdel);
                addOnClickListener(R.id.iv_edit);
            }
            // The loading indicator is hidden because the image comes straight from its remote
            // path.
            setVisible(R.id.ll_loading, false);

            // The listener resizes the view when the image is ready; returning false from either
            // callback leaves Glide to show the drawable or its error handling itself.
            Glide.with(getContext()).load(data.getRemotePath())
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return resizeImage((Drawable) resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);

            // The viewer gets a one-item list, so it opens at index 0 on this image alone.
            ArrayList<Uri> uriList = new ArrayList<>();
            uriList.add(Uri.parse(data.getRemotePath()));
            imageView.setOnClickListener(v -> onImageClick(uriList, v));
        }

        /**
         * Width is set to 120dp and height follows the aspect ratio; if that height is over 150dp,
         * height is capped there and width recomputed. At 1px per dp a 400x300 image becomes
         * 120x90, and a 300x600 image gives height 240, so it is capped to 75x150.
         */
        private boolean resizeImage(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = AppUtils.dp2px(getContext(), 120);
            params.height = (int) (resource.getIntrinsicHeight() / (resource.getIntrinsicWidth() * 1.0f / params.width));
            if (params.height > AppUtils.dp2px(getContext(), 150)) {
                params.height = AppUtils.dp2px(getContext(), 150);
                params.width = (int) (resource.getIntrinsicWidth() / (resource.getIntrinsicHeight() * 1.0f / params.height));
            }
            imageView.setLayoutParams(params);
            return false;
        }

        /**
         * Opens the shared viewer on the given list, starting at the first item.
         */
        private void onImageClick(List uriList, View v) {
            imageWatcher.show(uriList, 0);
        }
    }

    /**
     * Video row showing a rounded thumbnail, the duration and the file size; a tap on the bubble
     * plays the video.
     */
    class VideoHolder extends BaseViewHolder<ArchiveBean> {

        EaseImageView avatarView = (EaseImageView) getView(R.id.iv_userhead);
        ImageView editButton=(ImageView) getView(R.id.iv_edit);
        ImageView thumbImage=(ImageView) getView(R.id.chatting_content_iv);
        RelativeLayout bubbleLayout=(RelativeLayout) getView(R.id.bubble);

        public VideoHolder(ViewGroup parent) {
            super(parent, R.layout.ease_row_received_video);
        }

        @Override
        public void setData(ArchiveBean data) {
            super.setData(data);
            setVisible(R.id.timestamp, false);
            setVisible(R.id.tv_userid, true);
            setText(R.id.tv_userid, data.getName());

            Glide.with(getContext()).load(data.getHead_img())
                    .apply(RequestOptions.placeholderOf(R.drawable.ease_default_avatar)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(avatarView);
            avatarView.setShapeType(1);

            if(pageType==3||pageType==4){
                editButton.setVisibility(View.GONE);
            }else{
                //设置编辑的按钮
                editButton.setVisibility(View.VISIBLE);
                editButton.setImageResource(data.getUser_id().equals(""+UserManager.getInstance().getUserInfo().getUid())? R.mipmap.chatedit: R.mipmap.chatdel);
                addOnClickListener(R.id.iv_edit);
            }

            GlideUtils.loadRoundedImage(getContext(), data.getThumbnailRemotePath(), thumbImage);

            // The duration and size labels show only for values above zero; an entry built from a
            // missing file has length 0, so its size label stays hidden.
            setVisible(R.id.chatting_length_iv, data.getDuration() > 0);
            if (data.getDuration() > 0) {
                setText(R.id.chatting_length_iv, DateUtils.toTime(data.getDuration()));
            }

            long videoFileLength = data.getVideoFileLength();
            setVisible(R.id.chatting_size_iv, videoFileLength > 0);
            if (videoFileLength > 0) {
                setText(R.id.chatting_size_iv, TextFormater.getDataSize(videoFileLength));
            }

            bubbleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isClickAllowed()) {
                        return;
                    }
                    // Plays the pre-downloaded copy when MediaDownloader has a local path and
                    // otherwise streams the remote path.
                    String localPath = MediaDownloader.getLocalPath(data.getRemotePath());
                    VideoPlayActivity.start(mContext, TextUtils.isEmpty(localPath) ? data.getRemotePath() : localPath);
                }
            });
        }
    }

    /**
     * Voice row; the player comes from EaseChatRowVoicePlayer.getInstance, and each holder keeps
     * its own icon animation.
     */
    class VoiceHolder extends BaseViewHolder<ArchiveBean> {
        EaseImageView avatarView = (EaseImageView) getView(R.id.iv_userhead);
        ImageView editButton=(ImageView) getView(R.id.iv_edit);
        RelativeLayout bubbleLayout=(RelativeLayout) getView(R.id.bubble);
        ImageView voiceIcon=(ImageView) getView(R.id.iv_voice);
        private EaseChatRowVoicePlayer voicePlayer;
        private AnimationDrawable voiceAnimation;
        public VoiceHolder(ViewGroup parent) {
            super(parent, R.layout.ease_row_received_voice);
            voicePlayer=EaseChatRowVoicePlayer.getInstance(getContext());
        }

        @Override
        public void setData(ArchiveBean data) {
            super.setData(data);
            setVisible(R.id.timestamp, false);
            setVisible(R.id.tv_userid, true);
            setText(R.id.tv_userid, data.getName());
            Glide.with(getContext()).load(data.getHead_img())
                    .apply(RequestOptions.placeholderOf(R.drawable.ease_default_avatar)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(avatarView);
            avatarView.setShapeType(1);
            if(pageType==3||pageType==4){
                editButton.setVisibility(View.GONE);
            }else{
                //设置编辑的按钮
                editButton.setVisibility(View.VISIBLE);
                editButton.setImageResource(data.getUser_id().equals(""+UserManager.getInstance().getUserInfo().getUid())? R.mipmap.chatedit: R.mipmap.chatdel);
                addOnClickListener(R.id.iv_edit);
            }
            // The unread dot is always hidden on this screen.
            setVisible(R.id.iv_unread_voice, false);

            int duration = data.getDuration();
            setVisible(R.id.tv_length, duration > 0);
            if (duration > 0) {
                // A duration of 5 is shown as 5".
                setText(R.id.tv_length, duration + "\"");
            }
            bubbleLayout.setOnClickListener(v -> onVoiceClick(data, v));

        }


        /**
         * A tap while something is playing stops it and resets this holder's icon; if the playing
         * id is this row's position the tap only stops. Otherwise the local copy is played, or the
         * file is downloaded first and then played.
         */
        private void onVoiceClick(ArchiveBean data, View v) {

            // stop play voice
            if (voicePlayer.isPlaying()) {
                voicePlayer.stop();
                stopVoiceAnimation();

                String playingId = voicePlayer.getCurrentPlayingId();
                // Rows are identified to the player by their position as a string, the same value
                // passed to playVoice below.
                if (String.valueOf(getRealPosition()).equals(playingId)) {
                    return;
                }
            }

            String localPath= MediaDownloader.getLocalPath(data.getRemotePath());
            if(!TextUtils.isEmpty(localPath)){
                playVoice(localPath, "" + getRealPosition());
            }else {
                // The file is downloaded on demand when it was not fetched in advance; a failed
                // download does nothing, so the row stays silent.
                MediaDownloader.download(data.getRemotePath(), new MediaDownloader.DownloadListener() {
                    @Override
                    public void onComplete(com.liulishuo.filedownloader.BaseDownloadTask task, String localPath) {
                        if(!TextUtils.isEmpty(localPath)){
                            playVoice(localPath, "" + getRealPosition());
                        }
                    }

                    @Override
                    public void onError(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {

                    }
                });
            }

        }



        /**
         * Only an existing regular file is played, and the animation starts right after playback
         * starts.
         */
        private void playVoice(String filePath, String position) {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                startPlayback(filePath, position);
                startVoiceAnimation();
            }
        }

        /**
         * The completion listener puts the static icon back when the clip ends.
         */
        private void startPlayback(String filePath, final String position) {
            voicePlayer.play(filePath, position, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoiceAnimation();
                }
            });
        }

        /**
         * The cast relies on R.anim.voice_from_icon being an animation drawable; the reference is
         * kept so stopVoiceAnimation can stop it later.
         */
        public void startVoiceAnimation() {
            voiceIcon.setImageResource(R.anim.voice_from_icon);
            voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
            voiceAnimation.start();
        }

        public void stopVoiceAnimation() {
            // The check covers a stop that comes before any start on this holder; the static icon
            // is restored either way.
            if (voiceAnimation != null) {
                voiceAnimation.stop();
            }
            voiceIcon.setImageResource(R.drawable.ease_chatfrom_voice_playing);
        }

    }

    /**
     * A successful upload becomes a type "1" entry with the returned URL; on error only the dialog
     * is closed and nothing is added.
     */
    private void uploadImage(String filePath) {
        ImageUploader.upload(mContext, filePath, new UploadCallback() {
            @Override
            public void onStart() {
                showLoadingDialog("");
            }

            @Override
            public void onSuccess(String imageUrl, List<String> images) {
                dismissLoadingDialog();
                ArchiveBean archiveBean = new ArchiveBean("1", imageUrl, null);
                addArchive(archiveBean);
            }

            @Override
            public void onError(String error) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Two uploads run one after the other: the video first, then its thumbnail, and the entry is
     * added only after both succeed with a non-empty video URL. The pending fields are cleared
     * first so that a URL from an earlier upload is not reused.
     */
    private void uploadVideo(String videoUrl,String thumbUrl,int videoSeconds){
        pendingVideoUrl = null;
        pendingThumbUrl = null;
        File videoFile=new File(videoUrl);
        ImageUploader.upload(mContext, videoUrl, new UploadCallback() {
            @Override
            public void onStart() {
                showLoadingDialog("");
            }

            @Override
            public void onSuccess(String videoUrl1, List<String> images) {
                pendingVideoUrl = videoUrl1;
                ImageUploader.upload(mContext, thumbUrl, new UploadCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String thumbnailUrl1, List<String> images) {
                        dismissLoadingDialog();
                        pendingThumbUrl = thumbnailUrl1;
                        if (!TextUtils.isEmpty(pendingVideoUrl)) {
                            // The file size is read when the thumbnail upload finishes;
                            // File.length returns 0 for a missing file, which VideoHolder treats
                            // as no size to show.
                            ArchiveBean archiveBean = new ArchiveBean("2", pendingVideoUrl, pendingThumbUrl,videoSeconds,videoFile.length());
                            addArchive(archiveBean);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        dismissLoadingDialog();
                    }
                });

            }

            @Override
            public void onError(String error) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * A successful upload becomes a type "3" entry carrying the recorder's length, which
     * VoiceHolder shows with a " suffix.
     */
    private void uploadVoice(String filePath,int length) {
        ImageUploader.upload(mContext, filePath, new UploadCallback() {
            @Override
            public void onStart() {
                showLoadingDialog("");
            }

            @Override
            public void onSuccess(String imageUrl, List<String> images) {
                dismissLoadingDialog();
                ArchiveBean archiveBean = new ArchiveBean("3", imageUrl, length);
                addArchive(archiveBean);
            }

            @Override
            public void onError(String error) {
                dismissLoadingDialog();
            }
        });
    }

    private void sendText(String content) {
        // Sensitive words are masked with '*' before the text becomes a type "0" entry.
        String s= SensitiveWordFilter.maskSensitiveWords(content, '*');
        ArchiveBean archiveBean = new ArchiveBean("0", s);
        addArchive(archiveBean);
    }



    /**
     * Stamps the current user's id, nickname and avatar, so the new entry counts as the user's own
     * and gets the edit icon. Then editMode chooses: -1 drops it, 0 replaces the row at
     * selectedIndex, and 1 inserts there. Inserting at index 4 in a list of four appends, as after
     * "add below" on the last row.
     */
    private void addArchive(ArchiveBean archiveBean){
        archiveBean.setUser_id(""+ UserManager.getInstance().getUserInfo().getUid());
        archiveBean.setName(UserManager.getInstance().getUserInfo().getNickname());
        archiveBean.setHead_img(UserManager.getInstance().getUserInfo().getAvatar());
        switch (editMode){
            case -1:
               return;
            case 0:
                archives.set(selectedIndex,archiveBean);
                adapter.updateItem(archiveBean,selectedIndex);
                // The input menu is hidden again once the entry has been placed, so each menu
                // action places a single entry.
                inputMenu.setVisibility(View.GONE);
                return;
            case 1:
                archives.add(selectedIndex,archiveBean);
                adapter.insertItem(archiveBean,selectedIndex);
                inputMenu.setVisibility(View.GONE);
                return;
        }
    }

    /**
     * The image viewer handles back first; if it does not use it, the screen finishes only when
     * the input menu's onBackPressed returns true. The base back handling is not called, so
     * finish() here is the only exit on back.
     */
    @Override
    public void onBackPressed() {
        if(imageWatcher!=null) {
            if (!imageWatcher.handleBackPressed()) {
                if (inputMenu.onBackPressed()) {
                    finish();
                }
            }
        }
    }
}
