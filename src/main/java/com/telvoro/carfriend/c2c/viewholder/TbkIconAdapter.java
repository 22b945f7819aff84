/*
 * Renders a list of TbkBean.IconBean entries, one TbkIconViewHolder each, as a vlayout section
 * with view type 1. The list is the caller's own object, held by reference and replaced wholesale
 * with setIconList, which triggers a full rebind. A null list gives zero items. The listener from
 * setClickListener is passed to each holder as it is bound.
 */
package com.telvoro.carfriend.c2c.viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.base.BaseActivity;
import com.telvoro.carfriend.c2c.bean.TbkBean;

import java.util.List;

public class TbkIconAdapter extends DelegateAdapter.Adapter {

    private TbkIconViewHolder.OnItemClickListener clickListener;
    private BaseActivity activity;
    private LayoutHelper layoutHelper;
    /**
     * Held by reference, so changes the caller makes to this list show only after a notify call
     * such as setIconList.
     */
    private List<TbkBean.IconBean> iconList;


    public TbkIconAdapter(BaseActivity activity, List<TbkBean.IconBean> iconList, LayoutHelper layoutHelper) {

        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.iconList = iconList;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        if (iconList == null) {
            return 0;
        }
        return iconList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TbkIconViewHolder) holder, position);
    }


    public TbkIconViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new TbkIconViewHolder(parent);
    }


    public void bindViewHolder(@NonNull TbkIconViewHolder holder, int position) {
        //点击监听
        if (clickListener != null) holder.setOnItemClickListener(this.clickListener);

        // position is below getItemCount, which is 0 while iconList is null, so no bind reaches a
        // null list.
        holder.setData(iconList.get(position));


    }

    public void setIconList(List<TbkBean.IconBean> iconList) {
        this.iconList = iconList;
        notifyDataSetChanged();
    }

    public void setClickListener(TbkIconViewHolder.OnItemClickListener clickListener) {
        // Only holders bound after this call receive it, because bindViewHolder copies the
        // listener into each holder.
        this.clickListener = clickListener;
    }

}
