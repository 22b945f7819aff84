/*
 * Second step of creating a party: it collects a meeting note, a description and up to four
 * images, uploads the images, then posts every collected field to the release_party endpoint. The
 * first step's values arrive as intent extras written by start and are read into fields by
 * initData. A click on the next button validates the input and asks for confirmation. Confirming
 * starts uploadImages, whose callbacks count the finished uploads and call releaseParty once all
 * have succeeded. A successful release stores the returned chat group, posts a "PartyCreate" event
 * and finishes with RESULT_OK.
 */
package com.telvoro.carfriend.ui.home.party;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.adapter.ImageAdapter;
import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseGroup;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.util.DateUtil;
import com.util.PictureHelper;
import com.util.ToastUtil;
import com.util.XToastHelper;
import com.view.LimitCountEditTextView;
import com.view.dialog.ConfirmDialog;
import com.view.dialog.SureDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.party.PartyBean;
import com.zhouyou.http.EasyHttp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChatHelper;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.ImageUploader;
import unnamed.UploadCallback;

public class PartyCreateNextActivity extends BaseActivity {
    @BindView(R.id.user_defined1)
    EditText userDefined1;
    @BindView(R.id.content)
    LimitCountEditTextView content;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private Intent intent;
    private String categoryId;
    private String table;
    private String startTime;
    private String endTime;
    private String address;
    private double longitude;
    private double latitude;
    private String city;
    private String men;
    private String woman;
    private int type;
    private String credit;
    private ImageAdapter imageAdapter;
    /**
     * Current gallery selection; each picker result replaces it as a whole, and it must be
     * non-empty before a release is offered.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * URL list of the current upload run; every run installs a new list, and callbacks compare
     * against it by identity to tell whether they belong to an older run.
     */
    private List<String> uploadedImages;
    /**
     * Successful uploads in the current run, reset to 0 when a run starts; the release fires when
     * it reaches the number of files.
     */
    int pendingUploads;

    /**
     * Packs the first step's values under the same keys initData reads back and launches this
     * screen for a result with request code 999, so the caller receives RESULT_OK after a party
     * has been released.
     */
    public static void start(Activity activity, String categoryId, String table, String startTime, String endTime,
                             String address, double longitude, double latitude, String city, String men, String woman,
                             int type, String credit) {
        Intent intent = new Intent(activity, PartyCreateNextActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("table", table);
        intent.putExtra("start_time", startTime);
        intent.putExtra("end_time", endTime);
        intent.putExtra("address", address);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("city", city);
        intent.putExtra("men", men);
        intent.putExtra("woman", woman);
        intent.putExtra("type", type);
        intent.putExtra("credit", credit);
        activity.startActivityForResult(intent, 999);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_create_next);
        setTitle(R.string.party_create);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        categoryId = intent.getStringExtra("category_id");
        table = intent.getStringExtra("table");
        startTime = intent.getStringExtra("start_time");
        endTime = intent.getStringExtra("end_time");
        address = intent.getStringExtra("address");
        // Coordinates fall back to 0 and type to 1 when the extra is missing.
        longitude = intent.getDoubleExtra("longitude", 0);
        latitude = intent.getDoubleExtra("latitude", 0);
        city = intent.getStringExtra("city");
        men = intent.getStringExtra("men");
        woman = intent.getStringExtra("woman");
        type = intent.getIntExtra("type", 1);
        credit = intent.getStringExtra("credit");
        // Prefills the meeting note with a sentence that embeds the address; the user can still
        // edit it before submitting.
        userDefined1.setText("提前10分钟在" + address + "集合");
        selectedMedia = new ArrayList<>();
        // Four columns match the adapter's four-image cap and the four-image limit passed to the
        // gallery.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        imageAdapter = ImageAdapter.create(mContext)
                .setMaxCount(4)
                .setColumnCount(4)
                .setAddListener(position -> {
                    chooseImages(position);
                })
                .build();
        mRecyclerView.setAdapter(imageAdapter);
    }

