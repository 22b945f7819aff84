/*
 * Shows a filter popup where the user enters a price range, ticks service checkboxes and, for some
 * types, picks one entry from a grid of regions. The type passed to the constructor decides what
 * is shown: types 1 and 3 hide the Tmall and postage boxes, the view with id ids4 and the region
 * grid, and build no region list. A region tap is stored in selectedCity at once. Confirm turns
 * the price fields and checkboxes into priceRange and serviceTags strings and hands all three to
 * the OnScreenListener, while reset clears the fields, boxes, stored strings and region ticks.
 */
package com.telvoro.carfriend.c2c.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.util.NumberUtils;
import com.view.roundview.RoundTextView;
import com.telvoro.carfriend.R;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

/**
 * 筛选
 */
public class TbkScreenPopup extends BasePopupWindow {

    EditText minPriceEdit;
    EditText maxPriceEdit;
    CheckBox couponBox;
    CheckBox postageBox;
    CheckBox tmallBox;
    RoundTextView resetButton;
    RoundTextView confirmButton;
    RecyclerView recyclerView;

    /**
     * Filter results kept between clicks; null means no filter of that kind, and these three
     * values are what the listener receives.
     */
    String selectedCity = null;
    String priceRange = null;
    String serviceTags = null;

    /**
     * Stays null for types 1 and 3, since the grid is only built in the other branch of the
     * constructor; reset relies on that null.
     */
    List<CityItem> cities;
    RecyclerArrayAdapter<CityItem> cityAdapter;

    /**
     * Without a listener, confirm still computes the filters but neither reports them nor closes
     * the popup.
     */
    OnScreenListener listener;

