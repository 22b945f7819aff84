/*
 * An activity that lists affiliate goods in a RecyclerView made of vlayout sub-adapters: a sticky
 * back/rule header, a static header, a sticky platform tab bar and the goods list. Icon-grid and
 * banner adapters are added later, when a page-1 response carries them. initData loads the stored
 * user record (id 1), starts the Alibc trade SDK asynchronously, builds the adapters and requests
 * page 1. Pull-to-refresh, load-more and tab changes all go through loadGoods, and they share
 * page, type and loadSeq. Taobao, share and JD taps are gated by the SDK's initialized flag and
 * the user's is_special / is_relation flags; a missing flag opens an authorization popup and a web
 * page for result 1000.
 */
package com.telvoro.carfriend.c2c.cps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.WebViewActivity;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.base.BaseActivity;
import com.base.Presenter;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.view.DragFloatImageView;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.c2c.bean.TbkBean;
import com.telvoro.carfriend.c2c.bean.TbkGoodsBean;
import com.telvoro.carfriend.c2c.nassqill.WebPageNavigationActivity;
import com.telvoro.carfriend.c2c.popup.TbkAuthPopup;
import com.telvoro.carfriend.c2c.viewholder.TbkBackAdapter;
import com.telvoro.carfriend.c2c.viewholder.TbkGoodsAdapter;
import com.telvoro.carfriend.c2c.viewholder.TbkHeanAdapter;
import com.telvoro.carfriend.c2c.viewholder.TbkHeanLineAdapter;
import com.telvoro.carfriend.c2c.viewholder.TbkIconAdapter;
import com.telvoro.carfriend.c2c.viewholder.TbkTbJdAdapter;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.maplib.R;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;

import java.util.LinkedList;
import java.util.List;

import org.litepal.LitePal;

import unnamed.ApiException;
import unnamed.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.TaobaoLauncher;
import unnamed.CacheConverter;
import unnamed.ClickGuard;

/**
 * 淘宝客商品
 */
public class TbkCommodityActivity extends BaseActivity {

