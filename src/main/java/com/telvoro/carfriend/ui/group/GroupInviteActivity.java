/*
 * Shows a club's invite card with its avatar, name and id, and a QR code that encodes a small JSON
 * object with a type of "1" and the club's id. The club comes from the intent as a serialized
 * GroupInfoBean in initData, and onClick reads that same field, so initData must have run before
 * any button works. Copy puts the id on the clipboard. Save and share both capture the rlQrCode
 * layout into a JPEG named after the club; share then hands the captured bitmap on.
 */
package com.telvoro.carfriend.ui.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.util.AppUtils;
import com.util.ClipboardUtils;
import com.util.GlideUtils;
import com.util.QrCodeUtils;
import com.util.StorageUtils;
import com.util.ViewCaptureUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.GroupInfoBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.ClickGuard;
import unnamed.ShareHelper;

/**
 * 群組邀請: the club's card with a QR code that ScanResultHandler reads as {"type":"1","id":serverGroupId}
 * and opens as the club's card for non-members.
 */
public class GroupInviteActivity extends BaseActivity {
    @BindView(R.id.tv_group_id)
    TextView tvGroupId;
    @BindView(R.id.iv_group_head)
    ImageView ivGroupHead;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.rl_qr_code)
    RelativeLayout rlQrCode;

    private GroupInfoBean groupInfo;

    /**
     * The "groupInfo" key here must match the key initData reads, and the bean travels as a
     * Serializable extra.
     */
    public static Intent createIntent(Context context, GroupInfoBean groupInfo) {
        Intent intent = new Intent(context, GroupInviteActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        return intent;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_invite);
        setTitle("俱乐部二维码");
    }

    @Override
    protected void initData() {
        // The extra is expected to be present; everything below and in onClick dereferences
        // groupInfo without a null check.
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        GlideUtils.loadRoundedImage(mContext, groupInfo.getHead_image(), ivGroupHead);
        tvGroupName.setText(groupInfo.getGroup_name());
        tvGroupId.setText("群号：" + groupInfo.getId());
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("id", groupInfo.getId());
        // The map is serialized by Gson into a JSON object with keys type and id, then rendered
        // into a 200 by 200 bitmap with null as the fourth argument.
        ivQrCode.setImageBitmap(QrCodeUtils.createQrCode(new Gson().toJson(map), 200, 200, null));
    }

    public void onClick(View v) {
        // A tap refused by ClickGuard.canClick does nothing at all, so fast double taps cannot
        // save or share twice.
        if (!ClickGuard.canClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_copy_group_id:
                ClipboardUtils.copyToClipboard(mContext, groupInfo.getId());
                XToastHelper.showSuccess(mContext, "已复制");
                break;
            case R.id.tv_save_to_album:
                // The whole rlQrCode layout is captured, so the saved image is the visible card
                // with name and id, not only the QR bitmap; the callback only shows a toast.
                ViewCaptureUtils.saveView(rlQrCode, getSavePath(), (bitmap, path) -> XToastHelper.showSuccess(mContext, "保存成功"));
                break;
            case R.id.tv_share:
                // Sharing writes the same file as saving first, then share receives the captured
                // bitmap and its path.
                ViewCaptureUtils.saveView(rlQrCode, getSavePath(), this::share);
                break;
        }
    }

    /**
     * Passes the club name, its description and the captured card bitmap to ShareHelper.
     */
    private void share(Bitmap card, String path) {
        ShareHelper.share(mContext, groupInfo.getGroup_name(), groupInfo.getDesc(), card, null);
    }

    /**
     * The app name is appended directly to StorageUtils.getRootPath(), so that root must already
     * end with a separator. Missing folders are created first. The name group_<id>.jpeg is fixed
     * per club, so every save for one club targets the same path.
     */
    private String getSavePath() {
        File dir = new File(StorageUtils.getRootPath() + AppUtils.getAppName(mContext));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "group_" + groupInfo.getId() + ".jpeg").getAbsolutePath();
    }
}