    public TbkScreenPopup(Context context, int type) {
        super(context);
        minPriceEdit = (EditText) findViewById(R.id.minPrice);
        maxPriceEdit = (EditText) findViewById(R.id.maxPrice);
        couponBox = (CheckBox) findViewById(R.id.coupon);
        postageBox = (CheckBox) findViewById(R.id.postage);
        tmallBox = (CheckBox) findViewById(R.id.tmall);
        resetButton = (RoundTextView) findViewById(R.id.reset);
        confirmButton = (RoundTextView) findViewById(R.id.confirm);
        recyclerView = (RecyclerView) findViewById(com.telvoro.maplib.R.id.mRecyclerView);

        // Types 1 and 3 get a price-and-coupon-only form; every other type also gets postage,
        // Tmall and the region grid.
        if (type == 1 || type == 3) {
            tmallBox.setVisibility(View.GONE);
            postageBox.setVisibility(View.GONE);
            findViewById(R.id.ids4).setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // Three columns, so the 42 region entries lay out as 14 rows.
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(manager);

            cities = createCities();
            cityAdapter = new RecyclerArrayAdapter<CityItem>(context, cities) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new CityViewHolder(parent);
                }
            };
            recyclerView.setAdapter(cityAdapter);
        }

        // The type is captured here so reset knows whether a region list may exist to clear.
        resetButton.setOnClickListener(view -> {
            reset(type, view);
        });
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    public void setOnScreenListener(OnScreenListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the text fields, unticks all boxes and drops the stored filters; the listener is not
     * called, so the caller keeps its last filters until the next confirm.
     */
    private void reset(int type, View view) {
        minPriceEdit.setText("");
        maxPriceEdit.setText("");
        couponBox.setChecked(false);
        postageBox.setChecked(false);
        tmallBox.setChecked(false);
        selectedCity = null;
        serviceTags = null;
        priceRange = null;

        // For type 3 cities is also null, so the null check below is what skips the loop in that
        // case.
        if (type != 1) {
            if (cities != null) {
                for (CityItem city : cities) {
                    city.checked = false;
                }

                // Needed because the ticks live in the CityItem objects, so the grid only shows
                // them cleared after a rebind.
                cityAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the price and service filters from the current form and reports them together with
     * the region picked earlier.
     */
    private void onConfirmClick(View view) {
        String minStr = minPriceEdit.getText().toString().trim();
        String maxStr = maxPriceEdit.getText().toString().trim();

        // The bounds are only compared when both are filled in; a single bound is used as typed.
        if (!TextUtils.isEmpty(minStr) && !TextUtils.isEmpty(maxStr)) {
            double min = NumberUtils.parseDouble(minStr);
            double max = NumberUtils.parseDouble(maxStr);

            // Reversed bounds are swapped in the fields themselves, so the user sees the fix: min
            // 50 and max 20 become 20 and 50, giving "20-50".
            if (min > max) {
                minPriceEdit.setText(maxStr);
                maxPriceEdit.setText(minStr);
                minStr = minPriceEdit.getText().toString().trim();
                maxStr = maxPriceEdit.getText().toString().trim();
            }
        }

        // Open ends get fixed limits: only max 80 gives "0-80", only min 30 gives "30-10000", and
        // two empty fields give null.
        if (TextUtils.isEmpty(minStr) && TextUtils.isEmpty(maxStr)) {
            priceRange = null;
        } else if (TextUtils.isEmpty(minStr)) {
            priceRange = "0-" + maxStr;
        } else if (TextUtils.isEmpty(maxStr)) {
            priceRange = minStr + "-" + "10000";
        } else {
            priceRange = minStr + "-" + maxStr;
        }

        // Rebuilt from scratch on each confirm so a box unticked since the last confirm no longer
        // counts.
        serviceTags = null;
        if (couponBox.isChecked()) {
            serviceTags = "1";
        }

        // Codes join with commas in the fixed order 1, 20, 30; coupon plus Tmall gives "1,30", and
        // no ticks leaves null.
        if (postageBox.isChecked()) {
            if (TextUtils.isEmpty(serviceTags)) {
                serviceTags = "20";
            } else {
                serviceTags += ",20";
            }
        }

        if (tmallBox.isChecked()) {
            if (TextUtils.isEmpty(serviceTags)) {
                serviceTags = "30";
            } else {
                serviceTags += ",30";
            }
        }

        if (listener != null) {
            listener.screen(selectedCity, priceRange, serviceTags);
            // Closes only after the listener has the values, and only when a listener is set.
            dismiss(false);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_goods_screen);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    /**
     * Fixed list of 42 region names in display order; each starts unticked.
     */
    private List<CityItem> createCities() {
        List<CityItem> list = new ArrayList<>();
        list.add(new CityItem("江浙沪"));
        list.add(new CityItem("珠三角"));
        list.add(new CityItem("港澳台"));
        list.add(new CityItem("海外"));
        list.add(new CityItem("北京"));
        list.add(new CityItem("上海"));
        list.add(new CityItem("广州"));
        list.add(new CityItem("深圳"));
        list.add(new CityItem("杭州"));
        list.add(new CityItem("温州"));
        list.add(new CityItem("天津"));
        list.add(new CityItem("重庆"));
        list.add(new CityItem("广东"));
        list.add(new CityItem("广西"));
        list.add(new CityItem("河北"));
        list.add(new CityItem("山西"));
        list.add(new CityItem("辽宁"));
        list.add(new CityItem("吉林"));
        list.add(new CityItem("黑龙江"));
        list.add(new CityItem("内蒙古"));
        list.add(new CityItem("江苏"));
        list.add(new CityItem("浙江"));
        list.add(new CityItem("安徽"));
        list.add(new CityItem("福建"));
        list.add(new CityItem("江西"));
        list.add(new CityItem("山东"));
        list.add(new CityItem("河南"));
        list.add(new CityItem("湖北"));
        list.add(new CityItem("湖南"));
        list.add(new CityItem("海南"));
        list.add(new CityItem("四川"));
        list.add(new CityItem("贵州"));
        list.add(new CityItem("云南"));
        list.add(new CityItem("西藏"));
        list.add(new CityItem("陕西"));
        list.add(new CityItem("甘肃"));
        list.add(new CityItem("青海"));
        list.add(new CityItem("宁夏"));
        list.add(new CityItem("新疆"));
        list.add(new CityItem("台湾"));
        list.add(new CityItem("香港"));
        list.add(new CityItem("澳门"));
        return list;
    }

    /**
     * Row model for the region grid; checked is the source of truth that setData copies into the
     * checkbox on each bind.
     */
    class CityItem {
        String name;
        boolean checked;

        public CityItem(String name) {
            this.name = name;
        }
    }

    /**
     * One region cell; the checkbox is the view with id title, which both shows the name and holds
     * the tick.
     */
    class CityViewHolder extends BaseViewHolder<CityItem> {
        CheckBox checkBox;

        public CityViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tbk_ad);
            checkBox = (CheckBox) getView(R.id.title);
        }

        /**
         * Rows are recycled, so the tick is reset from the model and the click listener is
         * replaced on every bind to point at the current item.
         */
        @Override
        public void setData(CityItem data) {
            super.setData(data);
            setText(R.id.title, data.name);
            setChecked(R.id.title, data.checked);
            checkBox.setOnClickListener(view -> {
                onCheckChanged(data, view);
            });
        }

        /**
         * Keeps at most one region ticked: ticking clears every item, marks this one and stores
         * its name; unticking clears the stored name.
         */
        private void onCheckChanged(CityItem data, View view) {
            if (checkBox.isChecked()) {
                for (CityItem city : cities) {
                    city.checked = false;
                }

                data.checked = true;
                selectedCity = data.name;
                // The refresh is what visibly unticks the previously chosen cell in the grid.
                cityAdapter.notifyDataSetChanged();
            } else {
                selectedCity = null;
                data.checked = false;
            }
        }
    }

    /**
     * Receives the region name, the "min-max" price string and the comma-joined service codes; any
     * of them may be null.
     */
    public interface OnScreenListener {
        void screen(String city, String priceRange, String serviceTags);
    }
}
