/*
 * Adapter for recommended seckill goods. Its inner holder shows a rounded thumbnail, the price
 * prefixed with ¥, and the sales text.
 */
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
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new RecommendHolder(parent);
    }

    class RecommendHolder extends BaseViewHolder<SeckillGoodsBean>
    {
        /**
         * Field initializers run after the super constructor has inflated item_seckill_recommend,
         * so this lookup finds the thumbnail.
         */
        ImageView thumbImage = (ImageView) getView(R.id.goods_thumb);

        public RecommendHolder(ViewGroup parent) {
            super(parent, R.layout.item_seckill_recommend);
        }

        @Override
        public void setData(SeckillGoodsBean item) {
            super.setData(item);
            // The thumbnail value goes to GlideUtils unchanged, without the Urls.getImageUrl
            // wrapping that the list rows use.
            GlideUtils.loadRoundedImage(getContext(), item.getGoods_thumb(), thumbImage);
            setText(R.id.price, "¥" + item.getPrice());
            setText(R.id.seckill_sales, item.getSeckill_sales() );
        }
    }
}
