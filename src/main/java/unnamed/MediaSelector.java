/*
 * Opens photo and video pickers from a popup menu or the add-circle dialog and hands the chosen
 * media to a MediaSelectCallback; it also shares a dynamic post to friends or groups as custom
 * chat messages. The menu and dialog handlers store their listener in the shared instance's
 * callback field just before opening a picker. Each picker result reads that field, clears it,
 * then forwards only non-empty results. Sharing runs through static methods: a SharePopup chooses
 * friends or groups, an activity-result picker returns the targets, and sendDynamicMessages builds
 * one payload and sends it to each target.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import com.base.BaseActivity;
import com.bean.MenuBean;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.util.AppUtils;
import com.util.GlideImageEngine;
import com.util.PictureHelper;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.entity.home.DynamicInfoBean;
import com.telvoro.carfriend.popup.SharePopup;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.telvoro.carfriend.ui.friend.select.SelectGroupsActivity;
import com.telvoro.carfriend.view.circle.AddCircleDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 媒体选择器
 * <p>
 * 统一管理图片、视频选择逻辑。
 * 支持选择菜单弹窗、添加圈子对话框、动态分享等。
 */
public class MediaSelector {

    /**
     * Lazily created shared instance. Its callback field is overwritten by each picker opened from
     * a menu or dialog.
     */
    private static MediaSelector getInstance;

    /**
     * Double-checked creation: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock keeps two racing callers from both creating one.
     */
    public static MediaSelector getInstance() {
        if (getInstance == null) {
            synchronized (MediaSelector.class) {
                if (getInstance == null) {
                    getInstance = new MediaSelector();
                }
            }
        }
        return getInstance;
    }

