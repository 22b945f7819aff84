/*
 * Shows the About screen: the app version, up to five contact rows loaded from the server, and two
 * links that open agreement pages in WebViewActivity. initData sends one GET request, and its
 * result goes to showContactInfo, which hides each row whose value is empty and fills the others.
 * The generated AboutActivity_ViewBinding fills the view fields and sends both agreement clicks to
 * onViewClicked.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.WebViewActivity;
import com.base.BaseActivity;
import com.base.Presenter;
import com.util.AppUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.AboutBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ApiException;

public class AboutActivity extends BaseActivity {

    /**
     * Filled by AboutActivity_ViewBinding and set back to null by its unbind, so it is only usable
     * while bound.
     */
    @BindView(R.id.version)
    TextView version;

    /**
     * Value labels for rows ll_1 to ll_5, in the same order as the getters used in
     * showContactInfo: kf_mobile, kf_weibo, kf_qq, kf_email, kf_time.
     */
    @BindView(R.id.tv_text_01)
    TextView tvText01;
    @BindView(R.id.tv_text_02)
    TextView tvText02;
    @BindView(R.id.tv_text_03)
    TextView tvText03;
    @BindView(R.id.tv_text_04)
    TextView tvText04;
    @BindView(R.id.tv_text_05)
    TextView tvText05;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_setting_about);
        setTitle(R.string.about);
    }

    @Override
    protected void initData() {
        loadAboutInfo();
    }

    private void loadAboutInfo() {
        // The cache key is the request path. In RxEasyHttp, CACHEANDREMOTEDISTINCT hands back the
        // cached copy first and then the network result only if it differs, so onSuccess can run
        // twice and showContactInfo must be safe to repeat.
        addDisposable(EasyHttp.get("site_public/v1/about")
                .cacheKey("site_public/v1/about")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<AboutBean>() {
                    @Override
                    public void onFail(ApiException e) {
                        // A failure only shows a toast. showContactInfo is not called, so the
                        // version label and the rows stay as the layout inflated them.
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(AboutBean aboutBean) {
                        showContactInfo(aboutBean);
                    }
                }));
    }

    /**
     * All five rows follow one rule. A null or empty value sets its ll_ container to GONE;
     * otherwise the container is set VISIBLE again and the label filled, so a later call can show
     * a row an earlier call hid. Example: kf_weibo "" hides ll_2 and leaves tvText02 untouched.
     */
    public void showContactInfo(AboutBean aboutBean) {
        // The version is only written here, so it appears only after a successful response.
        version.setText("版本号："+ AppUtils.getVersionName(mContext));

        if (TextUtils.isEmpty(aboutBean.getKf_mobile())) {
            findViewById(R.id.ll_1).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_1).setVisibility(View.VISIBLE);
            tvText01.setText(aboutBean.getKf_mobile());
        }

        if (TextUtils.isEmpty(aboutBean.getKf_weibo())) {
            findViewById(R.id.ll_2).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_2).setVisibility(View.VISIBLE);
            tvText02.setText(aboutBean.getKf_weibo());
        }

        if (TextUtils.isEmpty(aboutBean.getKf_qq())) {
            findViewById(R.id.ll_3).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_3).setVisibility(View.VISIBLE);
            tvText03.setText(aboutBean.getKf_qq());
        }

        if (TextUtils.isEmpty(aboutBean.getKf_email())) {
            findViewById(R.id.ll_4).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_4).setVisibility(View.VISIBLE);
            tvText04.setText(aboutBean.getKf_email());
        }

        if (TextUtils.isEmpty(aboutBean.getKf_time())) {
            findViewById(R.id.ll_5).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_5).setVisibility(View.VISIBLE);
            tvText05.setText(aboutBean.getKf_time());
        }
    }

    @OnClick({R.id.register_agreement,R.id.privacy_agreement})
    public void onViewClicked(View view) {
        // Returns early when ClickGuard.canClick() is false. This is on top of the debouncing
        // listener that the binding installs.
        if (!ClickGuard.canClick()) {
            return;
        }
        // Both cases open WebViewActivity with "url" and "title" extras. They differ only in the
        // Urls constant and the title string.
        switch (view.getId()) {
            case R.id.register_agreement://注册协议
                Intent intent2 = new Intent(mContext, WebViewActivity.class);
                intent2.putExtra("url", Urls.article85Url);
                intent2.putExtra("title", "注册协议");
                startActivity(intent2);
                break;
            case R.id.privacy_agreement://隐私政策
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", Urls.article80Url);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
        }
    }

    @Override
    public Presenter initPresenter() {
        // No presenter is used; the request runs directly in this activity.
        return null;
    }
}
