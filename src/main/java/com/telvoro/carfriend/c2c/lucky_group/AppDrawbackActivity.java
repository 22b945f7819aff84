/*
 * Sets up a refund-request screen: onCreate sets the layout and title, and initData runs
 * initViews, which looks up the image, name, explanation, price, quantity and refund views.
 * initViews also registers the activity as click listener for the minus, plus and refund views.
 * initPresenter returns null, so no presenter is used. Clicks pass through ClickGuard and are then
 * routed by view id.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.telvoro.carfriend.R;

import unnamed.ClickGuard;

public class AppDrawbackActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageView;
    private TextView nameText;
    private TextView cardExplainText;
    private TextView priceText;
    private ImageView delNumButton;
    private EditText numEdit;
    private ImageView addNumButton;
    private TextView explainText;
    private TextView refundButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_drawback);
        setTitle("申请退款");
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        initViews();

    }
    /**
     * These lookups only find views once the activity_app_drawback layout has been set, so this
     * must run after setContentView in onCreate.
     */
    private void initViews(){
        imageView = (ImageView) findViewById(R.id.image);
        nameText = (TextView) findViewById(R.id.name);
        cardExplainText = (TextView) findViewById(R.id.card_explain);
        priceText = (TextView) findViewById(R.id.price);
        delNumButton = (ImageView) findViewById(R.id.del_num);
        numEdit = (EditText) findViewById(R.id.num);
        addNumButton = (ImageView) findViewById(R.id.add_num);
        explainText = (TextView) findViewById(R.id.explain);
        refundButton = (TextView) findViewById(R.id.refund);
        delNumButton.setOnClickListener(this);
        addNumButton.setOnClickListener(this);
        refundButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored when ClickGuard.isValid() returns false; the rest are routed by view
        // id.
        if (!ClickGuard.isValid()) return;
        switch (view.getId()) {
            case R.id.add_num:

                break;
        }
    }
}
