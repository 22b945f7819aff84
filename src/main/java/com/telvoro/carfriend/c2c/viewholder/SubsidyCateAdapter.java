/*
 * Shows category entries as one section of a vlayout DelegateAdapter, each row loading the entry's
 * image through GlideUtils and showing its name. The list starts null and is changed only through
 * addItems, which appends, and clearItems, which empties it; each sends the matching RecyclerView
 * notification so that getItemCount stays in step. Tapping a row passes the ClickGuard check
 * first, then opens SubsidyGoodsActivity with the tapped CatetabBean and the type string given at
 * construction as extras.
 */
package com.telvoro.carfriend.c2c.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.base.BaseActivity;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.CatetabBean;
import com.telvoro.carfriend.c2c.subsidy.SubsidyGoodsActivity;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickGuard;

/**
 * 分类的数据Adapter
 */
public class SubsidyCateAdapter extends DelegateAdapter.Adapter {
    private BaseActivity activity;
    private LayoutHelper layoutHelper;
    private List<CatetabBean> cateList;
    /**
     * Passed unchanged as the "type" extra of every SubsidyGoodsActivity this adapter launches.
     */
    private String type;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only CateViewHolder instances for this
        // adapter.
        bindItem((CateViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public SubsidyCateAdapter(BaseActivity activity, LayoutHelper layoutHelper,String type) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.type = type;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the section stays empty until addItems or clearItems
        // first creates the list.
        return cateList == null ? 0 : cateList.size();
    }

    public CateViewHolder createItemHolder(ViewGroup parent, int viewType){
        return new CateViewHolder(parent);
    }

    public void bindItem(@NonNull CateViewHolder holder, final int position){
        holder.setData(cateList.get(position));
        // The listener keeps the position from bind time. Appends do not move earlier rows, and
        // clearItems rebinds everything, so the captured index still matches the list.
        holder.itemView.setOnClickListener(v -> onItemClick(position,v));
    }

    private void onItemClick(int position, View view) {
        //这里应该是写参数然后跳转
        if (!ClickGuard.canClick())
            return;
        // The bean is read at click time, so the activity gets whatever the list holds at that
        // index when the tap arrives.
        CatetabBean bean = cateList.get(position);
        Intent intent = new Intent(activity, SubsidyGoodsActivity.class);
        intent.putExtra("CatetabBean",bean);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    /*************************** 数据相关 **************************/
    public void addItems(List<CatetabBean> newItems){
        if (cateList == null){
            cateList = new ArrayList<>();
        }
        // The size before appending is where the inserted range starts: with 10 rows and 5 new
        // items this sends notifyItemRangeInserted(10, 5).
        final int oldItemCount = cateList.size();
        cateList.addAll(newItems);
        notifyItemRangeInserted(oldItemCount,newItems.size());
    }

    public void clearItems(){
        if (cateList == null){
            cateList = new ArrayList<>();
        }else {
            cateList.clear();
        }
        // Every row is removed at once, so a full refresh is sent instead of a range removal.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows report the same view type, and onCreateViewHolder ignores it anyway.
        return itemViewType;
    }

    private static final int itemViewType = 2;

    class CateViewHolder extends BaseViewHolder<com.telvoro.carfriend.c2c.bean.CatetabBean> {

        /**
         * These initializers run after the super constructor has inflated itrm_fujin, so getView
         * can find the views.
         */
        ImageView image = (ImageView) getView(R.id.image);
        TextView title = (TextView) getView(R.id.title);

        public CateViewHolder(ViewGroup parent) {
            super(parent, R.layout.itrm_fujin);
        }

        @Override
        public void setData(CatetabBean data) {
            super.setData(data);
            GlideUtils.loadImage(getContext(), data.getImg(), image);
            // The title is filled through setText by id rather than through the title field.
            setText(R.id.title, data.getName());
        }
    }


}
