/*
 * Binds one TbkBean.IconBean into an itrm_fujin cell, loading its image with Glide and showing its
 * name as the title. A tap on the cell passes the ClickGuard 500 ms throttle, then reports the
 * bound bean to the listener set by the adapter.
 */
package com.telvoro.carfriend.c2c.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.TbkBean;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickGuard;

public class TbkIconViewHolder extends BaseViewHolder<TbkBean.IconBean> {

    ImageView imageView;
    TextView titleView;

    private OnItemClickListener clickListener;

    public TbkIconViewHolder(ViewGroup parent) {
        super(parent, R.layout.itrm_fujin);
        //find
        imageView = (ImageView) getView(R.id.image);
        titleView = (TextView) getView(R.id.title);

    }

    @Override
    public void setData(TbkBean.IconBean data) {

        super.setData(data);

        GlideUtils.loadImage(getContext(), data.getImg(), imageView);
        //title
        setText(R.id.title, data.getName());

        //条目监听
        itemView.setOnClickListener(v -> TbkIconViewHolder.this.onIconClick(data, v));

    }

    /**
     * The bean is captured by the click lambda at bind time, so a tap reports the bean this cell
     * currently shows.
     */
    private void onIconClick(TbkBean.IconBean iconBean, View view) {
        if (!ClickGuard.allowClick(500L)) { //设置快速点击间隔为500ms
            return;
        }
        if (clickListener != null) {
            clickListener.onItemClick(iconBean);
        }
    }

    /**
     * 对外提供回调接口
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * item点击监听接口
     */
    public interface OnItemClickListener {
        /**
         * A null listener at tap time means the tap is dropped after the throttle check.
         */
        void onItemClick(TbkBean.IconBean goodsBean);
    }
}
