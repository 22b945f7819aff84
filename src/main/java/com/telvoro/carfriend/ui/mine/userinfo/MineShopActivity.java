/*
 * Shows the member's shop menu. initData reads a StoreInfoBean intent extra into storeInfo. Clicks
 * must first pass ClickGuard.isFastClick; the goods shop row opens ShoppingActivity with the user
 * URL, token and uid for members whose level id is above zero, and otherwise shows a warning and
 * opens VipCentreActivity.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.util.NumberUtils;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.entity.mine.MineBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.mine.vip.VipCentreActivity;

import unnamed.ClickGuard;

public class MineShopActivity extends BaseActivity {

    @BindView(R.id.chwl_goodsshop)
    LinearLayout chwlGoodsshop;
    @BindView(R.id.chwl_myskills)
    LinearLayout chwlMyskills;
    @BindView(R.id.chwl_skillshop)
    LinearLayout chwlSkillshop;
    /**
     * Taken from the StoreInfoBean extra; null when the extra is absent.
     */
    MineBean.StoreInfoBean storeInfo;

    private String storeType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mine_shop);
        setTitle("");
    }

    @Override
    protected void initData() {
        storeInfo = (MineBean.StoreInfoBean) getIntent().getSerializableExtra("StoreInfoBean");
        if (null != storeInfo) {
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }


    @OnClick({R.id.chwl_goodsshop, R.id.chwl_myskills, R.id.chwl_skillshop, R.id.chwl_ticketsshop})
    public void onViewClicked(View view) {
        // A click is handled only when isFastClick returns true; a false result drops it.
        if (!ClickGuard.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.chwl_goodsshop:
                // Only a level id whose int value is above zero opens the shop; e.g. "0" leads to
                // the VIP page.
                if (NumberUtils.toInt(UserManager.getInstance().getUserInfo().getLevel_id()) > 0) {
                    ShoppingActivity.start(mContext, Urls.userUrl, SpUtils.getToken(), RentApp.getUserInfo().getUid());
                } else {
                    XToastHelper.showWarning(mContext, "请先开通会员");
                    readyGo(VipCentreActivity.class);
                }
                break;

        }
    }


}
