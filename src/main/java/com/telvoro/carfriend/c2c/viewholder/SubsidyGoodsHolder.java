/*
 * Binds one subsidy goods row: a thumbnail with rounded corners, an optional cashback line, a name
 * that begins with an inline badge, the price and the sales figure. Every bind first resets the
 * coupon row and badge image to the values captured at construction, then applies the extra
 * styling for g_type 2 or 3. The g_type also chooses which of three badge images is drawn at the
 * start of the name.
 */
package com.telvoro.carfriend.c2c.viewholder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.Urls;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.CenteredImageSpan;
import com.util.CornerTransform;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.SubsidyGoodsBean;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class SubsidyGoodsHolder extends BaseViewHolder<com.telvoro.carfriend.c2c.bean.SubsidyGoodsBean> {

    ImageView promoteImage = (ImageView) getView(R.id.promote_img);
    ImageView image = (ImageView) getView(R.id.image);
    TextView nameText = (TextView) getView(R.id.short_goods_name);
    TextView marketPriceText = (TextView) getView(R.id.goods_market_price);
    LinearLayout btnLayout = (LinearLayout) getView(R.id.btn);
    LinearLayout couponLayout = (LinearLayout) getView(R.id.backLuckyLl);
    RequestOptions requestOptions;
    /**
     * These three defaults are read from the inflated layout in the constructor and reapplied at
     * the start of each bind.
     */
    private Drawable defaultCouponBackground;
    private ColorStateList defaultCouponTextColors;
    private Drawable defaultImage;

    public SubsidyGoodsHolder(ViewGroup parent, int type) {
        super(parent, R.layout.item_subsidy_list);
        // All four corners are rounded with a 4 dp radius converted to pixels.
        CornerTransform transformation = new CornerTransform(getContext(), AppUtils.dp2px(getContext(), 4.0F));
        transformation.setCorners(true, true, true, true);

        defaultCouponBackground = couponLayout.getBackground();
        defaultCouponTextColors = ((TextView) getView(R.id.backLucky)).getTextColors();
        defaultImage = image.getDrawable();

        // Built once per holder and reused for every thumbnail load.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.transparent_bg)
                .error(R.drawable.ic_default_img)
                .transform(transformation);
    }

    @Override
    public void setData(SubsidyGoodsBean data) {
        super.setData(data);
        Glide.with(getContext()).asBitmap().load(Urls.getImageUrl(data.getGoods_thumb())).apply(requestOptions).into(promoteImage);

        // An empty or null cashback value hides the coupon row. Otherwise the row is shown with
        // that text.
        if(TextUtils.isEmpty(data.getReturn_coupon())){
            //没有返现隐藏
            setVisible(R.id.backLuckyLl,false);
        }else {
            setVisible(R.id.backLuckyLl,true);
            setText(R.id.backLucky,data.getReturn_coupon());
        }

        // The prefix is six characters plus a space, and the span below covers indexes 0 to 6, so
        // the image replaces exactly those six characters and the space keeps it apart from the
        // name.
        SpannableString spanString = new SpannableString("占位占位占位 " + data.getGoods_name());//必须有双引号内的文本内容

        // The default badge, kept for g_type 1 and for any value other than 2 or 3.
        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.subsidy_qebt_sign);

        // The reset runs before the g_type check, so a recycled holder never keeps coupon styling
        // from an earlier item.
        couponLayout.setBackground(defaultCouponBackground);
        ((TextView) getView(R.id.backLucky)).setTextColor(defaultCouponTextColors);
        image.setImageDrawable(defaultImage);
        if (data.getG_type() != 1){
            if (data.getG_type() == 2){
                // g_type 2 switches the name badge, restyles the coupon row and replaces the
                // image.
                drawable = getContext().getResources().getDrawable(R.mipmap.subsidy_jsfq_sign);

                Drawable drawable2 = new DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor("#ffe3ce"))
                        .setCornersRadius(AppUtils.dp2px(getContext(), 4.0F))
                        .build();
                couponLayout.setBackground(drawable2);
                setTextColor(R.id.backLucky,Color.parseColor("#ed3732"));

                image.setImageResource(R.mipmap.xyq_big);

            }else if (data.getG_type() == 3) {
                // g_type 3 differs from g_type 2 only in the name badge chosen here.
                drawable = getContext().getResources().getDrawable(R.mipmap.subsidy_yp_sign);
                Drawable drawable2 = new DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor("#ffe3ce"))
                        .setCornersRadius(AppUtils.dp2px(getContext(), 4.0F))
                        .build();
                couponLayout.setBackground(drawable2);
                setTextColor(R.id.backLucky,Color.parseColor("#ed3732"));

                image.setImageResource(R.mipmap.xyq_big);
            }
        }
        // Gives the badge a fixed 45 by 15 dp size in pixels, whichever drawable was chosen.
        drawable.setBounds(0, 0, AppUtils.dp2px(getContext(), 45.0F), AppUtils.dp2px(getContext(), 15.0F));
        // SPAN_INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not at its
        // end.
        spanString.setSpan(new CenteredImageSpan(drawable), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        nameText.setText(spanString);
        setText(R.id.price,data.getGoods_price());

        // The sales value is shown as given, with no formatting.
        setText(R.id.seckill_sales,data.getSales());
    }
}
