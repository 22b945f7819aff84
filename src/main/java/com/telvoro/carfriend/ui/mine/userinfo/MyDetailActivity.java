/*
 * Shows and edits the signed-in user's profile. initData copies the cached UserInfoBean into the
 * views, and the click handlers open dialogs, pickers or other screens whose changes end up in
 * mUserInfo and in the UserManager singleton. Nickname, WeChat ID and avatar edits all go through
 * updateUserInfo, which sends a JSON map and copies the accepted values back only after the server
 * succeeds. WeChat binding is asynchronous: startWechatLogin registers a receiver, the auth
 * response arrives through EventBus in onWxlogin, and the bind or unbind request ends in
 * saveWechatInfo or clearWechatBinding. Most successful edits call setResult(RESULT_OK) so the
 * calling screen can reload.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.welbelio.jelly.library.BouncingJellyView;
import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.util.ToastUtil;
import com.util.XToastHelper;
import com.util.SensitiveWordFilter;
import com.util.AppUtils;
import com.util.NumberUtils;
import com.util.PictureHelper;
import com.util.PhoneUtil;
import com.util.GlideUtils;
import com.view.dialog.ConfirmDialog;
import com.view.dialog.EditDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.entity.WechatBean;
import com.telvoro.carfriend.entity.home.HobbyBean;
import com.telvoro.carfriend.popup.HobbyPopup;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.friend.QrCodeCardActivity;
import com.telvoro.carfriend.ui.mine.chatid.ChatIDActivity;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.carfriend.user.ui.BindReferrerActivity;
import com.telvoro.carfriend.view.WeChatAuthHelper;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx_activity_result2.RxActivityResult;

import unnamed.ApiException;
import unnamed.ChatHelper;
import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ImageUploader;
import unnamed.NicknameInputFilter;
import unnamed.UploadCallback;

public class MyDetailActivity extends BaseActivity {

    @BindView(R.id.scrollView)
    BouncingJellyView scrollView;
    @BindView(R.id.ll_four_detail_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.tv_four_detail_name)
    TextView tvFourDetailName;
    @BindView(R.id.tv_four_detail_id)
    TextView tvFourDetailId;
    @BindView(R.id.tv_four_detail_tel)
    TextView tvFourDetailTel;
    @BindView(R.id.tv_four_wechat)
    TextView tv_four_wechat;
    @BindView(R.id.self_video)
    ImageView self_video;
    @BindView(R.id.iv_four_detail_avatar)
    ImageView ivFourDetailAvatar;
    @BindView(R.id.tv_wechat_bin)
    TextView tv_wechat_bin;
    @BindView(R.id.tv_yy)
    TextView tvYy;
    @BindView(R.id.recommend_name)
    TextView recommendName;
    @BindView(R.id.my_recommend_user_ll)
    LinearLayout myRecommendUserLl;
    @BindView(R.id.wx_name)
    TextView wxName;

    /**
     * Working copy of the profile. Edits are applied to it and then saved to UserManager, and it
     * is replaced whenever a child screen or an UpdateUserInfoEvent reports a change.
     */
    private UserInfoBean mUserInfo;

    /**
     * Receiver returned by WeChatAuthHelper for the current login attempt, kept so it can be
     * unregistered before a new attempt and in onDestroy.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_my_detail);
        setTitle(R.string.edit_information);

        // Action code 1 from the base class closes this screen; any other code is ignored.
        setListener((v, action, extra) -> {
            if (action == 1) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Registration must come first because onWxlogin and onEvent receive their input only
        // through EventBus.
        registerEventBus();
        mUserInfo = RentApp.getUserInfo();
        refreshUserInfo(mUserInfo);
        setupPreviewButton();
    }

    /**
     * The parameter hides the field of the same name, so the recommender click listeners keep the
     * bean passed here even if the field is replaced later.
     */
    public void refreshUserInfo(UserInfoBean mUserInfo) {
        GlideUtils.loadThumbnailWithPlaceholder(mContext, Urls.getImageUrl(mUserInfo.getAvatar()), R.drawable.ic_default_avatar, ivFourDetailAvatar);
        tvFourDetailName.setText(ChatUiHelper.sanitizeText(mUserInfo.getNickname()));
        tvFourDetailId.setText(ChatUiHelper.sanitizeText(mUserInfo.getUid()));
        tvFourDetailTel.setText(ChatUiHelper.sanitizeText(mUserInfo.getMobile()));
        tvYy.setText(mUserInfo.getPing_id());
        String wxNickName = mUserInfo.getWx_nickname();
        // A non-empty openid means the account is bound. With a bound openid and a WeChat
        // nickname, the nickname is shown and the action label is left as it was; with no nickname
        // a generic bound label is shown. The wechat_ll click reads these labels back to choose
        // between bind and unbind.
        if (!TextUtils.isEmpty(mUserInfo.getOpenid())) {
            if (TextUtils.isEmpty(wxNickName)) {
                tv_four_wechat.setText("已绑定");
                tv_wechat_bin.setText("点击解绑");
            } else {
                tv_four_wechat.setText(wxNickName);
            }
        } else {
            tv_four_wechat.setText("未绑定");
            tv_wechat_bin.setText("点击绑定");
        }
        wxName.setText(mUserInfo.getWechat());
        // The recommender is shown only when recommend_uid is non-empty and parses to a positive
        // number. For example "0" fails the second test, and the row then opens the bind-referrer
        // screen with request code 999 instead.
        if (!TextUtils.isEmpty(mUserInfo.getRecommend_uid()) && NumberUtils.parseInt(mUserInfo.getRecommend_uid()) > 0) {
            recommendName.setText(mUserInfo.getRecommendNickname());
            myRecommendUserLl.setOnClickListener(v -> {
                // The row passes 500 to ClickGuard to throttle repeated taps, while the generic
                // onViewClicked guard uses its default.
                if (!ClickGuard.canClick(500)) {
                    return;
                }
                ChatUiHelper.openFriendInfo(mContext, mUserInfo.getRecommend_uid());
            });
        } else {
            recommendName.setText("未填写");
            myRecommendUserLl.setOnClickListener(v -> {
                if (!ClickGuard.canClick(500)) {
                    return;
                }
                readyGoForResult(BindReferrerActivity.class, 999);
            });
        }
    }

    @OnClick({R.id.ll_four_detail_avatar, R.id.wechat_ll, R.id.tv_four_detail_name, R.id.wx_name, R.id.album_ll,
            R.id.yy_ll, R.id.qr_code_ll, R.id.label_ll, R.id.basics_ll, R.id.my_autodyne_ll})
    public void onViewClicked(View view) {
        if (!ClickGuard.canClick()) {
            return;
        }
        // The switch is keyed on the view id, so each id listed in @OnClick needs a case here, or
        // it falls to the default and does nothing.
        switch (view.getId()) {
            case R.id.my_autodyne_ll:
                // The chosen hobby is only stored locally in mUserInfo and UserManager; no server
                // request is made here.
                HobbyPopup popupWindow = new HobbyPopup(mContext, new HobbyPopup.OnHobbySelectedListener() {
                    @Override
                    public void onHobbySelected(HobbyBean bean) {
                        mUserInfo.setHobby_id(bean.getId());
                        mUserInfo.setHobby_name(bean.getShort_name());
                        mUserInfo.setLong_hobby_name(bean.getName());
                        mUserInfo.setHobby_active_image_url(bean.getActive_image_url());
                        UserManager userManager = UserManager.getInstance();
                        userManager.setUserInfo(mUserInfo);
                        setResult(RESULT_OK);
                    }
                });
                popupWindow.show();
                break;
            case R.id.ll_four_detail_avatar:
                selectAvatar();
                break;
            case R.id.tv_four_detail_name:
                final EditDialog dialog = new EditDialog(mContext);
                // Input passes NicknameInputFilter and is capped at 12 characters before any of
                // the checks below run.
                dialog.getEditText().setFilters(new InputFilter[] {new NicknameInputFilter(), new InputFilter.LengthFilter(12)});
                dialog.getEditText().setSingleLine();
                dialog.setTitle("昵称");
                dialog.setSureClickListener(v -> {
                    String nickName = dialog.getEditText().getText().toString().trim();
                    // Checks run in this order: empty input warns, a sensitive word warns, and an
                    // unchanged name just closes the dialog. Only a new, valid name reaches the
                    // server.
                    if (TextUtils.isEmpty(nickName)) {
                        XToastHelper.showWarning(mContext, "请输入昵称");
                        return;
                    }
                    if (SensitiveWordFilter.containsSensitiveWord(nickName)) {
                        XToastHelper.showWarning(mContext, "当前输入了敏感词,请重新编辑");
                        return;
                    }
                    if (tvFourDetailName.getText().toString().equals(nickName)) {
                        dialog.dismiss();
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("nickname", nickName);
                    // The label is updated before the request so the change shows at once; if the
                    // request fails, onError puts the saved nickname back.
                    tvFourDetailName.setText(nickName);
                    dialog.dismiss();
                    updateUserInfo(params);
                });
                dialog.setCancelClickListener(v -> dialog.dismiss());
                dialog.show();
                break;
            case R.id.wx_name:
                final EditDialog wechatDialog = new EditDialog(mContext);
                // The filter sees each inserted chunk on its own and blocks it when
                // PhoneUtil.isMobile accepts it, so a pasted phone number is dropped while typed
                // characters are checked one at a time.
                wechatDialog.getEditText().setFilters(new InputFilter[] {new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source != null && PhoneUtil.isMobile(source.toString())) {
                            return "";
                        }
                        return source;
                    }
                }, new InputFilter.LengthFilter(20)});
                wechatDialog.getEditText().setSingleLine();
                wechatDialog.setTitle("填写微信号");
                wechatDialog.setSureClickListener(v -> {
                    String nickName = wechatDialog.getEditText().getText().toString().trim();
                    if (TextUtils.isEmpty(nickName)) {
                        XToastHelper.showWarning(mContext, "请填写微信号");
                        return;
                    }
                    if (SensitiveWordFilter.containsSensitiveWord(nickName)) {
                        XToastHelper.showWarning(mContext, "当前输入了敏感词,请重新编辑");
                        return;
                    }
                    // On failure onError restores only the nickname label, so wxName keeps the
                    // text set below.
                    if (wxName.getText().toString().equals(nickName)) {
                        wechatDialog.dismiss();
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("wechat", nickName);
                    wxName.setText(nickName);
                    wechatDialog.dismiss();
                    updateUserInfo(params);
                });
                wechatDialog.setCancelClickListener(v -> wechatDialog.dismiss());
                wechatDialog.show();
                break;
            case R.id.wechat_ll:
                // Only the exact unbound label starts a login. Any other text, either a WeChat
                // nickname or the generic bound label, leads to the unbind confirmation.
                if (tv_four_wechat.getText().toString().equals("未绑定")) {
                    startWechatLogin();
                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                    confirmDialog.setContentText("解绑微信后将不能提现到微信，确定要解绑？");
                    confirmDialog.setOnConfirmClickListener(v -> {
                        confirmDialog.dismiss();
                        unbindWechat();
                    });
                    confirmDialog.show();
                }
                break;
            case R.id.yy_ll:
                readyGo(ChatIDActivity.class);
                break;
            case R.id.basics_ll:
                // When MineBasicsActivity returns RESULT_OK, this screen reports RESULT_OK to its
                // own caller as well and reloads the bean from UserManager; the views are not
                // redrawn here.
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(new Intent(mContext, MineBasicsActivity.class))
                        .subscribe(result -> {
                            if (result.getResultCode() == RESULT_OK) {
                                setResult(RESULT_OK, getIntent());
                                UserManager userManager = UserManager.getInstance();
                                mUserInfo = userManager.getUserInfo();
                            }
                        })
                );
                break;
            case R.id.label_ll:
                // Unlike the basics screen, a successful label edit only reloads the bean and does
                // not change this activity's result.
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(new Intent(mContext, MineLabelActivity.class))
                        .subscribe(result -> {
                            if (result.getResultCode() == RESULT_OK) {
                                UserManager userManager = UserManager.getInstance();
                                mUserInfo = userManager.getUserInfo();
                            }
                        })
                );
                break;
            case R.id.album_ll:
                readyGo(MineEditAlbumActivity.class);
                break;
            case R.id.qr_code_ll:
                readyGo(QrCodeCardActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Unregistering the previous receiver first keeps a single receiver registered when the user
     * retries the login.
     */
    private void startWechatLogin() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = WeChatAuthHelper.loginWithWeChat(mContext);
    }

    /**
     * Priority 100 lets this subscriber see the BaseResp before lower-priority ones, and
     * cancelling delivery stops them from handling it too. The cast expects every posted BaseResp
     * to be a SendAuth.Resp carrying the auth code.
     */
    @Subscribe(priority = 100)
    public void onWxlogin(BaseResp result) {
        EventBus.getDefault().cancelEventDelivery(result);
        SendAuth.Resp resp = (SendAuth.Resp) result;
        String code = resp.code;

        showLoadingDialog("绑定微信中..");
        addDisposable(EasyHttp.post("wechat/v1/bind")
                .params("code", code).execute(new HttpCallback<WechatBean>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(WechatBean data) {
                        dismissLoadingDialog();
                        XToastHelper.showSuccess(mContext, "绑定微信成功");
                        setResult(RESULT_OK, getIntent());
                        // The unionid is stored empty and a non-empty openId is passed, which is
                        // enough for refreshUserInfo's openid check to treat the account as bound;
                        // the nickname comes from the server response.
                        saveWechatInfo("", "1", data.getNickname());
                    }
                })
        );
    }

    /**
     * Updates the two labels, the bean and the UserManager copy together so that the screen and
     * the stored profile agree.
     */
    public void saveWechatInfo(String unionid, String openId, String nickName) {
        tv_four_wechat.setText(nickName);
        tv_wechat_bin.setText("点击解绑");
        mUserInfo.setOpenid(openId);
        mUserInfo.setWx_nickname(nickName);
        mUserInfo.setUnionid(unionid);
        UserManager userManager = UserManager.getInstance();
        userManager.setUserInfo(mUserInfo);
    }

    /**
     * Clearing openid, nickname and unionid makes refreshUserInfo show the account as unbound, and
     * the unbound label set here makes the next tap start a login.
     */
    public void clearWechatBinding() {
        setResult(RESULT_OK, getIntent());
        tv_four_wechat.setText("未绑定");
        tv_wechat_bin.setText("点击绑定");
        mUserInfo.setOpenid("");
        mUserInfo.setWx_nickname("");
        mUserInfo.setUnionid("");
        UserManager userManager = UserManager.getInstance();
        userManager.setUserInfo(mUserInfo);
    }

    /**
     * Only the exact string "UpdateUserInfoEvent" is handled: the bean is reloaded from
     * UserManager and every view is redrawn; other strings are ignored.
     */
    @Subscribe
    public void onEvent(String event) {
        if("UpdateUserInfoEvent".equals(event)) {
            UserManager userManager = UserManager.getInstance();
            mUserInfo = userManager.getUserInfo();
            refreshUserInfo(mUserInfo);
        }
    }

    @Override
    public Presenter initPresenter() {
        // No presenter is used; this screen calls EasyHttp and UserManager directly.
        return null;
    }

    private void setupPreviewButton() {
        // right_tv belongs to the base class's title bar and is reused here as the preview button.
        right_tv.setText(" 预览");
        Drawable drawable = getResources().getDrawable(R.mipmap.chwl_preview);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to a 16dp
        // square first; without bounds the icon would not show.
        drawable.setBounds(0, 0, AppUtils.dp2px(mContext, 16.0F), AppUtils.dp2px(mContext, 16.0F));
        right_tv.setCompoundDrawables(drawable, null, null, null);
        right_tv.setTextColor(getResources().getColor(R.color.main_blue));
        right_tv.setOnClickListener(v -> {
            if (!ClickGuard.canClick()) {
                return;
            }
            // The uid is read from the field when the button is tapped, so the preview follows the
            // latest bean.
            ChatUiHelper.openFriendInfo(mContext, mUserInfo.getUid());
        });
    }

    private void unbindWechat() {
        showLoadingDialog("");
        // Only a successful unbind resets the local state through clearWechatBinding; on error the
        // labels stay as they were.
        addDisposable(EasyHttp.put("wechat/v1/unbind").execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                XToastHelper.showError(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                dismissLoadingDialog();
                ToastUtil.show(mContext, "解绑成功");
                clearWechatBinding();
            }
        }));
    }

    /**
     * The whole map is posted as JSON. On success the "nickname", "avatar" and "wechat" keys are
     * copied into mUserInfo.
     */
    private void updateUserInfo(Map<String, String> params) {
        showLoadingDialog("更新中..");
        addDisposable(EasyHttp.put(Urls.ApiPaths.modifyInfoPath)
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        // Only the nickname label was changed before the request, so it is the
                        // only view rolled back, using the unchanged value in mUserInfo.
                        if (params.containsKey("nickname")) {
                            tvFourDetailName.setText(ChatUiHelper.sanitizeText(mUserInfo.getNickname()));
                        }
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        dismissLoadingDialog();
                        setResult(RESULT_OK);
                        // Each key present in params is copied into mUserInfo and saved to
                        // UserManager on its own, so a map with several keys saves several times.
                        runOnUiThread(() -> {
                            if (params.containsKey("nickname")) {
                                mUserInfo.setNickname(params.get("nickname"));
                                // 只有当环信用户存在且已连接时才更新环信昵称
                                if (EMClient.getInstance().isLoggedInBefore() && EMClient.getInstance().isConnected()) {
                                    ChatHelper.getInstance().updateNickname(params.get("nickname"));
                                }

                                UserManager userManager = UserManager.getInstance();
                                userManager.setUserInfo(mUserInfo);
                            }
                            // The avatar key comes from uploadAvatar. Unlike the nickname branch,
                            // pushing it to the chat layer requires only a live connection.
                            if (params.containsKey("avatar")) {
                                mUserInfo.setAvatar(params.get("avatar"));
                                if (EMClient.getInstance().isConnected()) {
                                    ChatHelper.getInstance().setCurrentAvatar(params.get("avatar"));
                                }
                                UserManager userManager = UserManager.getInstance();
                                userManager.setUserInfo(mUserInfo);
                            }
                            if (params.containsKey("wechat")) {
                                mUserInfo.setWechat(params.get("wechat"));
                                UserManager userManager = UserManager.getInstance();
                                userManager.setUserInfo(mUserInfo);
                            }
                        });
                    }
                })
        );
    }

    /**
     * The avatar is saved in two steps: the image is uploaded first, then its remote path is sent
     * through updateUserInfo. The loading dialog is closed between the two steps and shown again
     * by updateUserInfo.
     */
    private void uploadAvatar(String path) {
        ImageUploader.uploadImage(mContext, path, new UploadCallback() {
            @Override
            public void onStart() {
                showLoadingDialog("更新头像中...");
            }

            @Override
            public void onSuccess(String remotePath, List<String> allImageUrls) {
                dismissLoadingDialog();
                Map<String, String> params = new HashMap<>();
                params.put("avatar", remotePath);
                // A failed upload never reaches this point, so the profile is not changed; the
                // avatar view still shows the local preview.
                updateUserInfo(params);
            }

            @Override
            public void onError(String errorMessage) {
                dismissLoadingDialog();
                XToastHelper.showError(mContext, errorMessage);
            }
        });
    }

    /**
     * Only the first picked item is used, and an empty result does nothing.
     */
    private void selectAvatar() {
        PictureHelper.openSingleImageGallery(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result.size() > 0) {
                    String path = PictureHelper.getDisplayPath(result.get(0));
                    // The local image is shown at once as a preview; the stored avatar changes
                    // only after both the upload and the profile update succeed.
                    GlideUtils.loadThumbnail(mContext, path, ivFourDetailAvatar);
                    uploadAvatar(path);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The login receiver may still be registered if no auth response arrived, so it is
        // released here.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Deletes the picture library's cache files for this context.
        PictureFileUtils.deleteAllCacheDirFile(mContext);
        super.onDestroy();
    }
}
