/*
 * Holds the signed-in user's profile in memory, backed by the LitePal row with id 1, and provides
 * pay-password checks and logout. getUserInfo loads that row on first use, and the other
 * singletons read the uid from it; setUserInfo replaces and persists it. checkPayPassword answers
 * from the stored is_pay_pwd flag when one is present, and otherwise asks the server and saves the
 * answer. logout tears down the chat session, stored preferences and cached group data, and
 * clearSession drops the singleton so the next getInstance starts fresh.
 */
package com.telvoro.carfriend.singleton;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.AppInitializer;
import com.Urls.ApiPaths;
import com.hyphenate.EMCallBack;
import com.util.SpUtils;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.carfriend.user.ui.ForgetPWDActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import org.litepal.LitePal;

import unnamed.ApiException;
import unnamed.ChatHelper;
import unnamed.HttpCallback;
import unnamed.PayPasswordCallback;

public class UserManager {
    private static UserManager instance;
    private UserInfoBean userInfo;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查支付密码是否设置，如果没有设置，且showDialog为true，则弹出对话框提示，确认后进入ForgetPWDActivity
     */
    public void checkPayPassword(final Activity activity, final boolean showDialog, final PayPasswordCallback callback) {
        // A non-empty stored flag answers without a network call: "1" means set, and any other
        // value means not set and may prompt the user.
        if (!TextUtils.isEmpty(getUserInfo().getIs_pay_pwd())) {
            if (getUserInfo().getIs_pay_pwd().equals("1")) {
                if (callback != null) {
                    callback.hasSetting(true);
                }
            } else {
                if (callback != null) {
                    callback.hasSetting(false);
                }
                if (showDialog) {
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.setTitleText("");
                    dialog.setContentText("");
                    dialog.setConfirmText("");
                    dialog.setOnConfirmClickListener(v -> {
                        dialog.dismiss();
                        Intent intent = new Intent(activity, ForgetPWDActivity.class);
                        intent.putExtra("", true);
                        intent.putExtra("is_modify", false);
                        // ForgetPWDActivity is started for a result with request code 999, so the
                        // calling activity receives the outcome.
                        activity.startActivityForResult(intent, 999);
                    });
                    dialog.show();
                }
            }
            return;
        }
        // This request goes out only when no state is stored; the cache key includes the uid so
        // accounts do not share cached answers.
        EasyHttp.post(ApiPaths.checkPaypwdPath)
                .cacheKey(ApiPaths.checkPaypwdPath + getUserInfo().getUid())
                .cacheMode(CacheMode.FIRSTCACHE).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Any successful reply counts as set, and "1" is saved so later checks skip the
                // request.
                if (callback != null) {
                    callback.hasSetting(true);
                }
                updatePayPwdState("1");
            }

            @Override
            public void onError(ApiException error) {
                if (callback != null) {
                    callback.hasSetting(false);
                }
                if (showDialog) {
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.setTitleText("");
                    dialog.setContentText("");
                    dialog.setConfirmText("");
                    dialog.setOnConfirmClickListener(v -> {
                        dialog.dismiss();
                        Intent intent = new Intent(activity, ForgetPWDActivity.class);
                        intent.putExtra("", true);
                        intent.putExtra("is_modify", false);
                        activity.startActivityForResult(intent, 999);
                    });
                    dialog.show();
                }
                // 只有服务器的答复才保存"未设置"；请求失败（RxEasyHttp 自身的 1000-1011、HTTP 错误状态）下次再问
                if ((error.getCode() < 1000 || error.getCode() > 1011) && (error.getCode() < 400 || error.getCode() > 599)) {
                    updatePayPwdState("0");
                }
            }
        });
    }

    public void updatePayPwdState(String state) {
        // Changes the cached bean and writes it to the database so the flag survives restarts.
        getUserInfo().setIs_pay_pwd(state);
        userInfo.saveOrUpdate("");
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        userInfo.saveOrUpdate("");
    }

    /**
     * 获取用户信息，首次调用时从本地数据库读取并缓存
     */
    public UserInfoBean getUserInfo() {
        if (userInfo == null) {
            // Only row id 1 is read, so a single user profile is kept locally; logout checks the
            // result for null before using it.
            userInfo = LitePal.find(UserInfoBean.class, 1L);
        }
        return userInfo;
    }

    private String cachedId;

    public void logout(EMCallBack callback) {
        ChatHelper.getInstance().logout(true, callback);
        SpUtils.removeValue(AppInitializer.getApplication(), "TOKEN");
        SpUtils.removeValue(AppInitializer.getApplication(), "USER");
        // The group cache key needs the uid, so its removal runs before clear() is called on the
        // profile and before clearSession drops it.
        if (getUserInfo() != null) {
            EasyHttp.removeCache("group/v1/my_join" + getUserInfo().getUid());
            getUserInfo().clear();
        }
        clearSession();
    }

    public void clearSession() {
        cachedId = null;
        userInfo = null;
        // Resetting instance makes the next getInstance create a new manager that reloads the user
        // from the database.
        instance = null;
    }
}
