/*
 * Shows one channel's news as a paged, auto-loading list that mixes articles with native ads. The
 * channel id comes from the fragment arguments set by newInstance. Each loadData call fetches a
 * page, wraps every article in NativeAdSampleData and, when ClickGuard allows it, requests ads and
 * splices them into the page before it is posted. getCustomViewType inspects each item to pick a
 * view type, and createViewHolder maps that type to the article holder or to one of three ad
 * holders. Ads that fail to render or are closed are released and dropped from the adapter by
 * removeAdInfo.
 */
package com.telvoro.carfriend.ui.discover.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.base.ListFragment;
import com.bumptech.glide.Glide;
import com.util.GlideUtils;
import com.view.MessagePicturesLayout;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.VideoPlayActivity;
import com.telvoro.carfriend.entity.news.ContentBean;
import com.telvoro.carfriend.entity.news.ImageurlsBean;
import com.telvoro.carfriend.entity.news.NativeAdSampleData;
import com.telvoro.carfriend.entity.news.NewsDataBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AdConfig;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.RequestException;

public class NewsListFragment extends ListFragment<NativeAdSampleData> {

    private String channelId;

    /**
     * The id is stored in the arguments bundle under "channel", where initViews reads it back; the
     * framework keeps arguments when it recreates the fragment.
     */
    public static NewsListFragment newInstance(String channelId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance.
        channelId = getArguments().getString("channel");
        tryLazyLoad();
        setAutoLoadMore();
        // The callback receives an item position and forwards it to onNewsItemClick.
        addItemDecoration(i -> {
            onNewsItemClick(i);
        });
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    // 设置条目点击事件
    private void onNewsItemClick(int position) {
        // Ad rows carry no article, so getNormalData() is null for them and the click is ignored;
        // article rows open the details screen with the ContentBean as the "newsContent" extra.
        ContentBean t = adapter.getItem(position).getNormalData();
        if (t == null) return;
        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        intent.putExtra("newsContent", adapter.getItem(position).getNormalData());
        startActivity(intent);
    }

    @Override
    protected void loadData() {
        loadNewsPage();
    }

    /**
     * 添加广告相关内容
     */
    private ADSuyiNativeAd nativeAd;

    @Override
    public int getCustomViewType(int position) {
        // 原始广告数据
        ADSuyiNativeAdInfo nativeAdInfo = adapter.getItem(position).getNativeAdInfo();
        // Type numbers are 4 for a plain article with no ad info, 3 for an express ad, 2 for a
        // feed ad with its own media view and 1 for a feed ad without one; a feed ad whose
        // hasMediaView() is true therefore gets 2 and is shown by MediaAdViewHolder.
        if (nativeAdInfo == null) {
            return 4;
        }
        // 判断广告类型
        if (nativeAdInfo.isNativeExpress()) {
            return 3;
        } else {
            // A non-express ad is read as a feed ad to ask whether it supplies a media view.
            boolean mediaView = ((ADSuyiNativeFeedAdInfo) nativeAdInfo).hasMediaView();
            if (mediaView) {
                return 2;
            }
            return 1;
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new NativeAdViewHolder(parent);
            case 2:
                return new MediaAdViewHolder(parent);
            case 3:
                return new ExpressAdViewHolder(parent);
            // Type 4, like any other unmatched value, falls back to the article layout.
            default:
                return new NewsItemViewHolder(parent);
        }
    }


    /**
     * 分页加载新闻列表
     */
    private void loadNewsPage() {
        // page and pageSize come from the list base class and are sent as strings, and the channel
        // id selects which channel's news is returned.
        addDisposable(EasyHttp.get("news/v1/news_page")
                .params("channel", channelId)
                .params("page", "" + page)
                .params("limit", "" + pageSize)
                .execute(new HttpCallback<NewsDataBean>() {

            @Override
            public void onError(RequestException e) {
                // An error shows the empty state only while the list is still empty; once earlier
                // pages are shown, the failure is silent and those items stay.
                if(items.size() == 0) {
                    showEmpty(e.getMessage());
                }
            }

            @Override
            public void onSuccess(NewsDataBean data) {
                // A null body posts nothing for this page.
                if (data != null) {
                    List<NativeAdSampleData> adapterItems = new ArrayList<>();
                    // Every article is wrapped as its own item, and ads are later inserted into
                    // this same list.
                    for(ContentBean item: data.getList()){
                        adapterItems.add(new NativeAdSampleData(item));
                    }
                    // When ClickGuard.checkInterval(2000L) returns false, the page just parsed is
                    // posted without requesting ads.
                    if (!ClickGuard.checkInterval(2000L)) {
                        postData(adapterItems, "暂无数据！请稍后再试！");
                        return;
                    }
                    // In this branch the page is posted by the ad listener once ads arrive or
                    // fail.
                    loadNativeAds(activity, adapterItems);
                }
            }
        }));

    }


    /**
     * 各种类型view的holder
     */
    private abstract class BaseAdViewHolder extends BaseViewHolder<NativeAdSampleData> {

        /**
         * setData checks icon, title, desc and adType for null before using them.
         */
        private final RelativeLayout adContainer;
        private final ImageView icon;
        private final ImageView adTarget;
        private final TextView title;
        private final TextView desc;
        private final TextView adType;
        private final ImageView closeButton;

        /**
         * layout is the subclass's row layout; it is inflated without attaching, because the list
         * attaches rows itself.
         */
        BaseAdViewHolder(@NonNull ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            adContainer = (RelativeLayout) getView(R.id.rlAdContainer);
            icon = (ImageView) getView(R.id.ivIcon);
            title = (TextView) getView(R.id.tvTitle);
            desc = (TextView) getView(R.id.tvDesc);
            adType = (TextView) getView(R.id.tvAdType);
            adTarget = (ImageView) getView(R.id.ivAdTarget);
            closeButton = (ImageView) getView(R.id.ivClose);
        }

        @Override
        public void setData(NativeAdSampleData data) {
            // Only feed ad info is handled here; anything else, including a null ad, leaves the
            // row unbound.
            if (!(data.getNativeAdInfo() instanceof ADSuyiNativeFeedAdInfo)) {
                return;
            }
            ADSuyiNativeFeedAdInfo nativeAdInfo = (ADSuyiNativeFeedAdInfo) data.getNativeAdInfo();

            // An ad that has already been released, as removeAdInfo does, is skipped so its views
            // are not touched again.
            if (ADSuyiAdUtil.adInfoIsRelease(nativeAdInfo)) {
                return;
            }

            // This runs on every bind, so the listener is set again each time the row is reused.
            registerVideoListener(nativeAdInfo);

            // 1. 展示媒体视图
            bindMediaView(getContext(), nativeAdInfo);

            // 2. 图标
            if (icon != null) {
                Glide.with(getContext())
                        .load(nativeAdInfo.getIconUrl())
                        .into(icon);
            }

            // 3. 标题
            if (title != null) {
                title.setText(nativeAdInfo.getTitle());
            }

            // 4. 描述
            if (desc != null) {
                desc.setText(nativeAdInfo.getDesc());
            }

            // 5. 点击区域
            if (adType != null) {
                adType.setText(nativeAdInfo.getCtaText());
            }

            // 6. 平台图标
            adTarget.setImageResource(nativeAdInfo.getPlatformIcon());


            // 7. 关闭按钮
            nativeAdInfo.registerCloseView(closeButton);

            // 8. 绑定视图
            if (adType != null) {
                // When a call-to-action view exists it is passed in as well as the ad container;
                // this registration comes last, after the row's views have been filled.
                nativeAdInfo.registerViewForInteraction((ViewGroup) itemView, adContainer, adType);
            } else {
                nativeAdInfo.registerViewForInteraction((ViewGroup) itemView, adContainer);
            }
        }

        /**
         * Subclasses fill their own media area, either with a single image or with the ad's media
         * view.
         */
        protected abstract void bindMediaView(Context context, ADSuyiNativeFeedAdInfo nativeAdInfo);
    }


    /**
     * Only video ads get a listener, and each of its callbacks just writes a debug log line, with
     * the error text added for onVideoError.
     */
    private void registerVideoListener(final ADSuyiNativeAdInfo nativeAdInfo) {
        //判断广告内容类型是否为视频，为视频类型 注册视频播放回调监听
        if (nativeAdInfo.isVideo()) {
            nativeAdInfo.setVideoListener(new ADSuyiNativeVideoListener() {
                @Override
                public void onVideoLoad(ADSuyiAdInfo info) {
                    logVideoLoad((ADSuyiNativeAdInfo) info);
                }

                @Override
                public void onVideoStart(ADSuyiAdInfo info) {
                    logVideoStart((ADSuyiNativeAdInfo) info);
                }

                @Override
                public void onVideoPause(ADSuyiAdInfo info) {
                    logVideoPause((ADSuyiNativeAdInfo) info);
                }

                @Override
                public void onVideoComplete(ADSuyiAdInfo info) {
                    logVideoComplete((ADSuyiNativeAdInfo) info);
                }

                @Override
                public void onVideoError(ADSuyiAdInfo info, ADSuyiError error) {
                    logVideoError((ADSuyiNativeAdInfo) info, error);
                }

                public void logVideoLoad(ADSuyiNativeAdInfo adSuyiAdInfo){
                    Log.d("ADSuyiDemoConstant.TAG", "onVideoLoad.... ");
                }

                public void logVideoStart(ADSuyiNativeAdInfo adSuyiAdInfo){
                    Log.d("ADSuyiDemoConstant.TAG", "onVideoStart.... ");
                }

                public void logVideoPause(ADSuyiNativeAdInfo adSuyiAdInfo){
                    Log.d("ADSuyiDemoConstant.TAG", "onVideoPause.... ");
                }

                public void logVideoComplete(ADSuyiNativeAdInfo adSuyiAdInfo){
                    Log.d("ADSuyiDemoConstant.TAG", "onVideoComplete.... ");
                }

                public void logVideoError(ADSuyiNativeAdInfo adSuyiAdInfo, ADSuyiError adSuyiError){
                    Log.d("ADSuyiDemoConstant.TAG", "onVideoError.... " + adSuyiError.toString());
                }
            });
        }
    }


    /**
     * 加载信息流广告，并插入到列表数据中
     */
    public void loadNativeAds(Activity activity, final List<NativeAdSampleData> adapterItems) {
        // The requested ad width is the full screen width in pixels, and the height is given as 0.
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // nativeAd is replaced on each call, so it refers only to the request made for the newest
        // page.
        nativeAd = new ADSuyiNativeAd(activity);

        ADSuyiExtraParams networkExtraParams = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(screenWidth, 0))
                .build();
        nativeAd.setLocalExtraParams(networkExtraParams);
        nativeAd.setOnlySupportPlatform(null);
        nativeAd.setListener(new ADSuyiNativeAdListener() {

            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> list) {
                // The i-th ad goes to index i * 6 of the growing list, so earlier inserts shift
                // later articles. With 10 articles and 3 ads, the first ad goes to index 0 (size
                // 11) and the second to index 6, after five articles (size 12). The third ad's
                // index 12 equals the size, so it is appended at the end.
                for (int i = 0; i < list.size(); i++) {
                    int position = (i * 6);
                    if (position >= adapterItems.size()) {
                        adapterItems.add(new NativeAdSampleData(list.get(i)));
                    } else {
                        adapterItems.add(position, new NativeAdSampleData(list.get(i)));
                    }
                }
                // Articles and ads are posted together as one page.
                postData(adapterItems, "暂无数据！请稍后再试！");

            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adInfo) {
                handleAdExpose((ADSuyiNativeAdInfo) adInfo);
            }

            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError adSuyiError) {
                Log.d("ADSuyiDemoConstant.TAG", "onRenderFailed: " + adSuyiError.toString());
                // An ad that cannot render is dropped from the adapter.
                removeAdInfo(adInfo);
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adInfo) {
                handleAdClick((ADSuyiNativeAdInfo) adInfo);
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adInfo) {
                handleAdClose((ADSuyiNativeAdInfo) adInfo);
            }


            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                // When ads fail, the articles are still posted, so the page does not depend on
                // ads.
                postData(adapterItems, "暂无数据！请稍后再试！");
            }

