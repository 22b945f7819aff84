/*
 * Shows the member's order menu. initData reads a SkillInfoBean intent extra into skillInfo. A
 * click must first pass ClickGuard.isFastClick; the goods order row then opens ShoppingActivity,
 * and the rebate order row opens TbkOrderActivity.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.util.SpUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.c2c.cps.TbkOrderActivity;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.entity.mine.MineBean;

import unnamed.ClickGuard;

public class MineSkillActivity extends BaseActivity {

    MineBean.SkillInfoBean skillInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mine_skill);
        setTitle("");
    }

    @Override
    protected void initData() {
        skillInfo = (MineBean.SkillInfoBean) getIntent().getSerializableExtra("SkillInfoBean");
        if (null != skillInfo) {
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }


    @OnClick({R.id.chwl_goodsoeder, R.id.chwl_skilloeder, R.id.chwl_hotlineoeder, R.id.chwl_rebateoeder, R.id.chwl_waipingoeder})
    public void onViewClicked(View view) {
        // A false result from isFastClick drops the click.
        if (!ClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.chwl_goodsoeder:
                // Same entry point as the shop screen, but with Urls.mineUrl instead of userUrl
                // and with no membership check.
                ShoppingActivity.start(mContext, Urls.mineUrl, SpUtils.getToken(), RentApp.getUserInfo().getUid());
                break;

            case R.id.chwl_rebateoeder:
                readyGo(TbkOrderActivity.class);
                break;

        }
    }

}