    /**
     * Bound by TbkCommodityActivity_ViewBinding together with the other three view fields below.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(com.telvoro.carfriend.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.telvoro.carfriend.R.id.mycard)
    DragFloatImageView mycard;
    /**
     * Created in initViews; later responses insert and remove sub-adapters on delegateAdapter by
     * index.
     */
    VirtualLayoutManager layoutManager;
    DelegateAdapter delegateAdapter;
    /**
     * Created once in buildAdapters and kept for the activity's lifetime; page-1 results clear it
     * and every non-empty page is appended to it.
     */
    protected TbkGoodsAdapter goodsAdapter;
    /**
     * 页码
     */
    protected int page = 1;
    /**
     * Sent as page_size on every goods request.
     */
    protected int pageSize = 20;
    /**
     * Stays null until a page-1 response has a banner with a non-empty image; it is set back to
     * null when a later page-1 banner has an empty image and the adapter is removed.
     */
    private TbkHeanLineAdapter bannerAdapter;
    /**
     * Created on the first non-empty icon list; after that only its list is replaced, so the
     * grid's column count is fixed by that first list.
     */
    private TbkIconAdapter iconAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.carfriend.R.layout.activity_tbk_commodity);
    }

    @BindView(com.telvoro.carfriend.R.id.xyg)
    DragFloatImageView luckyBuyView;
    /**
     * The local user record with id 1; its is_special / is_relation values decide in
     * handleGoodsAction whether the authorization popup is shown, and page-1 responses and
     * authorization results overwrite and re-save them.
     */
    private UserInfoBean userInfo;
    /**
     * Taken from each page-1 response; the header's rule action does nothing while it is empty.
     */
    private String ruleUrl;
    /**
     * The selected platform tab. It is sent as the type parameter and appended to the cache key,
     * so each tab keeps its own page-1 cache.
     */
    private int type = 2;
    /**
     * The authorization type last requested, read in onActivityResult to choose which flag to set.
     */
    private int authType;
    /**
     * Set only by the Alibc init callback; until it is true, detail and Taobao share taps show a
     * toast and retry the init instead of proceeding.
     */
    private boolean initialized;
    /**
     * Incremented by each loadGoods call so that a success callback can tell whether it belongs to
     * the latest request.
     */
    private int loadSeq;

    /**
     * The user record is loaded and the SDK init is started before initViews fires the first goods
     * request.
     */
    @Override
    protected void initData() {
        loadUserInfo();
        initViews();
        mycard.setOnClickListener(this::onMyCardClick);
    }

    /**
     * 打开订单
     *
     * @param v 控件
     */
    private void onMyCardClick(View v) {
        readyGo(TbkOrderActivity.class);
    }

    protected void loadUserInfo() {
        // The record is read back with id 1, the same id that the saveOrUpdate("id = 1") calls
        // below write to.
        userInfo = LitePal.find(UserInfoBean.class, 1L);
        initAlibcSdk();
    }

    private void initAlibcSdk() {
        // The init result arrives on the callback, not on return, so initialized can still be
        // false right after this call.
        AlibcTradeSDK.asyncInit(RentApp.getInstance(), new AlibcTradeInitCallback() {

            @Override
            public void onSuccess() {
                initialized = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                initialized = false;
                showToast("onFailure:" + msg);
            }
        });
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    public void initViews() {
        layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreRequested);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Caps the recycled holders per view type: type 2 may keep 20 and type 1 ten, while types
        // 0, 3, 4, 5 and 10 keep one each.
        viewPool.setMaxRecycledViews(10, 1);
        viewPool.setMaxRecycledViews(0, 1);
        viewPool.setMaxRecycledViews(1, 10);
        viewPool.setMaxRecycledViews(3, 1);
        viewPool.setMaxRecycledViews(5, 1);
        viewPool.setMaxRecycledViews(4, 1);
        viewPool.setMaxRecycledViews(2, 20);
        mRecyclerView.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
        // The four base adapters must be in place before loadGoods, because the success handler
        // inserts the icon and banner adapters at fixed indices relative to them.
        List<DelegateAdapter.Adapter> list = buildAdapters();
        delegateAdapter.setAdapters(list);
        loadGoods();
    }

    /**
     * 下拉刷新
     *
     * @param refreshlayout 刷新handler
     */
    private void onPullRefresh(RefreshLayout refreshlayout) {
        // Going back to page 1 makes the next request use cache-and-remote mode and makes the
        // result clear the list before appending.
        page = 1;
        loadGoods();
    }

    /**
     * No reset here: page was advanced by the last non-empty page in handleLists, so this fetches
     * the next page.
     */
    private void onLoadMoreRequested(RefreshLayout refreshlayout) {
        loadGoods();
    }

    /**
     * @return 适配器
     */
    private List<DelegateAdapter.Adapter> buildAdapters() {
        // Builds the order [back header 0, header 1, tab bar 2, goods 3]. The goods adapter is
        // added only when none exists yet, so it stays a single instance.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        TbkBackAdapter backAdapter = new TbkBackAdapter(mContext,
                new StickyLayoutHelper());
        // Action 1 opens the rule page and action 2 goes back; onHeaderAction ignores any other
        // value.
        backAdapter.setListener(this::onHeaderAction);
        adapters.add(backAdapter);
        adapters.add(new TbkHeanAdapter(mContext, new LinearLayoutHelper()));
        TbkTbJdAdapter tbJdAdapter = new TbkTbJdAdapter(mContext, new StickyLayoutHelper());
        // Each tab pick reloads the list from page 1 for the new type.
        tbJdAdapter.setOnTypeListener(this::setType);
        adapters.add(tbJdAdapter);
        if (goodsAdapter == null) {
            goodsAdapter = new TbkGoodsAdapter(mContext, new LinearLayoutHelper());
            adapters.add(goodsAdapter);
            goodsAdapter.setClickListener(this::onGoodsClick);
        }
        return adapters;
    }


    /**
     * Header Action
     *
     * @param action 动作
     */
    private void onHeaderAction(int action) {
        // Taps that ClickGuard does not accept are dropped before either action runs.
        if (!ClickGuard.isValidClick(500L)) return;
        if (action == 1) {
            // ruleUrl is filled only by a page-1 response, so before one arrives this tap does
            // nothing.
            if (!TextUtils.isEmpty(ruleUrl)) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "规则");
                intent.putExtra("url", ruleUrl);
                startActivity(intent);
            }
        } else if (action == 2) {
            onBackPressed();
        }
    }

    /**
     * Resetting page means the reload requests page 1, reads the new tab's cache key and clears
     * the old tab's goods.
     */
    private void setType(int type) {
        this.type = type;
        page = 1;
        loadGoods();
    }

    /**
     * 商品点击
     *
     * @param v     商品
     * @param which 动作
     */
    private void onGoodsClick(TbkGoodsBean v, int which) {
        // Value 2 is the share action. It passes no URL and auth type 2, so the relation flag is
        // checked. Any other value opens the detail screen for request code 111, but only once the
        // SDK is initialized.
        if (which == 2) {//分享赚
            handleGoodsAction(null, v, which);
        } else {//详情
            if (!initialized) {
                showToast("初始化未完成，请稍等片刻！");
                initAlibcSdk();
                return;
            }
            Intent intent = new Intent(mContext, TbkCommodityDetailsActivity.class);
            intent.putExtra("goods", v);
            startActivityForResult(intent, 111);
        }
    }

    /**
     * 京东转链
     *
     * @param jdUrl url
     */
    private void fetchJdUnionUrl(String jdUrl) {
        // Sends the JD link to the server for conversion, then opens the returned coupon_url in
        // the Kepler web view. The Kepler status drives the UI: status 1 shows the loading dialog
        // and every other status dismisses it. Status 3 offers to install JD, 4, 2 and -1100 show
        // toasts, and any other status only dismisses the dialog.
        addDisposable(
                EasyHttp.get("marketing/v1/media/getJdUnionUrl")
                        .params("url", jdUrl)
                        .execute(new HttpCallback<TbkGoodsBean>() {
                            @Override
                            public void onError(ApiException error) {
                                XToastHelper.showError(mContext, error.getMessage());
                            }

                            @Override
                            public void onSuccess(TbkGoodsBean jdUnionUrl) {
                                KeplerApiManager.getWebViewService()
                                        .openAppWebViewPage(mContext, jdUnionUrl.getCoupon_url(),
                                                new KeplerAttachParameter(),
                                                (status, message) -> {
                                                    if (status == 1) {//加载京东
                                                        showLoadingDialog("");
                                                    } else {
                                                        dismissLoadingDialog();
                                                    }
                                                    if (status == 3) {
                                                        final ConfirmDialog dialog = new ConfirmDialog(mContext);
                                                        dialog.setContentText("未安装京东,请到应用市场下载京东app。");
                                                        dialog.setConfirmText(("去下载"));
                                                        dialog.setOnConfirmClickListener(v -> {
                                                            dialog.dismiss();
                                                            AppUtils.openMarket(mContext, "com.jingdong.app.mall", null);
                                                        });
                                                        dialog.show();
                                                    } else if (status == 4) {
                                                        showToast("不在白名单");
                                                    } else if (status == 2) {
                                                        showToast("协议错误");
                                                    } else if (status == -1100) {
                                                        showToast("网络异常");
                                                    }
                                                });
                            }
                        }));
    }

    /**
     * 获取商品
     */
    protected void loadGoods() {
        // The requested page is captured so that the callback decides on page-1 handling from this
        // request, not from page, which a later refresh, load-more or tab change may already have
        // changed.
        final int reqPage = page;
        // Each call takes a new sequence number; only the newest request's success results are
        // applied.
        final int seq = ++loadSeq;
        // Page 1 uses CACHEANDREMOTE, so a cached copy can be delivered before the network one.
        // Both copies carry the same seq and reqPage and are both applied. Later pages skip the
        // cache.
        addDisposable(EasyHttp.get("marketing/v1/media/getGoodsList")
                .params("type", "" + type)
                .params("page", "" + page)
                .params("page_size", "" + pageSize)
                .cacheKey("marketing/v1/media/getGoodsList" + type)
                .cacheMode(page == 1 ? CacheMode.CACHEANDREMOTE : CacheMode.NO_CACHE)
                .diskConverter(new CacheConverter())
                .execute(new HttpCallback<CacheResult<TbkBean>>() {
                    // Errors are not checked against loadSeq; they only show the message and stop
                    // both the refresh and load-more indicators.
                    @Override
                    public void onError(ApiException error) {
                        XToastHelper.showError(mContext, error.getMessage());
                        refreshLayout.finishRefresh(1);
                        refreshLayout.finishLoadMore(1);
                    }

                    @Override
                    public void onSuccess(CacheResult<TbkBean> data) {
                        // A success from a superseded request is dropped before it can stop the
                        // indicators or touch the list.
                        if (seq != loadSeq) return;
                        refreshLayout.finishRefresh(1);
                        refreshLayout.finishLoadMore(1);
                        // When data is null, nothing in this block runs.
                        if (data.data != null) {
                            // The floating button, icon grid, banner, rule URL and user flags come
                            // only with page 1.
                            if (reqPage == 1) {
                                if (!TextUtils.isEmpty(data.data.getImg_url())) {
                                    luckyBuyView.setVisibility(View.VISIBLE);
                                    GlideUtils.loadImage(mContext, data.data.getImg_url(), luckyBuyView);
                                    String jump_url = data.data.getJump_url();
                                    // jump_url is captured per response, so the listener always
                                    // opens the link from the latest page-1 result.
                                    luckyBuyView.setOnClickListener(v -> openJumpUrl(jump_url, v));
                                } else {
                                    luckyBuyView.setVisibility(View.GONE);
                                }
                                if (data.data.getIcon() != null && data.data.getIcon().size() > 0) {
                                    if (iconAdapter == null) {
                                        // Exactly 8 icons give 4 columns, that is two rows of
                                        // four; any other count gives 5 columns, so 10 icons also
                                        // make two rows.
                                        int size = data.data.getIcon().size() == 8 ? 4 : 5;
                                        GridLayoutHelper layoutHelper = new GridLayoutHelper(size);
                                        // With auto-expand off, a short last row keeps the normal
                                        // cell width instead of being stretched.
                                        layoutHelper.setAutoExpand(false);
                                        iconAdapter = new TbkIconAdapter(mContext, data.data.getIcon(),
                                                layoutHelper);
                                        iconAdapter.setClickListener(this::handleIconClick);
                                        // Index 2 puts the grid before the tab bar, giving [back,
                                        // header, icons, tabs, goods].
                                        delegateAdapter.addAdapter(2, iconAdapter);
                                    } else {
                                        iconAdapter.setIconList(data.data.getIcon());
                                    }
                                }
                                // A null banner leaves any existing banner adapter as it is. A
                                // banner with an empty image removes the adapter. A non-empty
                                // image creates or updates it.
                                if (data.data.getBanner() != null) {
                                    if (!TextUtils.isEmpty(data.data.getBanner().getImg())) {
                                        if (bannerAdapter == null) {
                                            bannerAdapter = new TbkHeanLineAdapter(mContext,
                                                    new LinearLayoutHelper(), data.data.getBanner());
                                            bannerAdapter.setClickListener(this::handleBannerClick);
                                            // With the icon grid present, index 3 places the
                                            // banner right after it and before the tabs. Without
                                            // the grid, index 3 falls after the tab bar, giving
                                            // [back, header, tabs, banner, goods].
                                            delegateAdapter.addAdapter(3, bannerAdapter);
                                        } else {
                                            bannerAdapter.setIconData(data.data.getBanner());
                                        }
                                    } else if (bannerAdapter != null) {
                                        delegateAdapter.removeAdapter(bannerAdapter);
                                        bannerAdapter = null;
                                    }
                                }
                                // The server's relation and special flags replace the local ones
                                // and are saved to record id 1, which handleGoodsAction reads
                                // next.
                                ruleUrl = data.data.getRule_url();
                                SpUtils.putValue(mContext, "detail_img", data.data.getDetail_img());
                                userInfo.setIs_relation(data.data.getIs_relation());
                                userInfo.setIs_special(data.data.getIs_special());
                                userInfo.saveOrUpdate("id = 1");
                            }
                            if (data.data.getLists() != null) {
                                // The list is cleared only for page 1, so a cached copy followed
                                // by the network copy of page 1 does not show the goods twice.
                                if (reqPage == 1) {
                                    goodsAdapter.clearGoods();
                                }
                                runOnUiThread(() -> handleLists(data));
                            }
                        }
                        // A result read from cache sets page back to 1, so a cached first page
                        // does not leave paging advanced by itself.
                        if (data.isFromCache) {
                            page = 1;
                        }
                    }

                    // Links containing /c2c/index open the in-app shop with the token and uid,
                    // other links open a web view titled 幸运购, and an empty link only shows a
                    // warning.
                    private void openJumpUrl(String jump_url, View v) {
                        if (!TextUtils.isEmpty(jump_url)) {
                            if (jump_url.contains("/c2c/index")) {
                                ShoppingActivity.start(mContext, jump_url,
                                        SpUtils.getToken(), RentApp.getUserInfo().getUid());
                            } else {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("title", "幸运购");
                                intent.putExtra("url", jump_url);
                                startActivity(intent);
                            }
                        } else {
                            XToastHelper.showWarning(mContext, "正在开发，敬请期待");
                        }
                    }

                    // Type "1" goes through JD link conversion, "2" goes to handleGoodsAction with
                    // auth type 1 (the special flag), "101" opens the navigation page, and any
                    // other type routes its URL like openJumpUrl, skipping empty URLs.
                    private void handleIconClick(TbkBean.IconBean iconBean) {
                        if (iconBean.getType().equals("1")) {//类型：1外链商品，2淘宝接口商品
                            fetchJdUnionUrl(iconBean.getUrl());
                        } else if (iconBean.getType().equals("2")) {
                            handleGoodsAction(iconBean.getUrl(), null, 1);
                        } else if (iconBean.getType().equals("101")) {
                            readyGo(WebPageNavigationActivity.class);
                        } else {
                            if (TextUtils.isEmpty(iconBean.getUrl())) return;
                            if (iconBean.getUrl().contains("/c2c/index")) {
                                ShoppingActivity.start(mContext, iconBean.getUrl(),
                                        SpUtils.getToken(), RentApp.getUserInfo().getUid());
                            } else {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("url", iconBean.getUrl());
                                startActivity(intent);
                            }
                        }
                    }

                    // The same routing as icons, but it acts only on a non-empty URL and adds type
                    // "3" for Pinduoduo.
                    private void handleBannerClick(TbkBean.IconBean iconBean) {
                        if (!TextUtils.isEmpty(iconBean.getUrl())) {
                            if (iconBean.getType().equals("1")) {//类型：1外链商品，2淘宝接口商品 3拼多多
                                fetchJdUnionUrl(iconBean.getUrl());
                            } else if (iconBean.getType().equals("2")) {
                                handleGoodsAction(iconBean.getUrl(), null, 1);
                            } else if (iconBean.getType().equals("3")) {
                                if (!AppUtils.isAppInstalled(mContext, "com.xunmeng.pinduoduo")) {
                                    final ConfirmDialog dialog = new ConfirmDialog(mContext);
                                    dialog.setContentText("未安装拼多多,请到应用市场下载拼多多app。");
                                    dialog.setConfirmText("去下载");
                                    dialog.setOnConfirmClickListener(v -> {
                                        dialog.dismiss();
                                        AppUtils.openMarket(mContext, "com.xunmeng.pinduoduo", null);
                                    });
                                    dialog.show();
                                } else {
                                    String url = "pinduoduo://com.xunmeng.pinduoduo/" + iconBean.getUrl();
                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                    startActivity(intent);
                                }
                            } else {
                                if (TextUtils.isEmpty(iconBean.getUrl())) return;
                                if (iconBean.getUrl().contains("/c2c/index")) {
                                    ShoppingActivity.start(mContext, iconBean.getUrl(),
                                            SpUtils.getToken(), RentApp.getUserInfo().getUid());
                                } else {
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("url", iconBean.getUrl());
                                    startActivity(intent);
                                }
                            }
                        }
                    }

                    // page moves on only when the returned list is non-empty, so after an empty
                    // page the next load-more asks for the same page number again.
                    private void handleLists(CacheResult<TbkBean> data) {
                        goodsAdapter.appendGoods(data.data.getLists());
                        if (data.data.getLists().size() > 0)
                            page++;
                    }
                })
        );
    }

    /**
     * 商品分享赚
     *
     * @param v     链接
     * @param which 商品
     * @param type  授权类型
     */
    private void handleGoodsAction(String v, TbkGoodsBean which, int type) {
        // v is a Taobao URL, which is a goods item, and type chooses the flag: 1 needs is_special
        // == "1", 2 needs is_relation == "1". Goods with platform_type 1 go straight to the share
        // screen, before the SDK and flag checks. For example, sharing a platform_type 2 item
        // while is_relation is "0" shows the popup for type 2.
        if (which != null && which.getPlatform_type() == 1) {
            Intent intent = new Intent(mContext, TbkShareActivity.class);
            intent.putExtra("goods", which);
            startActivity(intent);
            return;
        }
        if (!initialized) {
            showToast("初始化未完成，请稍等片刻！");
            initAlibcSdk();
            return;
        }
        // A null or empty flag counts as not authorized, and so does any type other than 1 or 2.
        boolean isAuth = false;
        if (type == 1) {
            if (!TextUtils.isEmpty(userInfo.getIs_special()) && userInfo.getIs_special().equals("1"))
                isAuth = true;
        } else if (type == 2) {
            if (!TextUtils.isEmpty(userInfo.getIs_relation()) && userInfo.getIs_relation().equals("1"))
                isAuth = true;
        }
        if (!isAuth) {
            TbkAuthPopup authPopup = new TbkAuthPopup(mContext, type);
            authPopup.setListener(this::onAuthSelected);
            authPopup.showPopupWindow();
        } else {
            // Once authorized, type 1 opens the URL via TaobaoLauncher when it is non-empty;
            // otherwise the goods item, when present, opens in the share screen.
            if (type == 1) {
                if (!TextUtils.isEmpty(v)) {
                    TaobaoLauncher.openUrl(mContext, v);
                }
            } else if (which != null) {
                Intent intent = new Intent(mContext, TbkShareActivity.class);
                intent.putExtra("goods", which);
                startActivity(intent);
            }
        }
    }

    /**
     * The uid comes from RentApp's user, not from the local userInfo field.
     */
    private void onAuthSelected(int type) {
        UserInfoBean userInfo = RentApp.getUserInfo();
        requestAuthorize(userInfo.getUid(), type);
    }

    /**
     * Fetches the authorization page URL for this type. The loading dialog is closed on both
     * outcomes. authType is stored before the web view opens for request code 1000, so that
     * onActivityResult can set the matching flag.
     */
    private void requestAuthorize(String userId, int type) {
        showLoadingDialog("");
        addDisposable(
                EasyHttp.get("marketing/v1/media/getTbAuthorize")
                        .params("memberId", userId)
                        .params("type", "" + type)
                        .execute(new HttpCallback<Object>() {
                            @Override
                            public void onError(ApiException error) {
                                XToastHelper.showError(mContext, error.getMessage());
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onSuccess(Object data) {
                                dismissLoadingDialog();
                                authType = type;
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                // The response body is cast directly to String and used as the
                                // page URL.
                                intent.putExtra("url", (String) data);
                                mContext.startActivityForResult(intent, 1000);
                            }
                        })
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful authorization sets the flag for the stored authType and saves it to record
        // id 1, so the next handleGoodsAction call skips the popup.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            if (authType == 1) {
                userInfo.setIs_special("1");
            } else if (authType == 2) {
                userInfo.setIs_relation("1");
            }
            userInfo.saveOrUpdate("id = 1");
        }
        // After the detail screen returns OK, the record is re-read from the database so that
        // flags stored there replace the in-memory copy.
        if (resultCode == RESULT_OK && requestCode == 111) {
            userInfo = LitePal.find(UserInfoBean.class, 1L);
        }
    }

    @Override
    protected void onDestroy() {
        // The trade SDK is torn down before the base class finishes destroying the activity.
        AlibcTradeSDK.destory();
        super.onDestroy();
    }


}
