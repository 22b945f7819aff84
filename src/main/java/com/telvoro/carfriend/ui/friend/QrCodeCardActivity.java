/*
 * Shows the logged-in user's card: avatar, nickname, province plus city, a hint line naming the
 * user, and a QR code. The QR code encodes a small JSON object built with Gson holding type "0"
 * and the user's uid, drawn at 200 by 200. The title bar's action 2 closes the screen.
 */
package com.telvoro.carfriend.ui.friend;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.google.gson.Gson;
import com.util.GlideUtils;
import com.util.QrCodeUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

public class QrCodeCardActivity extends BaseActivity {

    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_user_img)
    ImageView ivUserImg;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_card);
    }

    @Override
    protected void initData() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 finishes the activity; every other title bar action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });

        UserInfoBean bean = UserManager.getInstance().getUserInfo();
        // Without a logged-in user the method stops here and the views keep their layout defaults.
        if (bean == null) return;
        GlideUtils.loadRoundedImageWithPlaceholder(mContext, bean.getAvatar(), R.drawable.ic_default_img, ivUserImg);
        tvNickName.setText(bean.getNickname());
        // A null part counts as empty, so this branch runs only when both
        // province and city are null or empty strings.
        String province = bean.getProvince() == null ? "" : bean.getProvince();
        String city = bean.getCity() == null ? "" : bean.getCity();
        if (TextUtils.isEmpty(province + city)) {
            tvArea.setText("");
        } else {
            tvArea.setText(province + city);
        }
        tvHint.setText("我是"+bean.getNickname()+"，扫描二维码添加我为车友在线好友");

        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("id", bean.getUid());
        // For uid "123" the payload is {"type":"0","id":"123"}, with key order depending on
        // HashMap iteration; Gson omits null values by default, so a null uid would leave only the
        // type entry.
        Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(new Gson().toJson(map), 200, 200, null);
        ivQrCode.setImageBitmap(qrCodeBitmap);
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }
}
