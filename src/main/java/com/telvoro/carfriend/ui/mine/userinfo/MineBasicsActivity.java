/*
 * Shows the signed-in user's gender, age, region and signature, and lets each one be edited in
 * place. initData reads the user record from RentApp and fills the four text views through
 * showUserInfo. Taps on the bound rows open a list picker, an address popup or a text dialog. Each
 * picker callback compares the choice with the shown text, then updates the view and the shared
 * userInfo record held by UserManager. It then posts only the changed field through
 * submitUserInfo. Only the signature edit undoes its local change when the request fails, and a
 * success sets the activity result to RESULT_OK.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import android.app.Activity;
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
import com.bean.AreaBean;
import com.google.gson.Gson;
import com.milelia.AddressPickerPopup;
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

import unnamed.ApiException;
import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class MineBasicsActivity extends BaseActivity {
    @BindView(R.id.tv_four_detail_gender)
    TextView tvFourDetailGender;
    @BindView(R.id.tv_four_detail_age)
    TextView tvFourDetailAge;
    @BindView(R.id.tv_four_detail_address)
    TextView tvFourDetailAddress;
    @BindView(R.id.tv_four_detail_abstract)
    TextView tvFourDetailAbstract;

    /**
     * Set in initData. The editors below change this same object and pass it back to UserManager,
     * so every click handler relies on it having been loaded first.
     */
    private UserInfoBean userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_basics);
        setTitle("基本资料");
    }

    @Override
    protected void initData() {
        userInfo = RentApp.getUserInfo();
        showUserInfo(userInfo);
    }

    /**
     * Fills the four rows from data, passing each text through ChatUiHelper.sanitizeText. The
     * address joins whichever of province, city and district are neither empty nor the literal
     * "null". For example, province "A", city "null" and district "C" give "A C".
     */
    public void showUserInfo(final UserInfoBean data) {
        String genderText = ChatUiHelper.getGenderText(data.getSex());
        tvFourDetailGender.setText(ChatUiHelper.sanitizeText(genderText));

        tvFourDetailAge.setText(ChatUiHelper.sanitizeText(data.getAge()));

        // 1. 性别，1男2女
        if (TextUtils.isEmpty(data.getSex()) || "0".equals(data.getSex())) {
            // An empty or "0" sex means unset and maps to -1. Any other value goes to
            // Integer.parseInt, so it must be numeric.
            gender = -1;
        } else {
            gender = Integer.parseInt(data.getSex());// sex: 1.男，2.女
        }
        //2.省市区
        String province = data.getProvince();
        String city = data.getCity();
        String distract = data.getDistrict();

        //地址可能为null 或 "null"
        String address = "";
        if (!TextUtils.isEmpty(province) && !"null".equals(province)) {
            address += province + " ";
        }
        if (!TextUtils.isEmpty(city) && !"null".equals(city)) {
            address += city + " ";
        }
        if (!TextUtils.isEmpty(distract) && !"null".equals(distract)) {
            address += distract;
        }
        // The district gets no trailing space, but when the district is skipped the text ends with
        // the space after the city.
        tvFourDetailAddress.setText(ChatUiHelper.sanitizeText(address));


        //签名
        tvFourDetailAbstract.setText(ChatUiHelper.sanitizeText(data.getSignature()));
    }

    @OnClick({R.id.gender_ll, R.id.id_age_layout, R.id.tv_four_detail_abstract, R.id.address_ll})
    public void onViewClicked(View view) {
        if (!ClickGuard.check()) return;

        switch (view.getId()) {
            case R.id.gender_ll: {
                final List<String> genderList = new ArrayList<>();
                genderList.add("男");
                genderList.add("女");

                // Entries are listed 男 then 女, and onGenderSelected turns picker position 0 into
                // sex 1 and position 1 into sex 2.
                PickerDialogs.showConfigurableListPicker(genderList, mContext, 0, false, "性别", this::onGenderSelected);
            }
            break;
            case R.id.id_age_layout: {
                final List<String> list = new ArrayList<>();
                // Builds ages 14 through 99, which is 86 entries. Index 10 passed to the picker is
                // the entry "24".
                for (int i = 14; i < 100; i++) {
                    list.add("" + i);
                }
                PickerDialogs.showListPicker(list, mContext, 10, "年龄", this::onAgeSelected);
            }
            break;
            case R.id.tv_four_detail_abstract: {
                //个性签名
                final EditDialog dialog = new EditDialog(mContext);
                // Caps the signature at 25 characters before the dialog is shown.
                dialog.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
                dialog.setTitle("个性签名");
                dialog.setSureClickListener(clickView -> saveSignature(dialog, clickView));
                dialog.setCancelClickListener(clickView -> dismissDialog(dialog, clickView));
                dialog.show();
            }
            break;
            case R.id.address_ll:
                // Address editing needs the loaded record; without one the tap is ignored.
                if (userInfo == null) return;
                String province = userInfo.getProvince();
                String city = userInfo.getCity();
                String area = userInfo.getDistrict();
                // When the local record has no province, all three region parts are taken from
                // RentApp.getUserInfo() instead.
                if (TextUtils.isEmpty(province) && RentApp.getUserInfo() != null) {
                    province = RentApp.getUserInfo().getProvince();
                    city = RentApp.getUserInfo().getCity();
                    area = RentApp.getUserInfo().getDistrict();
                }
                // The popup is built once, with the region known at the first tap, and reused
                // afterwards. Later taps do not pass an updated region to the constructor.
                if (addressPopup == null) {
                    addressPopup = new AddressPickerPopup(mContext, province, city, area);
                    addressPopup.setOnSureListener(this::onAddressSelected);
                }
                addressPopup.show();
                break;
            default:
                break;
        }
    }

    /**
     * Created lazily on the first address tap and kept for the activity's lifetime.
     */
    private AddressPickerPopup addressPopup;

    /**
     * Saves the collected or edited signature.
     * <p>
     * Validates input against sensitive keywords. If the content is unchanged, only dismisses the dialog.
     * Otherwise, updates local user data and submits changes to the remote server.
     * </p>
     *
     * @param dialog The {@link EditDialog} capturing interaction.
     * @param view   The source triggering view.
     */
    private void saveSignature(EditDialog dialog, View view) {
        final String input = dialog.getEditText().getText().toString().trim();
        if (SensitiveWordFilter.containsSensitiveWord(input)) {
            XToastHelper.showWarning(mContext, "当前输入了敏感词,请重新编辑");
            return;
        }

        // Compares against the displayed text, which holds the sanitized signature rather than the
        // raw field value.
        if (tvFourDetailAbstract.getText().toString().equals(input)) {
            dialog.dismiss();
            return;
        }

        final Map<String, String> params = new HashMap<>();
        params.put("signature", input);

        // The local copy and the view change before the request. If the request fails, the
        // previous signature is restored.
        final String oldSignature = userInfo.getSignature();
        userInfo.setSignature(input);
        UserManager.getInstance().setUserInfo(userInfo);
        tvFourDetailAbstract.setText(input);

        // The dialog closes before the request, so a failure shows only as the error toast plus
        // the rollback below.
        dialog.dismiss();
        submitUserInfo(params, () -> {
            userInfo.setSignature(oldSignature);
            UserManager.getInstance().setUserInfo(userInfo);
            // The view gets the sanitized old value, matching how showUserInfo displays it.
            tvFourDetailAbstract.setText(ChatUiHelper.sanitizeText(oldSignature));
        });
    }

    /**
     * Shared cancel handler; the clicked view is not used.
     */
    private static void dismissDialog(EditDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * 1. 性别，1男2女
     */
    private int gender = -1;

    /**
     * The gender field is updated from the position before the unchanged-text check. Re-picking
     * the current value therefore still sets it but sends nothing.
     */
    private void onGenderSelected(int position, Object item) {
        if (item instanceof String) {
            // Position 0 (男) becomes 1 and position 1 (女) becomes 2, matching the 1/2 codes parsed
            // in showUserInfo.
            gender = position + 1;

            if (tvFourDetailGender.getText().toString().equals(item.toString())) return;

            tvFourDetailGender.setText(item.toString());

            Map<String, String> map = new HashMap<>();
            map.put("sex", gender + "");

            userInfo.setSex(gender + "");
            UserManager.getInstance().setUserInfo(userInfo);

            submitUserInfo(map);
        }
    }

    /**
     * The picked string, for example "24", is shown, stored in the record and sent as age
     * unchanged. Picking the age already shown sends nothing.
     */
    private void onAgeSelected(int position, Object item) {
        if (item instanceof String) {
            if (tvFourDetailAge.getText().toString().equals(item.toString())) return;
            tvFourDetailAge.setText(item.toString());

            Map<String, String> map = new HashMap<>();
            map.put("age", item.toString());

            userInfo.setAge(item.toString());
            UserManager.getInstance().setUserInfo(userInfo);

            submitUserInfo(map);
        }
    }

    /**
     * The address is compared and shown trimmed, so surrounding spaces do not count as a change.
     * The request carries getValue() of each area while the record stores getLabel(). A district
     * is sent and stored only when a division was picked.
     */
    private void onAddressSelected(String address, AreaBean province, AreaBean city, AreaBean division) {
        if (tvFourDetailAddress.getText().toString().equals(address.trim())) return;
        tvFourDetailAddress.setText(address.trim());
        Map<String, String> map = new HashMap<>();
        map.put("province", province.getValue());
        map.put("city", city.getValue());

        userInfo.setProvince(province.getLabel());
        userInfo.setCity(city.getLabel());
        if (division != null) {
            map.put("district", division.getValue());
            userInfo.setDistrict(division.getLabel());
        }
        UserManager.getInstance().setUserInfo(userInfo);
        submitUserInfo(map);
    }

    /**
     * Overload for edits that keep their local change when the request fails.
     */
    private void submitUserInfo(final Map<String, String> map) {
        submitUserInfo(map, null);
    }

    /**
     * Posts the map as a JSON body to the modify-info path, with a loading dialog that either
     * callback closes. onFailure, if given, runs after the error toast. A success only sets
     * RESULT_OK.
     */
    private void submitUserInfo(final Map<String, String> map, final Runnable onFailure) {
        showLoadingDialog("更新中..");
        addDisposable(EasyHttp.post(Urls.ApiPaths.modifyInfoPath)
                .upJson(new Gson().toJson(map))
                .execute(new HttpCallback<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                        if (onFailure != null) onFailure.run();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        dismissLoadingDialog();
                        setResult(Activity.RESULT_OK);
                    }
                }));
    }

    @Override
    public Presenter initPresenter() {
        // No presenter is used; all the work happens in this activity.
        return null;
    }
}
