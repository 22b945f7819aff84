/*
 * Wraps ShareSDK for Wechat login and for sharing a titled link to external platforms or to the
 * app's own friends and groups. loginWechat clears any stored account, requests user info and
 * reports through WechatLoginCallback, detaching its listener after any outcome. showShareMenu
 * opens a SharePopup whose buttons either call shareToPlatform with a platform name or let the
 * user pick friends or groups and send each a custom "ChatRowShopMsg" chat message.
 * shareToPlatform first resolves a String image to a Bitmap, loading it with Glide or falling back
 * to a bundled icon, and then calls itself with that Bitmap to show the OnekeyShare dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.hyphenate.chat.EMMessage;
import com.util.AppUtils;
import com.util.ToastUtil;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.telvoro.carfriend.ui.friend.select.SelectGroupsActivity;
import com.telvoro.carfriend.view.popup.SharePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareHelper {

    /**
     * Call order: onLoginStarted before the request, onLoginFinished on completion, error or
     * cancel, then onUserInfo only after a completion with a non-null result map.
     */
    public interface WechatLoginCallback {
        void onLoginFinished();

        void onUserInfo(String unionId, String openId, String nickName, String gender, String headPic);

        void onLoginStarted();
    }

    public static void loginWechat(WechatLoginCallback callback) {
        callback.onLoginStarted();
        final Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        // Clears any stored account before the request.
        weChat.removeAccount(true);
        weChat.SSOSetting(false);
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                callback.onLoginFinished();
                if (hashMap != null) {
                    callback.onUserInfo(
                            (String) hashMap.get("unionid"),
                            (String) hashMap.get("openid"),
                            (String) hashMap.get("nickname"),
                            "" + ((Integer) hashMap.get("sex")).intValue(),
                            (String) hashMap.get("headimgurl"));
                }
                // The listener is removed after every outcome, so the platform stops referring to
                // this callback.
                weChat.setPlatformActionListener(null);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                callback.onLoginFinished();
                weChat.setPlatformActionListener(null);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                callback.onLoginFinished();
                weChat.setPlatformActionListener(null);
            }
        });
        // Starts the request; results arrive through the listener set above.
        weChat.showUser(null);
    }


    public static void share(Activity activity, String title, String content, Object imgUrl, String linkUrl) {
        // Passes no listener and no callbackTag.
        ShareHelper.showShareMenu(activity, title, content, imgUrl, linkUrl, null, null);
    }

    public static void shareWithCallbackTag(Activity activity, String title, String content, Object imgUrl, String linkUrl, String callbackTag) {
        ShareHelper.showShareMenu(activity, title, content, imgUrl, linkUrl, null, callbackTag);
    }

    public static void showShareMenu(final Activity activity, final String title, final String text, final Object imgUrl, final String linkUrl, final PlatformActionListener listener, String callbackTag) {
        // The popup's flag is true only when callbackTag is non-empty.
        final SharePopup sharePopup = new SharePopup(activity, !TextUtils.isEmpty(callbackTag));
        sharePopup.showPopup();
        sharePopup.setListener(new SharePopup.ShareListener() {
            @Override
            public void onWechatShare() {
                ShareHelper.shareToPlatform(activity, "Wechat", title, text, imgUrl, linkUrl, listener);
            }

            @Override
            public void onQqFriendShare() {
                ShareHelper.shareToPlatform(activity, "QQ", title, text, imgUrl, linkUrl, listener);
            }

            @Override
            public void onWechatMomentShare() {
                ShareHelper.shareToPlatform(activity, "WechatMoments", title, text, imgUrl, linkUrl, listener);
            }

            @Override
            public void onMyUserSelected() {
                // Opens friend selection and waits for its result; nothing is sent unless the
                // result is RESULT_OK.
                Intent intent = SelectFriendsActivity.createSelectedFriendsIntent(activity, 1, new ArrayList<>(), true);
                rx_activity_result2.ActivityResultStarter.on(activity).startIntent(intent).subscribe(result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        List<FriendBean> groups = (List<FriendBean>) result.getData().getSerializableExtra("selectedFriends");
                        Map<String,String> message = new HashMap<>();
                        message.put("title",title);
                        message.put("desc",text);
                        message.put("url",linkUrl);
                        message.put("share_img",imgUrl.toString());
                        // A null callbackTag becomes the string "null" here.
                        message.put("id",""+callbackTag);
                        message.put("type","shop");
                        message.put("ChatRowShopMsg","1");
                        // One single-chat custom message per selected friend, addressed by member
                        // id; the success toast follows the loop once.
                        for (FriendBean group : groups) {
                            ChatHelper.getInstance().sendCustomMessage("ChatRowShopMsg", message, group.getFriend_member_id(), EMMessage.ChatType.Chat);

                        }
                        XToastHelper.showSuccess(activity, "分享成功");
                    }
                });
            }

            @Override
            public void onMyGroupSelected() {
                rx_activity_result2.ActivityResultStarter.on(activity).startIntent(SelectGroupsActivity.createIntent(activity)).subscribe(result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        List<GroupInfoBean> groups = (List<GroupInfoBean>) result.getData().getSerializableExtra("selectedGroups");

                        Map<String,String> message = new HashMap<>();
                        message.put("title",title);
                        message.put("desc",text);
                        message.put("url",linkUrl);
                        message.put("share_img",imgUrl.toString());
                        message.put("id",""+callbackTag);
                        message.put("type","shop");
                        message.put("ChatRowShopMsg","1");
                        // Group messages use the GroupChat type and the group id; here the success
                        // toast is shown once per group inside the loop.
                        for (GroupInfoBean group : groups) {
                                ChatHelper.getInstance().sendCustomMessage("ChatRowShopMsg", message, group.getGroupid(), EMMessage.ChatType.GroupChat);
                                XToastHelper.showSuccess(activity,"分享成功");
                        }
                    }
                });
            }
        });
    }

    public static void shareToPlatform(Activity activity, String platformName, String title, String text, Object mImageUrl, String url, PlatformActionListener listener) {
        try {
            // Only the two Wechat platform names require the client app to be installed; "QQ" goes
            // straight on.
            if ((platformName.equals("Wechat") || platformName.equals("WechatMoments")) &&
                    !AppUtils.isAppInstalled(activity, "com.tencent.mm")) {
                ToastUtil.show(activity, "请安装微信客户端");
                return;
            }
            final OnekeyShare mShare = new OnekeyShare();
            mShare.setTitle(title);
            mShare.setTitleUrl(url);
            mShare.setUrl(url);
            mShare.setAddress("");
            mShare.setSilent(true);
            if (listener != null) {
                mShare.setCallback(listener);
            }
            // A String image is not shared directly: it is turned into a Bitmap and this method is
            // called again with it, so the return below ends this first call.
            if (mImageUrl instanceof String) {
                if (TextUtils.isEmpty((String) mImageUrl)) {

                    // An empty URL falls back to the bundled icon right away.
                    shareToPlatform(activity, platformName, title, text, BitmapFactory.decodeResource(activity.getResources(), R.drawable.caricon), url, listener);

                } else {
                    //加载网络图片
                    RequestOptions mOptions = new RequestOptions()
                            .dontAnimate()
                            .error(R.drawable.caricon)
                            .override(AppUtils.dp2px(activity, 50))
                            .priority(Priority.HIGH);

                    // override with one value uses it for both width and height. Success reaches
                    // the SimpleTarget below; failure is handled in the listener, which shares the
                    // bundled icon instead.
                    Glide.with(activity)
                            .asBitmap()
                            .load((String) mImageUrl)
                            .dontAnimate()
                            .apply(mOptions)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.caricon);
                                    shareToPlatform(activity, platformName, title, text, bmp, url, listener);
                                    // Returning false lets Glide go on with its usual failure
                                    // handling for the target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets the bitmap reach the SimpleTarget,
                                    // which performs the share.
                                    return false;
                                }
                            })
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    shareToPlatform(activity, platformName, title, text, resource, url, listener);
                                }
                            });

                }
                return;
            } else if (mImageUrl instanceof Bitmap) {
                // Any other value, including null, leaves the share without image data.
                mShare.setImageData((Bitmap) mImageUrl);
            }

            mShare.setText(text);
            mShare.setPlatform(platformName);
            mShare.show(activity);
        } catch (Exception e) {
            // Catches failures up to showing the dialog; the later Glide callback calls this
            // method again, and that call has its own catch.
            ToastUtil.show(activity, "分享失败");
        }
    }

}
