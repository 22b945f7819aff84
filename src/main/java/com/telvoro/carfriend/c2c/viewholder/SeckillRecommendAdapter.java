package com.telvoro.carfriend.c2c.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.SeckillGoodsBean;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class SeckillRecommendAdapter extends RecyclerArrayAdapter<SeckillGoodsBean>
{
    public SeckillRecommendAdapter(Context context)
    {
        super(context);
    }

    @Override
    public BaseViewHolder do__17(ViewGroup parent, int viewType)
    {
        return new RecommendHolder(parent);
    }

    class RecommendHolder extends BaseViewHolder<SeckillGoodsBean>
    {
        ImageView thumbImage = (ImageView) do__3(R.id.goods_thumb);

        public RecommendHolder(ViewGroup parent) {
            super(parent, R.layout.item_seckill_recommend);
        }

        @Override
        public void do__8(SeckillGoodsBean item) {
            super.do__8(item);
            GlideUtils.loadRoundedImage(for__3(), item.getGoods_thumb(), thumbImage);
            do__5(R.id.price, "¥" + item.getPrice());
            do__5(R.id.seckill_sales, item.getSeckill_sales() );
        }
    }
}
