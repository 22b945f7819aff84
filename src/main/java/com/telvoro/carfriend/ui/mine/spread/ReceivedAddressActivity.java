/*
 * Lets the user edit their delivery address. initData fetches the stored address and fills the
 * form and the three region codes from it. Tapping the region field opens a picker whose selection
 * replaces those codes. The confirm button validates the form and sends it with PUT. On success
 * the entered values go back to the caller in the result intent and the screen finishes. The
 * region codes are the shared state: fillAddress and onAreaSelected write them, and the submit
 * branch of onClick reads them.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.bean.AreaBean;
import com.bean.RecivedAddressBean;
import com.milelia.AddressPickerPopup;
import com.util.PhoneUtil;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.common.RentApp;
import com.zhouyou.http.EasyHttp;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class ReceivedAddressActivity extends BaseActivity {

    @BindView(R.id.tv_received_name)
    EditText tvReceivedName;
    @BindView(R.id.tv_received_phone)
    EditText tvReceivedPhone;
    @BindView(R.id.tv_received_city)
    TextView tvReceivedCity;
    @BindView(R.id.tv_received_address)
    EditText tvReceivedAddress;
    @BindView(R.id.tv_received_address_sure)
    TextView btn;
    /**
     * Region codes sent to the server. They stay null until fillAddress or onAreaSelected sets
     * them.
     */
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    /**
     * Region names passed to the picker as its initial selection. They are overwritten from the
     * user info when that is present.
     */
    private String cityName="";
    private String provinceName="";
    private String districtName="";

    /**
     * Created on the first region tap and then reused. Later taps keep the first listener and the
     * names it was built with.
     */
    private AddressPickerPopup addressPopup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_received_address);
        setTitle(R.string.received_address);
    }

    @Override
    protected void initData() {
        loadAddress();
    }

    /**
     * 获取收货地址
     */
    public void loadAddress() {
        // Both callbacks below dismiss this dialog, so it closes on success and on error.
        showLoadingDialog("");
        addDisposable(EasyHttp.post("member/v1/member_address/receiving_address")
                .execute(new HttpCallback<RecivedAddressBean>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(RecivedAddressBean data) {
                        dismissLoadingDialog();
                        // Overwrites the region codes and form fields with the server's copy.
                        fillAddress(data);
                    }
                }));

    }

    /**
     * 修改地址
     */
    private void updateAddress(String nameStr, String mobileStr, String provinceStr, String cityStr, String districtStr, String addressStr) {
        showLoadingDialog("");
        // Sends the six form values as named params to the update endpoint.
        addDisposable(EasyHttp.put("member/v1/member_address/update_receiving_address").params("name", nameStr).params("mobile", mobileStr).params("province", provinceStr)
                .params("city", cityStr).params("district", districtStr).params("address", addressStr).execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        dismissLoadingDialog();
                        XToastHelper.showSuccess(mContext, "更新地址成功");
                        // submitResult reads the values back from the widgets, not from the
                        // parameters of this method.
                        submitResult();
                    }
                }));
    }


    /**
     * Dispatches by view id to one of two branches: submit the form, or open the region picker.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_received_address_sure:
                String name = tvReceivedName.getText().toString().trim();
                String mobile = tvReceivedPhone.getText().toString().trim();
                String detailAddress = tvReceivedAddress.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    XToastHelper.showWarning(mContext, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    XToastHelper.showWarning(mContext, "请输入手机号码");
                    return;
                }
                if (!PhoneUtil.isMobile(mobile)) {
                    XToastHelper.showWarning(mContext, "请输入正确的手机号");
                    return;
                }
                // Blocks submission only when all three codes are empty. If any one of them is
                // set, validation continues.
                if (TextUtils.isEmpty(provinceCode) && TextUtils.isEmpty(cityCode) && TextUtils.isEmpty(districtCode)) {
                    XToastHelper.showWarning(mContext, "请选择收货地区");
                    return;
                }
                // The trimmed detail address needs at least 6 characters. For example "abcde" (5)
                // is rejected and "abcdef" passes.
                if (TextUtils.isEmpty(detailAddress) || detailAddress.length() < 6) {
                    XToastHelper.showWarning(mContext, "请填写详细地址");
                    return;
                }
                updateAddress(name, mobile, provinceCode, cityCode, districtCode, detailAddress);
                break;
            case R.id.tv_received_city:
                //选择行政规划范围
                if (RentApp.getUserInfo() != null){
                    provinceName = RentApp.getUserInfo().getProvince();
                    cityName = RentApp.getUserInfo().getCity();
                    districtName = RentApp.getUserInfo().getDistrict();
                }
                if (addressPopup == null) {
                    addressPopup = new AddressPickerPopup(mContext,provinceName,cityName,districtName);
                    addressPopup.setOnSureListener((address, province1, city1, district1) -> {
                        this.onAreaSelected(address, province1, city1, district1);
                    });
                }
                addressPopup.show();
                break;
        }

    }

    /**
     * Shows the combined area name and stores each AreaBean's value as the matching code. All
     * three beans must be non-null.
     */
    private void onAreaSelected(String areaName, AreaBean province, AreaBean city, AreaBean district) {
        tvReceivedCity.setText(areaName);

        provinceCode = province.getValue();
        cityCode = city.getValue();
        districtCode = district.getValue();
    }
    public void fillAddress(RecivedAddressBean bean){

        // Copying the stored codes lets the user resubmit without picking the region again.
        provinceCode = bean.getProvince();
        cityCode = bean.getCity();
        districtCode = bean.getDistrict();

        tvReceivedName.setText(bean.getName() != null ? bean.getName() : "");
        tvReceivedPhone.setText(bean.getMobile() != null ? bean.getMobile()+"" : "");
        // Joins the province, city and district names with spaces, using an empty part for any
        // blank name. The text always ends with a space; with all three names missing it is three
        // spaces.
        tvReceivedCity.setText((TextUtils.isEmpty(bean.getProvince_name()) ? "" : bean.getProvince_name()) + " " + (TextUtils.isEmpty(bean.getCity_name()) ? "" : bean.getCity_name()) + " " + (TextUtils.isEmpty(bean.getDistrict_name()) ? "" : bean.getDistrict_name())+" ");
        tvReceivedAddress.setText(bean.getAddress());
    }

    /**
     * Reuses the launching intent to carry the result. addressStr is the region text, a space, and
     * the trimmed detail. After fillAddress the region text already ends in a space, giving for
     * example "P C D  road 12" with two spaces.
     */
    public void submitResult() {
        Intent intent = getIntent();
        intent.putExtra("nameStr", tvReceivedName.getText().toString().trim());
        intent.putExtra("mobileStr", tvReceivedPhone.getText().toString().trim());
        intent.putExtra("addressStr", tvReceivedCity.getText().toString() + " " + tvReceivedAddress.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public Presenter initPresenter() {
        return null;
    }
}
