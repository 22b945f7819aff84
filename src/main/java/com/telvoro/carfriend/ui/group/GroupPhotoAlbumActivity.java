/*
 * Shows every image and video message stored locally for one chat group as a four-column grid,
 * with the items grouped under date headers, newest first. loadPhotos queries the conversation and
 * sorts the messages by time. It then buckets them by day into messagesByDate and flattens that
 * map into items, which the inner adapter and the span lookup both read. A tap on a cell either
 * previews the media or, in multi-select mode, toggles it in selectedMessages. The bottom-menu
 * actions read that selection: delete, forward, export to an archive, or download. Each successful
 * action ends with toggleSelectMode, which clears the selection, so it must run only after the
 * action has read selectedMessages.
 */
package com.telvoro.carfriend.ui.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.AppInitializer;
import com.base.BaseActivity;
import com.base.Presenter;
import com.bean.MenuBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.xtoast.XToast;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.util.UriUtils;
import com.util.AppUtils;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.util.ImageWatcherHelper;
import com.util.StorageUtils;
import com.util.ToastUtil;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.VideoPlayActivity;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.group.ArchiveBean;
import com.telvoro.carfriend.entity.group.GroupFileMessage;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.popup.SharePopup;
import com.telvoro.carfriend.popup.SingleSelectionPopup;
import com.telvoro.carfriend.ui.friend.select.SelectFriendGroupActivity;
import com.telvoro.carfriend.ui.group.archive.DerivedRecordActivity;
import com.telvoro.carfriend.ui.group.archive.RecordActivity;
import com.zhouyou.http.EasyHttp;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import rx_activity_result2.ActivityResultStarter;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.DownloadCallback;
import unnamed.MediaDownloader;

