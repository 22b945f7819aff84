/*
 * Shows a popup with an auto-scrolling banner of VIP images and a button that opens the VIP
 * centre. The button starts that screen for a result with request code 1000, so the context passed
 * in must be an Activity.
 */
package com.telvoro.carfriend.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Urls;
import com.adapter.IBannerAdapter;
import com.util.GlideUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.VipBannerBean;
import com.telvoro.carfriend.ui.mine.vip.VipCentreActivity;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class OpenVipPopup extends BasePopupWindow {

    private Banner banner;

    private TextView openView;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_open_vip);
    }

    public OpenVipPopup(Context context, List<VipBannerBean> bannerList) {
        super(context);
        banner = (Banner) findViewById(R.id.mBanner);
        openView = (TextView) findViewById(R.id.open);
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).startActivityForResult(new Intent(context,VipCentreActivity.class),1000);
                dismiss();
            }
        });
        // With a null or empty list the banner gets no adapter, indicator or looping.
        if (bannerList != null && bannerList.size() > 0) {
            banner.setAdapter(new IBannerAdapter<>(bannerList, (bean, imageView) -> loadBannerImage(context, bean, imageView)));
            // Keeps every page loaded next to the current one. For example, 4 banners give a limit
            // of 3, so swiping never reloads an image.
            if (bannerList.size() > 1) {
                banner.getViewPager2().setOffscreenPageLimit(bannerList.size() - 1);
            }
            banner.setIndicator(new CircleIndicator(context));
            // Pages change every 5000 ms.
            banner.setLoopTime(5000).start();
        }
    }

    /**
     * Turns the banner's stored path into a full image URL with Urls.getImageUrl and loads it with
     * rounded corners.
     */
    private static void loadBannerImage(Context context, VipBannerBean bean, ImageView imageView) {
        GlideUtils.loadRoundedImageWithSize(context, Urls.getImageUrl(bean.getUrl()), imageView, 800);
    }
}
