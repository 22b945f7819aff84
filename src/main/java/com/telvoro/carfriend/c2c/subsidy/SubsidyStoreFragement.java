/*
 * Paged store search. newInstance stores a type and keywords, and initViews reads them and
 * registers for events. loadData posts the query with the last known location and the paging
 * values. A SearchEvent replaces the keywords and restarts from page 1, but the type never changes
 * after creation.
 */
package com.telvoro.carfriend.c2c.subsidy;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.base.ListFragment;
import com.util.XToastHelper;
import com.telvoro.carfriend.adapter.StoreAdapter;
import com.telvoro.carfriend.c2c.bean.StoreBean;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.event.SearchEvent;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

/**
 * The stores tab of the subsidy search: stores matching the keywords, in the subsidy home's store rows,
 * reloaded on each SearchEvent.
 */
public class SubsidyStoreFragement extends ListFragment<StoreBean> {
    private String keywords;
    private int type;

    public static Fragment newInstance(int type, String keywords) {
        SubsidyStoreFragement fragment = new SubsidyStoreFragement();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("keywords", keywords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Events are delivered on the main thread, so no SearchEvent can run before this method
        // has also read the arguments.
        registerEventBus();
        keywords = getArguments().getString("keywords");
        type = getArguments().getInt("type");
        tryLazyLoad();
        setAutoLoadMore();
    }

    @Override
    protected void loadData() {
        // With no location yet, both coordinates are sent as "0.0". The ternary mixes int 0 with a
        // double, so the 0 becomes a double before it is turned into text.
        AMapLocation location = RentApp.getLocation();
        // This request names the page size pageCount, while page is the current page number from
        // the base class.
        addDisposable(EasyHttp.post("C2c/ShowC2cStore/search_store")
                .params("keywords", keywords)
                .params("type", type + "")
                .params("latitude", (location == null ? 0 : location.getLatitude()) + "")
                .params("longitude", (location == null ? 0 : location.getLongitude()) + "")
                .params("page", page + "")
                .params("pageCount", pageSize + "")
                .execute(new HttpCallback<List<StoreBean>>() {
                    @Override
                    public void onSuccess(List<StoreBean> stores) {
                        postData(stores, "暂无店铺！");
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(activity, e.getMessage());
                    }
                }));
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // A new StoreAdapter with a null second argument is built for each holder only to call its
        // holder factory.
        return new StoreAdapter(activity, null).createStoreViewHolder(parent, viewType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        // Every registered instance receives the event, so each open store tab reloads from page 1
        // with the new search text.
        page = 1;
        keywords = event.getSearch();
        loadData();
    }
}
