package com.telvoro.carfriend.ui.mine.customer;

import android.os.Bundle;

import com.telvoro.carfriend.ui.mine.setting.AboutActivity;

/**
 * 联系我们 / online customer service: the support contacts that the server sends (phone, Weibo, QQ,
 * e-mail, service hours), as AboutActivity shows them.
 */
public class CustomerActivity extends AboutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("联系我们");
    }
}
