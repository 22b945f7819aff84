/*
 * Shows a paged list of nearby "lucky" stores, each with its logo, badges and a horizontal strip
 * of goods, and opens store or goods pages in ShoppingActivity on tap. ListActivity drives the
 * paging: loadData posts the current location, page and page size, then hands the parsed list to
 * postData. The first page also supplies the title bar's right text and its target URL. A scroll
 * listener hides the header background image once the first row has scrolled far enough away.
 */
package com.telvoro.carfriend.c2c;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Urls;
import com.amap.api.location.AMapLocation;
import com.base.ListActivity;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.c2c.bean.LuckyStoreBean;
import com.telvoro.carfriend.c2c.bean.StoreBean;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.ui.mine.vip.VipCentreActivity;
import com.telvoro.maplib.R;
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

public class LuckyStoreActivity extends ListActivity<StoreBean> {
    private CommonTitleBar titleBar;
    /**
     * Stays 0 when no location is known, so the request then sends "0.0" for both coordinates.
     */
    private double latitude = 0;
    private double longitude = 0;
    private AMapLocation location;
    private ImageView bgImage;
    /**
     * The target of the title bar's right text, taken from the first page's response. When it is
     * empty or null, the tap opens the VIP centre instead.
     */
    private String btnUrl;

    @Override
    protected int getLayoutId() {
        return com.telvoro.carfriend.R.layout.activity_lucky_store;
    }

    @Override
    protected int showToolBarType() {
        return CUSTOM_TITLE;
    }

    private void findViews() {
        titleBar = findViewById(R.id.titleBar);
        bgImage = findViewById(com.telvoro.carfriend.R.id.bgImg);
    }

