/*
 * Shows subsidy goods as one section of a vlayout DelegateAdapter, each row built and filled by
 * SubsidyGoods1Holder. The list starts null and changes only through addGoods, which appends, and
 * clearGoods, which empties it, each with its matching RecyclerView notification. Tapping a row
 * passes the ClickGuard check, then opens ShoppingActivity on the goods page URL for that item,
 * together with the stored token and the app's user id.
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
public class SubsidyGoods1Adapter extends DelegateAdapter.Adapter {
    private List<SubsidyGoodsBean> goodsList;
    private BaseActivity activity;
    private LayoutHelper layoutHelper;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder returns only SubsidyGoods1Holder.
        bindHolder((SubsidyGoods1Holder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SubsidyGoods1Adapter(BaseActivity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows until addGoods or clearGoods creates it.
        return goodsList == null ? 0 : goodsList.size();
    }

    public SubsidyGoods1Holder createHolder(ViewGroup parent, int viewType){
        // The holder's constructor ignores its second argument, so the 0 has no effect.
        return new SubsidyGoods1Holder(parent, 0);
    }

    public void bindHolder(@NonNull SubsidyGoods1Holder holder, final int position){
        holder.setData(goodsList.get(position));
        // The captured position stays valid because additions only append and clearGoods triggers
        // a full rebind.
        holder.itemView.setOnClickListener(v -> onItemClick(position,v));
    }

    private void onItemClick(int position, View view) {
        //这里应该是写参数然后跳转
        if (!ClickGuard.canClick())
            return;
        // The page address is goodsPageUrl with the goods id appended directly, with no separator
        // added: for id "123" the address ends in "123".
        ShoppingActivity.start(activity, Urls.goodsPageUrl + goodsList.get(position).getGoods_id(), SpUtils.getToken(), RentApp.getInstance().getUid());
    }

    /*************************** 数据相关 **************************/
    public void addGoods(List<SubsidyGoodsBean> newGoods){
        if (goodsList == null){
            goodsList = new ArrayList<>();
        }
        // The old size is the start of the inserted range: 4 rows plus 3 new ones sends
        // notifyItemRangeInserted(4, 3).
        final int oldItemCount = goodsList.size();
        // A null argument adds nothing and sends no notification, although the empty list is still
        // created above.
        if(newGoods != null){
            goodsList.addAll(newGoods);
            notifyItemRangeInserted(oldItemCount,newGoods.size());
        }
    }

    public void clearGoods(){
        if (goodsList == null){
            goodsList = new ArrayList<>();
        }else {
            goodsList.clear();
        }
        // All rows go at once, so a full refresh is sent.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    private static final int itemViewType = 4;

}