    /**
     * 媒体选择回调接口
     */
    public interface MediaSelectCallback {
        /**
         * Called with the non-empty list returned by the image gallery.
         */
        void onImagesSelected(List<LocalMedia> images);
        /**
         * Called with the single picked video, and only when its MIME type is video/mp4.
         */
        void onVideoSelected(LocalMedia video);
        /**
         * Called only from the menu, for a click position other than the photo and video rows.
         */
        void onOtherSelected();
    }
    /**
     * Holds only the latest listener. A picker opened earlier reports to whichever listener was
     * set most recently, and is cleared once the pick returns or is cancelled.
     */
    private MediaSelectCallback callback;
    /**
     * 显示媒体选择菜单（照片/视频）
     *
     * @param context 上下文
     * @param anchor  锚点视图
     * @param listener 选择监听
     */
    public void showMediaMenu(Context context, View anchor,MediaSelectCallback listener) {
        List<String> items = new ArrayList<>();
        items.add("照片");
        items.add("视频");
        ListPopup listPopup = new ListPopup(context);
        listPopup.setCenterAnchor(true);
        listPopup.setAnchorView(anchor);
        listPopup.setItems(items);
        listPopup.setFocusable(true);
        // Width is 96 dp converted to pixels for this context's density, e.g. 288 px at a density
        // of 3.
        listPopup.setPopupWidth(AppUtils.dp2px(context, 96.0F));
        listPopup.show();

        // The click listener is attached after show(), and the popup is dismissed after every
        // click, whichever row was chosen.
        listPopup.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order items were added: 0 is "照片", 1 is "视频". Only two
                // items exist, so the last branch fires only for a position beyond them.
                // Set before a picker opens so the picker callbacks below can reach this listener.
                if(position == 0){
                    callback = listener;
                    pickImages(context, 9);
                }else if(position == 1){
                    callback = listener;
                    pickVideo(context);
                }else{
                    if (listener != null){
                        listener.onOtherSelected();
                    }
                }
                listPopup.dismiss();
            }
        });
    }

    /**
     * 显示添加圈子对话框（视频/照片）
     *
     * @param context 上下文
     * @param listener 选择监听
     */
    public void showAddCircleDialog(Context context, MediaSelectCallback listener) {
        // onTakePicture opens the video gallery, which also offers camera capture through
        // isCamera. onSelectPhoto opens the image gallery with up to 9 picks. Each handler sets
        // the shared callback first.
        new AddCircleDialog(context, new AddCircleDialog.PickListener() {
            @Override
            public void onTakePicture() {
                callback = listener;
                pickVideo(context);
            }

            @Override
            public void onSelectPhoto() {
                callback = listener;
                pickImages(context, 9);
            }
        }).show();
    }

    /**
     * 打开相册选择图片
     *
     * @param context 上下文
     * @param maxSelect 最大选择数
     */
    private void pickImages(Context context, int maxSelect) {
        // context must be an Activity because it is cast before the gallery opens; an application
        // or service context throws ClassCastException here.
        PictureHelper.openImageGalleryWithListener((Activity) context, maxSelect, null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // The callback is read into a local and cleared before the empty check, so an
                // empty pick or a cancel also releases the listener and a later result cannot
                // reach an old one.
                MediaSelectCallback cb = callback;
                callback = null;
                if (result == null || result.isEmpty()) {
                    return;
                }
                if (cb != null) {
                    cb.onImagesSelected(result);
                }
            }

            @Override
            public void onCancel() {
                callback = null;
            }
        });
    }

    /**
     * 打开相册选择视频
     *
     * @param context 上下文
     */
    private void pickVideo(Context context) {
        PictureSelectionModel model = PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideImageEngine.getInstance())
                .isWeChatStyle(true);
        PictureHelper.applyWeChatStyle(model, context);
        // Allows at most one video of 1 to 60 seconds, with camera recording capped at 30 seconds.
        // Single-direct-return closes the picker as soon as that one video is chosen.
        model.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isCompress(true)
                .isPageStrategy(true, true)
                .synOrAsy(true)
                .queryMaxFileSize(50.0F)
                .videoMinSecond(1)
                .videoMaxSecond(60)
                .recordVideoSecond(30)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        MediaSelectCallback cb = callback;
                        callback = null;
                        if (result.isEmpty()) {
                            return;
                        }
                        // Only an MP4 result is forwarded. Any other video type is dropped
                        // silently after the callback has already been cleared.
                        if (!result.get(0).getMimeType().equals("video/mp4")) {
                            return;
                        }
                        if (cb != null) {
                            cb.onVideoSelected(result.get(0));
                        }
                    }

                    @Override
                    public void onCancel() {
                        callback = null;
                    }
                });
    }

    /**
     * 显示分享菜单（转发给好友/群聊）
     *
     * @param baseActivity 基础 Activity
     * @param dynamicInfo 要分享的内容信息
     */
    public static void shareDynamic(BaseActivity baseActivity, DynamicInfoBean dynamicInfo) {
        // The MenuBean ids 0 and 1 match the list order. onMenuSelected branches on the click
        // position: 0 opens the friend picker, and any other position opens the group picker.
        final SharePopup popup = new SharePopup(baseActivity);
        final List<MenuBean> items = new ArrayList<>();
        final MenuBean myFriend = new MenuBean(R.drawable.chwl_fzhy, "我的好友", 0);
        final MenuBean group1 = new MenuBean(R.drawable.chwl_fxql, "我的俱乐部", 1);
        items.add(myFriend);
        items.add(group1);
        popup.setMenuItemsWithListener(items, new SharePopup.OnSelectListener() {
            @Override
            public void selectResult(Object menuBean, int position) {
                onMenuSelected((MenuBean) menuBean, position);
            }

            public void onMenuSelected(MenuBean data, final int position) {
                if (position == 0) {
                    // The subscription is registered with addDisposable on the activity. The
                    // picked targets arrive through sendToFriends once the picker activity
                    // finishes.
                    baseActivity.addDisposable(rx_activity_result2.RxActivityResult.on(baseActivity)
                            .startIntent(SelectFriendsActivity.createSingleSelectIntent(baseActivity, 7, false))
                            .subscribe(result -> sendToFriends(baseActivity, dynamicInfo, result)));
                } else {
                    baseActivity.addDisposable(rx_activity_result2.RxActivityResult.on(baseActivity)
                            .startIntent(SelectGroupsActivity.createIntent(baseActivity))
                            .subscribe(result -> sendToGroups(baseActivity, dynamicInfo, result)));
                }
            }

            private static void sendToFriends(BaseActivity baseActivity, DynamicInfoBean dynamicInfoBean,
                                           rx_activity_result2.Result resp) throws Exception {
                // A cancelled picker sends nothing.
                if (resp.resultCode() == Activity.RESULT_OK) {
                    // The extra is cast unchecked to a friend list. The group list is passed as
                    // null, so only the friend loop runs.
                    sendDynamicMessages(baseActivity, (List<FriendBean>) resp.data().getSerializableExtra("selectedFriends"), null, dynamicInfoBean);
                }
            }

            private static void sendToGroups(BaseActivity baseActivity, DynamicInfoBean dynamicInfoBean,
                                          rx_activity_result2.Result resp) throws Exception {
                if (resp.resultCode() == Activity.RESULT_OK) {
                    // Mirror of sendToFriends: the friend list is null, so only the group loop
                    // runs.
                    sendDynamicMessages(baseActivity, null, (List<GroupInfoBean>) resp.data().getSerializableExtra("selectedGroups"), dynamicInfoBean);
                }
            }
        });
    }

    /**
     * 发送动态消息到好友或群聊
     *
     * @param activity Activity上下文
     * @param friendList 好友列表
     * @param groupList 群聊列表
     * @param dynamicBean 动态信息
     */
    private static void sendDynamicMessages(Activity activity, List<FriendBean> friendList,
                                           List<GroupInfoBean> groupList, DynamicInfoBean dynamicBean) {
        // Builds one payload shared by every recipient and handles two bean shapes. With an empty
        // dynamic_id it uses the post's own id and dynamic_content, plus either images or a video
        // URL and cover when dynamic_type is 1. Otherwise it uses dynamic_id and content, with an
        // optional video cover and a non-empty image list.
        Map<String, String> data = new HashMap<>();
        if (TextUtils.isEmpty(dynamicBean.getDynamic_id())) {
            data.put("id", dynamicBean.getId());
            data.put("content", dynamicBean.getDynamic_content());

            if (dynamicBean.getDynamic_type() == 1) {
                // A List or null in the video field means there is no video object, so the image
                // list is sent instead.
                if (dynamicBean.getDynamic_video() instanceof List || dynamicBean.getDynamic_video() == null) {
                    data.put("images", new Gson().toJson(dynamicBean.getDynamic_images()));
                } else {
                    // The video field is loosely typed, so it is serialized to JSON and parsed
                    // back, which maps its keys onto a DynamicVideoBean.
                    DynamicInfoBean.DynamicVideoBean video = new Gson().fromJson(
                        new Gson().toJson(dynamicBean.getDynamic_video()),
                        DynamicInfoBean.DynamicVideoBean.class
                    );
                    data.put("videoUrl", video.getVideo());
                    data.put("videoCover", video.getVideo_icon());
                }
            }
        } else {
            data.put("id", dynamicBean.getDynamic_id());
            data.put("content", dynamicBean.getContent());
            // This branch sends only the video cover, never the video URL.
            if (!(dynamicBean.getVideo() instanceof List) && dynamicBean.getVideo() != null) {
                DynamicInfoBean.DynamicVideoBean video = new Gson().fromJson(
                    new Gson().toJson(dynamicBean.getVideo()),
                    DynamicInfoBean.DynamicVideoBean.class
                );
                if (video != null) {
                    data.put("videoCover", video.getVideo_icon());
                }
            }
            if (dynamicBean.getImages() != null && !dynamicBean.getImages().isEmpty()) {
                data.put("images", new Gson().toJson(dynamicBean.getImages()));
            }
        }
        // The marker is added after both branches, so every payload carries DynamicMsg set to "1".
        data.put("DynamicMsg", "1");

        if (friendList != null) {
            for (FriendBean friend : friendList) {
                // Each friend gets a separate single-chat message with the same map; the group
                // loop below uses GroupChat.
                ChatHelper.getInstance().sendCustomMessage("DynamicMsg", data, friend.getFriend_member_id(), EMMessage.ChatType.Chat);
            }
        }
        if (groupList != null) {
            for (GroupInfoBean group : groupList) {
                ChatHelper.getInstance().sendCustomMessage("DynamicMsg", data, group.getGroupid(), EMMessage.ChatType.GroupChat);
            }
        }

        // The success toast and the ReceiveImMessage event fire after the loops whatever number of
        // messages was sent, including none.
        XToastHelper.showSuccess(activity, "分享成功");
        EventBus.getDefault().post("ReceiveImMessage");
    }
}
