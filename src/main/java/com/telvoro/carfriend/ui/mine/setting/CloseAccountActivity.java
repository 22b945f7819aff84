/*
 * Lets the user move on to the account-closing request page only after ticking all five condition
 * boxes. Until then, each tap on the button shows a warning toast instead.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.os.Bundle;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.noober.background.view.BLTextView;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;

import unnamed.ClickGuard;

/**
 * 注销账户须知：the five conditions of closing the account must all be ticked before the request page.
 */
public class CloseAccountActivity extends BaseActivity {

    @BindView(R.id.nextBtn)
    BLTextView nextBtn;
    @BindView(R.id.checkbox1)
    CheckBox checkbox1;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.checkbox3)
    CheckBox checkbox3;
    @BindView(R.id.checkbox4)
    CheckBox checkbox4;
    @BindView(R.id.checkbox5)
    CheckBox checkbox5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_account);
        setTitle("注销用户");
    }

    @Override
    protected void initData() {
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @OnClick(R.id.nextBtn)
    public void onViewClicked() {
        // Continues only when ClickGuard.isFastClick(500L) returns true. A false result drops the
        // tap without any toast.
        if (!ClickGuard.isFastClick(500L)) {
            return;
        }
        // A single unticked box is enough to block. Which one it is doesn't change the message.
        if (!checkbox1.isChecked() || !checkbox2.isChecked() || !checkbox3.isChecked()
                || !checkbox4.isChecked() || !checkbox5.isChecked()) {
            XToastHelper.showWarning("请确认已满足全部注销条件");
            return;
        }
        // This screen is not finished here, so the user can come back to it.
        readyGo(CloseAccount2Activity.class);
    }
}
