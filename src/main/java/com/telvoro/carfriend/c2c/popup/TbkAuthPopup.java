/*
 * Asks the user to complete an authorization step, with the icon, texts and button colors chosen
 * by type. Pressing the auth button passes type to an optional AuthListener and then dismisses.
 * The close icon only dismisses.
 */
package com.telvoro.carfriend.c2c.popup;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseActivity;
import com.view.roundview.RoundTextView;
import com.telvoro.carfriend.R;

import razerdp.basepopup.BasePopupWindow;

public class TbkAuthPopup extends BasePopupWindow {

    private TextView tableView;
    private TextView contentView;
    private ImageView iconView;
    private RoundTextView authButton;
    private AuthListener listener;

    public TbkAuthPopup(BaseActivity activity, int type) {
        super(activity);

        findViewById(R.id.close).setOnClickListener(this::onCloseClick);
        tableView = findViewById(R.id.table);
        contentView = findViewById(R.id.content);
        iconView = findViewById(R.id.icon);
        authButton = findViewById(R.id.auth);
        // The lambda captures type, so the listener receives the same value that chose the
        // styling.
        authButton.setOnClickListener(view -> this.onAuthClick(type, view));

        // Only types 1 and 2 are handled. Any other type leaves the layout's icon, texts and
        // button colors unchanged.
        switch (type) {
            case 1:
                iconView.setImageResource(R.drawable.tbk_auth0);
                tableView.setText("完成淘宝授权后，锁定自购返利");
                contentView.setText("完成淘宝授权，自己下单购买淘宝商品，可以稳定锁定获得的返利");
                // The RoundTextView background is set through its delegate, while the text color
                // is set on the view directly.
                authButton.getDelegate().setBackgroundColor(activity.getResources().getColor(R.color.yellow600)).apply();
                authButton.setTextColor(activity.getResources().getColor(R.color.grey900));
                break;
            case 2:
                iconView.setImageResource(R.drawable.tbk_auth);
                tableView.setText("完成淘宝授权后，锁定分享赚收益");
                contentView.setText("完成淘宝授权，分享淘宝商品出去，可以稳定锁定分享赚的收益");
                authButton.getDelegate().setBackgroundColor(activity.getResources().getColor(R.color.grey900)).apply();
                authButton.setTextColor(activity.getResources().getColor(R.color.white));
                break;
        }
    }

    private void onCloseClick(View view) {
        dismissPopup();
    }

    private void onAuthClick(int type, View view) {
        // The listener runs before dismissPopup. With no listener set, the button only closes the
        // popup.
        if(listener != null)
            listener.auth(type);
        dismissPopup();
    }

    public void setListener(AuthListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_tb_auth);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    public interface AuthListener {
        void auth(int type);
    }
}
