/*
 * Binds one subsidy goods row: a thumbnail with rounded top corners, an optional cashback line, a
 * badge image and coupon styling chosen by g_type, and the name, store, price and price unit. The
 * constructor records the coupon row's background, the coupon text colors and the badge drawable
 * as inflated, so that a recycled holder can be reset when it is rebound to a g_type 1 item. A tap
 * on the store row passes the ClickGuard check, then opens ShoppingActivity on the store page for
 * the bound item.
 */
package com.telvoro.carfriend.c2c.viewholder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.Urls;
import com.noober.background.drawable.DrawableCreator;
import com.util.SpUtils;
import com.util.AppUtils;
import com.util.CornerTransform;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.c2c.bean.SubsidyGoodsBean;
import com.telvoro.carfriend.common.RentApp;

import java.util.HashMap;
import java.util.Map;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickGuard;

public class SubsidyGoods1Holder extends BaseViewHolder<com.telvoro.carfriend.c2c.bean.SubsidyGoodsBean> {

    ImageView promoteImage = (ImageView) getView(R.id.promote_img);
    ImageView image = (ImageView) getView(R.id.image);
    TextView nameText = (TextView) getView(R.id.short_goods_name);
    TextView marketPriceText = (TextView) getView(R.id.goods_market_price);
    LinearLayout couponLayout = (LinearLayout) getView(R.id.backLuckyLl);
    LinearLayout storeLayout = (LinearLayout) getView(R.id.store_ll);
    RequestOptions requestOptions;
    /**
     * Background of the coupon row as inflated, put back when a g_type 1 item is bound.
     */
    Drawable couponBackground;
    /**
     * Coupon text colors as inflated, kept as a ColorStateList so that any state colors come back
     * as well.
     */
    ColorStateList couponTextColors;
    /**
     * Badge drawable as inflated, restored in place of the g_type 2 and 3 badge image.
     */
    Drawable badgeDrawable;

    public SubsidyGoods1Holder(ViewGroup parent,int type) {
        super(parent, R.layout.item_subsidy_goodslist);
        couponBackground = couponLayout.getBackground();
        couponTextColors = ((TextView) getView(R.id.backLucky)).getTextColors();
        badgeDrawable = image.getDrawable();
        // The radius is 8 dp converted to pixels for the current screen density.
        CornerTransform transformation = new CornerTransform(getContext(), AppUtils.dp2px(getContext(), 8.0F));
        //只是绘制左上角和右上角圆角
        transformation.setCorners(true, true, false, false);

        // Built once per holder and reused on every bind, so each thumbnail load gets the same
        // placeholder, error image and corner transform.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.transparent_bg)
                .error(R.drawable.ic_default_img)
                .transform(transformation);
    }

    @Override
    public void setData(SubsidyGoodsBean data) {
        super.setData(data);
        // The thumbnail path goes through Urls.getImageUrl before Glide loads it as a bitmap into
        // promoteImage.
        Glide.with(getContext()).asBitmap()
                .load(Urls.getImageUrl(data.getGoods_thumb()))
                .apply(requestOptions)
                .into(promoteImage);

        // An empty or null cashback value hides the whole coupon row. Any other value shows the
        // row with that text.
        if(TextUtils.isEmpty(data.getReturn_coupon())){
            //没有返现隐藏
            setVisible(R.id.backLuckyLl,false);
        }else {
            setVisible(R.id.backLuckyLl,true);
            setText(R.id.backLucky,data.getReturn_coupon());
        }

        // g_type 2 and 3 restyle the coupon row and swap the badge image. Both branches apply
        // identical values. g_type 1 restores the layout's own styling.
        if (data.getG_type() != 1){
            if (data.getG_type() == 2){
                Drawable drawable = new DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor("#ffe3ce"))
                        .setCornersRadius(AppUtils.dp2px(getContext(), 4.0F))
                        .build();
                couponLayout.setBackground(drawable);
                setTextColor(R.id.backLucky,Color.parseColor("#ed3732"));

                image.setImageResource(R.mipmap.xyq_big);
            }else if (data.getG_type() == 3) {
                Drawable drawable = new DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor("#ffe3ce"))
                        .setCornersRadius(AppUtils.dp2px(getContext(), 4.0F))
                        .build();
                couponLayout.setBackground(drawable);
                setTextColor(R.id.backLucky,Color.parseColor("#ed3732"));

                image.setImageResource(R.mipmap.xyq_big);
            }
        } else {
            // A g_type 1 item puts back the values captured in the constructor, undoing styling
            // that a recycled holder may still carry from an earlier g_type 2 or 3 item.
            couponLayout.setBackground(couponBackground);
            ((TextView) getView(R.id.backLucky)).setTextColor(couponTextColors);
            image.setImageDrawable(badgeDrawable);
        }


        nameText.setText(data.getGoods_name());
        setText(R.id.store_name,data.getStore_name());
        // The store row is hidden when the store name is empty, so a store tap is possible only
        // for items that have a store name.
        setVisible(R.id.store_ll,!TextUtils.isEmpty(data.getStore_name()));
        setText(R.id.price,data.getGoods_price());
        setText(R.id.y,data.getPrice_unit());

        // The listener is replaced on every bind, so it always refers to the item currently shown.
        storeLayout.setOnClickListener(v -> onStoreClick(data,v));
    }

    private void onStoreClick(SubsidyGoodsBean data, View v) {
        if (!ClickGuard.canClick())
            return;

        // A header map with "type" set to "1" is passed along with the page address.
        Map<String, String> strMap = new HashMap<>();
        strMap.put("type","1");
        // The address is shopPageUrl followed by store id, user id, token and a final 1, joined by
        // slashes: store 7 and user 42 give ".../7/42/<token>/1".
        ShoppingActivity.startWithHeaders(getContext(), Urls.shopPageUrl +  data.getStore_id() + "/"+ RentApp.getInstance().getUid()
                +"/"+ SpUtils.getToken() +"/1", strMap, SpUtils.getToken(), RentApp.getInstance().getUid());
    }
}
