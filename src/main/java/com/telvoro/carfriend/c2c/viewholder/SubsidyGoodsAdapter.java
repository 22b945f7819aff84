/*
 * Shows subsidy goods as one section of a vlayout DelegateAdapter, each row built and filled by
 * SubsidyGoodsHolder. The list starts null and changes only through addGoods, which appends, and
 * clearGoods, which empties it, each followed by the matching RecyclerView notification. Tapping a
 * row passes the ClickGuard check, then opens ShoppingActivity on that item's goods page with the
 * stored token and the app's user id.
 */
package com.telvoro.carfriend.c2c.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.base.BaseActivity;
import com.Urls;
import com.util.SpUtils;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.c2c.bean.SubsidyGoodsBean;
import com.telvoro.carfriend.common.RentApp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;

/**
 * 商品列表的adapter
 */
public class SubsidyGoodsAdapter extends DelegateAdapter.Adapter {
    private List<SubsidyGoodsBean> goodsList;
    private BaseActivity activity;
    private LayoutHelper layoutHelper;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder returns only SubsidyGoodsHolder.
        bindHolder((SubsidyGoodsHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SubsidyGoodsAdapter(BaseActivity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows until addGoods or clearGoods first creates it.
        return goodsList == null ? 0 : goodsList.size();
    }

    public SubsidyGoodsHolder createHolder(ViewGroup parent, int viewType){
        // SubsidyGoodsHolder ignores its second argument, so the 0 has no effect.
        return new SubsidyGoodsHolder(parent, 0);
    }

    public void bindHolder(@NonNull SubsidyGoodsHolder holder, final int position){
        holder.setData(goodsList.get(position));
        // The captured position stays correct because additions only append and clearGoods
        // triggers a full rebind.
        holder.itemView.setOnClickListener(v -> onItemClick(position,v));
    }

    private void onItemClick(int position, View view) {
        //这里应该是写参数然后跳转
        if (!ClickGuard.canClick())
            return;
        // The goods id is appended straight after goodsPageUrl to form the address that
        // ShoppingActivity opens.
        ShoppingActivity.start(activity, Urls.goodsPageUrl + goodsList.get(position).getGoods_id(), SpUtils.getToken(), RentApp.getInstance().getUid());
    }

    /*************************** 数据相关 **************************/
    public void addGoods(List<SubsidyGoodsBean> newGoods){
        if (goodsList == null){
            goodsList = new ArrayList<>();
        }
        // The old size is the first inserted index: 6 rows plus 2 new ones sends
        // notifyItemRangeInserted(6, 2).
        final int oldItemCount = goodsList.size();
        goodsList.addAll(newGoods);
        notifyItemRangeInserted(oldItemCount,newGoods.size());
    }

    public void clearGoods(){
        if (goodsList == null){
            goodsList = new ArrayList<>();
        }else {
            goodsList.clear();
        }
        // All rows are removed together, so a full refresh is sent.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    private static final int itemViewType = 4;

}
