/*
 * A bare activity with no title bar and no presenter that only sets activity_store as its content.
 * Because initData is empty, everything it shows comes from that layout.
 */
package com.telvoro.carfriend.c2c;

import android.os.Bundle;

import com.base.BaseActivity;
import com.base.Presenter;
import com.telvoro.carfriend.R;

public class StoreActivity extends BaseActivity {

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
    }
}
