/*
 * Search screen with two modes, friend and club, switched by two tabs that also swap the
 * background image. Confirm trims the input, warns when it is empty, and otherwise queries the
 * member search endpoint or the club id lookup endpoint according to the mode. A found member
 * opens the friend info screen, a found club opens the club info screen, and errors or empty
 * results show a not-found popup. The remaining buttons open the user's chat id, QR card and
 * scanner screens.
 */
package com.telvoro.carfriend.ui.friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.popup.SureCancelPopup;
import com.telvoro.carfriend.ui.ScannerActivity;
import com.telvoro.carfriend.ui.group.StrangeGroupInfoActivity;
import com.telvoro.carfriend.ui.mine.chatid.ChatIDActivity;
import com.telvoro.carfriend.user.bean.LoginBean;
import com.zhouyou.http.EasyHttp;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.ChatUiHelper;
import unnamed.HttpCallback;

public class SearchFriendActivity extends BaseActivity {

    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search_friend)
    TextView tvSearchFriend;
    @BindView(R.id.tv_search_group)
    TextView tvSearchGroup;
    @BindView(R.id.iv_find_friend_bg)
    ImageView ivFindFriendBg;
    /**
     * Read only by the confirm button; it starts true to match the friend tab being selected in
     * initData.
     */
    private boolean searchFriendMode = true;
    /**
     * Reused across misses; see showNotFoundPopup for when a new one is built.
     */
    private SureCancelPopup notFoundPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
    }

    @Override
    protected void initData() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });

        tvSearchFriend.setSelected(true);
        tvSearchGroup.setSelected(false);
    }

    /**
     * The endpoint answers with a LoginBean; a response with no bean or no member is handled the
     * same way as an error.
     */
    private void searchFriend(String key) {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("member/v1/member/search")
                .params("keyword", key)
                .execute(new HttpCallback<LoginBean>() {
                    @Override
                    public void onError(ApiException exception) {
                        dismissLoadingDialog();
                        showNotFoundPopup();
                    }

                    @Override
                    public void onSuccess(LoginBean bean) {
                        dismissLoadingDialog();
                        if (bean == null || bean.getMember() == null) {
                            showNotFoundPopup();
                        } else {
                            // An 11-character keyword passes source "1" and any other length
                            // passes "2"; for example a 6-character key opens the profile with
                            // "2".
                            if (key.length() == 11) {
                                ChatUiHelper.openFriendInfoWithSource(mContext, bean.getMember().getUid(), "1");
                            } else {
                                ChatUiHelper.openFriendInfoWithSource(mContext, bean.getMember().getUid(), "2");
                            }
                        }
                    }
                }));
    }

    /**
     * Looks up a club by the entered id through the b_id parameter; any non-null GroupInfoBean
     * opens the club screen built from that bean.
     */
    private void searchGroup(String key) {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("group/v1/switchId")
                .params("b_id", key)
                .execute(new HttpCallback<GroupInfoBean>() {
                    @Override
                    public void onError(ApiException exception) {
                        dismissLoadingDialog();
                        showNotFoundPopup();
                    }

                    @Override
                    public void onSuccess(GroupInfoBean bean) {
                        dismissLoadingDialog();
                        if (bean == null) {
                            showNotFoundPopup();
                        } else {
                            startActivity(StrangeGroupInfoActivity.createIntentByInfo(mContext, bean));
                        }
                    }
                }));
    }

    private void showNotFoundPopup() {
        // A popup is built when none exists yet or when the current one is still showing;
        // otherwise the existing instance is shown again.
        if (notFoundPopup == null || notFoundPopup.isShowing()) {
            notFoundPopup = new SureCancelPopup(mContext, new SureCancelPopup.OnSureCancelListener() {
                @Override
                public void onSureClick() {

                }

                @Override
                public void onCancelClick() {

                }
            });
            notFoundPopup.setTitle("该用户/群不存在");
            notFoundPopup.setTitleColor(0xFFFE1952);
            notFoundPopup.setCancelText("");
            notFoundPopup.setSureText("确定");
            notFoundPopup.setContent("请检查号码是否输入错误");
        }
        notFoundPopup.show();
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return CUSTOM_TITLE;
    }

    @OnClick({R.id.tv_search_friend, R.id.tv_search_group, R.id.ll_my_car_num, R.id.ll_my_qr_code, R.id.iv_confirm, R.id.ll_scan})
    public void onClick(View view) {
        // All six buttons pass through ClickGuard first, and a refused click does nothing.
        if (!ClickGuard.check()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_search_friend:
                tvSearchFriend.setSelected(true);
                tvSearchGroup.setSelected(false);
                ivFindFriendBg.setImageResource(R.drawable.bg_find_friend);
                searchFriendMode = true;
                break;
            case R.id.tv_search_group:
                tvSearchFriend.setSelected(false);
                tvSearchGroup.setSelected(true);
                ivFindFriendBg.setImageResource(R.drawable.bg_find_club);
                searchFriendMode = false;
                break;
            case R.id.iv_confirm:
                // The input is trimmed, so whitespace-only input counts as empty and triggers the
                // mode's warning toast instead of a request.
                String key = etSearch.getText()
                        .toString()
                        .trim();
                if (searchFriendMode) {
                    if (TextUtils.isEmpty(key)) {
                        XToastHelper.showWarning("请输入车友号或手机号");
                    } else {
                        searchFriend(key);
                    }
                } else {
                    if (TextUtils.isEmpty(key)) {
                        XToastHelper.showWarning("请输入俱乐部ID");
                    } else {
                        searchGroup(key);
                    }
                }
                break;
            case R.id.ll_my_car_num:
                readyGo(ChatIDActivity.class);
                break;
            case R.id.ll_my_qr_code:
                readyGo(QrCodeCardActivity.class);
                break;
            case R.id.ll_scan:
                // Opens the scanner with the argument 0.
                ScannerActivity.start(mContext,0);
                break;
        }
    }
}
