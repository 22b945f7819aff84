/*
 * Shows one affiliate goods item, passed in as the serializable "goods" extra, with buy and share
 * actions that depend on its platform_type (1, 3 or any other value). initViews builds a list
 * whose header holds the gallery banner, the title with a platform icon, the shop, the coupon and
 * the prices; the rows are detail image URLs, and the toolbar fades in as the header scrolls away.
 * loadGoodsDetail fetches coupon_url for the platform, and handleAction reads it later to open the
 * buy target. For platforms other than 1 and 3, the is_special and is_relation flags on the
 * locally stored user row with id 1 gate each action. When a flag is missing, a popup, a server
 * request and a WebViewActivity started with request code 1000 set the flag in onActivityResult,
 * which then repeats the action.
 */
package com.telvoro.carfriend.c2c.cps;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.WebViewActivity;
import com.adapter.IBannerAdapter;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.base.ListActivity;
import com.base.Presenter;
import com.bumptech.glide.Glide;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.util.AppUtils;
import com.util.CenteredImageSpan;
import com.util.GlideUtils;
import com.util.ImageWatcherHelper;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.view.X5WebView;
import com.view.dialog.ConfirmDialog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.TbkBean;
import com.telvoro.carfriend.c2c.bean.TbkGoodsBean;
import com.telvoro.carfriend.c2c.popup.TbkAuthPopup;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.user.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.TaobaoLauncher;
import unnamed.HttpCallback;
import unnamed.ApiException;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * List screen whose items are image URL strings; row 0 is the header added through addHeader and
 * the rows after it are detail images.
 */