    /**
     * Opens the gallery with a limit of four and the current selection; a result replaces the
     * whole selection and refreshes the grid, while cancelling leaves both unchanged.
     */
    private void chooseImages(int position) {
        PictureHelper.openImageGalleryWithListener(mContext, 4,
                selectedMedia, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        selectedMedia = result;
                        imageAdapter.setMedias(selectedMedia);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @OnClick(R.id.nextBtn)
    public void onViewClicked(View view) {
        // Checks run in order: ClickGuard, then the meeting note, the description and the image
        // selection. The first failure shows a toast and stops, and the confirmation dialog
        // appears only when all of them pass.
        if (!ClickGuard.isAllowed()) return;
        //下一步
        switch (view.getId()) {
            case R.id.nextBtn:
                String location = userDefined1.getText().toString().trim();
                if (TextUtils.isEmpty(location)) {
                    ToastUtil.show(mContext, "集合时间地点");
                    return;
                }
                String otherDesc = content.getText().toString().trim();
                if (TextUtils.isEmpty(otherDesc)) {
                    ToastUtil.show(mContext, "其他描述不能为空");
                    return;
                }
                if (selectedMedia == null || selectedMedia.size() == 0) {
                    ToastUtil.show(mContext, "图片描述不能为空");
                    return;
                }
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                confirmDialog.setContentText("发起聚会后不可以随意解散，解散聚会将扣除一定信誉，确定发起聚会？");
                // Nothing is uploaded until the user confirms here; confirming dismisses the
                // dialog before the upload starts.
                confirmDialog.setOnConfirmClickListener(dialog -> onReleaseConfirmed(confirmDialog, dialog));
                confirmDialog.show();
                break;
            default:
                break;
        }
    }

    private void onReleaseConfirmed(ConfirmDialog confirmDialog, View v) {
        confirmDialog.dismiss();
        uploadImages(selectedMedia);
    }

    /**
     * Uploads every selected file and releases the party after the last success; a null or empty
     * list returns before the loading dialog is shown. With three files the counter goes 1, 2, 3,
     * and only the third successful callback, seeing 3 == files.size(), calls releaseParty with
     * the three URLs in the order their callbacks arrived.
     */
    public void uploadImages(List<LocalMedia> files) {
        if (files == null || files.size() == 0) return;
        final List<String> runImages = new ArrayList<>();
        // Installing a fresh list marks a new run, so callbacks still pending from an earlier run
        // hold a different list and return without touching the counter.
        uploadedImages = runImages;
        pendingUploads = 0;
        showLoadingDialog("");
        for (LocalMedia media : files) {
            ImageUploader.upload(mContext, PictureHelper.getDisplayPath(media),
                    new UploadCallback() {
                        @Override
                        public void onSuccess(String url, List<String> uploadedImages) {
                            if (PartyCreateNextActivity.this.uploadedImages != runImages) return;
                            pendingUploads++;
                            PartyCreateNextActivity.this.uploadedImages.add(url);
                            // The start and end strings, in "yyyy-MM-dd HH:mm" form, are parsed to
                            // epoch milliseconds and divided by 1000, so the server receives whole
                            // seconds; for example 1,700,000,040,000 ms becomes 1,700,000,040.
                            // Both text fields are read again at this point, untrimmed.
                            if (pendingUploads == files.size()) {
                                //发起聚会
                                releaseParty(categoryId, table,
                                        DateUtil.parseMillis(startTime, new SimpleDateFormat("yyyy-MM-dd HH:mm")) / 1000,
                                        DateUtil.parseMillis(endTime, new SimpleDateFormat("yyyy-MM-dd HH:mm")) / 1000,
                                        address, longitude, latitude,
                                        city, men, woman,
                                        type, credit,
                                        userDefined1.getText().toString(),
                                        content.getText().toString(), PartyCreateNextActivity.this.uploadedImages);
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            //关闭loading框
                            dismissLoadingDialog();
                            // A failure hides the loading dialog and shows the error without
                            // advancing the counter, so the count can never reach files.size() in
                            // this run and no release follows.
                            XToastHelper.showError(mContext, error);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });

        }

    }

    /**
     * Builds the JSON body. Numbers and strings are sent as text, and concatenation turns a null
     * value into "null". The image list stays a List, so Gson writes it as a JSON array of URLs.
     */
    private void releaseParty(String categoryId, String table, long startTime, long endTime, String address,
                              double longitude, double latitude, String city, String men, String woman,
                              int type, String credit, String userDefined, String content, List<String> image) {
        Map<String, Object> params = new HashMap<>();
        params.put("category_id", categoryId);
        params.put("table", table);
        params.put("start_time", startTime + "");
        params.put("end_time", endTime + "");
        params.put("address", address);
        params.put("longitude", longitude + "");
        params.put("latitude", latitude + "");
        params.put("city", city + "");
        params.put("men", men + "");
        params.put("woman", woman + "");
        params.put("type", type + "");
        params.put("credit", credit + "");
        params.put("user_defined", userDefined + "");
        params.put("content", content + "");
        params.put("image", image);
        addDisposable(EasyHttp.post("party/v1/release_party").upJson(new Gson().toJson(params))
                .execute(new HttpCallback<PartyBean>() {
                    @Override
                    public void onSuccess(PartyBean partyBean) {
                        dismissLoadingDialog();
                        //聚会创建成功
                        EaseGroup group = new EaseGroup(partyBean.getHx_group_id());
                        group.setServerGroupId(partyBean.getGroup_id());
                        group.setGroupName(partyBean.getTable());
                        group.setAvatar(partyBean.getBanner());
                        group.setMember_id(partyBean.getUser_id());
                        group.setParty(true);
                        ChatHelper.getInstance().saveGroup(group);
                        // Posts the plain string "PartyCreate" on the default EventBus, so
                        // subscribers to String events learn that a party was created.
                        EventBus.getDefault().post("PartyCreate");
                        // Both the callback passed to the constructor and the confirm listener set
                        // RESULT_OK with the launching intent and finish, so the caller of start
                        // receives the result through either path.
                        SureDialog sureDialog = new SureDialog(mContext, true, dialog -> {
                                dialog.dismiss();
                                setResult(Activity.RESULT_OK, getIntent());
                                finish();
                        });
                        sureDialog.setTitleText("发起聚会成功");
                        sureDialog.setContentText("您成功发起聚会活动，\n可在 我的->我的聚会->发布的聚会 查看详情");
                        sureDialog.setOnConfirmClickListener(view -> {
                                sureDialog.dismiss();
                                setResult(Activity.RESULT_OK, getIntent());
                                finish();
                        });
                        sureDialog.show();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Deletes the picture library's cache directory files before the base class tears the
        // screen down.
        PictureFileUtils.deleteAllCacheDirFile(mContext);
        super.onDestroy();
    }
}
