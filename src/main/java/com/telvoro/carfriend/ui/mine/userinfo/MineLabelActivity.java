/*
 * Shows and edits a member's profile labels: emotional state, constellation, height, job, school
 * and a count of hobby tags. initData takes the current user info from RentApp and fills the text
 * views through bindUserInfo. Each row click opens a picker, an edit dialog or the hobby tag
 * screen. Accepted changes other than emotional state go through saveUserInfo, which sends all
 * labels together, read back from the text views, plus the hobbyTags list; emotional state is sent
 * alone by modifyFelling. On success both requests update the shared userInfo bean, store it in
 * UserManager and set RESULT_OK.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.PickerDialogs;
import com.util.SensitiveWordFilter;
import com.util.XToastHelper;
import com.view.dialog.EditDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.ApiException;
import unnamed.ChatUiHelper;
import unnamed.HttpCallback;

public class MineLabelActivity extends BaseActivity {

    @BindView(R.id.tv_emotional_state)
    TextView tvEmotionalState;
    @BindView(R.id.tv_four_detail_constellation)
    TextView tvFourDetailConstellation;
    @BindView(R.id.tv_four_detail_height)
    TextView tvFourDetailHeight;
    @BindView(R.id.tv_four_detail_job)
    TextView tvFourDetailJob;
    @BindView(R.id.tv_four_detail_school)
    TextView tvFourDetailSchool;
    @BindView(R.id.tv_four_detail_hobby)
    TextView tvFourDetailHobby;

    /**
     * Loaded in initData and changed in place by every successful request before it is handed to
     * UserManager; both success callbacks dereference it, so initData must have run before any
     * save.
     */
    private UserInfoBean userInfo;
    /**
     * Current hobby tags. bindUserInfo ensures a non-null list, the hobby tag screen replaces it,
     * and every saveUserInfo call sends it as hobby_tag_arr.
     */
    private List<String> hobbyTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_label);
        setTitle("");
    }

    @Override
    protected void initData() {
        // bindUserInfo writes straight into the bound text views, so they must already be bound
        // when this runs.
        userInfo = RentApp.getUserInfo();
        bindUserInfo(userInfo);
    }

    /**
     * Copies the bean into the text views. The felling code is matched only against "0", "1" and
     * "2"; an empty or unknown code leaves the emotional state label empty.
     */
    public void bindUserInfo(UserInfoBean userInfoBean) {
        String feeling = "";
        if (!TextUtils.isEmpty(userInfoBean.getFelling())) {
            switch (userInfoBean.getFelling()) {
                case "0":
                    feeling = "";
                    break;
                case "1":
                    feeling = "";
                    break;
                case "2":
                    feeling = "";
                    break;
            }
        }
        tvEmotionalState.setText(feeling);
        tvFourDetailJob.setText(ChatUiHelper.sanitizeText(userInfoBean.getProfession()));
        tvFourDetailConstellation.setText(ChatUiHelper.sanitizeText(userInfoBean.getConstellation()));
        tvFourDetailHeight.setText(ChatUiHelper.sanitizeText(userInfoBean.getHeight()));
        tvFourDetailSchool.setText(ChatUiHelper.sanitizeText(userInfoBean.getCompany()));
        // hobbyTagArr holds a JSON array string; Gson returns null for a null or empty input, and
        // that case is turned into an empty list so the count below shows "0" instead of throwing.
        hobbyTags = new Gson().fromJson(userInfoBean.getHobbyTagArr(), new TypeToken<List<String>>() {
        }.getType());
        if (hobbyTags == null) {
            hobbyTags = new ArrayList<>();
        }
        // Only the number of tags is shown, e.g. ["a","b"] displays "2"; this count text is later
        // read back from the view and passed as the hobby argument of saveUserInfo.
        tvFourDetailHobby.setText("" + hobbyTags.size() + "");
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    /**
     * Sends only the emotional state code as the felling parameter in a PUT request tracked by
     * addDisposable. The code is the picker index as a string, e.g. the second entry sends "1",
     * which is the form bindUserInfo decodes. On success the code is stored on userInfo and the
     * bean is pushed to UserManager; on error the loading dialog closes and the server message is
     * toasted, while the text view keeps the picked value.
     */
    private void modifyFelling(final String feeling) {
        String path = "member/v1/member_about/modify_hobby";
        showLoadingDialog("");
        addDisposable(EasyHttp.put(path)
                        .addParam("felling", feeling)
                        .execute(new HttpCallback<Object>() {
                            @Override
                            public void onSuccess(Object result) {
                                dismissLoadingDialog();
                                setResult(RESULT_OK);
                                userInfo.setFelling(feeling);
                                UserManager.getInstance().setUserInfo(userInfo);
                            }

                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                XToastHelper.showError(mContext, e.getMessage());
                            }
                        })
        );
    }

    /**
     * Each save branch updates its text view first and then calls saveUserInfo, which rebuilds the
     * whole request from the text views, so that order must be kept. A picked or typed value equal
     * to the current text returns early and sends nothing.
     */
    @OnClick({R.id.constellation_ll, R.id.emotional_state_ll, R.id.job_ll, R.id.height_ll, R.id.school_ll, R.id.hobby_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.constellation_ll:
                PickerDialogs.showZodiacPicker(mContext, (options1, obj) -> {
                    // Only String selections are applied; picking the sign already shown skips the
                    // save.
                    if (obj instanceof String) {
                        if (tvFourDetailConstellation.getText().toString().equals(obj.toString())) {
                            return;
                        }
                        tvFourDetailConstellation.setText(obj.toString());

                        saveUserInfo(tvFourDetailJob.getText().toString(),
                                tvFourDetailHeight.getText().toString(),
                                tvFourDetailConstellation.getText().toString(),
                                tvFourDetailSchool.getText().toString(),
                                tvFourDetailHobby.getText().toString(),
                                hobbyTags);
                    }
                });
                break;
            case R.id.emotional_state_ll:
                // Three entries; the chosen index 0, 1 or 2 becomes the felling code.
                List<String> options1Items = new ArrayList<>();
                options1Items.add("");
                options1Items.add("");
                options1Items.add("");
                PickerDialogs.showListPicker(options1Items, mContext, 0, "", (options1, obj) -> {
                    if (obj instanceof String) {
                        if (tvEmotionalState.getText().toString().equals(obj.toString())) {
                            return;
                        }
                        tvEmotionalState.setText(obj.toString());
                    }

                    // Reached whenever the equality check does not return, including when obj is
                    // not a String; options1 is the chosen index turned into its code string.
                    modifyFelling(options1 + "");
                });
                break;
            case R.id.height_ll:
                List<String> heightItems = new ArrayList<>();
                // Heights 100 to 229 inclusive, 130 entries.
                for (int i = 100; i < 230; i++) {
                    heightItems.add("" + i);
                }
                // The initial selection 75 is an index into heightItems, which is the entry "175"
                // (100 + 75).
                PickerDialogs.showListPicker(heightItems, mContext, 75, "", (options1, obj) -> {
                    if (obj instanceof String) {
                        if (tvFourDetailHeight.getText().toString().equals(obj.toString())) {
                            return;
                        }
                        tvFourDetailHeight.setText(obj.toString());

                        saveUserInfo(tvFourDetailJob.getText().toString(),
                                tvFourDetailHeight.getText().toString(),
                                tvFourDetailConstellation.getText().toString(),
                                tvFourDetailSchool.getText().toString(),
                                tvFourDetailHobby.getText().toString(),
                                hobbyTags);
                    }
                });
                break;
            case R.id.hobby_ll:
                // The current tags go to the hobby tag screen as JSON, and its result arrives in
                // onHobbyResult through the Rx subscription rather than onActivityResult.
                RxActivityResult.on(mContext)
                        .startIntent(MineHobbyTagActivity.createIntent(mContext, new Gson().toJson(hobbyTags)))
                        .subscribe(result -> onHobbyResult(result));
                break;
            case R.id.job_ll:
            case R.id.school_ll:
                // Job and school share one dialog; the listeners below capture this instance to
                // read its text and dismiss it.
                final EditDialog dialog = new EditDialog(mContext);
                String title = "";
                switch (view.getId()) {
                    case R.id.job_ll:
                        title = "";
                        break;
                    case R.id.hobby_ll:
                        title = "";
                        break;
                    case R.id.school_ll:
                        title = "";
                        break;
                }
                dialog.setTitle(title);
                // Input is capped at 12 characters.
                dialog.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                dialog.setSureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trimmed text is checked before anything changes; on a sensitive word
                        // a warning is shown and the dialog stays open for editing. An empty
                        // trimmed value passes and is saved like any other.
                        String content = dialog.getEditText().getText().toString().trim();
                        if (SensitiveWordFilter.containsSensitiveWord(content)) {
                            XToastHelper.showWarning(mContext, "当前输入了敏感词,请重新编辑");
                            return;
                        }
                        // view is the clicked row from onViewClicked, not the button v, and
                        // decides which field is updated.
                        switch (view.getId()) {
                            case R.id.job_ll:
                                if (tvFourDetailJob.getText().toString().equals(content)) {
                                    dialog.dismiss();
                                    return;
                                }
                                tvFourDetailJob.setText(content);
                                break;
                            case R.id.school_ll:
                                if (tvFourDetailSchool.getText().toString().equals(content)) {
                                    dialog.dismiss();
                                    return;
                                }
                                tvFourDetailSchool.setText(content);
                                break;
                        }
                        dialog.dismiss();
                        saveUserInfo(tvFourDetailJob.getText().toString(),
                                tvFourDetailHeight.getText().toString(),
                                tvFourDetailConstellation.getText().toString(),
                                tvFourDetailSchool.getText().toString(),
                                tvFourDetailHobby.getText().toString(),
                                hobbyTags);
                    }
                });
                dialog.setCancelClickListener(v -> dismissDialog(dialog, v));
                dialog.show();
                break;
        }
    }

    private static void dismissDialog(EditDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Only RESULT_OK is handled; any other result leaves tags and views unchanged. The returned
     * list in the hobbyTagArr extra replaces the field, the shown count is updated, then a full
     * save runs. The throws clause lets this method serve as the Rx subscriber callback.
     */
    private void onHobbyResult(Result result) throws Exception {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            List<String> hobbyTags = (List<String>) data.getSerializableExtra("hobbyTagArr");
            this.hobbyTags = hobbyTags;
            tvFourDetailHobby.setText("" + hobbyTags.size() + "");
            saveUserInfo(tvFourDetailJob.getText().toString(),
                    tvFourDetailHeight.getText().toString(),
                    tvFourDetailConstellation.getText().toString(),
                    tvFourDetailSchool.getText().toString(),
                    tvFourDetailHobby.getText().toString(),
                    hobbyTags);
        }
    }

    /**
     * Sends every label in one JSON body through a PUT to modifyInfoPath, so each call must pass
     * the current value of every field, not only the edited one. hobby, the tag count text, is not
     * sent and is only stored locally via setInterest. On success userInfo is updated field by
     * field, hobbyTagArr is re-encoded as the JSON string form bindUserInfo parses, the bean goes
     * to UserManager and RESULT_OK is set; on error only the message is toasted and the views keep
     * the edited values.
     */
    private void saveUserInfo(final String job, final String height, final String constellation, final String school, final String hobby, List<String> hobbyTags) {
        String path = Urls.ApiPaths.modifyInfoPath;
        showLoadingDialog("");
        Map<String, Object> params = new HashMap<>();
        //行业类别
        params.put("profession", job);
        //身高
        params.put("height", height);
        //星座
        params.put("constellation", constellation);
        //就读学校
        params.put("company", school);
        //标签信息
        params.put("hobby_tag_arr", hobbyTags);
        addDisposable(EasyHttp.put(path)
                        .setBody(new Gson().toJson(params))
                        .execute(new HttpCallback<Object>() {
                            @Override
                            public void onSuccess(Object result) {
                                dismissLoadingDialog();
                                setResult(RESULT_OK);
                                userInfo.setProfession(job);
                                userInfo.setHeight(height);
                                userInfo.setConstellation(constellation);
                                userInfo.setCompany(school);
                                userInfo.setInterest(hobby);
                                userInfo.setHobbyTagArr(new Gson().toJson(hobbyTags));
                                UserManager.getInstance().setUserInfo(userInfo);
                                XToastHelper.showSuccess(mContext, "");
                            }

                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                XToastHelper.showError(mContext, e.getMessage());
                            }
                        })
        );
    }

}
