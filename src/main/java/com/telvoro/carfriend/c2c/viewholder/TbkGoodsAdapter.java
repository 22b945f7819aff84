/*
 * Feeds a growing list of TbkGoodsBean items into one vlayout section and renders each item with a
 * TbkGoodsViewHolder. The list starts null and is created lazily by appendGoods or clearGoods.
 * appendGoods adds a page and notifies only the inserted range, while clearGoods empties the list
 * and forces a full rebind. The listener from setClickListener is handed to each holder when it is
 * bound.
 */
package com.telvoro.carfriend.c2c.viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.base.BaseActivity;
import com.telvoro.carfriend.c2c.bean.TbkGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class TbkGoodsAdapter extends DelegateAdapter.Adapter {

    private TbkGoodsViewHolder.OnItemClickListener clickListener;
    private BaseActivity activity;
    private LayoutHelper layoutHelper;
    /**
     * Null until the first appendGoods or clearGoods; appendGoods copies elements in with addAll,
     * so later edits to the caller's list are not seen here.
     */
    private List<TbkGoodsBean> goodsList;


    public TbkGoodsAdapter(BaseActivity activity, LayoutHelper layoutHelper) {

        this.activity = activity;
        this.layoutHelper = layoutHelper;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 2, which differs from the constant types the sibling
        // adapters return (0, 1, 3, 4, 5).
        return 2;
    }

    @Override
    public int getItemCount() {
        if (goodsList == null) return 0;
        return goodsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((TbkGoodsViewHolder) holder, position);
    }


    public TbkGoodsViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new TbkGoodsViewHolder(parent);
    }


    public void bindItemViewHolder(@NonNull TbkGoodsViewHolder holder, int position) {
        //点击监听
        if (clickListener != null) holder.setOnItemClickListener(this.clickListener);

        // position is below getItemCount, which is 0 while goodsList is null, so no bind reaches a
        // null list.
        holder.setData(goodsList.get(position));
    }

    public void appendGoods(List<TbkGoodsBean> list) {

        if (goodsList == null) goodsList = new ArrayList<>();
        // Take the old size before adding: with 10 items and a page of 5, positions 10 to 14 are
        // notified as inserted.
        int current = goodsList.size();
        goodsList.addAll(list);

        notifyItemRangeInserted(current, list.size());

    }

    public void setClickListener(TbkGoodsViewHolder.OnItemClickListener clickListener) {
        // Only holders bound after this call receive it, because bindItemViewHolder copies the
        // listener into each holder.
        this.clickListener = clickListener;
    }

    public void clearGoods() {
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        } else {
            goodsList.clear();
        }
        notifyDataSetChanged();
    }

}
