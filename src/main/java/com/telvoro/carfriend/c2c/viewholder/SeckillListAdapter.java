/*
 * Supplies seckill goods rows to a list, building each row with the single-argument
 * SeckillListViewHolder constructor, so these rows get no delete listener.
 */
package com.telvoro.carfriend.c2c.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.telvoro.carfriend.c2c.bean.SeckillGoodsBean;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class SeckillListAdapter extends RecyclerArrayAdapter<SeckillGoodsBean>
{
    public SeckillListAdapter(Context context)
    {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new SeckillListViewHolder(parent);
    }
}