            // Exposure and click need no action here, while closing an ad removes its row.
            public void handleAdExpose(ADSuyiNativeAdInfo adInfo){
            }

            public void handleAdClick(ADSuyiNativeAdInfo adInfo){
            }

            public void handleAdClose(ADSuyiNativeAdInfo adInfo){
                removeAdInfo(adInfo);
            }
        });
        // Results come back through the listener set above, and that listener is what posts the
        // page.
        nativeAd.loadAd("YOUR_ADSUYI_POS_ID", AdConfig.maxRetryCount);
    }

    /**
     * Called when an ad fails to render or is closed; the whole adapter list is scanned, so the
     * cost grows with the number of loaded items.
     */
    public void removeAdInfo(ADSuyiNativeAdInfo adInfo) {
        // Matching is by reference on adapter.getAllData(); only the first match is released and
        // removed. An info that is not found is neither released nor removed.
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            NativeAdSampleData data = adapter.getAllData().get(i);
            if (data.getNativeAdInfo() == adInfo) {
                adInfo.release();
                adapter.remove(data);
                break;
            }
        }
    }

    /**
     * Feed ad without a media view, whose media area is one image loaded from the ad's image URL.
     */
    public class NativeAdViewHolder extends BaseAdViewHolder {

        private final ImageView image;

        NativeAdViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_native_ad_native_ad2);
            image = (ImageView) getView(R.id.ivImage);
        }

        @Override
        protected void bindMediaView(Context context, ADSuyiNativeFeedAdInfo nativeAdInfo) {
            Glide.with(context)
                    .load(nativeAdInfo.getImageUrl())
                    .into(image);
        }
    }

    /**
     * Feed ad that supplies its own media view, which is placed inside flMediaContainer.
     */
    private class MediaAdViewHolder extends BaseAdViewHolder {

        private final FrameLayout mediaContainer;

        MediaAdViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_native_ad_native_ad_media3);
            mediaContainer = (FrameLayout) getView(R.id.flMediaContainer);
        }

        @Override
        protected void bindMediaView(Context context, ADSuyiNativeFeedAdInfo nativeAdInfo) {
            //组装数据，获得媒体视图
            View mediaView = nativeAdInfo.getMediaView(mediaContainer);
            //将媒体视图添加到布局中
            ADSuyiViewUtil.addAdViewToAdContainer(mediaContainer, mediaView);
        }
    }

    /**
     * Express ads draw their own content, so the row is only a container: the ad view is fetched
     * for itemView, added to it, and then render is called on that same container.
     */
    private class ExpressAdViewHolder extends BaseViewHolder<NativeAdSampleData> {

        ExpressAdViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad_express_ad, parent, false));
        }

        @Override
        public void setData(NativeAdSampleData data) {
            if (!(data.getNativeAdInfo() instanceof ADSuyiNativeExpressAdInfo)) {
                return;
            }
            ADSuyiNativeExpressAdInfo expressAdInfo = (ADSuyiNativeExpressAdInfo) data.getNativeAdInfo();
            // Released ads are skipped here for the same reason as in BaseAdViewHolder.
            if (ADSuyiAdUtil.adInfoIsRelease(expressAdInfo)) {
                return;
            }
            registerVideoListener(expressAdInfo);

            // 获得广告view
            View adView = expressAdInfo.getNativeExpressAdView((ViewGroup) itemView);
            // 添加到广告布局中
            ADSuyiViewUtil.addAdViewToAdContainer((ViewGroup) itemView, adView);

            expressAdInfo.render((ViewGroup) itemView);

        }
    }

    /**
     * Article row showing title, source and date, plus pictures chosen by how many image URLs the
     * article has.
     */
    class NewsItemViewHolder extends BaseViewHolder<NativeAdSampleData>{
        MessagePicturesLayout picturesLayout;
        ImageView oneImage;

        public NewsItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_news);
            picturesLayout = (MessagePicturesLayout) getView(R.id.picLay);
            oneImage = (ImageView) getView(R.id.oneImage);
        }

        @Override
        public void setData(NativeAdSampleData data) {
            super.setData(data);
            ContentBean content = data.getNormalData();
            setText(R.id.title, content.getTitle());
            setText(R.id.source, content.getSource());
            setText(R.id.pubDate, content.getPubDate());

            List<ImageurlsBean> imageurls = content.getImageurls();
            // One URL shows the single image view, two or more use the grid with at most the first
            // three, and none hides both; five URLs, for example, give a three-picture grid.
            if(imageurls != null && imageurls.size() > 0){
                if(imageurls.size() == 1) {
                    oneImage.setVisibility(View.VISIBLE);
                    picturesLayout.setVisibility(View.GONE);
                    GlideUtils.loadImage(activity, imageurls.get(0).getUrl(), oneImage);
                }else{
                    oneImage.setVisibility(View.GONE);
                    picturesLayout.setVisibility(View.VISIBLE);
                    List<Uri> thumbUris = new ArrayList<>();
                    if(imageurls.size() > 3){
                        // Only the local variable is narrowed, and the article's own list is left
                        // unchanged.
                        imageurls = imageurls.subList(0, 3);
                    }
                    for(ImageurlsBean imageUrl: imageurls){
                        // Empty URLs are skipped, so the grid can end up with fewer than three
                        // pictures.
                        if(!TextUtils.isEmpty(imageUrl.getUrl())){
                            Uri uri = Uri.parse(imageUrl.getUrl());
                            thumbUris.add(uri);
                        }
                    }
                    // The same URIs serve as both the thumbnails and the full images.
                    picturesLayout.setImages(thumbUris, thumbUris);
                    picturesLayout.setCallback(new MessagePicturesLayout.ItemClickCallback() {
                        @Override
                        public void onImagesClick(ImageView imageView, SparseArray<ImageView> mSmallImages, List<Uri> picUrls){
                            // Tapping any picture opens the article details, the same screen a tap
                            // on the row opens.
                            Intent intent = new Intent(activity, NewsDetailsActivity.class);
                            intent.putExtra("newsContent", content);
                            startActivity(intent);
                        }

                        @Override
                        public void onVideoClick(ImageView coverView, MessagePicturesLayout.VideoUriBean videoBean) {
                            // A video plays only when its URL string is non-empty.
                            if(!TextUtils.isEmpty(videoBean.getUrl().toString())) {
                                VideoPlayActivity.startWithTransition(activity, videoBean.getUrl().toString(),
                                        videoBean.getCover().toString(), coverView);
                            }
                        }
                    });
                }
            }else{
                oneImage.setVisibility(View.GONE);
                picturesLayout.setVisibility(View.GONE);
            }
        }
    }


}
