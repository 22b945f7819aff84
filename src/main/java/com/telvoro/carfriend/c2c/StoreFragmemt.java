/*
 * Shows a paged list of stores near the user, sorted by one chosen criterion, with an optional
 * seckill image header above the list. initViews pads the root below the status bar, wires the
 * search box, pull-to-refresh, the tabs and the four radio buttons, then requests the header and
 * the first page. Each sort handler makes exactly one of the four filter fields non-null, sets
 * page to 1 and calls loadStores. loadStores posts the current location, page and filters, and
 * hands the results to the inherited postData. showSeckill and the header's bind callback share
 * the seckillBean and seckillView fields.
 */
package com.telvoro.carfriend.c2c;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.WebViewActivity;
import com.amap.api.location.AMapLocation;
import com.base.ListFragment;
import com.google.android.material.tabs.TabLayout;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.NumberUtils;
import com.util.ScreenUtil;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.SeckillImageBean;
import com.telvoro.carfriend.c2c.bean.StoreBean;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.maplib.MapUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Relies on the inherited page, pageSize, items, adapter, refreshView, rootView, activity,
 * postData and showEmpty, none of which are declared here.
 */
public class StoreFragmemt extends ListFragment<StoreBean> {

    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.distance)
    RadioButton distance;
    @BindView(R.id.sales)
    RadioButton sales;
    @BindView(R.id.views)
    RadioButton views;
    @BindView(R.id.redPacket)
    RadioButton redPacket;

    private AMapLocation location;
    private boolean isVip;
    /**
     * Both stay 0 until RentApp.getLocation returns a fix, and they keep the last fix when later
     * calls return null, so a request can carry stale or 0.0 coordinates.
     */
    private double latitude = 0, longitude = 0;
    /**
     * Starts as "1", so the first load sorts by distance. After any sort handler runs, only one of
     * these four is non-null.
     */
    private String distanceFilter = "1", salesFilter, viewsFilter, redPacketFilter;

    @Override
    protected void initViews() {
        // The ScreenUtil value is the fallback; on API 23 and above the decor view's top inset
        // replaces it when root insets are available, which is not the case before the view is
        // attached.
        int statusBarHeight = ScreenUtil.getStatusBarHeight(rootView.getContext());
        try  {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowInsets windowInset = activity.getWindow().getDecorView().getRootWindowInsets();
                if (windowInset != null)
                    statusBarHeight = windowInset.getSystemWindowInsetTop();
                else  statusBarHeight = ScreenUtil.getStatusBarHeight(rootView.getContext());
            } else {
                statusBarHeight = ScreenUtil.getStatusBarHeight(rootView.getContext());
            }
        } catch (NoSuchMethodError e) { }
        isVip = NumberUtils.toInt(RentApp.getUserInfo().getLevel_id()) > 0;

        // Moves all content below the status bar, since the layout is drawn under it.
        rootView.setPadding(0, statusBarHeight, 0, 0);
        search.setOnClickListener(this::onSearchClick);
        setAutoLoadMore();

        // A pull-to-refresh goes back to page 1 and reloads both the list and the header.
        refreshView.setRefreshListener(this::onRefresh);

        // Only one sort filter is sent at a time; the others are cleared
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0, 1 and 2 map to distance, sales and views. Any other position is
                // ignored, so red packet sorting is reachable only through its radio button.
                switch (tab.getPosition()) {
                    case 0:
                        distanceFilter = "1";
                        salesFilter = null;
                        viewsFilter = null;
                        redPacketFilter = null;
                        // Resetting the page makes the new sort start from the first page, which
                        // also makes loadStores use the cached-then-remote mode.
                        page = 1;
                        loadStores();
                        break;
                    case 1:
                        distanceFilter = null;
                        salesFilter = "2";
                        viewsFilter = null;
                        redPacketFilter = null;
                        page = 1;
                        loadStores();
                        break;
                    case 2:
                        distanceFilter = null;
                        salesFilter = null;
                        viewsFilter = "2";
                        redPacketFilter = null;
                        page = 1;
                        loadStores();
                        break;
                    default:
                        break;
                }
            }

            // Neither unselecting nor reselecting a tab reloads anything; only a change of tab
            // does.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        distance.setOnCheckedChangeListener(this::onDistanceChecked);
        sales.setOnCheckedChangeListener(this::onSalesChecked);
        views.setOnCheckedChangeListener(this::onViewsChecked);
        redPacket.setOnCheckedChangeListener(this::onRedPacketChecked);
        // The header and the list are requested independently, so their responses may arrive in
        // either order.
        loadSeckillHeader();
        loadData();
    }

    private void onSearchClick(View v) {
        ShoppingActivity.start(activity, Urls.forwardUrl, SpUtils.getToken(), RentApp.getUserInfo().getUid());
    }

    private void onRefresh(RefreshLayout refreshEvent) {
        page = 1;
        loadData();
        loadSeckillHeader();
    }

    private void onDistanceChecked(CompoundButton buttonView, boolean isChecked) {
        // The button that loses its check also gets a callback with false. Returning early means
        // each switch triggers only one request, from the newly checked button.
        if (!isChecked) return;
        distanceFilter = "1";
        salesFilter = null;
        viewsFilter = null;
        redPacketFilter = null;
        page = 1;
        loadStores();
    }

    private void onSalesChecked(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) return;
        distanceFilter = null;
        salesFilter = "2";
        viewsFilter = null;
        redPacketFilter = null;
        page = 1;
        loadStores();
    }

    private void onViewsChecked(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) return;
        distanceFilter = null;
        salesFilter = null;
        viewsFilter = "2";
        redPacketFilter = null;
        page = 1;
        loadStores();
    }

    private void onRedPacketChecked(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) return;
        distanceFilter = null;
        salesFilter = null;
        viewsFilter = null;
        redPacketFilter = "2";
        page = 1;
        loadStores();
    }

    @Override
    protected void loadData() {
        loadStores();
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        return new StoreViewHolder(viewGroup);
    }

    /**
     * Errors are ignored, so a failed request leaves whatever header is already shown.
     */
    private void loadSeckillHeader() {
        addDisposable(EasyHttp.post("c2c/seckill/getTodaySeckill")
                .execute(new HttpCallback<SeckillImageBean>() {
                    @Override public void onSuccess(SeckillImageBean t) {
                        showSeckill(t);
                    }

                    @Override public void onError(ApiException e) { }
                }));
    }

    private void showSeckill(SeckillImageBean bean) {

        // An empty or null image removes every adapter header rather than only this one.
        if (!TextUtils.isEmpty(bean.getImg())) {
            seckillBean = bean;
            // The header is created only while getHeaderCount reports zero. Later calls reuse seckillView
            // and just reload the image; every bind reads the latest bean from seckillBean.
            if (adapter.getHeaderCount() == 0) {
                adapter.addHeader(new RecyclerArrayAdapter.InterItemView() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        return new ImageView(activity);
                    }

                    @Override
                    public void onBindView(View headerView) {
                        // Stores the bound view so that later showSeckill calls can reload its
                        // image without adding a second header.
                        StoreFragmemt.this.seckillView = headerView;
                        // Header is 360dp wide, height keeps the image's aspect ratio
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(headerView.getLayoutParams());
                        layoutParams.width = AppUtils.dp2px(activity, 360.0F);
                        // The height scales the 360dp width by the image ratio; for example, img_w
                        // 720 and img_h 360 give 360 / 720 × 360 = 180dp.
                        layoutParams.height = AppUtils.dp2px(activity,
                                360.0F / NumberUtils.toFloat(seckillBean.getImg_w()) * NumberUtils.toFloat(seckillBean.getImg_h()));
                        headerView.setLayoutParams(layoutParams);
                        GlideUtils.loadRoundedImage(activity, seckillBean.getImg(), (ImageView) headerView);
                        // The lambda reads the seckillBean field when the click happens, so it
                        // uses the newest bean.
                        headerView.setOnClickListener(v -> onImageClick(seckillBean, v));
                    }

                    private void onImageClick(SeckillImageBean bean, View v) {
                        String url = bean.getJump_url();
                        if (!TextUtils.isEmpty(url)) {
                            // Links containing "/c2c/index" open in ShoppingActivity with the
                            // user's token and uid; any other link opens WebViewActivity with a
                            // fixed title. An empty link does nothing.
                            if (url.contains("/c2c/index")) {
                                ShoppingActivity.start(activity, url, SpUtils.getToken(), RentApp.getUserInfo().getUid());
                            } else {
                                Intent intent = new Intent(activity, WebViewActivity.class);
                                intent.putExtra("title", "幸运购");
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }
                        }
                    }
                });
            } else {
                // This reload keeps the size computed at the last bind; the new image dimensions
                // apply only when the header is bound again. Nothing happens if the header has not
                // been bound yet.
                if (seckillView != null)
                    GlideUtils.loadRoundedImage(activity, bean.getImg(), (ImageView) seckillView);
            }
        } else {
            adapter.removeAllHeader();
        }
    }

    private void loadStores() {
        // The location is read again on every call, so each page and each sort uses the freshest
        // fix available.
        location = RentApp.getLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        // Longitude, latitude, page and pageSize are sent as strings, for example "0.0" when no
        // fix has ever arrived. The filter parameters are passed as they are, including nulls.
        addDisposable(EasyHttp.post("C2c/ShowC2cStore/search_store")
                .params("uid", RentApp.getUserInfo().getUid())
                .params("longitude", longitude + "")
                .params("latitude", latitude + "")
                .params("page", page + "")
                .params("pageCount", pageSize + "")
                .params("distance", distanceFilter)
                .params("store_sales_volume", salesFilter)
                .params("store_views", viewsFilter)
                .params("red_packet", redPacketFilter)
                .cacheKey("C2c/ShowC2cStore/search_store")
                .cacheMode(page == 1 ? CacheMode.CACHEANDREMOTE : CacheMode.NO_CACHE)
                .execute(new HttpCallback<CacheResult<List<StoreBean>>>() {
                    @Override public void onError(ApiException e) {
                        XToastHelper.showError(activity, e.getMessage());
                        // The empty state replaces the list only when nothing is loaded yet, so a
                        // failed later page keeps the rows already shown.
                        if (items.size() == 0) showEmpty(e.getMessage());
                    }

                    @Override public void onSuccess(CacheResult<List<StoreBean>> t) {
                        // The fixed text is the message passed for an empty result.
                        if (t.data != null) postData(t.data, "暂无微店！");
                        // A cached delivery always belongs to page 1, so page is set back to 1 for
                        // it.
                        if (t.isFromCache) page = 1;
                    }
                }));
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.fragment_near_store;
    }

    /**
     * Bound to the back view by the generated binding; it closes the host activity.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        activity.finish();
    }

    /**
     * Set during the header's first bind and null until then.
     */
    private View seckillView;
    /**
     * Holds the latest bean with a non-empty image. The header callbacks read it at bind and click
     * time.
     */
    private SeckillImageBean seckillBean;

    class StoreViewHolder extends BaseViewHolder<StoreBean> {
        ImageView logoView;
        RelativeLayout storeLayout;
        RelativeLayout goodsLayout;
        ImageView promoteImage;
        TextView marketPriceView;
        TextView similarStoreView;

        /**
         * Each view is looked up once here and reused across rebinds.
         */
        public StoreViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_near_store);
            logoView = (ImageView) getView(R.id.store_logo);
            storeLayout = (RelativeLayout) getView(R.id.storeLl);
            promoteImage = (ImageView) getView(R.id.promote_img);
            similarStoreView = (TextView) getView(R.id.similarstore);
            marketPriceView = (TextView) getView(R.id.market_price);
            goodsLayout = (RelativeLayout) getView(R.id.goodsLl);
        }

        @Override
        public void setData(StoreBean data) {
            super.setData(data);
            // The raw logo value is turned into a full image URL before loading.
            String logoUrl = Urls.getImageUrl(data.getStore_logo());
            GlideUtils.loadThumbnail(activity, logoUrl, logoView);
            setText(R.id.store_name, data.getStore_name());
            // The enterprise badge shows only when the flag is exactly "1". A null or empty flag
            // hides it, and the bond badge below follows the same rule.
            if (!TextUtils.isEmpty(data.getIs_enterprise_store())) {
                setVisible(R.id.vip_qiye, data.getIs_enterprise_store().equals("1"));
            } else {
                setVisible(R.id.vip_qiye, false);
            }


            if (!TextUtils.isEmpty(data.getHas_bond())) {
                setVisible(R.id.vip_money, data.getHas_bond().equals("1"));
            } else {
                setVisible(R.id.vip_money, false);
            }
            setText(R.id.store_sales_volume, "•销量" + data.getStore_sales_volume());
            setText(R.id.count, "•共" + data.getCount() + "件商品");
            // A numeric distance is parsed as a float and formatted. Non-numeric text is shown
            // raw, and an empty value sets nothing.
            if (!TextUtils.isEmpty(data.getDistance())) {
                try {
                    setText(R.id.distance, "距离" + MapUtils.formatDistance(Float.valueOf(data.getDistance())));
                } catch (NumberFormatException e) {
                    setText(R.id.distance, "距离" + data.getDistance());
                }
            }
            // An empty credit is shown as "100".
            setText(R.id.credit, "•信誉" + (TextUtils.isEmpty(data.getCredit()) ? "100" : data.getCredit()));

            List<StoreBean.GoodsBean> goods = data.getGoods();
            // With no goods, the goods part is hidden and its views and click listener are not set in
            // this binding.
            setVisible(R.id.goodsLl, goods != null && goods.size() > 0);
            if (goods != null && goods.size() > 0) {
                // Only the first item in the list is shown, even when the store has several goods.
                StoreBean.GoodsBean goodsBean = goods.get(0);
                GlideUtils.loadRoundedImage(getContext(), goodsBean.getGoods_thumb(), promoteImage);
                setText(R.id.short_goods_name, goodsBean.getGoods_name());
                setVisible(R.id.backLuckyLl, !TextUtils.isEmpty(goodsBean.getReturn_tips()));
                setText(R.id.backLucky, goodsBean.getReturn_tips());
                setText(R.id.price, goodsBean.getGoods_price());
                setText(R.id.market_price, "¥" + goodsBean.getGoods_market_price());
                // Adds the strike-through flag on top of the paint's existing flags rather than
                // replacing them.
                marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                goodsLayout.setOnClickListener(v -> onGoodsClick(goodsBean, v));
            }
            // The store and similar-store listeners are set on every bind, whether or not the
            // store has goods.
            storeLayout.setOnClickListener(v -> onStoreClick(data, v));
            similarStoreView.setOnClickListener(v -> onMainProductClick(data, v));
        }

        private void onGoodsClick(StoreBean.GoodsBean goodsBean, View view) {
            // Returns without navigating when ClickGuard refuses the click; the two handlers below
            // use the same guard.
            if (!ClickGuard.allowClick(300L)) return;
            // The goods id is appended directly to the goods page URL.
            ShoppingActivity.start(activity, Urls.goodsPageUrl + goodsBean.getGoods_id(),
                    SpUtils.getToken(), RentApp.getUserInfo().getUid());
        }

        private void onStoreClick(StoreBean data, View view) {
            if (!ClickGuard.allowClick(300L)) return;
            ShoppingActivity.start(activity, Urls.shopPageUrl + data.getStore_id(),
                    SpUtils.getToken(), RentApp.getUserInfo().getUid());
        }

        private void onMainProductClick(StoreBean data, View view) {
            if (!ClickGuard.allowClick(300L)) return;
            Map<String, String> headers = new HashMap<>();
            // The store's main product is passed to the shop list page as a header, not as a URL
            // parameter.
            headers.put("store_main_product", data.getStore_main_product());
            ShoppingActivity.startWithHeaders(activity, Urls.shopListUrl, headers,
                    SpUtils.getToken(), RentApp.getUserInfo().getUid());
        }
    }
}
