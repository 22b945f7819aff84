/*
 * Popup that shows an archive's image and title and lets the user open it, either by paying or by
 * entering a password. The constructor looks up the views first and then sets up the open button
 * from the archive's pay flag. A click on that button sends a GET to group/v1/archive. On success
 * the returned archive content is copied into the bean held by the popup, RecordActivity is
 * started with that bean, and the popup closes.
 */
package com.telvoro.carfriend.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.ArchhiveListBean;
import com.telvoro.carfriend.ui.group.archive.RecordActivity;

import com.zhouyou.http.EasyHttp;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ApiException;

public class ArchivePwdPopup extends BasePopupWindow {
    private ImageView headImage;
    private TextView nameText;
    private EditText pwdInput;
    private TextView payHint;
    private TextView closeButton;
    private TextView openButton;
    /**
     * The bean passed in at construction; requestArchive's success handler writes the fetched
     * archive into it before it is handed to RecordActivity.
     */
    ArchhiveListBean archiveBean;

    public ArchivePwdPopup(Context context, ArchhiveListBean archiveBean) {
        super(context);
        this.archiveBean = archiveBean;
        // Must run before bindArchive, which writes to the view fields that initViews looks up.
        initViews();
        bindArchive(archiveBean);
    }

    private void bindArchive(ArchhiveListBean archive) {
        GlideUtils.loadRoundedImage(getContext(), archive.getHead_image(), headImage);
        nameText.setText(archive.getTitle());
        // A pay value of 1 marks a paid archive: the password field is hidden, the price hint is
        // shown, and the request passes null as the password.
        if (archive.getPay() == 1) {
            payHint.setVisibility(View.VISIBLE);
            pwdInput.setVisibility(View.GONE);
            payHint.setText(String.format("该文档需要支付%s随聊券", archive.getPrice()));
            openButton.setText("去支付");
            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns without sending a request whenever ClickGuard.canClick() reports
                    // false.
                    if (!ClickGuard.canClick()) {
                        return;
                    }
                    String pwd = pwdInput.getText().toString().trim();
                    requestArchive(archive.getArchive_id() + "", archive.getPublicX() + "", null);
                }
            });
        } else {
            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.canClick()) {
                        return;
                    }
                    String pwd = pwdInput.getText().toString().trim();
                    // For archives that are not paid, the trimmed text of the password field is
                    // sent, so a blank field sends an empty password.
                    requestArchive(archive.getArchive_id() + "", archive.getPublicX() + "", pwd);
                }
            });
        }
    }

    private void initViews() {
        headImage = findViewById(R.id.headImage);
        nameText = findViewById(R.id.name);
        pwdInput = findViewById(R.id.pwd_input);
        payHint = findViewById(R.id.pay_input);
        closeButton = findViewById(R.id.close);
        openButton = findViewById(R.id.open);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_achive_pwd);
    }

    /**
     * The callers convert the archive id and the public flag to strings before they are sent as
     * query parameters.
     */
    private void requestArchive(String id, String pub, String pwd) {
        EasyHttp.get("group/v1/archive")
                .params("archive_id", id)
                .params("public", pub)
                .params("password", pwd)
                .execute(new HttpCallback<ArchhiveListBean>() {

                    @Override
                    public void onError(ApiException error) {
                        // On failure the popup stays open and only shows the error message in a
                        // toast.
                        XToastHelper.showError(getContext(), error.getMessage());
                    }

                    @Override
                    public void onSuccess(ArchhiveListBean archive) {
                        archiveBean.setArchive(archive.getArchive());
                        // RecordActivity receives the bean, which now carries the fetched archive;
                        // the popup closes only after that launch.
                        getContext().startActivity(RecordActivity.createEditIntent(getContext(), archiveBean, 4, null));
                        dismiss();
                    }
                });
    }
}
