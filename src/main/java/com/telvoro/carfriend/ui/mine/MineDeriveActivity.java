/*
 * Shows a screen with three tappable entries and sends each tap to a different screen class
 * through readyGo, chosen by the tapped view's id. Taps are dropped whenever ClickGuard.canClick()
 * returns false.
 */
package com.telvoro.carfriend.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.group.archive.ArchiveBuySellActivity;
import com.telvoro.carfriend.ui.group.archive.DerivedRecordActivity;
import com.telvoro.carfriend.ui.group.collect.CollectActivity;

import unnamed.ClickGuard;

public class MineDeriveActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain all three ids handled in onViewClicked, because the binding
        // class requires each one.
        setContentView(R.layout.activity_mine_derive);
        setTitle("导出收藏");
    }

    @OnClick({R.id.chwl_outputdirector, R.id.chwl_mysave, R.id.chwl_paydoc})
    public void onViewClicked(View view) {
        // Checked before the switch, so a rejected tap reaches none of the three destinations.
        if (!ClickGuard.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.chwl_outputdirector:
                readyGo(DerivedRecordActivity.class);
                break;
            case R.id.chwl_mysave:
                readyGo(CollectActivity.class);
                break;
            case R.id.chwl_paydoc:
                readyGo(ArchiveBuySellActivity.class);
                break;
            // Any id other than the three bound ones is ignored.
            default:
                break;
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }
}
