/*
 * Shows goods from "c2c/goods/searchGoods" in a two-column staggered grid, filtered by keywords
 * and a goods type. newInstance stores both values in the fragment arguments, and initViews reads
 * them before the first lazy load. loadData requests one page at a time. A SearchEvent from
 * EventBus replaces the keywords and reloads from page 1 while keeping the type. Tapping a card
 * opens that goods page in ShoppingActivity.
 */
package com.telvoro.carfriend.c2c.subsidy;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.Urls;
import com.base.ListFragment;
import com.util.AppUtils;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.c2c.bean.SubsidyGoodsBean;
import com.telvoro.carfriend.c2c.viewholder.SubsidyGoods1Holder;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.event.SearchEvent;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class SubsidyFragement extends ListFragment<SubsidyGoodsBean> {
    private String keywords;
    private int goodsType;

    /**
     * The values go into the arguments Bundle under "type" and "keywords", and initViews reads
     * them back under the same keys, so the keys must stay in step.
     */
    public static Fragment newInstance(int type, String keywords) {
        SubsidyFragement fragement = new SubsidyFragement();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("keywords", keywords);
        fragement.setArguments(bundle);
        return fragement;
    }

    @Override
    protected void initViews() {
        // Registering here lets onSearchEvent receive search changes on the main thread for as
        // long as the fragment is registered.
        registerEventBus();
        // This expects the fragment to have been built by newInstance so that arguments exist.
        keywords = getArguments().getString("keywords");
        goodsType = getArguments().getInt("type");
        // keywords and goodsType are assigned before tryLazyLoad because loadData sends both of
        // them.
        tryLazyLoad();
        setAutoLoadMore();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) refreshView.getLayoutParams();
        // Only the left margin is set, 15 dp converted to pixels for the current screen density.
        params.leftMargin = AppUtils.dp2px(getContext(), 15.0F);
        refreshView.setLayoutParams(params);
        setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // openGoods is handed to addItemDecoration as a position callback.
        addItemDecoration(this::openGoods);
    }

    private void openGoods(int position) {
        // The item is read through adapter.getItem, so the position must be an adapter index.
        ShoppingActivity.start(activity,
                Urls.goodsPageUrl + adapter.getItem(position).getGoods_id(),
                SpUtils.getToken(), RentApp.getInstance().getUid());
    }

    @Override
    protected void loadData() {
        // Page and pageSize come from ListFragment, and the goods type is sent as a string
        // alongside the keywords.
        addDisposable(EasyHttp.post("c2c/goods/searchGoods")
                .params("keywords", keywords)
                .params("page", page + "")
                .params("limit", pageSize + "")
                .params("type", goodsType + "")
                .execute(new HttpCallback<List<SubsidyGoodsBean>>() {
                    @Override
                    public void onSuccess(List<SubsidyGoodsBean> beans) {
                        // postData receives the fixed no-goods message, which it can show when the
                        // list is empty.
                        postData(beans, "暂无商品！");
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
        // viewType is not used, so every card is built by SubsidyGoods1Holder with the constant 1.
        return new SubsidyGoods1Holder(parent, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        // page is reset before the new keywords are used, so the search starts at page 1 instead
        // of continuing from the old query's page; goodsType stays unchanged.
        page = 1;
        keywords = event.getSearch();
        loadData();
    }
}
