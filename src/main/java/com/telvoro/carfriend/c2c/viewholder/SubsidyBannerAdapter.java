/*
 * Supplies a single banner section to a vlayout DelegateAdapter, laid out with the LayoutHelper
 * passed in. Its one row inflates item_subsidy_banners: a rotating banner shows the BannerBean
 * images, and a separate image opens SuperiorProductsActivity. A banner tap is routed by its jump
 * URL. Shop index URLs open ShoppingActivity, and anything else opens WebViewActivity with a URL
 * from Urls.buildUrl. Token and uid go into that URL only for hosts accepted by
 * WebViewActivity.isApiHost. The banner list and image URL come from the constructor.
 */
package com.telvoro.carfriend.c2c.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.WebViewActivity;
import com.adapter.IBannerAdapter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.base.BaseActivity;
import com.Urls;
import com.util.GlideUtils;
import com.util.SpUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.c2c.bean.BannerBean;
import com.telvoro.carfriend.c2c.subsidy.SuperiorProductsActivity;
import com.telvoro.carfriend.common.RentApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickGuard;

public class SubsidyBannerAdapter extends DelegateAdapter.Adapter
 {
     private BaseActivity activity;
     private List<BannerBean> banners;
     private String ypImageUrl;
     private LayoutHelper layoutHelper;

     /**
      * Stores the list reference as given; the holder reads it on each bind.
      */
     public SubsidyBannerAdapter(BaseActivity activity, List<BannerBean> banners, String ypImageUrl, LayoutHelper layoutHelper) {
         this.activity = activity;
         this.banners = banners;
         this.ypImageUrl = ypImageUrl;
         this.layoutHelper = layoutHelper;
     }

     @Override
     public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         // The cast holds because onCreateViewHolder only ever creates BannerHolder.
         bindBannerHolder((BannerHolder) holder, position);
     }

     @Override
     public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         return createBannerHolder(parent, viewType);
     }

     /**
      * Returns the helper given to the constructor instead of building one, so the caller decides
      * how this section is laid out.
      */
     @Override
     public LayoutHelper onCreateLayoutHelper() {
         return layoutHelper;
     }

     public SubsidyBannerAdapter.BannerHolder createBannerHolder(ViewGroup parent, int viewType) {
         return new BannerHolder(parent);
     }

     public void bindBannerHolder(@NonNull SubsidyBannerAdapter.BannerHolder holder, int position) {
         holder.setData(banners);
     }

     @Override
     public int getItemCount() {
         // Always exactly one row; the whole banner list is bound into that single holder.
         return 1;
     }

     @Override
     public int getItemViewType(int position) {
         // The type is constant because every row this adapter creates is a BannerHolder.
         return 1;
     }

     class BannerHolder extends BaseViewHolder<List<BannerBean>> {

         /**
          * Field initializers run after the super constructor inflates item_subsidy_banners, so
          * both lookups find their views.
          */
         Banner banner = (Banner) getView(R.id.banner);
         ImageView ypImage = (ImageView) getView(R.id.ypImg);

         public BannerHolder(ViewGroup parent) {
             super(parent, R.layout.item_subsidy_banners);
         }

         @Override
         public void setData(List<BannerBean> data) {
             // Each bind sets a fresh banner adapter, indicator and click listener, then starts
             // looping every 5000 ms.
             super.setData(data);
             GlideUtils.loadImage(getContext(), ypImageUrl, ypImage);
             ypImage.setOnClickListener(v -> onYpImageClick(v));
             banner.setAdapter(new IBannerAdapter<>(data, (item, view) -> loadBannerImage(item, view)));
             banner.setIndicator(new CircleIndicator(activity));
             banner.setOnBannerListener((object, position) -> onBannerClick(data, object, position))
                     .setLoopTime(5000).start();
         }

         private void onYpImageClick(View v) {
             // Taps that ClickGuard rejects are dropped before any activity starts.
             if(!ClickGuard.canClick()){
                 return;
             }
             Intent intent = new Intent(getContext(), SuperiorProductsActivity.class);
             getContext().startActivity(intent);
         }

         private void loadBannerImage(BannerBean item, ImageView imageView) {
             GlideUtils.loadImageWithSize(activity, item.getUrl(), imageView, 800);
         }

         private void onBannerClick(List<BannerBean> data, Object object, int position) {
             // position indexes the bound list directly. An empty or null jump URL makes the tap
             // do nothing.
             String jumpUrl = data.get(position).getJump_url();
             if (!TextUtils.isEmpty(jumpUrl)) {
                 // Any URL containing "/c2c/index" opens the shop screen with the stored token and
                 // current uid instead of a web page.
                 if (jumpUrl.contains("/c2c/index")) {
                     ShoppingActivity.start(activity, jumpUrl, SpUtils.getToken(), RentApp.getInstance().getUid());

                 } else {
                     // The map stays empty for other hosts, so token and uid reach Urls.buildUrl
                     // only for URLs that WebViewActivity.isApiHost accepts.
                     Map<String, String> jumpParams = new HashMap<>();
                     if (WebViewActivity.isApiHost(jumpUrl)) {
                         jumpParams.put("token", SpUtils.getToken());
                         jumpParams.put("uid", RentApp.getInstance().getUid());
                     }
                     Intent subsidyWebIntent = new Intent(activity, WebViewActivity.class);
                     subsidyWebIntent.putExtra("title", "");
                     subsidyWebIntent.putExtra("url", Urls.buildUrl(jumpUrl, jumpParams));
                     activity.startActivity(subsidyWebIntent);
                 }
             }
         }
     }
 }
