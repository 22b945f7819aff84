/*
 * Binds one TbkGoodsBean into an item_tbk_goodslist row: rounded main image, a title with a badge
 * image drawn before it, coupon, sales, prices and two optional share buttons. The badge is a
 * bundled resource picked by platform type, or the bean's name_img URL, loaded asynchronously by
 * Glide. boundData holds the bean most recently bound, so a late badge callback for a recycled row
 * is dropped. Row and share taps both go through ClickGuard and then reach one
 * OnItemClickListener, with type 1 for the row and 2 for share.
 */
package com.telvoro.carfriend.c2c.viewholder;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.util.AppUtils;
import com.util.CenteredImageSpan;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.TbkGoodsBean;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickGuard;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class TbkGoodsViewHolder extends BaseViewHolder<TbkGoodsBean> {


    ImageView goodsImage;
    TextView goodsName;
    ImageView tableImage;//标签

    ImageView couponImage;
    TextView marketPrice; //￥市场价
    TextView rebateMoneyBtn;  //分享返利
    TextView shareMoneyBtn;//分享赢

    private OnItemClickListener listener;

    /**
     * Compared with == in the badge callbacks, so two equal but distinct beans count as different.
     */
    private TbkGoodsBean boundData;

    public TbkGoodsViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_tbk_goodslist);
        //find
        goodsImage = (ImageView) getView(R.id.goods_img);
        goodsName = (TextView) getView(R.id.table);
        tableImage = (ImageView) getView(R.id.table_img);

        couponImage = (ImageView) getView(R.id.coupon_img);


        marketPrice = (TextView) getView(R.id.market_price);


        rebateMoneyBtn = (TextView) getView(R.id.rebate_money_btn); //分享返利

        shareMoneyBtn = (TextView) getView(R.id.share_money_btn);


    }

    @Override
    public void setData(TbkGoodsBean data) {

        super.setData(data);
        boundData = data;

        //商品主图
        GlideUtils.loadRoundedImageWithPlaceholder(getContext(), data.getGoods_img(), R.drawable.ic_default_img, goodsImage);
        //title
        if (!TextUtils.isEmpty(data.getGoods_name())) {
            // With an empty name the previous text stays until the badge callback sets the spanned
            // title.
            goodsName.setText(data.getGoods_name());
        }

        // No name_img URL, so pick a bundled badge: platform 1 gives tittleicon_jd, 3 gives
        // tittleicon_pdd, 2 gives tittleicon_tm only when user_type is "1", and every other case
        // keeps tittleicon_tb.
        if (TextUtils.isEmpty(data.getName_img())) {
            int img = R.mipmap.tittleicon_tb;
            switch (data.getPlatform_type()) {
                case 1:
                    img = R.mipmap.tittleicon_jd;
                    break;
                case 2:
                    if (data.getUser_type().equals("1")) {
                        img = R.mipmap.tittleicon_tm;
                    }
                    break;
                case 3:
                    img = R.mipmap.tittleicon_pdd;
                    break;
            }

            Glide.with(getContext())
                    .asBitmap()
                    .load(img)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The holder may have been rebound to another bean while the image
                            // loaded; returning here keeps an old badge and title off the new row.
                            if (boundData != data) {
                                return;
                            }

                            //把图片放到商品名字前
                            SpannableString spannableString = new SpannableString("占位占位 " + data.getGoods_name());
                            Drawable drawable = new BitmapDrawable(getContext().getResources(), resource);
                            drawable.setBounds(0, 0, AppUtils.dp2px(getContext(), 28.0F), AppUtils.dp2px(getContext(), 20.0F));
                            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
                            // The drawable is first sized to 28 by 20 dp, then the span covers
                            // indices 0 to 4 (end exclusive), i.e. the first four characters, and
                            // leaves the space as a gap before the name.
                            spannableString.setSpan(imageSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            goodsName.setText(spannableString);

                        }
                    });
        } else {
            // Same span-building path as above, with the bitmap fetched from the bean's own
            // name_img URL.
            Glide.with(getContext())
                    .asBitmap()
                    .load(data.getName_img())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (boundData != data) {
                                return;
                            }

                            //把图片放到商品名字前
                            SpannableString spannableString = new SpannableString("占位占位 " + data.getGoods_name());
                            Drawable drawable = new BitmapDrawable(getContext().getResources(), resource);
                            drawable.setBounds(0, 0, AppUtils.dp2px(getContext(), 28.0F), AppUtils.dp2px(getContext(), 20.0F));
                            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
                            spannableString.setSpan(imageSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            goodsName.setText(spannableString);

                        }
                    });
        }


        //优惠券
        if (TextUtils.isEmpty(data.getCoupon_money())) {
            // Both coupon views are toggled together on every bind, so a recycled row does not
            // keep another item's coupon.
            setVisible(R.id.coupon_money, false);
            setVisible(R.id.coupon_img, false);
        } else {
            setVisible(R.id.coupon_money, true);
            setVisible(R.id.coupon_img, true);
            setText(R.id.coupon_money, data.getCoupon_money());
        }


        //销量与售价
        setText(R.id.goods_sales, data.getGoods_sales());
        setText(R.id.shop_price, "¥" + data.getShop_price());

        //售价说明
        setText(R.id.shop_price_desc, data.getShop_price_desc() + ":");


        //市场价 带删除线
        marketPrice.setText("¥" + data.getMarket_price());
        // OR-ing onto the current flags keeps the other paint flags; repeating it on each rebind
        // changes nothing further.
        marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线


        //分享返利
        if (TextUtils.isEmpty(data.getRebate_money_btn())) {
            rebateMoneyBtn.setVisibility(View.GONE);

        } else {
            rebateMoneyBtn.setVisibility(View.VISIBLE);
            setText(R.id.rebate_money_btn, data.getRebate_money_btn());
        }


        //分享
        if (TextUtils.isEmpty(data.getShare_money_btn())) {
            shareMoneyBtn.setVisibility(View.GONE);
        } else {
            shareMoneyBtn.setVisibility(View.VISIBLE);
            setText(R.id.share_money_btn, data.getShare_money_btn());
            // The listener is set only when the button is shown; a GONE button cannot be tapped.
            shareMoneyBtn.setOnClickListener(v -> TbkGoodsViewHolder.this.onShareClick(data, v));
        }


        //条目监听
        itemView.setOnClickListener(v -> TbkGoodsViewHolder.this.onGoodsClick(data, v));
    }

    /**
     * A tap that ClickGuard.allowClick rejects is dropped; an allowed one reports the bean with
     * type 2.
     */
    private void onShareClick(TbkGoodsBean goodsBean, View view) {
        if (!ClickGuard.allowClick(500L)) { //设置快速点击间隔为500ms
            return;
        }
        if (listener != null) {
            listener.onItemClick(goodsBean, 2);
        }
    }

    /**
     * Same throttle as onShareClick, reporting type 1.
     */
    private void onGoodsClick(TbkGoodsBean goodsBean, View view) {
        if (!ClickGuard.allowClick(500L)) { //设置快速点击间隔为500ms
            return;
        }
        if (listener != null) {
            listener.onItemClick(goodsBean, 1);
        }
    }


    /**
     * 对外提供回调接口
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * item点击监听接口
     */
    public interface OnItemClickListener {
        /**
         * The listener field is read at click time, so one set after binding still receives taps.
         */
        void onItemClick(TbkGoodsBean tbkGoodsBean, int type);
    }
}
