/*
 * Fills a page from a VipInfoBean fetched from the vip/v1/vip endpoint. The page shows an avatar,
 * a name, a level, either an expiry date or a prompt, a yearly price with the original price
 * struck through, and a rule image. initData sets up the title bar and a pull-to-refresh whose
 * listener calls requestVipInfo, then starts an automatic refresh, so the first load also goes
 * through that listener. On success the bean is bound on the UI thread by bindVipInfo, which also
 * switches the card and button styles through updateVipStyle. Coming back from another screen
 * reloads the data and sets this screen's result to OK.
 */
package com.telvoro.carfriend.ui.mine.vip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.noober.background.drawable.DrawableCreator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.AppUtils;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.entity.mine.VipInfoBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.Date;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

@Route(path = "/app/VipCentreActivity")
public class VipCentreActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_vip_deadline)
    TextView tvVipDeadline;
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.rl_vip_level)
    RelativeLayout rlVipLevel;
    @BindView(R.id.iv_vip_level)
    ImageView ivVipLevel;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_buy_vip)
    TextView tvBuyVip;
    @BindView(R.id.iv_image)
    ImageView ivImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
    }

    @Override
    protected void initData() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarActionListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title-bar action 2 closes the page, and every other action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        // The non-member style is shown until data arrives and decides otherwise.
        updateVipStyle(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestVipInfo();
            }
        });
        // autoRefresh fires the refresh listener above, so this call is what sends the first
        // request.
        refreshLayout.autoRefresh();
    }

    public void requestVipInfo() {
        // The uid is part of the cache key, so each user's responses are cached separately; uid 42
        // gives "vip/v1/vip42v1".
        String cacheKey = "vip/v1/vip" + RentApp.getUserInfo().getUid() + "v1";
        GetRequest request = EasyHttp.get("vip/v1/vip")
                .cacheKey(cacheKey)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(request.execute(new HttpCallback<VipInfoBean>() {
            @Override
            public void onError(ApiException e) {
                // Ends the refresh spinner as failed and shows the error; views bound earlier keep
                // their old values.
                refreshLayout.finishRefresh(false);
                XToastHelper.showError(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(final VipInfoBean bean) {
                refreshLayout.finishRefresh(true);
                // Binding is posted with runOnUiThread so views change only on the main thread,
                // whichever thread calls onSuccess.
                runOnUiThread(() -> bindOnMainThread(bean));
            }

            private void bindOnMainThread(VipInfoBean bean) {
                bindVipInfo(bean);
            }
        }));
    }

    /**
     * Reads member and rule image from the bean without null checks, so both must be present.
     */
    private void bindVipInfo(VipInfoBean bean) {
        GlideUtils.loadThumbnail(mContext, bean.getMember().getAvatar(), ivUserHead);
        tvUserName.setText(bean.getMember().getNickname());
        tvVipLevel.setText(bean.getMember().getVip_text());
        // Only the value 1 counts as a member, and 0 or any other value gets the non-member style
        // and text.
        boolean is_vip = bean.getMember().getIs_vip() == 1;
        updateVipStyle(is_vip);
        if (is_vip) {
            // vip_time_out is used as seconds and multiplied by 1000L in long arithmetic to get
            // milliseconds; 1700000000 becomes 1700000000000.
            tvVipDeadline.setText("会员有效期至" + DateUtil.formatDateWithPattern(new Date(bean.getMember().getVip_time_out()*1000L), "yyyy/MM/dd"));
        } else {
            tvVipDeadline.setText("成为会员，尊享尊贵特权");
        }
        tvPrice.setText("¥" + bean.getFixed_price() + "/年");
        tvOriginalPrice.setText("¥" + bean.getOriginal_price());
        // Strike-through is added to the paint's existing flags, which are kept.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The width from the bean is passed along with the rule image URL as the load size.
        GlideUtils.loadImageWithSize(mContext, bean.getRule_image().getUrl(), ivImage, bean.getRule_image().getWidth());
    }

    /**
     * Builds two rounded drawables on each call: the level card with 16dp corners and a horizontal
     * gradient, and the buy button with 14dp corners, which is solid for members and a gradient
     * otherwise. It also sets the matching sign icon and the button's text and color.
     */
    private void updateVipStyle(boolean vip) {
        Drawable bottomRes, buttonRes;
        if (vip) {
            bottomRes = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 16.0F))
                    .setGradientColor(0xFFFCE66F, 0xFFFFCD28)
                    .setGradientAngle(0).build();
            buttonRes = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 14.0F))
                    .setSolidColor(0xFFFF5252).build();

            ivVipLevel.setImageResource(R.drawable.ic_vip_big_sign1);
            tvBuyVip.setTextColor(Color.WHITE);
            tvBuyVip.setText("续费特权");
        } else {
            bottomRes = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 16.0F))
                    .setGradientColor(0xFFDCE0EF,0xFFB5BBD9)
                    .setGradientAngle(0).build();
            buttonRes = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 14.0F))
                    .setGradientColor(0xFFFFCD28,0xFFFEE65D)
                    .setGradientAngle(0).build();

            ivVipLevel.setImageResource(R.drawable.ic_vip_big_sign0);
            tvBuyVip.setTextColor(0xFF1C1C1C);
            tvBuyVip.setText("点亮特权");
        }
        // Both branches assign both drawables, so both backgrounds are replaced on every call.
        rlVipLevel.setBackground(bottomRes);
        tvBuyVip.setBackground(buttonRes);
    }

    @Override
    public Presenter initPresenter() {
        // There is no presenter, and this screen makes its request directly in requestVipInfo.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its request or result code, reloads the data and reports RESULT_OK
        // with this screen's original intent to its caller.
        requestVipInfo();
        setResult(Activity.RESULT_OK, getIntent());
    }

    @Override
    protected int showToolBarType() {
        // Uses the CommonTitleBar declared in the layout, not a toolbar supplied by the base
        // class.
        return CUSTOM_TITLE;
    }
}