public class GroupPhotoAlbumActivity extends BaseActivity {
    /**
     * The groupId extra set here is read back under the same key in initData, so both places must
     * use the same key string.
     */
    public static Intent newIntent(Context context, String groupId) {
        Intent intent = new Intent(context, GroupPhotoAlbumActivity.class);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    @BindView(R.id.ll_bottom_menu)
    LinearLayout llBottomMenu;
    @BindView(com.hyphenate.easeui.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.v_bottom_line)
    View vBottomLine;
    /**
     * These toolbar views are created in onCreate. toggleSelectMode swaps them between the icon
     * with "多选" and the hidden icon with "取消".
     */
    ImageView rightImage;
    TextView rightText;
    private String groupId; // 群组ID
    /**
     * Images and videos are queried separately with this limit, so up to 10000 of each, 20000
     * messages in all, can be loaded.
     */
    private int maxSearchCount = 10000; // 最大需要加载的条数
    private byc.imagewatcher.WatcherHelper imageWatcher; // 图片预览器
    private boolean multiSelectMode; // 是否是多选模式
    private PhotoAlbumAdapter adapter;
    /**
     * A flat list where each date header (type 0, data is a String) is followed by its media
     * entries (type 1, data is a GroupFileMessage). The adapter, the span lookup and onPhotoClick
     * all index into this same list by position.
     */
    private List<BaseMultiItemEntity> items = new ArrayList<>(); // 群文件信息集合
    /**
     * A LinkedHashMap keeps keys in first-insertion order, so the newest-first sort in loadPhotos
     * carries through to the order of the date sections.
     */
    private LinkedHashMap<String, List<EMMessage>> messagesByDate = new LinkedHashMap<>(); // 按照文件创建的日期分类的消息集合
    /**
     * Kept in step with each GroupFileMessage's selected flag by onPhotoClick and cleared by
     * toggleSelectMode. Delete, forward, export and save all read it.
     */
    private List<EMMessage> selectedMessages = new ArrayList<>(); // 多选消息消息
    /**
     * Counts finished saves, whether already local, downloaded or failed. The save is complete
     * once this equals selectedMessages.size().
     */
    private int savedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_photo_album);
        setTitle("群相册");
        View rightIcon = LinearLayout.inflate(mContext, R.layout.layout_right_view, null);
        rightImage = rightIcon.findViewById(R.id.iv_right_img);
        rightText = rightIcon.findViewById(R.id.tv_right_text);
        rightImage.setImageResource(R.mipmap.setclass);
        rightText.setText("多选");
        toolbar.setRightView(rightIcon);
        // The whole inflated right view is the tap target, so tapping either the icon or the text
        // switches multi-select mode.
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectMode();
            }
        });
    }

    @Override
    protected void initData() {
        imageWatcher = ImageWatcherHelper.showImageWatcher(mContext);
        groupId = getIntent().getStringExtra("groupId");
        // Four spans per row. Content cells take one span and date headers take all four, through
        // the lookup set below.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        adapter = new PhotoAlbumAdapter(items, layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // RecyclerView的滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            Glide.with(mContext).resumeRequests();
                        } catch (Exception e) {

                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            Glide.with(mContext).pauseRequests();
                        } catch (Exception e) {

                        }
                        break;
                }
            }
        });
        // group文件的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onPhotoClick(position);
            }
        });
        // The check button in each content cell is registered as a child view in convert, so
        // tapping it goes through the same onPhotoClick path as tapping the cell.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onPhotoClick(position);
            }
        });
        // 设置占一行的item
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                BaseMultiItemEntity entity = items.get(position);
                if (entity.data instanceof String) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        // Must run after the adapter and layout manager are attached, because it ends by notifying
        // the adapter.
        loadPhotos();
    }

    /**
     * 群文件点击事件
     */
    private void onPhotoClick(int position) {
        // Only media entries react. Taps on date headers fall through and do nothing.
        if (items.get(position).data instanceof GroupFileMessage) {
            GroupFileMessage groupFileMessage = (GroupFileMessage) items.get(position).data;
            if (multiSelectMode) {
                // 记录是否有被选择的文件
                groupFileMessage.setSelected(!groupFileMessage.isSelected());
                // Redraws just this cell so its check button shows the new state.
                adapter.notifyItemChanged(position);
                if (groupFileMessage.isSelected()) {
                    selectedMessages.add(groupFileMessage.getEmMessage());
                } else {
                    // Removal relies on the EMMessage stored in the GroupFileMessage being the
                    // same object that was added, so a second tap undoes the first.
                    selectedMessages.remove(groupFileMessage.getEmMessage());
                }
                // The bottom action bar and its divider are shown only while at least one item is
                // selected.
                if (selectedMessages.size() > 0) {
                    vBottomLine.setVisibility(View.VISIBLE);
                    llBottomMenu.setVisibility(View.VISIBLE);
                } else {
                    vBottomLine.setVisibility(View.GONE);
                    llBottomMenu.setVisibility(View.GONE);
                }
            } else {
                // Outside multi-select mode a tap previews the item instead of selecting it.
                EMMessage message = groupFileMessage.getEmMessage();
                if (message.getBody() instanceof EMImageMessageBody) {
                    List<Uri> urlList = new ArrayList<>();
                    // An image is always previewed alone, from its remote URL, at index 0 of a
                    // one-element list.
                    urlList.add(Uri.parse(((EMImageMessageBody) message.getBody()).getRemoteUrl()));
                    imageWatcher.show(urlList, 0);
                } else if (message.getBody() instanceof EMVideoMessageBody) {
                    // A video plays from its local file when that file exists on the device.
                    // Otherwise it streams from the remote URL.
                    if (UriUtils.isFileExistByUri(mContext, ((EMVideoMessageBody) message.getBody()).getLocalUri())) {
                        // 如果手机里面存在该文件就播放本地文件
                        VideoPlayActivity.start(mContext, ((EMVideoMessageBody) message.getBody()).getLocalUri().toString());
                    } else {
                        // 手机里面不存在就播放在线文件
                        VideoPlayActivity.start(mContext, ((EMVideoMessageBody) message.getBody()).getRemoteUrl());
                    }
                }
            }
        }
    }

    /**
     * 根据创建时间分类加载群文件
     */
    private void loadPhotos() {
        // When there is no conversation for groupId, results stays empty and the no-data view is
        // shown.
        EMConversation group = EMClient.getInstance().chatManager().getConversation(groupId);
        List<EMMessage> results = new ArrayList<>();
        if (group != null) {
            // Both queries use the same start timestamp, count limit and direction, so the two
            // lists are simply appended, images first, before sorting.
            List<EMMessage> images = group.searchMsgFromDB(EMMessage.Type.IMAGE, 0L, maxSearchCount, "", EMConversation.EMSearchDirection.DOWN);
            List<EMMessage> videoList = group.searchMsgFromDB(EMMessage.Type.VIDEO, 0L, maxSearchCount, "", EMConversation.EMSearchDirection.DOWN);
            results.addAll(images);
            results.addAll(videoList);
        }

        // 通过文件时间的先后进行排序
        Collections.sort(results, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareByTime((EMMessage) lhs, (EMMessage) rhs);
            }

            public int compareByTime(EMMessage lhs, EMMessage rhs) {
                // Newest first: rhs minus lhs, in milliseconds. For lhs at 10,000 ms and rhs at
                // 12,500 ms the result is positive, so rhs sorts ahead. Messages with the same time
                // compare equal, and the stable sort keeps them in the list's order, images before
                // videos.
                long l = rhs.getMsgTime() - lhs.getMsgTime();
                // Mapping the sign to -1, 0 or 1, rather than casting the long difference to int,
                // keeps the order correct even when two times are further apart than the int
                // range.
                if (l > 0) {
                    return 1;
                } else if (l == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        // 按日期吧文件分类
        messagesByDate.clear();
        // Because results is already sorted newest first, the first message seen for each day
        // creates that day's key. For example, newer-day messages come before older-day ones, so
        // the newer day's section is listed first.
        for (EMMessage result : results) {
            String date = DateUtil.formatDateWithPattern(new Date(result.getMsgTime()), "yyyy-MM-dd");
            List<EMMessage> groupedMessages = messagesByDate.get(date);
            if (groupedMessages == null) {
                groupedMessages = new ArrayList<>();
            }
            groupedMessages.add(result);
            // Putting the list back is harmless for an existing key, since it is the same list
            // object. For a new key it is the first insertion.
            messagesByDate.put(date, groupedMessages);
        }
        items.clear();
        Set<String> set = messagesByDate.keySet();
        for (String dateString : set) {
            // The view types 0 and 1 used here must match the addItemType registrations in
            // PhotoAlbumAdapter.
            items.add(new BaseMultiItemEntity(dateString, 0));
            List<EMMessage> messages = messagesByDate.get(dateString);
            for (EMMessage message : messages) {
                items.add(new BaseMultiItemEntity(new GroupFileMessage(message), 1));
            }
        }
        // Both loads and reloads after delete come through here, so the empty view follows the
        // current contents.
        if (items.isEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // A full refresh is used because the whole list was rebuilt.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_delete, R.id.ll_forwarding, R.id.ll_output, R.id.ll_save})
    public void onClick(View view) {
        // Clicks rejected by ClickGuard are dropped before any action starts.
        if (!ClickGuard.isValidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_delete:
                List<String> bottomDatas = new ArrayList<>();
                bottomDatas.add("确定删除");
                SingleSelectionPopup<String> popup = new SingleSelectionPopup<>(mContext);
                popup.setTitle("仅删除本地消息，删除后不可恢复");
                popup.setItems(bottomDatas, new SingleSelectionPopup.ItemCallback<String>() {
                    @Override
                    public void bindItemView(TextView tvItem, String itemBean) {
                        tvItem.setText(itemBean);
                    }

                    @Override
                    public void onItemChosen(String value, int position) {
                        // Each selected message is removed from the local conversation by id once
                        // the user confirms.
                        EMConversation group = EMClient.getInstance().chatManager().getConversation(groupId);
                        for (EMMessage selectedMessage : selectedMessages) {
                            group.removeMessage(selectedMessage.getMsgId());
                        }
                        // Runs after the removal loop because toggleSelectMode clears
                        // selectedMessages. loadPhotos then rebuilds the grid from what remains in
                        // the database.
                        toggleSelectMode();
                        loadPhotos();
                    }
                });
                popup.showPopupWindow();
                break;
            case R.id.ll_forwarding:
                showForwardMenu();
                break;
            case R.id.ll_output:
                exportToArchive();
                break;
            case R.id.ll_save:
                showLoadingDialog("正在下载...");
                // Reset before counting. Media that already has a local path counts at once, and
                // the rest count in the download callbacks.
                savedCount = 0;
                for (EMMessage selectedMessage : selectedMessages) {
                    String url = "";
                    if (selectedMessage.getBody() instanceof EMImageMessageBody) {
                        url = ((EMImageMessageBody) selectedMessage.getBody()).getRemoteUrl();
                    } else if (selectedMessage.getBody() instanceof EMVideoMessageBody) {
                        url = ((EMVideoMessageBody) selectedMessage.getBody()).getRemoteUrl();
                    }
                    // An empty local path means the file is not yet saved, so it is downloaded.
                    String localPath = MediaDownloader.getLocalPath(url);
                    if (TextUtils.isEmpty(localPath)) {
                        downloadMedia(url);
                    } else {
                        savedCount++;
                    }
                }
                // Covers the case where nothing needed downloading, including an empty selection,
                // where 0 equals 0 and the mode is closed immediately.
                if (savedCount == selectedMessages.size()) {
                    toggleSelectMode();
                    ToastUtil.show(mContext, "下载完成");
                    dismissLoadingDialog();
                }
                break;
        }
    }

    /**
     * 下载图片或视频到公共目录
     */
    private void downloadMedia(String url) {

        // 获取包名并在路径后面加上包名
        String packageName = AppUtils.getPackageName(AppInitializer.getApplication());
        // Files go into a folder named after the app's package, under the storage root path.
        String publicDirPath = StorageUtils.getRootPath() + packageName + File.separator;

        // The download is registered through addDisposable, and its result arrives through the
        // callback below.
        addDisposable(EasyHttp.downLoad(url)
                .savePath(publicDirPath)
                .execute(new DownloadCallback<String>() {
                    @Override
                    public void onProgress(long progress, long total, boolean done) {

                    }

                    @Override
                    public void onComplete(String path) {

                        // The media scanner broadcast lets the downloaded file show up in the
                        // device's gallery apps.
                        GroupPhotoAlbumActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                        savedCount++;
                        if (savedCount == selectedMessages.size()) {
                            toggleSelectMode();
                            ToastUtil.show(mContext, "下载完成");
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Failures are counted too, so the dialog closes and the mode resets once
                        // every selected item has finished, whether it succeeded or failed.
                        savedCount++;
                        if (savedCount == selectedMessages.size()) {
                            toggleSelectMode();
                            ToastUtil.show(mContext, "下载完成");
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onStart() {
                    }
                }));
    }

    /**
     * 显示转发菜单
     */
    private void showForwardMenu() {
        List<MenuBean> menuBeans = new ArrayList<>();
        // Only one entry exists, with id 0, which onShareMenuSelected maps to forwardToFriends.
        menuBeans.add(new MenuBean(R.mipmap.wdly, "我的好友", 0));
        SharePopup popupWindow = new SharePopup(this);
        popupWindow.setOnSelectListener((menu, pos) -> { onShareMenuSelected(menu, pos);});
        popupWindow.setMenuItems(menuBeans);
    }

    private void onShareMenuSelected(MenuBean menu, int pos) {
        // Menu ids other than 0 are ignored.
        switch (menu.getId()) {
            case 0:
                forwardToFriends();
                break;
        }
    }

    /**
     * 转发到好友中
     */
    @SuppressLint("CheckResult")
    private void forwardToFriends() {
        Intent intent = new Intent(this, SelectFriendGroupActivity.class);
        // The picker's result is delivered to handleForwardResult through the subscription.
        ActivityResultStarter.on(this).startIntent(intent)
                .subscribe(result -> {
                    handleForwardResult(result);
                });
    }

    /**
     * 转发到选择好友的处理结果
     */
    private void handleForwardResult(rx_activity_result2.BaseResult result) throws Exception {

        // A cancelled or failed pick does nothing, and the current selection stays.
        if (result.getResultCode() == RESULT_OK) {
            // Every selected message goes to every chosen recipient. For example, 2 friends and 1
            // group with 3 selected messages produce 9 sends: friends as one-to-one chats, groups
            // as group chats.
            List<FriendBean> selectedResult = (List<FriendBean>) result.getData().getSerializableExtra("selectedFriends");
            for (FriendBean friendBean : selectedResult) {
                // 转发信息
                forwardMessages(EMMessage.ChatType.Chat, friendBean.getFriend_member_id());
            }
            List<GroupInfoBean> groupResult = (List<GroupInfoBean>) result.getData().getSerializableExtra("selectedGroups");
            for (GroupInfoBean groupInfoBean : groupResult) {
                // 转发信息
                forwardMessages(EMMessage.ChatType.GroupChat, groupInfoBean.getGroupid());
            }
            // The toast appears right after the sends are queued. sendChatMessage does not wait
            // for or report delivery. toggleSelectMode comes after the loops because it clears the
            // list they read.
            ToastUtil.show(mContext, "转发成功");
            toggleSelectMode();
        }
    }

    /**
     * 转发聊天消息
     */
    private void forwardMessages(EMMessage.ChatType toChatType, String toUserName) {
        for (EMMessage selectedMessage : selectedMessages) {
            forwardMessage(selectedMessage, toChatType, toUserName);
        }
    }

    /**
     * 转发聊天消息
     */
    private void forwardMessage(EMMessage msg, EMMessage.ChatType toChatType, String toUserName) {
        // Stays null for any type other than image or video, and then nothing is sent.
        EMMessage forwardMsg = null;
        EMMessage.Type type = msg.getType();
        switch (type) {
            case IMAGE:
                // 获取图片消息的本地路径
                String filePath = ((EMImageMessageBody) msg.getBody()).getLocalUrl();
                // Images are forwarded from local files. With no local path nothing is sent, and
                // when the full-size file is missing the thumbnail path is used instead.
                if (filePath != null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // 不存在大图发送缩略图
                        filePath = ((EMImageMessageBody) msg.getBody()).thumbnailLocalPath();
                    }
                    // 创建图片消息
                    forwardMsg = EMMessage.createImageSendMessage(filePath, false, toUserName);
                    // 转发
                    sendChatMessage(forwardMsg, toChatType);
                }
                break;
            case VIDEO:
                // 视频消息体
                EMVideoMessageBody videoBody = (EMVideoMessageBody) msg.getBody();
                // 创建视频消息
                if (videoBody.getLocalUri() != null) {
                    // A video is forwarded only if it has a local URI. Its local thumbnail and
                    // duration are reused for the new message.
                    forwardMsg = EMMessage.createVideoSendMessage(videoBody.getLocalUri(), videoBody.getLocalThumbUri(), videoBody.getDuration(), toUserName);
                    // 转发
                    sendChatMessage(forwardMsg, toChatType);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送转发消息
     * @param message 转发的消息
     */
    protected void sendChatMessage(EMMessage message, EMMessage.ChatType chatType) {
        // Guards against a null message.
        if (message == null) {
            return;
        }
        // 设置聊天类型
        message.setChatType(chatType);

        // Every status callback is empty, so success, failure and progress of a forwarded message
        // are not reported back here.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EaseUI.setDefAttribute(message);
        // Sends the message once its chat type and default attributes are set.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 导出到档案管理中
     */
    @SuppressLint("CheckResult")
    private void exportToArchive() {
        // Builds one archive entry per selected message. Images use type "1" with the remote URL.
        // Videos use type "2" with the remote URL, thumbnail URL, duration and file length. Other
        // bodies are skipped.
        List<ArchiveBean> archiveBeans = new ArrayList<>();
        for (EMMessage selectedMessage : selectedMessages) {
            ArchiveBean archiveBean = null;
            if (selectedMessage.getBody() instanceof EMImageMessageBody) {
                EMImageMessageBody imageBody = (EMImageMessageBody) selectedMessage.getBody();
                archiveBean = new ArchiveBean("1", imageBody.getRemoteUrl(), null);
            } else if (selectedMessage.getBody() instanceof EMVideoMessageBody) {
                EMVideoMessageBody videoBody = (EMVideoMessageBody) selectedMessage.getBody();
                archiveBean = new ArchiveBean("2", videoBody.getRemoteUrl(), videoBody.getThumbnailUrl(), videoBody.getDuration(), videoBody.getVideoFileLength());
            }
            if (archiveBean != null) {
                archiveBean.setUser(selectedMessage);
                archiveBeans.add(archiveBean);
            }
        }
        // Opens the export screen with the built list. handleExportResult receives its result.
        ActivityResultStarter.on(mContext).startIntent(RecordActivity.createExportIntent(mContext, archiveBeans, ""))
                .subscribe(result -> {
                    handleExportResult(result);
                });
    }

    /**
     * 导出到档案管理的结果处理
     */
    private void handleExportResult(rx_activity_result2.BaseResult result) throws Exception {
        // The export counts as done only when the result is OK and carries a non-empty archive_id.
        // Only then is the five-second (5 * 1000 ms) toast shown near the bottom and the selection
        // cleared.
        if (result.getResultCode() == RESULT_OK) {
            String archiveId = result.getData().getStringExtra("archive_id");
            if (!TextUtils.isEmpty(archiveId)) {
                new XToast<>(mContext)
                        .setView(R.layout.toast_tip)
                        .setAnimStyle(android.R.style.Animation_Dialog)
                        .setDuration(5 * 1000)
                        .setGravity(Gravity.BOTTOM)
                        .setYOffset(AppUtils.dp2px(mContext, 90f))
                        .setText(R.id.message, "导出已完成")
                        .setOnClickListener(R.id.btn, (toast, view) -> {
                            openDerivedRecords(toast, view);
                        })
                        .setOnClickListener(R.id.close, (toast, view) -> {
                            dismissToast(toast, view);
                        })
                        .show();
                toggleSelectMode();
            }

        }
    }

    /**
     * 打开导出记录
     */
    private void openDerivedRecords(XToast toast, View view) {
        // 查看导出的档案笔记
        Intent intent1 = new Intent(mContext, DerivedRecordActivity.class);
        startActivity(intent1);
        // The toast is cancelled after the records screen is started, so it does not stay over the
        // new screen.
        toast.cancel();
    }

    private static void dismissToast(XToast toast, View view) {
        toast.cancel();
    }

    /**
     * 切换是否是多选模式
     */
    private void toggleSelectMode() {
        // Entering the mode only switches the toolbar. Leaving it also hides the action bar,
        // clears each entry's selected flag and empties selectedMessages, so the next selection
        // starts from nothing.
        multiSelectMode = !multiSelectMode;
        if (multiSelectMode) {
            rightImage.setVisibility(View.GONE);
            rightText.setText("取消");
        } else {
            rightImage.setVisibility(View.VISIBLE);
            rightText.setText("多选");
            vBottomLine.setVisibility(View.GONE);
            llBottomMenu.setVisibility(View.GONE);
            for (BaseMultiItemEntity item : items) {
                if (item.data instanceof GroupFileMessage) {
                    ((GroupFileMessage) item.data).setSelected(false);
                }
            }
            selectedMessages.clear();
        }
        // A full refresh is needed because every content cell shows or hides its check button
        // depending on the mode.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when imageWatcher exists and handleBackPressed() returns false. Otherwise
        // a back press ends here without finishing.
        if (imageWatcher != null && !imageWatcher.handleBackPressed()) {
            finish();
        }
    }

    @Override
    public Presenter initPresenter() {
        // Returns null, so this screen works with no presenter.
        return null;
    }

    /**
     * Binds the two item types: date headers show their String, and content cells show a
     * thumbnail, a play badge for videos and a check button.
     */
    private class PhotoAlbumAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {
        private GridLayoutManager layoutManager;

        public PhotoAlbumAdapter(List<BaseMultiItemEntity> data, GridLayoutManager layoutManager) {
            super(data);
            addItemType(0, R.layout.item_group_album_title);
            addItemType(1, R.layout.item_group_album_content);
            this.layoutManager = layoutManager;
        }

        @Override
        protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
            switch (helper.getItemViewType()) {
                case 0:
                    helper.setText(R.id.tv_date, (String) item.data);
                    break;
                case 1:
                    // 计算item的高度
                    helper.itemView.getLayoutParams().height = layoutManager.getWidth() / layoutManager.getSpanCount() - AppUtils.dp2px(mContext, 10f);
                    ImageView imageView = helper.getView(R.id.imageView);
                    ImageView iv_play = helper.getView(R.id.iv_play);
                    Button button = helper.getView(R.id.btn_check);
                    // The check button is visible only in multi-select mode and is hidden
                    // otherwise.
                    if (multiSelectMode) {
                        button.setVisibility(View.VISIBLE);
                    } else {
                        button.setVisibility(View.GONE);
                    }
                    GroupFileMessage groupFileMessage = (GroupFileMessage) item.data;
                    EMMessage emMessage = groupFileMessage.getEmMessage();
                    if (emMessage.getBody() instanceof EMImageMessageBody) {
                        iv_play.setVisibility(View.GONE);
                        EMImageMessageBody imageBody = (EMImageMessageBody) emMessage.getBody();
                        GlideUtils.loadImage(mContext, imageBody.getRemoteUrl(), imageView);
                    } else if (emMessage.getBody() instanceof EMVideoMessageBody) {
                        // Videos show the play overlay, and their preview is loaded through
                        // GlideUtils from the video's own remote URL.
                        iv_play.setVisibility(View.VISIBLE);
                        EMVideoMessageBody videoBody = (EMVideoMessageBody) emMessage.getBody();
                        GlideUtils.loadImage(mContext, videoBody.getRemoteUrl(), imageView);
                    }
                    // The button's background shows the entry's current selected flag.
                    if (groupFileMessage.isSelected()) {
                        button.setBackgroundResource(R.drawable.ic_select1);
                    } else {
                        button.setBackgroundResource(R.drawable.ic_select0);
                    }
                    // Registers the check button as a clickable child, which routes its taps to
                    // onItemChildClick and so to onPhotoClick.
                    helper.addOnClickListener(R.id.btn_check);
                    break;
            }
        }
    }
}
