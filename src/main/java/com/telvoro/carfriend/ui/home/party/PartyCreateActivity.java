/*
 * Collects the fields of a new party (category, title, start time, signup deadline, place, male
 * and female head counts, budget type, minimum credit and age limit) and hands them to
 * PartyCreateNextActivity. Each picker dialog reports back through an on…Picked/onCategorySelected
 * handler, which checks the value and writes it into a TextView or a field. The Next button then
 * reads those views and fields back and checks them in a fixed order. The place comes first from
 * LocationCache and can be replaced by a map pick returned with request code 1002. The category
 * list arrives asynchronously from loadCategories.
 */
package com.telvoro.carfriend.ui.home.party;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.base.BaseActivity;
import com.base.Presenter;
import com.util.DateUtil;
import com.util.NumberUtils;
import com.util.PermissionUtils;
import com.util.PickerDialogs;
import com.util.ToastUtil;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.party.PartyClassify;
import com.telvoro.carfriend.entity.party.PaymentType;
import com.telvoro.maplib.ChooseMapActivity;
import com.telvoro.maplib.LocationCache;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.RequestException;

/**
 * Part of the form state lives in the bound views (times, counts and title are read back from
 * their text) and part in private fields (ids, coordinates), so both must be updated together by
 * the pick handlers.
 */