public class TbkCommodityDetailsActivity extends ListActivity<String> {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rebate_detail_btn)
    TextView rebate_detail_btn;
    @BindView(R.id.share_detail_btn)
    TextView share_detail_btn;
    @BindView(R.id.share)
    ImageView share;

    @BindView(R.id.tab_collect)
    LinearLayout tabCollect;
    @BindView(R.id.tab_share)
    LinearLayout tabShare;
    @BindView(R.id.tab_go_tb)
    LinearLayout tabGoTb;

    /**
     * Used only for platform 1, where it shows the first desc_url; onDestroy destroys it and sets
     * the field to null.
     */
    @BindView(R.id.webView)
    X5WebView webView;
    /**
     * Builds and binds the list header; the header view fields below are only assigned when this
     * binds, so they stay null until then.
     */
    private RecyclerArrayAdapter.InterItemView headerCreator;
    TextView shopPriceDesc;
    TextView shopPrice;
    TextView marketPrice;
    TextView goodsNameView;
    ImageView tableImg;
    ImageView shopImg;
    TextView shopName;
    Banner banner;
    RelativeLayout couponLayout;
    TextView couponMoney;
    TextView couponDate;

    /**
     * Read from the intent in initViews and changed in place: each detail request's success
     * callback writes coupon_url into it, and the share actions pass this same object on.
     */
    private TbkGoodsBean goods;
    private byc.imagewatcher.WatcherHelper imageWatcher;
    /**
     * Local user row with id 1; its is_special and is_relation strings count as authorized only
     * when equal to "1", and every write goes back through saveOrUpdate("id = 1").
     */
    private UserInfoBean userInfo;

    @Override
    protected void initViews() {
        userInfo = LitePal.find(UserInfoBean.class, 1);
        back.setOnClickListener(v -> onBackClicked(v));
        // The extra must be present, since its name and button texts are read straight away.
        goods = (TbkGoodsBean) getIntent().getSerializableExtra("goods");
        title.setText(goods.getGoods_name());
        rebate_detail_btn.setText(goods.getRebate_detail_btn());
        share_detail_btn.setText(goods.getShare_detail_btn());
        // Shared by the banner click, which opens the gallery viewer, and by onBackPressed, which
        // lets the viewer handle back first.
        imageWatcher = ImageWatcherHelper.showImageWatcher(this);
        headerCreator = new RecyclerArrayAdapter.InterItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated without a parent, so the header's root layout params are not applied
                // from a parent here.
                return LayoutInflater.from(mContext).inflate(R.layout.layout_tbk_com, null);
            }

            @Override
            public void onBindView(View headerView) {
                // Runs on each header bind and reassigns every header view field, so those fields
                // always point at the latest bound header.
                banner = headerView.findViewById(R.id.banner);
                tableImg = headerView.findViewById(R.id.table_img);
                shopImg = headerView.findViewById(R.id.shop_img);
                shopName = headerView.findViewById(R.id.shop);
                shopPrice = headerView.findViewById(R.id.shop_price);
                shopPriceDesc = headerView.findViewById(R.id.shop_price_desc);
                goodsNameView = headerView.findViewById(R.id.table);
                marketPrice = headerView.findViewById(R.id.market_price);
                goodsNameView = headerView.findViewById(R.id.table);
                couponLayout = headerView.findViewById(R.id.coupon_ll);
                couponMoney = headerView.findViewById(R.id.coupon_money);
                couponDate = headerView.findViewById(R.id.coupon_indate);
                // Kept in the same order as the gallery, so a banner position indexes the same
                // image in the viewer.
                List<Uri> uris = new ArrayList<>();
                for (String coverUrl : goods.getGallery()) {
                    uris.add(Uri.parse(coverUrl));
                }
                banner.setAdapter(new IBannerAdapter<>(goods.getGallery(), (data, vh) -> loadBannerImage(data, vh)));
                banner.setIndicator(new CircleIndicator(mContext));
                banner.setOnBannerListener((data, position) -> onBannerClick(uris, data, position));
                // Pages advance every 5000 ms; start() begins the loop after the adapter,
                // indicator and listener are set.
                banner.setLoopTime(5000).start();
                // Plain name text first; the Glide callbacks below replace it with the icon
                // version once the bitmap is ready.
                if (!TextUtils.isEmpty(goods.getGoods_name())) {
                    goodsNameView.setText(goods.getGoods_name());
                }
                // With no name_img, a bundled icon is chosen by platform_type: 1 and 3 have their
                // own icons, 2 with user_type "1" gets the tm icons, and every other case keeps
                // the tb defaults set just below.
                if (TextUtils.isEmpty(goods.getName_img())) {
                    int platForm = goods.getPlatform_type();
                    int imgId = R.mipmap.tittleicon_tb;
                    int shopId = R.mipmap.shopicon_tb;
                    switch (platForm) {
                        case 1://京东
                            imgId = R.mipmap.tittleicon_jd;
                            shopId = R.mipmap.shopicon_jd;
                            break;
                        case 2: //淘宝
                            if (goods.getUser_type().equals("1")) {
                                imgId = R.mipmap.tittleicon_tm;
                                shopId = R.mipmap.shopicon_tm;
                            }
                            break;
                        case 3://拼多多
                            imgId = R.mipmap.tittleicon_pdd;
                            shopId = R.mipmap.shopicon_pdd;
                            break;
                    }
                    // Loads the icon resource as a Bitmap so it can be embedded inside the text
                    // through a span instead of shown in a separate view.
                    Glide.with(mContext).asBitmap().load(imgId)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                    // The four placeholder characters are what the span from 0 to
                                    // 4 covers, and the space separates the icon from the name;
                                    // changing the placeholder length without changing span would
                                    // cover name characters or leave placeholder text visible.
                                    SpannableString spannableString = new SpannableString("占位占位 " + goods.getGoods_name());
                                    // 将Bitmap换成Drawable
                                    Drawable drawable = new BitmapDrawable(getResources(), resource);

                                    // 必须设置宽高
                                    // 设置图片的宽高
                                    drawable.setBounds(0, 0, AppUtils.dp2px(mContext, 28),
                                            AppUtils.dp2px(mContext, 20)); // 设置图标的宽高

                                    // 创建ImageSpan
                                    CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);

                                    // 设置图标跨度
                                    int span = 4; // 可根据需要调整
                                    spannableString.setSpan(imageSpan, 0, span, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                    // 设置SpannableString到TextView
                                    goodsNameView.setText(spannableString);
                                }
                            });
                    GlideUtils.loadImage(mContext, shopId, shopImg);
                } else {
                    // Same span technique as above, but the icon is the remote name_img and the
                    // shop image comes from shop_img instead of a bundled icon.
                    Glide.with(mContext).asBitmap()
                            .load(goods.getName_img())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                    // 创建SpannableString
                                    SpannableString spannableString = new SpannableString("占位占位 " + goods.getGoods_name());
                                    // 将Bitmap换成Drawable
                                    Drawable drawable = new BitmapDrawable(getResources(), resource);

                                    // 必须设置宽高
                                    // 设置图片的宽高
                                    drawable.setBounds(0, 0, AppUtils.dp2px(mContext, 28),
                                            AppUtils.dp2px(mContext, 20)); // 设置图标的宽高

                                    // 创建ImageSpan
                                    CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);

                                    // 设置图标跨度
                                    int span = 4; // 可根据需要调整
                                    spannableString.setSpan(imageSpan, 0, span, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                    // 设置SpannableString到TextView
                                    goodsNameView.setText(spannableString);
                                }
                            });
                    GlideUtils.loadImage(mContext, goods.getShop_img(), shopImg);
                }

                // Text starts with four tab characters and the shop title is appended after them;
                // an empty title leaves only the tabs.
                shopName.setText("\t\t\t\t");
                if (!TextUtils.isEmpty(goods.getShop_title())) {
                    shopName.append(goods.getShop_title());
                }
                // Visibility depends on coupon_money, while the amount text shown comes from
                // coupon_discount.
                if (TextUtils.isEmpty(goods.getCoupon_money())) {
                    couponLayout.setVisibility(View.GONE);
                } else {
                    couponLayout.setVisibility(View.VISIBLE);
                    couponMoney.setText(getString(R.string.coupon_money, goods.getCoupon_discount()));
                    couponDate.setText(getString(R.string.coupon_start_end, goods.getCoupon_start_time(), goods.getCoupon_end_time()));
                    // Tapping the coupon is the same as tapping buy: handleAction(1).
                    couponLayout.setOnClickListener(v -> onCouponClick(v));
                }
                shopPrice.setText("¥" + goods.getShop_price());
                shopPriceDesc.setText(goods.getShop_price_desc() + ":");
                marketPrice.setText("¥" + goods.getMarket_price());
                // ORs in the strike-through flag so the paint's other flags are kept.
                marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            private void loadBannerImage(String data, ImageView vh) {
                // Rounded banner image loaded with a size value of 400.
                GlideUtils.loadRoundedImageWithSize(mContext, data, vh, 400);
            }

            // The clicked item data is ignored; only the position selects the image in uris.
            private void onBannerClick(List<Uri> uris, Object data, int position) {
                imageWatcher.show(uris, position);
            }

            private void onCouponClick(View v) {
                handleAction(1);
            }
        };
        refreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // Every row uses ImageViewHolder, and recycled rows have their Glide request cleared so an
        // old image load can't land in a reused view.
        adapter = new RecyclerArrayAdapter<String>(this) {

            @Override
            public void onViewRecycled(@NonNull BaseViewHolder holder) {
                releaseImageHolder(holder);
            }

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ImageViewHolder(parent);
            }

            // Calls the base onViewRecycled first, then clears the Glide target for image rows.
            public void releaseImageHolder(@NonNull BaseViewHolder holder) {
                super.onViewRecycled(holder);
                if (holder instanceof ImageViewHolder) {
                    Glide.with(mContext).clear(((ImageViewHolder) holder).imageView);
                }
            }
        };
        refreshView.setAdapter(adapter);
        // The header is added after the adapter is attached and before any rows, so it sits at
        // position 0, which the scroll listener depends on.
        adapter.addHeader(headerCreator);
        // A non-empty "detail_img" preference becomes the first row, ahead of any desc_url rows
        // that loadGoodsDetail adds later.
        Object detailImg = SpUtils.getValue(mContext, "detail_img", "");
        if (!TextUtils.isEmpty(detailImg.toString())) {
            List<String> list = new ArrayList<>();
            list.add(detailImg.toString());
            adapter.addAll(list);
        }

        // Starts the detail request and fills the platform-specific description area.
        loadGoodsDetail();
        refreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) refreshView.getRecyclerView().getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                // Position 0 is the header added through addHeader. Any other first item means the
                // header is fully off screen, so the bar is painted opaque.
                if (position == 0) {
                    // Gets the header view; its top offset gives how far the header has scrolled
                    // up.
                    View firstVisibleItem = layoutManager.findViewByPosition(position);
                    int valueWithMaxScroll = AppUtils.dp2px(mContext, 150);

                    // Negating getTop gives the number of pixels scrolled: 0 at rest, growing as
                    // the header moves up.
                    int top = -firstVisibleItem.getTop();
                    // Beyond 150 dp of scroll while the header is still first, no update runs, so
                    // the last alpha set stays in place.
                    if (top <= valueWithMaxScroll) {
                        // Maps 0..valueWithMaxScroll onto alpha 0..255; with valueWithMaxScroll
                        // 450 and top 225, (-225/450)*255 = -127.5, which truncates to -127, plus
                        // 255 gives 128, so the bar is about half opaque.
                        int i = (int) (((float) (top - valueWithMaxScroll) / valueWithMaxScroll) * 255f) + 255;
                        toolbar.setBackgroundColor(Color.argb(i, 0xff, 0xff, 0xff));
                        title.setTextColor(Color.argb(i, 0, 0, 0));
                    }
                } else {
                    toolbar.setBackgroundColor(Color.rgb(0xff, 0xff, 0xff));
                    title.setTextColor(Color.rgb(0, 0, 0));
                }
            }
        });
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    protected void loadData() {
        // Starts the async SDK init on every call of this method.
        initAlibcSdk();
        boolean pass = false;
        if (!TextUtils.isEmpty(userInfo.getIs_special()) && userInfo.getIs_special().equals("1")) {
            pass = true;
        }
        if (!pass) {
            if (!TextUtils.isEmpty(userInfo.getIs_relation()) && userInfo.getIs_relation().equals("1")) {
                pass = true;
            }
        }
        if (!pass) {
            addDisposable(com.zhouyou.http.EasyHttp.get("marketing/v1/media/checkAuthorize")
                    .execute(new HttpCallback<TbkBean>() {
                        @Override
                        public void onError(ApiException exception) {
                            showToast(exception.getMessage());
                        }

                        @Override
                        public void onSuccess(TbkBean result) {
                            userInfo.setIs_relation(result.getIs_relation());
                            userInfo.setIs_special(result.getIs_special());
                            // Writes to the row with id 1, the same row that initViews read.
                            userInfo.saveOrUpdate("id = 1");
                        }
                    }));
        }
    }


    private void initAlibcSdk() {
        // Initializes with the application instance; success does nothing, and failure shows its
        // message as a toast.
        AlibcTradeSDK.asyncInit(RentApp.getInstance(), new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast("onFailure:" + msg);
            }
        });
    }

    /**
     * Row holder for one detail image URL, filled by setData.
     */
    class ImageViewHolder extends BaseViewHolder<String> {

        ImageView imageView;

        public ImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_image_match);
            imageView = (ImageView) getView(R.id.imageView);
        }

        /**
         * For platform 1 the URL is used as given. For the others, a value without "http:" and
         * not starting with "https://" is prefixed with "http:", so a value beginning with "//"
         * becomes an http URL. An empty
         * value loads nothing but still resets the margins.
         */
        @Override
        public void setData(String data) {
            if (!TextUtils.isEmpty(data)) {
                if (goods.getPlatform_type() == 1) {
                    GlideUtils.loadRoundedImageWithPlaceholderSize(mContext, data, R.drawable.ic_default_img, imageView, 400);
                }else {
                    if (data.startsWith("http://") || data.startsWith("https://")) {
                        GlideUtils.loadRoundedImageWithPlaceholderSize(mContext, data, R.drawable.ic_default_img, imageView, 400);
                    } else {
                        try {
                            if (data.contains("http:")) {
                                GlideUtils.loadRoundedImageWithPlaceholderSize(mContext, data, R.drawable.ic_default_img, imageView, 400);
                            } else {
                                GlideUtils.loadRoundedImageWithPlaceholderSize(mContext, "http:" + data, R.drawable.ic_default_img, imageView, 400);
                            }
                        } catch (StringIndexOutOfBoundsException e) {
                        }
                    }
                }
            }
            // Params are built from the current ones so width and height stay while all margins
            // become zero; this runs on every bind, including an empty URL.
            RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(imageView.getLayoutParams());
            imageLayoutParams.setMargins(0, 0, 0, 0);
            imageView.setLayoutParams(imageLayoutParams);
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(parent);
    }

    //按平台加载商品详情
    protected void loadGoodsDetail() {
        // Each branch dismisses this dialog in both its error and its success callback.
        showLoadingDialog("");

        // Platform 3 shows the first desc_url entry as plain text in desc instead of images.
        if (goods.getPlatform_type() == 3) {
            if (goods.getDesc_url() != null && goods.getDesc_url().size() > 0) {
                desc.setText(goods.getDesc_url().get(0));
            }

            // Only coupon_url is copied from the response; it is the value handleAction needs
            // before buy can open the app.
            addDisposable(com.zhouyou.http.EasyHttp.get("marketing/v1/media/getGoodsPddInfo").params("goods_id", goods.getMedia_goods_id())
                    .execute(new HttpCallback<TbkGoodsBean>() {
                        @Override
                        public void onError(ApiException exception) {
                            XToastHelper.showError(mContext, exception.getMessage());
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onSuccess(TbkGoodsBean result) {
                            dismissLoadingDialog();
                            goods.setCoupon_url(result.getCoupon_url());
                        }
                    }));
        } else if (goods.getPlatform_type() == 1) {
            // Platform 1 shows the first desc_url as a page in the web view, with hardware
            // acceleration turned on for the window first.
            if (goods.getDesc_url() != null && goods.getDesc_url().size() > 0) {
                enableHardwareAcceleration();
                webView.loadUrl(goods.getDesc_url().get(0));
                //解决冲突
                webView.setOnTouchListener((v, event) -> consumeTouch(v, event));
            }
            addDisposable(com.zhouyou.http.EasyHttp.get("marketing/v1/media/getGoodsJdInfo").params("goods_id", goods.getMedia_goods_id())
                    .execute(new HttpCallback<TbkGoodsBean>() {
                        @Override
                        public void onError(ApiException exception) {
                            XToastHelper.showError(mContext, exception.getMessage());
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onSuccess(TbkGoodsBean result) {
                            dismissLoadingDialog();
                            goods.setCoupon_url(result.getCoupon_url());
                        }
                    }));
        } else {
            //淘宝的详情
            addDisposable(com.zhouyou.http.EasyHttp.get("marketing/v1/media/getGoodsTbInfo").params("goods_id", goods.getMedia_goods_id())
                    .execute(new HttpCallback<TbkGoodsBean>() {
                        @Override
                        public void onError(ApiException exception) {
                            XToastHelper.showError(mContext, exception.getMessage());
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onSuccess(TbkGoodsBean d1) {
                            dismissLoadingDialog();
                            goods.setCoupon_url(d1.getCoupon_url());
                        }
                    }));
            // These rows are added right away, before the request above answers, and are appended
            // after any detail_img row.
            if (goods.getDesc_url() != null && goods.getDesc_url().size() > 0) {
                adapter.addAll(goods.getDesc_url());
            }
        }
    }


    @Override
    public Presenter initPresenter() {
        // No presenter; this screen makes its requests directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tbk_commodity_details;
    }

    @Override
    protected int showToolBarType() {
        // No base toolbar; the layout's own toolbar is used and faded by the scroll listener.
        return NO_TITLE;
    }

    @OnClick({R.id.tab_go_tb, R.id.tab_share, R.id.share, R.id.buy, R.id.tab_collect})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tab_go_tb:
            case R.id.buy:
                handleAction(1);
                break;
            case R.id.share:
            case R.id.tab_share:
                handleAction(2);
                break;
        }
    }

    /**
     * Asks the server for an authorization URL for this uid and type (1 buy, 2 share), then opens
     * it in WebViewActivity.
     */
    private void requestAuthorize(String uid, int type) {
        showLoadingDialog("");

        addDisposable(com.zhouyou.http.EasyHttp.get("marketing/v1/media/getTbAuthorize").params("memberId", uid).params("type", "" + type)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException exception) {
                        XToastHelper.showError(mContext, exception.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        dismissLoadingDialog();
                        // Stored before the web page opens so onActivityResult knows which flag to
                        // set and which action to repeat.
                        pendingAuthType = type;
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        // The result is cast straight to String and used as the page URL.
                        intent.putExtra("url", (String) result);
                        mContext.startActivityForResult(intent, 1000);
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only through finish(), when imageWatcher exists and handleBackPressed returns
        // false. super.onBackPressed is not called.
        if (imageWatcher != null && !imageWatcher.handleBackPressed()) {
            finish();
        }
    }

    /**
     * Stays 0 until an authorization request succeeds; on result only the values 1 and 2 set a
     * flag.
     */
    private int pendingAuthType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and request code 1000 are required; a cancelled page leaves the flags
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            // 处理 WebViewActivity 返回的结果
            if (pendingAuthType == 1) {
                userInfo.setIs_special("1");
            } else if (pendingAuthType == 2) {
                userInfo.setIs_relation("1");
            }
            userInfo.saveOrUpdate("id = 1");
            // Repeats the action the user first asked for, which now passes the authorization
            // check.
            handleAction(pendingAuthType);
            // Returns this screen's own starting intent as the result data.
            setResult(RESULT_OK, this.getIntent());
        }
    }

    /**
     * Type 1 is buy and type 2 is share; for platforms 1 and 3, any type other than 1 opens the
     * share screen.
     */
    private void handleAction(int type) {
        //如果是拼多多
        if (goods.getPlatform_type() == 3) {
            if (type == 1) {
                // Checks by package name; when the app is missing, a dialog offers the market page
                // instead.
                if (!AppUtils.isAppInstalled(TbkCommodityDetailsActivity.this, "com.xunmeng.pinduoduo")) {
                    ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setContentText("未安装拼多多,请到应用市场下载拼多多app。");
                    dialog.setConfirmText("去下载");
                    dialog.setOnConfirmClickListener(v -> onInstallPddClick(dialog, v));
                    dialog.show();
                }else {
                    // coupon_url is filled only by loadGoodsDetail's success callback. Until then
                    // buying shows a wait warning instead of opening the app.
                    if (!TextUtils.isEmpty(goods.getCoupon_url())) {
                        // coupon_url is appended after "?" as the query string of the app link.
                        String pinDuoDuoUrl = "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?" + goods.getCoupon_url();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pinDuoDuoUrl));
                        startActivity(intent);
                    }else {
                        XToastHelper.showWarning(mContext,"数据获取未完成，请稍等！");
                    }
                }
            } else {
                Intent intent = new Intent(mContext, TbkShareActivity.class);
                intent.putExtra("goods", goods);
                startActivity(intent);
            }
        }
        //京东
        else if (goods.getPlatform_type() == 1) {
            if (type == 1) {
                // Opens coupon_url in the Kepler web page; before the detail request succeeds it
                // may still be empty. Progress and errors come back through handleKeplerResult.
                KeplerApiManager.getWebViewService().openAppWebViewPage(mContext,
                        goods.getCoupon_url(), new KeplerAttachParameter(),
                        (code, msg) -> handleKeplerResult(code, msg));
            } else {
                Intent intent = new Intent(mContext, TbkShareActivity.class);
                intent.putExtra("goods", goods);
                startActivity(intent);
            }

            //电商
        } else {
            // The flag checked depends on the action: is_special for buy, is_relation for share;
            // any other type is never authorized and goes to the popup.
            boolean isAuthorize = false;
            if (type == 1) { //特殊渠道认证
                if (!TextUtils.isEmpty(userInfo.getIs_special()) && userInfo.getIs_special().equals("1")) {
                    isAuthorize = true;
                }
            } else if (type == 2) { //普通渠道认证
                if (!TextUtils.isEmpty(userInfo.getIs_relation()) && userInfo.getIs_relation().equals("1")) {
                    isAuthorize = true;
                }
            }
            if (!isAuthorize) {
                TbkAuthPopup popup = new TbkAuthPopup(mContext, type);
                // The popup's chosen type goes to authorizeUser, then to requestAuthorize and the
                // web flow that ends in onActivityResult.
                popup.setListener(type1 -> authorizeUser(type1));
                popup.showPopup();
            } else {
                if (goods != null) {
                    if (type == 1) {
                        // Prefers the coupon link; without it, the item's detail page is opened by
                        // media_goods_id.
                        if (!TextUtils.isEmpty(goods.getCoupon_url())) {
                            TaobaoLauncher.openUrl(mContext, goods.getCoupon_url());
                        } else {
                            // 跳转到该商品的详情页
                            TaobaoLauncher.openDetailPage(mContext, goods.getMedia_goods_id());
                        }
                    } else {
                        Intent intent = new Intent(mContext, TbkShareActivity.class);
                        intent.putExtra("goods", goods);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    private void onInstallPddClick(ConfirmDialog dialog, View v) {
        // Closes the dialog before sending the user to the market listing.
        dialog.dismiss();
        AppUtils.openMarket(mContext,"com.xunmeng.pinduoduo", null);
    }

    private void handleKeplerResult(int code, String msg) {
        // 1：正在打开，显示加载框；3：未安装京东
        if (code == 1) {
            showLoadingDialog("");
        } else {
            dismissLoadingDialog();
        }
        if (code == 3) {
            // Not installed: offers the market listing for the app instead of a toast.
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setContentText("未安装京东,请到应用市场下载京东app。");
            dialog.setConfirmText("去下载");
            dialog.setOnConfirmClickListener(v -> onInstallJdClick(dialog, v));
            dialog.show();
        } else if (code == 4) {
            showToast("不在白名单");
        } else if (code == 2) {
            showToast("协议错误");
        } else if (code == 0) {

        } else if (code == -1100) {
            showToast("网络异常");

        }
    }

    private void onInstallJdClick(ConfirmDialog dialog, View v) {
        // Closes the dialog, then opens the market listing for the package.
        dialog.dismiss();
        AppUtils.openMarket(mContext, "com.jingdong.app.mall", null);
    }

    private void authorizeUser(int type) {
        // Sends the stored user's uid with the action type chosen in the popup.
        requestAuthorize(userInfo.getUid(), type);
    }

    private void enableHardwareAcceleration() {
        // Build.VERSION.SDK is a string, so it is parsed; any exception is ignored and the flag is
        // just not set.
        try {
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                // Sets the flag on the whole window, not only on the web view.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view before super.onDestroy, and clearing the field makes a second pass
        // skip this.
        if (webView != null) {
            webView.destroyWebView();
            webView = null;
        }
        super.onDestroy();
    }

    private static boolean consumeTouch(View view, MotionEvent motionEvent) {
        // Returns true for every event, so the web view's own touch handling never runs.
        return true;
    }
}
