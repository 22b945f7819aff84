/*
 * Builds a scrolling subsidy page from a paged POST to c2c/goods/subsidy. The page stacks a
 * category grid, up to four image banners, a sub section, two staggered columns of recommended
 * goods and a store list, each a vlayout sub-adapter inside one DelegateAdapter. initViews
 * prepares the RecyclerView through tryLazyLoad, fires the first loadData, and wires both
 * pull-to-refresh (after resetting page to 1) and load-more to that same loadData. The page field
 * is the shared cursor: page 1 rebuilds every section through renderSubsidy, while higher pages
 * only append stores to storeAdapter. The hot words and btnUrl kept from page 1 are passed on by
 * the search, banner and xyqb click handlers.
 */
package com.telvoro.carfriend.c2c.subsidy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.WebViewActivity;
import com.adapter.BaseDelegateAdapter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.base.BaseFragment;
import com.base.Presenter;
import com.Urls;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.XToastHelper;
import com.util.ScreenUtil;
import com.util.SpUtils;
import com.util.AppUtils;
import com.util.NumberUtils;
import com.util.GlideUtils;
import com.view.DragFloatLayout;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.StoreAdapter;
import com.telvoro.carfriend.adapter.home.SubAdapter;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.c2c.bean.BannerBean;
import com.telvoro.carfriend.c2c.bean.CatetabBean;
import com.telvoro.carfriend.c2c.bean.SubsidyBean;
import com.telvoro.carfriend.c2c.lucky_group.LuckyGroupActivity;
import com.telvoro.carfriend.c2c.viewholder.SubsidyCateAdapter;
import com.telvoro.carfriend.c2c.viewholder.SubsidyGoods1Adapter;
import com.telvoro.carfriend.c2c.viewholder.SubsidyImageAdapter;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.ui.SearchInputActivity;
import com.telvoro.carfriend.ui.mine.vip.VipCentreActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ClickGuard;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Hosted either by SubsidyMainActivity, where the back arrow is shown and closes it, or by another
 * activity, where the back arrow is hidden.
 */