public class PartyCreateActivity extends BaseActivity {
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.table)
    EditText table;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.man)
    TextView man;
    @BindView(R.id.woman)
    TextView woman;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.credit)
    EditText credit;
    @BindView(R.id.age)
    TextView age;

    /**
     * The next four fields are seeded from LocationCache and replaced by a map pick. Next is
     * blocked while locationAddress is empty.
     */
    private AMapLocation location;
    private double latitude;
    private double longitude;
    private String locationAddress;
    private String city;

    /**
     * Set only by onCategorySelected; Next is rejected while it is empty.
     */
    private String categoryId;
    /**
     * Null until loadCategories succeeds; it is the data set shown by the category picker.
     */
    private List<PartyClassify> categories;
    private List<PaymentType> paymentTypes;
    /**
     * Stays at the int default 0 until a payment type is picked, and Next treats 0 as not chosen.
     */
    private int paymentTypeId;
    /**
     * Shared by the male and female pickers: the strings "0" to "20", so each count parses with
     * Integer.valueOf.
     */
    private List<String> personCountOptions;
    /**
     * Plain labels; the chosen one is only shown in the age view and is not passed on by Next.
     */
    private List<String> ageOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_create);
        setTitle(R.string.party_create);
    }

    /**
     * Builds the static picker lists, seeds the place from the cached location if there is one,
     * and starts the category request.
     */
    @Override
    protected void initData() {
        paymentTypes = PaymentType.getList();
        personCountOptions = new ArrayList<>();

        // The bound is inclusive, giving 21 options, which matches the cap of 20 people in total.
        for (int i = 0; i <= 20; i++) {
            personCountOptions.add(i + "");
        }
        ageOptions = new ArrayList<>();
        ageOptions.add("不限");
        ageOptions.add("80后");
        ageOptions.add("85后");
        ageOptions.add("90后");
        ageOptions.add("95后");
        ageOptions.add("00后");

        // With no cached location the coordinates stay 0 and locationAddress stays null, so Next
        // asks for a place until one is picked on the map.
        location = LocationCache.getInstance().getLocation();
        if (null != location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            locationAddress = location.getAddress();
            city = location.getCity();
        }

        loadCategories();
    }

    @Override
    public Presenter initPresenter() {
        // No presenter is used; this screen does its own request in loadCategories.
        return null;
    }

    /**
     * One handler for every clickable row and the Next button; each row opens a picker whose
     * callback does the real update.
     */
    @OnClick({R.id.category_ll, R.id.start_time_ll, R.id.address_ll, R.id.man_ll, R.id.woman_ll,
            R.id.type_ll, R.id.end_time_ll, R.id.credit_ll, R.id.age_ll, R.id.nextBtn})
    public void onViewClicked(View view) {
        // Returns early without doing anything when ClickGuard.isAllowed() is false.
        if (!ClickGuard.isAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.category_ll:
                // categories may still be null here if loadCategories has not returned yet.
                PickerDialogs.showListPicker(categories, mContext, 0, "活动类型", (index, value) -> onCategorySelected(index, value));
                break;
            case R.id.start_time_ll:
                PickerDialogs.showDateTimePicker(mContext, "聚会时间", (year, month, day, hour, minute) -> onStartTimePicked(year, month, day, hour, minute));
                break;
            case R.id.address_ll:
                // The map screen is opened only from the permission callback, after the two
                // location permissions are requested.
                PermissionUtils.requestPermissionsWithCallback(PartyCreateActivity.this, (value) -> openLocationPicker(value), android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case R.id.man_ll:
                PickerDialogs.showListPicker(personCountOptions, mContext, 3, "男生", (index, value) -> onMalePicked(index, value));
                break;
            case R.id.woman_ll:
                PickerDialogs.showListPicker(personCountOptions, mContext, 3, "女生", (index, value) -> onFemalePicked(index, value));
                break;
            case R.id.type_ll:
                PickerDialogs.showListPicker(paymentTypes, mContext, 1, "预算", (index, value) -> onPaymentTypePicked(index, value));
                break;
            case R.id.end_time_ll:
                PickerDialogs.showDateTimePicker(mContext, "报名截止时间", (year, month, day, hour, minute) -> onEndTimePicked(year, month, day, hour, minute));
                break;
            case R.id.age_ll:
                PickerDialogs.showListPicker(ageOptions, mContext, 0, "年龄限制", (index, value) -> onAgeLimitPicked(index, value));
                break;
            case R.id.nextBtn:
                // Checks run top to bottom and stop at the first failure, so the user sees one
                // message at a time, in the same order as the form.
                if (TextUtils.isEmpty(categoryId)) {
                    ToastUtil.show(mContext, "请选择活动类型");
                    return;
                }
                if (TextUtils.isEmpty(table.getText().toString().trim())) {
                    ToastUtil.show(mContext, "请输入活动标题");
                    return;
                }
                // Only a lower bound is checked here: a trimmed title of "ab" is rejected, "abc"
                // passes.
                if (table.getText().toString().trim().length() < 3) {
                    ToastUtil.show(mContext, "请输入3-10字符的活动标题");
                    return;
                }
                if (TextUtils.isEmpty(startTime.getText().toString())) {
                    ToastUtil.show(mContext, "请选择活动开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime.getText().toString())) {
                    ToastUtil.show(mContext, "请选择报名截止时间");
                    return;
                }
                // Both texts were written by the pick handlers in the "yyyy-MM-dd HH:mm" format,
                // so they parse with the same pattern; a deadline equal to the start time is
                // rejected because the test is >=.
                if (DateUtil.toMillis(DateUtil.parseWithPattern("yyyy-MM-dd HH:mm", endTime.getText().toString())) >= DateUtil.toMillis(DateUtil.parseWithPattern("yyyy-MM-dd HH:mm", startTime.getText().toString()))) {
                    ToastUtil.show(mContext, "报名截止时间不能大于等于聚会开始时间");
                    return;
                }
                // Checks the address field, not the coordinates, so a cached location with an
                // address counts as a chosen place.
                if (TextUtils.isEmpty(locationAddress)) {
                    ToastUtil.show(mContext, "请选择活动地点");
                    return;
                }
                if (TextUtils.isEmpty(man.getText().toString())) {
                    ToastUtil.show(mContext, "请选择男生人数");
                    return;
                }
                if (TextUtils.isEmpty(woman.getText().toString())) {
                    ToastUtil.show(mContext, "请选择女生人数");
                    return;
                }
                // Checked again here because each picker only compares against the other view's
                // current text; for example 12 men and 9 women give 21 and are refused.
                if (Integer.valueOf(man.getText().toString()) + Integer.valueOf(woman.getText().toString()) > 20) {
                    ToastUtil.show(mContext, "总人数不能超过聚会最大人数20人");
                    return;
                }
                // 0 is the field's default before a payment type pick, so it counts as unset.
                if (paymentTypeId == 0) {
                    ToastUtil.show(mContext, "请选择人均费用");
                    return;
                }
                // Falls back to the hint value when no credit was entered
                String credit = this.credit.getText().toString().trim();
                if (TextUtils.isEmpty(credit)) {
                    credit = this.credit.getHint().toString();
                }
                // If the hint is used, its number has to be above 0 for this check to pass.
                if (NumberUtils.parseInt(credit) <= 0) {
                    ToastUtil.show(mContext, "请输入报名最低信誉值");
                    return;
                }
                // Passes the trimmed title, the raw time strings, both counts as strings and
                // credit as a string.
                PartyCreateNextActivity.start(mContext, categoryId, table.getText().toString().trim(), startTime.getText().toString(),
                        endTime.getText().toString(), locationAddress, longitude, latitude, city, man.getText().toString(),
                        woman.getText().toString(), paymentTypeId, credit);
                break;
        }
    }

    /**
     * Ignores values that are not PartyClassify; the view gets the name and categoryId gets the
     * id.
     */
    private void onCategorySelected(int index, Object value) {
        if (value instanceof PartyClassify) {
            category.setText(((PartyClassify) value).getName());
            categoryId = ((PartyClassify) value).getId();
        }
    }

    /**
     * Builds the time in the same "yyyy-MM-dd HH:mm" shape that Next parses later, and refuses a
     * time that is already past.
     */
    private void onStartTimePicked(String year, String month, String day, String hour, String minute) {
        String timeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
        if (DateUtil.toMillis(DateUtil.parseWithPattern("yyyy-MM-dd HH:mm", timeStr)) < System.currentTimeMillis()) {
            ToastUtil.show(mContext, "聚会时间不能小于当前时间");
            return;
        }
        startTime.setText(timeStr);
    }

    /**
     * The permission result passed in is not read; the map screen is started in any case, and its
     * result arrives in onActivityResult with 1002.
     */
    private void openLocationPicker(Object object) {
        Intent intent = new Intent(mContext, ChooseMapActivity.class);
        startActivityForResult(intent, 1002);
    }

    /**
     * Counts an empty woman view as 0, so the first pick on either side only checks the value
     * itself against 20.
     */
    private void onMalePicked(int index, Object value) {
        if (value instanceof String) {
            String womanCount = woman.getText().toString();
            if (Integer.valueOf(value.toString()) + (TextUtils.isEmpty(womanCount) ? 0 : Integer.valueOf(womanCount)) > 20) {
                ToastUtil.show(mContext, "总人数不能超过聚会最大人数20人");
                return;
            }
            man.setText(value.toString());
        }
    }

    /**
     * Mirror of onMalePicked: with man at 15, picking 6 women gives 21 and leaves the woman view
     * unchanged.
     */
    private void onFemalePicked(int index, Object value) {
        if (value instanceof String) {
            String manCount = man.getText().toString();
            if ((TextUtils.isEmpty(manCount) ? 0 : Integer.valueOf(manCount)) + Integer.valueOf(value.toString()) > 20) {
                ToastUtil.show(mContext, "总人数不能超过聚会最大人数20人");
                return;
            }
            woman.setText(value.toString());
        }
    }

    /**
     * Shows the type label and keeps the id, which is what Next sends on.
     */
    private void onPaymentTypePicked(int index, Object value) {
        if (value instanceof PaymentType) {
            type.setText(((PaymentType) value).getType());
            paymentTypeId = ((PaymentType) value).getId();
        }
    }

    /**
     * Refuses a past deadline and, only if a start time is already set, one at or after it; a
     * deadline picked before the start time is checked again by Next.
     */
    private void onEndTimePicked(String year, String month, String day, String hour, String minute) {
        String timeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
        if (DateUtil.toMillis(DateUtil.parseWithPattern("yyyy-MM-dd HH:mm", timeStr)) < System.currentTimeMillis()) {
            ToastUtil.show(mContext, "报名截止时间不能小于当前时间");
            return;
        }
        if (!TextUtils.isEmpty(startTime.getText().toString())
                && DateUtil.toMillis(DateUtil.parseWithPattern("yyyy-MM-dd HH:mm", timeStr)) >= DateUtil.toMillis(DateUtil.parseWithPattern("yyyy-MM-dd HH:mm", startTime.getText().toString()))) {
            ToastUtil.show(mContext, "报名截止时间不能大于等于聚会开始时间");
            return;
        }
        endTime.setText(timeStr);
    }

    /**
     * Only updates the view; no field keeps the age limit.
     */
    private void onAgeLimitPicked(int index, Object value) {
        if (value instanceof String) {
            age.setText(value.toString());
        }
    }

    /**
     * Results other than RESULT_OK are ignored for both request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 999:
                    // The caller gets back RESULT_OK and the Intent that started this
                    // screen.
                    setResult(RESULT_OK, getIntent());
                    // Closes this screen once the next step reports success.
                    finish();
                    break;
                case 1002:
                    // A map pick replaces all place fields together, so coordinates, address and
                    // city always come from the same PoiItem.
                    if (null != data) {
                        PoiItem poiItem = data.getParcelableExtra("PoiItem");
                        latitude = poiItem.getLatLonPoint().getLatitude();
                        longitude = poiItem.getLatLonPoint().getLongitude();
                        locationAddress = poiItem.getTitle();
                        address.setText(locationAddress);
                        city = poiItem.getCityName();
                    }
                    break;
            }
        }
    }

    /**
     * Shows the loading dialog and closes it in both callbacks, so it does not stay open on a
     * failed request.
     */
    protected void loadCategories() {
        showLoadingDialog("");
        // The disposable is handed to addDisposable, and the cache key matches the request path.
        addDisposable(EasyHttp.get("party/v1/rendezvous_cat_list")
                .cacheKey("party/v1/rendezvous_cat_list")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<PartyClassify>>() {
                    @Override
                    public void onError(RequestException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<PartyClassify> partyClassifySet) {
                        dismissLoadingDialog();
                        // Replaces the whole list, so a later callback overwrites what an earlier
                        // one delivered.
                        categories = partyClassifySet;
                    }
                }));
    }
}