    @Override
    protected void initViews() {
        findViews();
        initRefreshListener();
        setAutoLoadMore();
        // Page size 10 is sent as pageCount on every request.
        setPageSize(10);
        titleBar.setListener(this::onTitleAction);
        refreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast assumes ListActivity's recycler uses a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) refreshView.getRecyclerView().getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstPosition == 0) {
                    View firstView = layoutManager.findViewByPosition(firstPosition);
                    int height = AppUtils.dp2px(mContext, 150f);
                    // getTop is zero or negative while the first row scrolls up, so top is the
                    // distance scrolled in pixels. At density 2.0 the limit is 300px, so the image
                    // stays visible at top 280 and hides at top 320.
                    int top = -firstView.getTop();
                    if (top <= height) {
                        bgImage.setVisibility(View.VISIBLE);
                    } else {
                        bgImage.setVisibility(View.GONE);
                    }
                } else {
                    // Any other first position means the header row is off screen.
                    bgImage.setVisibility(View.GONE);
                }
            }
        });
    }

    // action 2: left button, action 3: right text
    private void onTitleAction(View v, int action, String extra) {
        // The two checks are independent, but only one action code can match per call.
        if (action == 2) {
            finish();
        }
        if (action == 3) {
            if (TextUtils.isEmpty(btnUrl)) {
                readyGo(VipCentreActivity.class);
            } else {
                // Opens btnUrl as a web shop page, passing the saved token and the user id from
                // RentApp.
                ShoppingActivity.start(mContext, btnUrl, SpUtils.getToken(), RentApp.getUserInfo().getUid());
            }
        }
    }

    @Override
    protected void loadData() {
        // The location is read again on every load, so each page uses the latest fix.
        location = RentApp.getLocation();
        if (null != location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        // The first page asks for the cached copy and then the network; later pages always go to
        // the network. As a result, both a cached and a remote reply for page 1 can reach
        // onSuccess.
        addDisposable(EasyHttp.post("c2c/showC2cStore/luckyStore")
                .params("longitude", "" + longitude)
                .params("latitude", "" + latitude)
                .params("page", "" + page)
                .params("pageCount", "" + pageSize)
                .cacheKey("C2c/showC2cStore/luckyStore")
                .cacheMode(page == 1 ? CacheMode.CACHEANDREMOTE : CacheMode.NO_CACHE)
                .execute(new HttpCallback<CacheResult<LuckyStoreBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        // The empty state appears only when nothing is listed yet. A failed later
                        // page keeps the loaded rows and just shows the toast.
                        if (items.size() == 0) showEmpty(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<LuckyStoreBean> result) {
                        // The title button text and URL come from the first page only. A blank
                        // btn_text keeps the old text, while btnUrl is overwritten even with null.
                        if (page == 1) {
                            if (!TextUtils.isEmpty(result.data.getBtn_text())) {
                                titleBar.getRightTextView().setText(result.data.getBtn_text());
                            }
                            btnUrl = result.data.getBtn_url();
                        }
                        // A null list posts nothing, so that reply neither adds rows nor shows the
                        // empty hint.
                        if (result.data.getList() != null) {
                            postData(result.data.getList(), "暂无幸运商家！");
                        }
                        if (result.isFromCache) {
                            // After a cached reply, page is set back to 1 so the remote reply that
                            // follows is handled as the first page again, not as the next page.
                            page = 1;
                        }
                    }
                }));
    }

    @Override
    protected BaseViewHolder<StoreBean> createViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(parent);
    }

    /**
     * Binds one store row. Its goods adapter is built fresh on each bind because every store
     * carries its own goods list.
     */
    class StoreViewHolder extends BaseViewHolder<StoreBean> {
        ImageView storeLogo;
        ImageView goStoreIcon;
        RecyclerView goodsList;
        RecyclerArrayAdapter<StoreBean.GoodsBean> goodsAdapter;
        RelativeLayout storeLayout;

        public StoreViewHolder(ViewGroup parent) {
            super(parent, com.telvoro.carfriend.R.layout.item_lucky_store);
            storeLogo = (ImageView) getView(com.telvoro.carfriend.R.id.store_logo);
            goStoreIcon = (ImageView) getView(com.telvoro.carfriend.R.id.goStore);
            goodsList = (RecyclerView) getView(R.id.mRecyclerView);
            storeLayout = (RelativeLayout) getView(com.telvoro.carfriend.R.id.storeLl);
        }

        @Override
        public void setData(StoreBean data) {
            super.setData(data);
            GlideUtils.loadThumbnail(mContext, data.getStore_logo(), storeLogo);
            setText(com.telvoro.carfriend.R.id.store_name, data.getStore_name());
            // Each badge shows only for the exact string "1". Null, empty or any other value hides
            // it, which also clears a badge left on a reused row.
            if (!TextUtils.isEmpty(data.getIs_enterprise_store())) {
                setVisible(com.telvoro.carfriend.R.id.vip_qiye, data.getIs_enterprise_store().equals("1"));
            } else {
                setVisible(com.telvoro.carfriend.R.id.vip_qiye, false);
            }
            if (!TextUtils.isEmpty(data.getHas_bond())) {
                setVisible(com.telvoro.carfriend.R.id.vip_money, data.getHas_bond().equals("1"));
            } else {
                setVisible(com.telvoro.carfriend.R.id.vip_money, false);
            }
            setText(com.telvoro.carfriend.R.id.store_sales_volume, "");
            // Example: count 12 and distance "1.5km" give "•共12件商品 •1.5km".
            setText(com.telvoro.carfriend.R.id.count, "•共" + data.getCount() + "件商品 •" + data.getDistance());

            storeLayout.setOnClickListener(view -> onStoreClick(data, view));

            List<StoreBean.GoodsBean> goods = data.getGoods();

            if (goods != null && goods.size() > 0) {
                // Each bind creates a new horizontal layout manager and adapter. The anonymous
                // adapter builds GoodsViewHolders that carry this store's id.
                goodsList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                goodsAdapter = new RecyclerArrayAdapter<StoreBean.GoodsBean>(mContext, goods) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new GoodsViewHolder(parent, data.getStore_id());
                    }
                };
                goodsList.setAdapter(goodsAdapter);
                // The click lambda captures this store's goods list, so the position indexes the
                // list that was bound.
                goodsAdapter.setOnItemClickListener(position -> onGoodsClick(goods, position));
            } else {
                // Clearing the adapter stops a reused row from showing another store's goods.
                goodsList.setAdapter(null);
            }
        }

        private void onStoreClick(StoreBean bean, View view) {
            // Taps within 300ms of the last accepted click are dropped, so the page opens once.
            if (!ClickGuard.isValidClick(300L)) return;
            Map<String, String> map = new HashMap<>();
            map.put("type", "1");
            // The path is the store id, user id, token and 1, joined by slashes. For example,
            // store "88", user "5" and token "abc" give shopPageUrl + "88/5/abc/1". The request
            // also carries the header type "1".
            ShoppingActivity.startWithHeaders(mContext
                    , Urls.shopPageUrl + bean.getStore_id() + "/" + RentApp.getUserInfo().getUid() + "/" + SpUtils.getToken() + "/" + 1
                    , map, SpUtils.getToken(), RentApp.getUserInfo().getUid());
        }

        private void onGoodsClick(List<StoreBean.GoodsBean> goods, int position) {
            // The goods page URL is goodsPageUrl followed directly by the goods id.
            ShoppingActivity.start(mContext, Urls.goodsPageUrl + goods.get(position).getGoods_id(), SpUtils.getToken(), RentApp.getUserInfo().getUid());
        }

        class GoodsViewHolder extends BaseViewHolder<StoreBean.GoodsBean> {
            ImageView thumbImage;
            TextView marketPriceView;
            String storeId;

            public GoodsViewHolder(ViewGroup parent, String storeId) {
                super(parent, com.telvoro.carfriend.R.layout.item_lucky_store_goods);
                thumbImage = (ImageView) getView(com.telvoro.carfriend.R.id.goods_thumb1);
                marketPriceView = (TextView) getView(com.telvoro.carfriend.R.id.market_price);
                this.storeId = storeId;
            }

            @Override
            public void setData(StoreBean.GoodsBean data) {
                super.setData(data);
                GlideUtils.loadRoundedImage(mContext, data.getGoods_thumb(), thumbImage);
                setText(com.telvoro.carfriend.R.id.name, data.getGoods_name());
                setText(com.telvoro.carfriend.R.id.market_price, data.getGoods_market_price());
                // OR-ing the flag keeps the paint's other flags and adds a strike-through to the
                // market price. Repeating this on rebind changes nothing.
                marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                setText(com.telvoro.carfriend.R.id.goods_price1, data.getGoods_price());
                setText(com.telvoro.carfriend.R.id.unit, data.getUnit());
            }
        }
    }
}
