/*
 * Shows a paged list of goods matching a search keyword, with sort controls for distance, sales
 * and price and a filter popup, and opens a goods detail screen when an item is tapped. Each sort
 * or filter change updates state fields, resets page to 1 and calls loadData. loadData sends all
 * current fields as query parameters in one GET request and hands the returned list to postData.
 * It does nothing until keywords is non-empty and the fragment is visible. updateKeywords sets
 * pendingLoad so that a load blocked while hidden is repeated from setUserVisibleHint once the
 * page becomes visible.
 */
package com.telvoro.carfriend.c2c.cps;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListFragment;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.TbkGoodsBean;
import com.telvoro.carfriend.c2c.popup.TbkScreenPopup;
import com.telvoro.carfriend.c2c.viewholder.TbkGoodsViewHolder;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class TbkScreenFragment extends ListFragment<TbkGoodsBean> {

    @BindView(R.id.distance)
    RadioButton distance;
    @BindView(R.id.sales)
    RadioButton sales;
    @BindView(R.id.price_ll)
    RelativeLayout price_ll;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.views)
    TextView views;
    @BindView(R.id.tabLayout)
    RadioGroup tabLayout;
    @BindView(R.id.up)
    ImageView up;
    @BindView(R.id.down)
    ImageView down;
    private TbkScreenPopup filterPopup;

    /**
     * Goods type sent as the "type" parameter and passed to the filter popup. initViews replaces
     * it with the "type" argument, which also falls back to 2.
     */
    private int type = 2;
    private String keywords;
    /**
     * Price sort direction: null while price sort is not active, otherwise "0" or "1" as toggled
     * by onPriceClick.
     */
    private String priceOrder;
    /**
     * Sort key sent as "sort_by": "0" after distance is checked, "1" after sales, "2" after a
     * price click. It stays null until one of those handlers runs.
     */
    private String sortBy;
    private String location;
    private String priceFilter;
    private String choice;
    /**
     * Holds the last value passed to setUserVisibleHint. loadData refuses to run while it is
     * false.
     */
    private boolean visible;
    /**
     * Set by updateKeywords and cleared whenever loadData actually sends a request. This way a
     * keyword change made while the page is hidden is loaded once the page is shown.
     */
    private boolean pendingLoad;

    /**
     * initViews reads these back under the same "type" and "keywords" keys.
     */
    public static TbkScreenFragment newInstance(int type, String keywords) {
        TbkScreenFragment fragment = new TbkScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("keywords", keywords);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initViews() {
        type = getArguments().getInt("type", 2);
        // Keywords already set through updateKeywords before the views were built take precedence
        // over the original argument.
        if (TextUtils.isEmpty(keywords)) {
            keywords = getArguments().getString("keywords");
        }
        setPageSize(20);
        setAutoLoadMore();
        tryLazyLoad();

        // A tap reads the item at that position from items and opens the detail screen with it as
        // the "goods" extra.
        addItemDecoration(this::openGoodsDetail);

        price_ll.setOnClickListener(this::onPriceClick);
        distance.setOnCheckedChangeListener(this::onDistanceChecked);
        sales.setOnCheckedChangeListener(this::onSalesChecked);
        views.setOnClickListener(this::onFilterClick);
    }

    private void openGoodsDetail(int position) {
        Intent intent = new Intent(activity, TbkCommodityDetailsActivity.class);
        intent.putExtra("goods", items.get(position));
        startActivity(intent);
    }

    private void onPriceClick(View v) {
        distance.setTextColor(getResources().getColor(R.color.grey800));
        sales.setTextColor(getResources().getColor(R.color.grey800));
        price_tv.setTextColor(getResources().getColor(R.color.pink500));

        // Unchecking fires the distance and sales listeners, but both return early on false, so
        // only the loadData at the end of this method sends a request.
        distance.setChecked(false);
        sales.setChecked(false);

        sortBy = "2";
        // Toggle trace: the first click (null) gives "0" with the up arrow red, the second gives
        // "1" with the down arrow red, and the third gives "0" again. Choosing distance or sales
        // resets it to null, so price starts over at "0".
        if (priceOrder == null) {
            priceOrder = "0";
            up.setImageResource(R.drawable.ic_up_red);
            down.setImageResource(R.drawable.ic_down_grey);
        } else if (priceOrder.equals("0")) {
            priceOrder = "1";
            up.setImageResource(R.drawable.ic_up);
            down.setImageResource(R.drawable.ic_down_red);
        } else {
            priceOrder = "0";
            up.setImageResource(R.drawable.ic_up_red);
            down.setImageResource(R.drawable.ic_down_grey);
        }
        page = 1;
        loadData();
    }

    private void onDistanceChecked(CompoundButton buttonView, boolean isChecked) {
        // The listener also fires when the button is unchecked. Ignoring that case avoids a second
        // request when another sort is chosen.
        if (!isChecked) return;
        distance.setTextColor(getResources().getColor(R.color.pink500));
        sales.setTextColor(getResources().getColor(R.color.grey800));
        price_tv.setTextColor(getResources().getColor(R.color.grey800));

        up.setImageResource(R.drawable.ic_up);
        down.setImageResource(R.drawable.ic_down_grey);

        sortBy = "0";
        // Clearing the direction makes the next price click start at "0" again.
        priceOrder = null;
        page = 1;
        loadData();
    }

    private void onSalesChecked(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) return;
        distance.setTextColor(getResources().getColor(R.color.grey800));
        sales.setTextColor(getResources().getColor(R.color.pink500));
        price_tv.setTextColor(getResources().getColor(R.color.grey800));

        up.setImageResource(R.drawable.ic_up);
        down.setImageResource(R.drawable.ic_down_grey);

        sortBy = "1";
        priceOrder = null;
        page = 1;
        loadData();
    }

    private void onFilterClick(View v) {
        // The popup is built on the first click and reused on later clicks, so its listener is
        // attached only once.
        if (filterPopup == null) {
            filterPopup = new TbkScreenPopup(activity, type);
            filterPopup.setOnScreenListener(this::applyFilter);
        }
        filterPopup.show();
    }

    private void applyFilter(String location, String price, String choice) {
        this.location = location;
        this.priceFilter = price;
        this.choice = choice;
        // The filter label turns pink when any of the three values is non-empty, and grey when all
        // are empty or null.
        if (!TextUtils.isEmpty(location) || !TextUtils.isEmpty(price) || !TextUtils.isEmpty(choice)) {
            this.views.setTextColor(getResources().getColor(R.color.pink500));
        } else {
            this.views.setTextColor(getResources().getColor(R.color.grey800));
        }
        page = 1;
        loadData();
    }

    /**
     * A new keyword discards the location, price and choice filters but keeps the current sort key
     * and price direction.
     */
    public void updateKeywords(String keywords) {
        this.keywords = keywords;
        this.location = null;
        this.priceFilter = null;
        this.choice = null;
        this.pendingLoad = true;
        this.page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        // Returning here leaves pendingLoad unchanged, so a load requested by updateKeywords while
        // hidden survives until setUserVisibleHint retries it.
        if (TextUtils.isEmpty(keywords) || !visible) return;
        pendingLoad = false;
        // page and page_size are sent as strings. sort_by, itemloc, price, choice and sort_order
        // may be null when no sort or filter has been chosen.
        addDisposable(EasyHttp.get("marketing/v1/media/getSearchGoods")
                .params("type", type + "")
                .params("page", page + "")
                .params("page_size", pageSize + "")
                .params("keywords", keywords)
                .params("sort_by", sortBy)
                .params("itemloc", location)
                .params("price", priceFilter)
                .params("choice", choice)
                .params("sort_order", priceOrder)// 0 升序 1 降序
                .execute(new HttpCallback<List<TbkGoodsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failure shows the message both as an error toast and as the list's
                        // empty-state text.
                        XToastHelper.showError(activity, e.getMessage());
                        showEmpty(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<TbkGoodsBean> dataJson) {
                        dismissLoadingDialog();
                        postData(dataJson, "暂无数据");
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        TbkGoodsViewHolder viewHolder = new TbkGoodsViewHolder(parent);
        // View-holder taps open the same detail screen, but through the hosting activity with
        // request code 111, so any result goes to that activity rather than to this fragment.
        viewHolder.setOnItemClickListener(this::openGoodsDetailForResult);
        return viewHolder;
    }

    private void openGoodsDetailForResult(TbkGoodsBean bean, int position) {
        Intent intent = new Intent(activity, TbkCommodityDetailsActivity.class);
        intent.putExtra("goods", bean);
        activity.startActivityForResult(intent, 111);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        // Only a pending keyword change triggers a load here; becoming visible otherwise does not
        // refetch.
        if (isVisibleToUser && pendingLoad) {
            loadData();
        }
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.fragment_tbk_screen;
    }

}
