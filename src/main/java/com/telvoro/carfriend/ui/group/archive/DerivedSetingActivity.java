/*
 * Lets the user set a chat archive's title, cover image, access mode (public, password or paid)
 * and export switch, then saves these settings to the server. Two factory intents choose the mode:
 * one carries a raw archive string for creating, the other an existing ArchhiveListBean for
 * editing. initData reads the extras, fills the form and attaches the toolbar done button and
 * listeners; submitArchive then builds one request map from the form. The image upload callback
 * writes headImageUrl, and the group picker writes selectedGroup; submitArchive and the auto-join
 * listener read them later. On success the screen sets RESULT_OK with an "archive_id" extra and
 * finishes.
 */
package com.telvoro.carfriend.ui.group.archive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.util.DateUtil;
import com.util.XToastHelper;
import com.util.NumberUtils;
import com.util.PictureHelper;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.ArchhiveListBean;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.ui.group.MyGroupActivity;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.UploadCallback;
import unnamed.ImageUploader;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ClickGuard;

/**
 * Form views are injected by the ButterKnife binding class, so they can only be used after
 * setContentView in onCreate.
 */
public class DerivedSetingActivity extends BaseActivity {

    @BindView(R.id.title)
    EditText titleTv;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.pub_choice)
    RadioButton pubChoice;
    @BindView(R.id.pwd_choice)
    RadioButton pwdChoice;
    @BindView(R.id.pay_choice)
    RadioButton payChoice;
    @BindView(R.id.pwd_input)
    EditText pwdInput;
    @BindView(R.id.pay_input)
    EditText payInput;
    @BindView(R.id.auto_to_group)
    CheckBox autoToGroup;
    @BindView(R.id.pay_input_ll)
    RelativeLayout payInputLl;
    @BindView(R.id.ban_diffuse)
    Switch banDiffuse;
    @BindView(R.id.sync_qjh)
    Switch syncQjh;
    @BindView(R.id.private_ll)
    RadioGroup privateLl;
    @BindView(R.id.selectGroup)
    TextView selectGroup;
    @BindView(R.id.sync_qjh_ll)
    RelativeLayout syncQjhLl;
    @BindView(R.id.private_tv)
    TextView privateTv;
    @BindView(R.id.ban_ll)
    RelativeLayout banLl;
    /**
     * Raw archive payload from createArchiveIntent; it is sent as "archive" only when archiveBean
     * is null.
     */
    private String archive;
    /**
     * When non-empty in edit mode, this selects the group endpoint and hides the privacy and
     * export rows.
     */
    private String groupId;
    /**
     * Non-null means edit mode; it is read with getSerializableExtra, so callers must pass it as a
     * Serializable.
     */
    private ArchhiveListBean archiveBean;
    //默认头像
    private String headImageUrl = "https://img.example/data/image/20210902/24932e1c5903a38d3cf4fb4b3310f2ba.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_derived_set);
        setTitle("导出设置");
    }

    /**
     * Builds the edit-mode intent; the bean's ids are later echoed back in the PUT body.
     */
    public static Intent createBeanIntent(Context context, ArchhiveListBean bean, String groupId) {
        Intent intent = new Intent(context, DerivedSetingActivity.class);
        intent.putExtra("archiveBean", bean);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    /**
     * Builds the create-mode intent; submitArchive will POST a new archive built from this string.
     */
    public static Intent createArchiveIntent(Context context, String archive, String groupId) {
        Intent intent = new Intent(context, DerivedSetingActivity.class);
        intent.putExtra("archive", archive);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    @Override
    protected void initData() {
        archive = getIntent().getStringExtra("archive");
        groupId = getIntent().getStringExtra("groupId");
        archiveBean = (ArchhiveListBean) getIntent().getSerializableExtra("archiveBean");
        // Inflates a text view into the toolbar's right slot to act as the done button, since the
        // layout has no submit button of its own.
        View text = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView textView = text.findViewById(R.id.text);
        textView.setText("完成");
        text.setOnClickListener(this::onDoneClicked);
        toolbar.setRightView(text);
        if (archiveBean != null) {
            titleTv.setText(archiveBean.getTitle());
            headImageUrl = archiveBean.getHead_image();
            GlideUtils.loadRoundedImage(mContext, headImageUrl, image);
            // Without a group id, the saved access mode is restored. Pay is checked before
            // publicX, so a bean with both flags set to 1 opens as paid.
            if (TextUtils.isEmpty(groupId)) {
                if (archiveBean.getPay() == 1) {
                    payChoice.setChecked(true);
                    payInputLl.setVisibility(View.VISIBLE);
                    // The price is prefilled only when it parses above zero; a price of "0" leaves
                    // the field empty, so submit falls back to the field's hint.
                    if (NumberUtils.toFloat(archiveBean.getPrice()) > 0) {
                        payInput.setText(archiveBean.getPrice());
                    }
                } else if (archiveBean.getPublicX() == 1) {
                    pwdChoice.setChecked(true);
                    pwdInput.setVisibility(View.VISIBLE);
                } else {
                    pubChoice.setChecked(true);
                }
                banDiffuse.setChecked(archiveBean.getExport() == 1);
            } else {
                privateLl.setVisibility(View.GONE);
                banLl.setVisibility(View.GONE);
                privateTv.setVisibility(View.GONE);
                findViewById(R.id.line1).setVisibility(View.GONE);
                findViewById(R.id.line2).setVisibility(View.GONE);
            }
            // The sync row is hidden in both branches.
            syncQjhLl.setVisibility(View.GONE);
        } else {
            syncQjhLl.setVisibility(View.GONE);
        }
        // Listeners are attached after the prefill, so the setChecked calls above do not fire
        // onPrivateChanged; that is why the prefill sets visibility directly.
        privateLl.setOnCheckedChangeListener(this::onPrivateChanged);
        autoToGroup.setOnCheckedChangeListener(this::onAutoJoinChanged);
        // The hint holds a fixed prefix plus the current time as yyyy-MM-dd HH:mm, and
        // submitArchive uses it as the title when the field is left blank.
        titleTv.setHint("聊天记录" + DateUtil.formatCurrent("yyyy-MM-dd HH:mm"));
    }

    private void onDoneClicked(View view) {
        // Submission goes ahead only when ClickGuard.isFastClick() returns true.
        if (!ClickGuard.isFastClick()) return;
        submitArchive();

    }

    /**
     * Shows only the input that belongs to the checked mode: a password field for pwd_choice, a
     * price row for pay_choice and neither for pub_choice.
     */
    private void onPrivateChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.pub_choice:
                pwdInput.setVisibility(View.GONE);
                payInputLl.setVisibility(View.GONE);
                break;
            case R.id.pwd_choice:
                pwdInput.setVisibility(View.VISIBLE);
                payInputLl.setVisibility(View.GONE);
                break;
            case R.id.pay_choice:
                pwdInput.setVisibility(View.GONE);
                payInputLl.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Updates the label only when the box is being checked and a named group was already picked;
     * unchecking leaves the old text in place.
     */
    private void onAutoJoinChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (selectedGroup != null && !TextUtils.isEmpty(selectedGroup.getGroup_name())) {
                selectGroup.setText(selectedGroup.getGroup_name() + "  点击修改俱乐部 >");
            }
        }
    }


    /**
     * Reads the form into a request map, then POSTs it for a new archive or PUTs it for an
     * existing one.
     */
    private void submitArchive() {
        String title = titleTv.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            title = titleTv.getHint().toString();
        }
        String pwd = null;
        String price = null;
        String privateOption = null;
        String priceOption = null;
        String autoJoin = "0";
        // This local shadows the field: it holds only the auto-join group id, while the field is
        // reached through this.groupId.
        String groupId = null;
        // If no radio is checked, the ids stay at -1, so "public" and "pay" go into the map as
        // null and no password or price is added.
        switch (privateLl.getCheckedRadioButtonId()) {
            case R.id.pub_choice:
                privateOption = "0";
                priceOption = "0";
                break;
            case R.id.pwd_choice:
                privateOption = "1";
                priceOption = "0";
                pwd = pwdInput.getText().toString().trim();
                break;
            case R.id.pay_choice:
                privateOption = "0";
                priceOption = "1";
                price = payInput.getText().toString().trim();
                // An empty price falls back to the input's hint text, the same way the title does.
                if (TextUtils.isEmpty(price)) {
                    price = payInput.getHint().toString();
                }
                autoJoin = autoToGroup.isChecked() ? "1" : "0";
                // Auto-join needs a picked group; without one the method warns and returns before
                // any loading dialog or request.
                if (autoToGroup.isChecked()) {
                    if (selectedGroup != null) {
                        groupId = selectedGroup.getId() + "";
                    } else {
                        XToastHelper.showWarning(mContext, "请选择自动加入的俱乐部");
                        return;
                    }
                }
                break;
        }
        // The export switch is sent as "1" or "0" in every mode, even when its row is hidden.
        String diffuse = banDiffuse.isChecked() ? "1" : "0";
        Map data = new HashMap<>();
        data.put("title", title);
        data.put("public", privateOption);
        if (pwd != null) {
            data.put("password", pwd);
        }
        if (price != null) {
            data.put("price", price);
        }
        data.put("pay", priceOption);
        data.put("export", diffuse);
        data.put("head_image", headImageUrl);
        data.put("auto_join", autoJoin);
        if (groupId != null) {
            data.put("group_id", groupId);
        }
        showLoadingDialog("");
        // Create mode adds the archive payload and POSTs it as an object rather than as a JSON
        // string.
        if (archiveBean == null) {
            data.put("archive", archive);
            addDisposable(EasyHttp.post("group/v1/archive")
                    .upObject(data)
                    .execute(new HttpCallback<ArchhiveListBean>() {
                        @Override
                        public void onSuccess(ArchhiveListBean archhiveListBean) {
                            // The result is set before any sync request, so the caller gets the
                            // new archive_id even if the later steps do not finish.
                            Intent intent = getIntent();
                            intent.putExtra("archive_id", archhiveListBean.getArchive_id() + "");
                            setResult(RESULT_OK, intent);
                            // When sync is on, the new archive is fetched by title_id and then
                            // linked through a PUT to group/v1/change.
                            if (syncQjh.isChecked()) {
                                EasyHttp.get("group/v1/getArchive")
                                        .params("title_id", archhiveListBean.getArchive_id() + "")
                                        .execute(new HttpCallback<ArchhiveListBean>() {
                                            @Override
                                            public void onSuccess(ArchhiveListBean archhiveListBean) {
                                                Map params = new HashMap<>();
                                                params.put("archive_id", archhiveListBean.getArchive_id() + "");
                                                // This uses the field groupId, not the local
                                                // auto-join id above.
                                                params.put("group_id", DerivedSetingActivity.this.groupId);
                                                addDisposable(EasyHttp.put("group/v1/change")
                                                        .upJson(new Gson().toJson(params))
                                                        .execute(new HttpCallback<ArchhiveListBean>() {
                                                            @Override
                                                            public void onSuccess(ArchhiveListBean o) {
                                                                dismissLoadingDialog();
                                                                finish();
                                                            }

                                                            @Override
                                                            public void onFail(ApiException e) {
                                                                XToastHelper.showError(mContext, e.getMessage());
                                                                dismissLoadingDialog();
                                                            }
                                                        }));
                                            }

                                            @Override
                                            public void onFail(ApiException e) {

                                            }
                                        });
                            } else {
                                dismissLoadingDialog();
                                finish();
                            }
                        }

                        @Override
                        public void onFail(ApiException e) {
                            XToastHelper.showError(mContext, e.getMessage());
                            dismissLoadingDialog();
                        }
                    }));
        } else {
            // Edit mode identifies the record by the bean's id (as title_id), category_id and
            // archive_id, all turned into strings.
            data.put("title_id", archiveBean.getId() + "");
            data.put("category_id", archiveBean.getCategory_id() + "");
            data.put("archive_id", archiveBean.getArchive_id() + "");
            if (!TextUtils.isEmpty(this.groupId)) {
                data.put("group_id", this.groupId);
            }
            // The endpoint depends on the field groupId: archive_info for personal archives and
            // archiveGroupInfo for group ones.
            addDisposable(EasyHttp.put(TextUtils.isEmpty(this.groupId) ? "group/v1/archive_info" : "group/v1/archiveGroupInfo")
                    .upJson(new Gson().toJson(data))
                    .execute(new HttpCallback<ArchhiveListBean>() {
                        @Override
                        public void onSuccess(ArchhiveListBean o) {
                            dismissLoadingDialog();
                            Intent intent = getIntent();
                            // The archive_id returned is taken from the server response, not from
                            // the bean.
                            intent.putExtra("archive_id", o.getArchive_id() + "");
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onFail(ApiException e) {
                            XToastHelper.showError(mContext, e.getMessage());
                            dismissLoadingDialog();
                        }
                    }));
        }
    }

    @OnClick({R.id.image, R.id.selectGroup})
    public void onViewClicked(View view) {
        // Clicks go through the same ClickGuard check as the done button.
        if (!ClickGuard.isFastClick()) return;
        switch (view.getId()) {
            case R.id.image:
                // Picks one image, shows it at once and uploads it in the background; headImageUrl
                // changes only in the upload callbacks.
                PictureHelper.openSingleImageGallery(mContext, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result.size() > 0) {
                            String path = PictureHelper.getDisplayPath(result.get(0));
                            GlideUtils.loadRoundedImage(mContext, path, image);
                            ImageUploader.upload(mContext, path, new UploadCallback() {
                                @Override
                                public void onStart() {
                                    showLoadingDialog("上传中..");
                                }

                                @Override
                                public void onSuccess(String url, List<String> urls) {
                                    dismissLoadingDialog();
                                    headImageUrl = url;
                                }

                                @Override
                                public void onError(String e) {
                                    dismissLoadingDialog();
                                    // On failure, both the preview and the URL are cleared so they
                                    // stay consistent.
                                    headImageUrl = null;
                                    image.setImageBitmap(null);
                                    XToastHelper.showError(mContext, e);
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.selectGroup:
                // Opens MyGroupActivity in pick mode, and the subscription is tracked with
                // addDisposable.
                addDisposable(RxActivityResult.on(mContext).startIntent(MyGroupActivity.createIntent(mContext, true))
                        .subscribe(this::onGroupPicked));
                break;
        }
    }

    /**
     * Takes the picked group from the "signGroup" extra; a cancelled result or a missing group
     * keeps the earlier choice.
     */
    private void onGroupPicked(Result result) throws Exception {
        if (result.resultCode() == RESULT_OK) {
            Intent intent = result.data();
            GroupInfoBean group = (GroupInfoBean) intent.getSerializableExtra("signGroup");
            if (group != null) {
                selectedGroup = group;
                selectGroup.setText(selectedGroup.getGroup_name() + "  点击修改俱乐部 >");
            }
        }
    }

    @Override
    public Presenter initPresenter() {
        // The screen calls its endpoints directly and has no presenter.
        return null;
    }

    /**
     * Set only by onGroupPicked, and read by submitArchive and onAutoJoinChanged for the auto-join
     * group.
     */
    private GroupInfoBean selectedGroup;
}