public class SubsidyMainFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.titleLl)
    RelativeLayout titleLl;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tabRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xygLl)
    DragFloatLayout xygLl;
    @BindView(R.id.xygIv)
    ImageView xygIv;
    @BindView(R.id.xygTv)
    TextView xygTv;

    /**
     * 1-based cursor sent as the "page" param; a value of 1 makes onSuccess rebuild every section,
     * any higher value only appends stores.
     */
    private int page = 1;
    /**
     * Sent as the "limit" param on every request, the first page included.
     */
    private int pageSize = 20;//加载更多的个数

    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    /**
     * Ordered section list handed to delegateAdapter, so its order is the on-screen order;
     * renderSubsidy clears and refills it on each page-1 response.
     */
    private List<DelegateAdapter.Adapter> adapters;
    //分类的
    private SubsidyCateAdapter cateAdapter;

    /**
     * Created once and re-added on every rebuild; its callback is scrollToTop.
     */
    private SubAdapter subAdapter;
    //商品的
    private SubsidyGoods1Adapter goodsAdapter;
    //商店的
    private StoreAdapter storeAdapter;
    @BindView(R.id.serchLl)
    LinearLayout serchLl;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_desc)
    TextView shopDesc;
    @BindView(R.id.shop_img)
    ImageView shopImg;
    /**
     * Null until the first page-1 response; passed to the search screen and the speed-goods
     * screen.
     */
    private ArrayList<String> hotWords;
    /**
     * Target of the xyqb button; while empty or null, that button opens VipCentreActivity instead.
     */
    private String btnUrl;

    @Override
    public Presenter initPresenter() {
        // No presenter: this screen sends its requests itself in loadData.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subsidy_main;
    }

    @Override
    protected void initData() {
        // -1 never survives: every branch below assigns a measured height.
        int statusBarHeight = -1;
        // getRootWindowInsets is available from API 23 and returns null while the decor view is
        // not attached, so both cases fall back to ScreenUtil.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
                if (insets != null) {
                    statusBarHeight = insets.getSystemWindowInsetTop();
                } else {
                    statusBarHeight = ScreenUtil.getStatusBarHeight(rootView.getContext());
                }
            } catch (NoSuchMethodError e) {
                statusBarHeight = ScreenUtil.getStatusBarHeight(rootView.getContext());
            }
        } else {
            statusBarHeight = ScreenUtil.getStatusBarHeight(rootView.getContext());
        }
        // Only the top padding is set, so the title row starts below the status bar while its
        // left, right and bottom padding become 0.
        titleLl.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (activity instanceof SubsidyMainActivity) {
            back.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.GONE);
        }
        // Must run before loadData, because the response callback calls renderSubsidy, which fills
        // adapters and delegateAdapter.
        tryLazyLoad();
        loadData();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reuses the current page value, which the last non-empty response already moved
                // forward.
                loadData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 sends onSuccess down the full-rebuild branch and replaces every
                // section.
                page = 1;
                loadData();
            }
        });
    }



    /**
     * Gives the RecyclerView a VirtualLayoutManager, its own view pool and an empty
     * DelegateAdapter; sections arrive later through renderSubsidy.
     */
    private void tryLazyLoad() {
        adapters = new LinkedList<>();
        layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Caps how many recycled views are kept per view type; 101, 102 and 103 match the last
        // argument of the single-view header and footer sections built below, so one spare each is
        // enough.
        viewPool.setMaxRecycledViews(3, 4);
        viewPool.setMaxRecycledViews(4, 20);
        viewPool.setMaxRecycledViews(5, 20);

        viewPool.setMaxRecycledViews(100, 1);
        viewPool.setMaxRecycledViews(101, 1);
        viewPool.setMaxRecycledViews(102, 1);
        viewPool.setMaxRecycledViews(103, 1);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);

        //  设置已经准备好的虚拟视图集合
        delegateAdapter.setAdapters(adapters);

    }

    /**
     * Rebuilds the section list in a fixed order: categories, banners 0 to 3, subAdapter, goods
     * header and goods, store header and stores. A section with no data is left out. The category,
     * sub, goods and store adapters are kept across calls and only their items are replaced;
     * banner and header sections are new objects each time.
     */
    private void renderSubsidy(SubsidyBean result) {
        // Clearing first keeps a refresh from stacking a second copy of each section.
        adapters.clear();
        //分类
        if (result.getCate_tab() != null && result.getCate_tab().size() > 0) {
            if (cateAdapter == null) {
                // Five equal columns with 16 px above and below the grid and between rows, and no
                // gap between columns.
                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(5);
                gridLayoutHelper.setPadding(0, 16, 0, 16);
                gridLayoutHelper.setVGap(16);
                gridLayoutHelper.setHGap(0);
                gridLayoutHelper.setBgColor(Color.WHITE);
                cateAdapter = new SubsidyCateAdapter(activity, gridLayoutHelper, "3");
            }
            cateAdapter.clearItems();
            // Clear then add, so a refresh shows only the new categories.
            cateAdapter.addItems(result.getCate_tab());
            adapters.add(cateAdapter);
        }
        //Banner 0
        if (result.getBanner() != null && !TextUtils.isEmpty(result.getBanner().getUrl())) {
            SubsidyImageAdapter bannerZero = new SubsidyImageAdapter(activity, result.getBanner(), this::setupBannerZero);
            adapters.add(bannerZero);
        }
        //Banner 1
        if (result.getBanner_one() != null && !TextUtils.isEmpty(result.getBanner_one().getUrl())) {
            SubsidyImageAdapter bannerZero = new SubsidyImageAdapter(activity, result.getBanner_one(), this::setupBannerOne);
            adapters.add(bannerZero);
        }
        //Banner 2
        if (result.getBanner_two() != null && !TextUtils.isEmpty(result.getBanner_two().getUrl())) {
            SubsidyImageAdapter bannerZero = new SubsidyImageAdapter(activity, result.getBanner_two(), this::setupBannerTwo);
            adapters.add(bannerZero);
        }
        //Banner 3
        if (result.getBanner_thr() != null && !TextUtils.isEmpty(result.getBanner_thr().getUrl())) {
            SubsidyImageAdapter bannerZero = new SubsidyImageAdapter(activity, result.getBanner_thr(), this::setupBannerThree);
            adapters.add(bannerZero);
        }
        if (subAdapter == null) {
            subAdapter = new SubAdapter(activity, this::scrollToTop);
        }
        // Added on every rebuild, whatever the response holds.
        adapters.add(subAdapter);
        //加载商品数据
        if (goodsAdapter == null) {
            // Two columns with a 15dp left margin and no other margin.
            StaggeredGridLayoutHelper staggeredGridLayoutHelper = new StaggeredGridLayoutHelper(2);
            staggeredGridLayoutHelper.setMargin(AppUtils.dp2px(activity, 15), 0, 0, 0);
            goodsAdapter = new SubsidyGoods1Adapter(activity, staggeredGridLayoutHelper);
        }
        // The goods header image is its own section with view type 101; goods are cleared then
        // added, so a refresh replaces rather than extends them.
        if (result.getRecommend_list() != null && result.getRecommend_list().size() > 0) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(R.mipmap.yhsj_tittle1);
            imageView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            adapters.add(new BaseDelegateAdapter(activity, new LinearLayoutHelper(), imageView, 1, 101));
            adapters.add(goodsAdapter);
            goodsAdapter.clearGoods();
            goodsAdapter.addGoods(result.getRecommend_list());
        }
        //加载商家数据
        if (storeAdapter == null){
            storeAdapter = new StoreAdapter(activity,new LinearLayoutHelper());
        }
        // The store header image uses view type 102; page 1 replaces the stores, while later pages
        // append to this same adapter in onSuccess.
        if (result.getStore_list() != null && result.getStore_list().size() > 0) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(R.mipmap.yhsj_tittle2);
            adapters.add(new BaseDelegateAdapter(activity, new LinearLayoutHelper(), imageView, 1, 102));
            adapters.add(storeAdapter);
            storeAdapter.clearStores();
            storeAdapter.appendStores(result.getStore_list());
        }
        // Hands the rebuilt list to delegateAdapter so the new sections show.
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * Sizes the banner to 360dp wide and keeps its aspect ratio: height = 360 / img_w × img_h dp,
     * so img_w 750 and img_h 300 give 144dp. A tap goes to onBannerClick.
     */
    private void setupBannerZero(BannerBean data, ImageView imageView, ImageView imageView2) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageView.getLayoutParams());
        layoutParams.width = AppUtils.dp2px(activity, 360);
        layoutParams.height = AppUtils.dp2px(activity, 360.0f / NumberUtils.toFloat(data.getImg_w()) * NumberUtils.toFloat(data.getImg_h()));
        imageView.setLayoutParams(layoutParams);
        GlideUtils.loadImage(activity, data.getUrl(), imageView);
        imageView.setOnClickListener(view -> onBannerClick(data, view));
    }

    /**
     * An empty jump URL opens LuckyGroupActivity; a non-empty one opens ShoppingActivity only if
     * it contains "/c2c/index", otherwise the tap does nothing.
     */
    private void onBannerClick(BannerBean data, View view) {
        if (!ClickGuard.canClick()) return;
        String jump_url = data.getJump_url();
        if (!TextUtils.isEmpty(jump_url)) {
            if (jump_url.contains("/c2c/index")) {
                ShoppingActivity.start(activity, jump_url, SpUtils.getToken(), RentApp.getInstance().getUid());
            }
        } else {
            startActivity(new Intent(activity, LuckyGroupActivity.class));
        }
    }

    /**
     * Same 360dp aspect-ratio sizing as banner 0; a tap opens the speed-goods screen with the hot
     * words from page 1.
     */
    private void setupBannerOne(BannerBean data, ImageView imageView, ImageView imageView2) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageView.getLayoutParams());
        layoutParams.width = AppUtils.dp2px(activity, 360);
        layoutParams.height = AppUtils.dp2px(activity, 360f / NumberUtils.toFloat(data.getImg_w()) * NumberUtils.toFloat(data.getImg_h()));
        imageView.setLayoutParams(layoutParams);
        GlideUtils.loadImage(activity, data.getUrl(), imageView);
        imageView.setOnClickListener(v -> onSpeedGoodsClick(v));
    }

    private void onSpeedGoodsClick(View v) {
        if (!ClickGuard.canClick()) return;
        //跳转到极速好物页面
        startActivity(SubsidySpeedGoodsActivity.newIntent(activity, hotWords));
    }

    /**
     * Splits one banner into two tap areas. The main image, with the same 360dp sizing, opens
     * SuperiorProductsActivity. imageView2 is 180dp wide, right-aligned and as tall as the banner,
     * so it covers the right side and follows the banner's jump URL.
     */
    private void setupBannerTwo(BannerBean data, ImageView imageView, ImageView imageView2) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageView.getLayoutParams());
        layoutParams.width = AppUtils.dp2px(activity, 360);
        layoutParams.height = AppUtils.dp2px(activity, 360f / NumberUtils.toFloat(data.getImg_w()) * NumberUtils.toFloat(data.getImg_h()));
        imageView.setLayoutParams(layoutParams);

        GlideUtils.loadImage(activity, data.getUrl(), imageView);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(imageView2.getLayoutParams());
        layoutParams2.width = AppUtils.dp2px(activity, 180);
        // Copying the banner's height lets the right tap area span the banner's full height.
        layoutParams2.height = layoutParams.height;
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView2.setLayoutParams(layoutParams2);

        imageView2.setOnClickListener(v -> onBannerTwoClick(data, v));
        imageView.setOnClickListener(v -> onSuperiorClick(v));
    }

    /**
     * Only a URL containing "/c2c/index" does anything; an empty or other URL ignores the tap.
     */
    private void onBannerTwoClick(BannerBean data, View v) {
        if (!ClickGuard.canClick()) return;
        String jump_url = data.getJump_url();
        if (!TextUtils.isEmpty(jump_url)) {
            if (jump_url.contains("/c2c/index")) {
                ShoppingActivity.start(activity, jump_url, SpUtils.getToken(), RentApp.getInstance().getUid());
            }
        }
    }

    private void onSuperiorClick(View v) {
        if (!ClickGuard.canClick()) return;
        //优品页面
        readyGo(SuperiorProductsActivity.class);
    }

    /**
     * Sized and loaded like the other banners but given no click listener.
     */
    private void setupBannerThree(BannerBean data, ImageView imageView, ImageView imageView2) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageView.getLayoutParams());
        layoutParams.width = AppUtils.dp2px(activity, 360);
        layoutParams.height = AppUtils.dp2px(activity, 360.0f / NumberUtils.toFloat(data.getImg_w()) * NumberUtils.toFloat(data.getImg_h()));
        imageView.setLayoutParams(layoutParams);
        GlideUtils.loadImage(activity, data.getUrl(), imageView);
    }

    /**
     * Jumps to position 0 with no offset; passed to SubAdapter as its callback.
     */
    private void scrollToTop() {
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * Page 1 sets the hot words, button URL, shop header, all sections and the floating order
     * button. Later pages only append stores. Both callbacks call finishLoadMore(0) and finishRefresh(0) before
     * anything else.
     */
    private void loadData() {
        // The page value is read when the request is built, so a refresh that just reset it sends
        // page 1.
        addDisposable(EasyHttp.post("c2c/goods/subsidy")
                .params("page", page + "")
                .params("limit", pageSize + "")
                .execute(new HttpCallback<SubsidyBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Stops both spinners and leaves page unchanged, so the next load-more
                        // asks for the same page again.
                        XToastHelper.showError(SubsidyMainFragment.this.activity, e.getMessage());
                        refreshLayout.finishLoadMore(0);
                        refreshLayout.finishRefresh(0);
                    }

                    @Override
                    public void onSuccess(SubsidyBean result) {
                        refreshLayout.finishLoadMore(0);
                        refreshLayout.finishRefresh(0);
                        if (page == 1) {
                            hotWords = (ArrayList<String>) result.getHot_words();
                            btnUrl = result.getBtn_url();
                            CatetabBean store = result.getStore();
                            if (store != null) {
                                GlideUtils.loadImageWithPlaceholder(activity, store.getImg(), R.drawable.caricon, shopImg);
                                shopName.setText(store.getName());
                                shopDesc.setText(store.getDesc());
                            }
                            renderSubsidy(result);
                            // The floating order button shows only when the order entry has a URL;
                            // the badge shows only when num parses above 0, so "3" shows it and
                            // "0" hides it.
                            if (result.getMy_order() != null && !TextUtils.isEmpty(result.getMy_order().getUrl())) {
                                xygLl.setVisibility(View.VISIBLE);
                                if (NumberUtils.toInt(result.getMy_order().getNum()) > 0) {
                                    xygTv.setText(result.getMy_order().getNum());
                                    xygTv.setVisibility(View.VISIBLE);
                                } else {
                                    xygTv.setVisibility(View.GONE);
                                }
                                GlideUtils.loadImage(activity, result.getMy_order().getUrl(), xygIv);
                                xygLl.setOnClickListener(v -> onMyOrderClick(result, v));
                            }
                        } else {
                            // Relies on page 1 having run renderSubsidy, which creates
                            // storeAdapter; earlier stores are kept.
                            storeAdapter.appendStores(result.getStore_list());
                        }
                        // A null store list leaves page and load-more as they were.
                        if (result.getStore_list() != null) {
                            if (result.getStore_list().size() > 0) {
                                // Only a non-empty page moves the cursor. setEnableLoadMore gets true here and
                                // false once a page comes back empty.
                                page++;
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                // Builds an end-of-list footer and adds it as its own section with
                                // view type 103 through addAdapter, so the sections already shown
                                // stay in place.
                                TextView textView = new TextView(activity);
                                textView.setText("- 没有更多商家了 -");
                                textView.setGravity(Gravity.CENTER);
                                textView.setTextColor(ContextCompat.getColor(activity, R.color.grey550));
                                textView.setPadding(15, 15, 15, 15);
                                textView.setLayoutParams(new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                delegateAdapter.addAdapter(new BaseDelegateAdapter(activity, new LinearLayoutHelper(),
                                        textView, 1, 103));
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }

                    // URLs containing "/c2c/index" open ShoppingActivity. Any other non-empty URL
                    // opens WebViewActivity with an empty title, and token and uid added by
                    // Urls.buildUrl only for the app's own server.
                    private void onMyOrderClick(SubsidyBean result, View v) {
                        if (!ClickGuard.canClick()) return;
                        String jump_url = result.getMy_order().getJump_url();
                        if (TextUtils.isEmpty(jump_url)) return;
                        if (jump_url.contains("/c2c/index")) {
                            ShoppingActivity.start(activity, jump_url, SpUtils.getToken(), RentApp.getInstance().getUid());
                        } else {
                            Map<String, String> map = new HashMap<>();
                            if (WebViewActivity.isApiHost(jump_url)) {
                                map.put("token", SpUtils.getToken());
                                map.put("uid", RentApp.getInstance().getUid());
                            }
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("url", Urls.buildUrl(jump_url, map));
                            activity.startActivity(intent);
                        }
                    }
                }));
    }

    /**
     * One handler for the back, search and xyqb taps, each passed through ClickGuard first.
     */
    @OnClick({R.id.back, R.id.serchLl, R.id.xyqb})
    public void onViewClicked(View view) {
        if (!ClickGuard.canClick()) return;
        switch (view.getId()) {
            case R.id.back:
                // Finishes only when hosted by SubsidyMainActivity, the same case in which
                // initViews shows the arrow.
                if (activity instanceof SubsidyMainActivity) {
                    //关闭当前页面
                    activity.finish();
                }
                break;
            case R.id.serchLl:
                //跳转到搜索页面
                Intent intent = new Intent(activity, SearchInputActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("hot_words", hotWords);
                // Opens search for a result through RxActivityResult, sending type "3" and the hot
                // words; the subscription goes through addDisposable like the HTTP request.
                addDisposable(RxActivityResult.on(activity).startIntent(intent)
                        .subscribe(result -> onSearchResult(result)));
                break;
            case R.id.xyqb:
                // btnUrl stays null until page 1 loads, so an early tap opens VipCentreActivity.
                if (TextUtils.isEmpty(btnUrl)) {
                    readyGo(VipCentreActivity.class);
                } else {
                    ShoppingActivity.start(activity, btnUrl, SpUtils.getToken(), RentApp.getInstance().getUid());
                }
                break;

        }
    }

    /**
     * Only RESULT_OK forwards the returned "search" text to SubsidySearch2Activity with type 2 as
     * an int; any other result code does nothing.
     */
    private void onSearchResult(Result result) throws Exception {
        int resultCode = result.resultCode();
        if (resultCode == Activity.RESULT_OK) {
            Intent intent1 = result.data();
            String search = intent1.getStringExtra("search");
            Intent intent2 = new Intent(activity, SubsidySearch2Activity.class);
            intent2.putExtra("search", search);
            intent2.putExtra("type", 2);
            startActivity(intent2);
        }
    }

}
