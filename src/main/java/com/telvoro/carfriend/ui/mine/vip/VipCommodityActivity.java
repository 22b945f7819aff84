/*
 * Shows a membership product page and runs its purchase flow. initData binds the product passed in
 * the intent, then asks the server for fresh product data and binds that copy as well. The user's
 * stored level decides whether the buy button is disabled or the receiving address is fetched.
 * Page scrolling and tab selection keep each other in step through the syncingTab flag. A purchase
 * passes through an address check, a location check or permission request, an address popup and an
 * agreement popup, then opens the recharge screen; its OK result marks the local user as level 2
 * and closes the page after a success toast.
 */
package com.telvoro.carfriend.ui.mine.vip;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.adapter.IBannerAdapter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.base.BaseActivity;
import com.base.Presenter;
import com.bean.RecivedAddressBean;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.ProxyVideoCacheManager;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.material.tabs.TabLayout;
import com.hjq.xtoast.OnToastListener;
import com.hjq.xtoast.XToast;
import com.tencent.smtt.sdk.WebSettings;
import com.util.GlideUtils;
import com.util.NumberUtils;
import com.util.PermissionUtils;
import com.util.ToastUtil;
import com.util.XToastHelper;
import com.view.X5WebView;
import com.view.dialog.ConfirmDialog;
import com.view.roundview.RoundTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.VipGoodsBean;
import com.telvoro.carfriend.c2c.popup.AddressPopup;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.entity.VideoBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.mine.spread.ReceivedAddressActivity;
import com.telvoro.carfriend.ui.mine.wallet.RechargeActivity;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.carfriend.view.popup.ProtocolPopup;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class VipCommodityActivity extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.open)
    RoundTextView open;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_explain)
    TextView goodsExplain;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.sales_comment)
    TextView salesComment;
    @BindView(R.id.shipping)
    TextView shipping;
    @BindView(R.id.shipping_one)
    TextView shippingOne;
    @BindView(R.id.shipping_two)
    TextView shippingTwo;
    @BindView(R.id.equity)
    TextView equity;
    @BindView(R.id.equity_one)
    TextView equityOne;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.desc_one)
    TextView descOne;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.exo_play_context_id)
    VideoView playerView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.webView)
    X5WebView webView;
    @BindView(R.id.image_video)
    RadioGroup imageVideo;
    @BindView(R.id.details_tittle)
    LinearLayout detailsTittle;//详情描述
    @BindView(R.id.image_video_ll)
    RelativeLayout imageVideoLl;//有视频的情况下 还有图片 弹出这个切换 视频/图片
    @BindView(R.id.shipping_note)
    ImageView shippingNote;
    private VipGoodsBean goodsBean;//入参时候的商品bean
    private boolean syncingTab;//滚动同步tab选中时为true，避免tab选中再次触发滚动
    /**
     * Receiving address from the server. It stays null until loadReceivingAddress succeeds and is
     * never loaded for a level 2 user, so checkBuyConditions treats null as no address.
     */
    RecivedAddressBean address;
    /**
     * Local user record with id 1, read in initData and updated in place after a successful
     * purchase. initData reads its level with no null check, so the record must exist before this
     * page opens.
     */
    UserInfoBean userInfo;
    private int level;//用户等级
    /**
     * Set on the first showVideo call so the controller, cover and URL are configured once.
     * bindGoodsData can run twice (intent data, then server data), and later calls only make the
     * player visible and start it.
     */
    private boolean videoInitialized;

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_commodity);
    }

    @Override
    protected void initData() {
        // The intent must carry a VipGoodsBean under goodsData; it is shown at once while the
        // server copy loads.
        goodsBean = (VipGoodsBean) getIntent().getSerializableExtra("goodsData");
        bindGoodsData(goodsBean);
        userInfo = LitePal.find(UserInfoBean.class, 1L);
        // Level 2 is the level this page sells (goToRecharge sends level_id 2), so a user already
        // at 2 gets a disabled button and no address lookup.
        level = NumberUtils.toInt(userInfo.getLevel_id());
        if (level == 2) {
            open.setEnabled(false);
            open.setText("您已开通");
        } else {
            loadReceivingAddress();
        }
        // When the server responds, goodsBean is replaced by the fetched copy and the page is
        // bound again.
        loadGoodsDetail(goodsBean.getGoods_id());
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skips scrolling when the selection came from syncTabWithScroll; otherwise each
                // programmatic select would start a smooth scroll against the user's own
                // scrolling.
                if (!syncingTab) {
                    if (tab.getPosition() == 0) {
                        scrollView.smoothScrollTo(0, 0);
                    }
                    if (tab.getPosition() == 1) {// 滚动到“详情描述”一栏x坐标、y坐标
                        scrollView.smoothScrollTo((int) detailsTittle.getX(), (int) detailsTittle.getY());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Every scroll step recomputes which tab matches the current position.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::syncTabWithScroll);
        // Starts from the last location the application stored. While it is null,
        // checkBuyConditions will not let a purchase go on.
        location = RentApp.getLocation();
    }

    /**
     * 页面滑动时，要同步tab栏的选中
     */
    private void syncTabWithScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                   int oldScrollY) {

        // Raised around the select calls so the tab listener ignores them; select notifies the
        // listener before returning, so clearing the flag afterwards is enough.
        syncingTab = true;
        // Example: with the details header at y=1200, scrollY 1300 gives 100 ≥ 0 and selects tab
        // 1, while scrollY 1199 gives -1 and selects tab 0. Selecting the tab that is already
        // current fires only onTabReselected, which does nothing.
        if (scrollY - (int) detailsTittle.getY() >= 0) {
            mTabLayout.getTabAt(1).select();
        } else {
            mTabLayout.getTabAt(0).select();
        }

        syncingTab = false;
    }

    /**
     * 将商品信息绑定到页面上的各个组件中
     */
    private void bindGoodsData(VipGoodsBean goods) {
        // The shipping note icon shows only for a non-empty value other than "0".
        if (TextUtils.isEmpty(goods.getShipping_note())) {
            shippingNote.setVisibility(View.GONE);
        } else {
            if (goods.getShipping_note().equals("0")) {
                shippingNote.setVisibility(View.GONE);
            } else {
                shippingNote.setVisibility(View.VISIBLE);
            }
        }
        goodsName.setText(goods.getGoods_name());
        goodsExplain.setText(goods.getGoods_explain());
        goodsPrice.setText("¥" + goods.getGoods_price());
        // Sales and comment counts are joined with a bullet, e.g. 120 and 35 give "120•35".
        salesComment.setText(goods.getSales() + "•" + goods.getComment());

        VipGoodsBean.ExplainBean explain = goods.getExplain();
        // Without an explain object the seven explanation views keep whatever text they already
        // hold, including values from an earlier bind.
        if (explain != null) {
            shipping.setText(explain.getShipping());
            shippingOne.setText(explain.getShipping_one());
            shippingTwo.setText(explain.getShipping_two());
            equity.setText(explain.getEquity());
            equityOne.setText(explain.getEquity_one());
            desc.setText(explain.getDesc());
            descOne.setText(explain.getDesc_one());
        }

        // Both a video path and at least one image: the radio group lets the user switch, and
        // whichever button is checked picks what shows, so a rebind keeps the user's choice.
        if (goods.getGoods_video() != null && !TextUtils.isEmpty(goods.getGoods_video().getPath()) && goods.getGoods_image() != null && goods.getGoods_image().size() > 0) {
            imageVideoLl.setVisibility(View.VISIBLE);
            imageVideo.setVisibility(View.VISIBLE);
            if (imageVideo.getCheckedRadioButtonId() == R.id.radio_video) {
                showVideo(goods.getGoods_video());
            } else {
                showImageBanner(goods.getGoods_image());
            }
            // The listener is replaced on each bind, so later switches use the goods object from
            // the latest bind.
            imageVideo.setOnCheckedChangeListener((group, checkedId) -> onImageVideoChecked(goods, group, checkedId));
        } else if (goods.getGoods_video() != null && !TextUtils.isEmpty(goods.getGoods_video().getPath())) {
            // Video only: the media area shows without the switch.
            imageVideoLl.setVisibility(View.VISIBLE);
            imageVideo.setVisibility(View.GONE);
            showVideo(goods.getGoods_video());
        } else if (goods.getGoods_image() != null && goods.getGoods_image().size() > 0) {
            // Images only: the media area shows the banner without the switch.
            imageVideoLl.setVisibility(View.VISIBLE);
            imageVideo.setVisibility(View.GONE);
            showImageBanner(goods.getGoods_image());
        } else {
            // Neither video nor images: the whole media area is hidden.
            imageVideoLl.setVisibility(View.GONE);
        }
        loadDetailHtml(goods.getGoods_desc());
    }

    private void onImageVideoChecked(VipGoodsBean goods, RadioGroup group, int checkedId) {
        // Any other id, such as -1 when nothing is checked, changes nothing.
        if (checkedId == R.id.radio_video) {
            showVideo(goods.getGoods_video());
        } else if (checkedId == R.id.radio_image) {
            showImageBanner(goods.getGoods_image());
        }
    }

    /**
     * 加载商品详情的html富文本内容
     */
    private void loadDetailHtml(String html) {
        com.tencent.smtt.sdk.WebSettings wSet = webView.getSettings();
        // 默认文本编码
        wSet.setDefaultTextEncodingName("UTF-8");
        // 是否可用JavaScript
        wSet.setJavaScriptEnabled(false);
        // 开启DOM存储
        wSet.setDomStorageEnabled(true);
        // 设置页面适应屏幕宽度
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        // The HTML is fitted to the view width and laid out in a single column, so wide content
        // does not need horizontal scrolling.
        wSet.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wSet.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 关闭内置缩放控件
        wSet.setBuiltInZoomControls(false);
        // 不支持缩放
        wSet.setSupportZoom(false);
        wSet.setDisplayZoomControls(false);
        // The HTML string is loaded with no base URL, so relative links in it have nothing to
        // resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "charset=UTF-8", null);
    }

    /**
     * 展示图片Banner轮播
     */
    private void showImageBanner(List<String> images) {
        // The player is hidden and paused if playing, so its sound does not carry on behind the
        // banner.
        banner.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.GONE);
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
        }
        banner.setAdapter(new IBannerAdapter<>(images, this::loadBannerImage));
        banner.setIndicator(new CircleIndicator(mContext));
        // The banner advances every 3000 ms; a new adapter and indicator are attached on every
        // call.
        banner.setLoopTime(3000).start();
    }

    /**
     * 加载轮播图片，带占位图
     */
    private void loadBannerImage(String url, ImageView view) {
        GlideUtils.loadImageWithPlaceholderSize(mContext, url, view, R.drawable.shape_placeholder,800);
    }

    /**
     * 加载视频，并且设置视频控制器,设置视频的封面
     */
    private void showVideo(VideoBean videoBean) {
        banner.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);
        // Later calls reuse the first URL and cover and only start playback.
        if (!videoInitialized) {
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent("", false);
            //在控制器上显示封面
            PrepareView prepareView = new PrepareView(this);//准备播放界面
            ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
            Glide.with(this).load(videoBean.getCover()).into(thumb);
            // Lets a tap on the cover start playback.
            prepareView.setClickStart();
            controller.addControlComponent(prepareView);
            playerView.setVideoController(controller); //设置控制器
            playerView.setScreenScaleType(0);
            // The video path is passed through the cache proxy, and the URL it returns is what
            // gets played.
            String proxyUrl = ProxyVideoCacheManager.getProxy(this).getProxyUrl(videoBean.getPath());//获取播放地址
            playerView.setUrl(proxyUrl); //设置视频地址
            videoInitialized = true;
        }
        // Playback starts each time the video is shown, including when the user switches back from
        // images.
        playerView.start();
    }

    /**
     * 加载商品详情信息，去服务器拿取最新的商品数据
     */
    public void loadGoodsDetail(String goodsId) {
        addDisposable(EasyHttp.post("app/goods/detail")
                .params("goods_id", goodsId)
                .execute(new HttpCallback<VipGoodsBean>() {
                    @Override
                    public void onSuccess(VipGoodsBean vipGoodsBean) {
                        goodsBean = vipGoodsBean;
                        // Uses btn_text while the user is below level 2 and the server supplies
                        // it; otherwise btn_text_after. Example: level 0 with an empty btn_text
                        // falls back to btn_text_after.
                        if (!TextUtils.isEmpty(goodsBean.getBtn_text()) && level < 2) {
                            open.setText(goodsBean.getBtn_text());
                        } else {
                            open.setText(goodsBean.getBtn_text_after());
                        }
                        // Binds the server copy to the views; goToRecharge later reads price and
                        // id from this object.
                        bindGoodsData(goodsBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the intent copy stays on screen.
                        XToastHelper.showError(mContext, e.getMessage());
                    }
                }));
    }

    /**
     * 加载收货地址信息
     */
    public void loadReceivingAddress() {
        // A loading dialog covers the request and is dismissed on both outcomes.
        showLoadingDialog("");
        addDisposable(EasyHttp.post("member/v1/member_address/receiving_address")
                .execute(new HttpCallback<RecivedAddressBean>() {
                    @Override
                    public void onSuccess(RecivedAddressBean addressBean) {
                        dismissLoadingDialog();
                        // Only stored, for the next tap on the buy button; nothing on screen
                        // changes.
                        address = addressBean;
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }
                }));

    }

    /**
     * 检查用户是否满足购买条件
     * 包括：收货地址是否已设置、地理位置是否可用
     *
     * @param addressBean 用户的收货地址信息
     */
    private void checkBuyConditions(RecivedAddressBean addressBean) {
        // An address counts as set only when it exists and its address, name and mobile are all
        // non-empty.
        if (addressBean == null ||
                TextUtils.isEmpty(addressBean.getAddress()) ||
                TextUtils.isEmpty(addressBean.getName()) ||
                TextUtils.isEmpty(addressBean.getMobile())) {

            ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
            confirmDialog.setContentText("您还未设置收货地址，请先设置收货地址");
            confirmDialog.setConfirmText("设置地址");
            confirmDialog.setOnConfirmClickListener(view -> goToAddressSettings(confirmDialog, view));
            confirmDialog.show();
        } else if (location != null) {
            // Address complete and a location known: go on to the address confirmation popup.
            showAddressPopup(addressBean);
        } else {
            // No location yet: this tap ends here. After the permission callback startLocation
            // fetches a fix, and the user must tap again to go on.
            showToast("请开启定位权限，开启定位后才能购买！！");
            PermissionUtils.requestPermissionsWithCallback(this, (s) -> onLocationPermissionGranted(s),
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            );
        }
    }

    private void goToAddressSettings(ConfirmDialog confirmDialog, View view) {
        confirmDialog.dismiss();
        // Request code 1001 makes onActivityResult reload the address when that screen returns OK.
        readyGoForResult(ReceivedAddressActivity.class, 1001);
    }

    private void onLocationPermissionGranted(Object s) {
        // The callback argument is ignored; each call starts a fresh location request.
        startLocation();
    }

    /**
     * 显示地址选择弹窗
     */
    private void showAddressPopup(RecivedAddressBean addressBean) {
        AddressPopup addressPopup = new AddressPopup(this, addressBean);
        addressPopup.setListener(new AddressPopup.AddressActionListener() {

            @Override
            public void onConfirm() {
                // Confirming moves on to the agreement; cancelling opens address editing with the
                // same 1001 reload.
                showProtocolPopup();
            }

            @Override
            public void onCancel() {
                readyGoForResult(ReceivedAddressActivity.class, 1001);
            }
        });
        addressPopup.showPopupWindow();
    }

    /**
     * 显示用户协议弹窗
     */
    private void showProtocolPopup() {
        // Agreeing in this popup is the only path to the recharge screen.
        ProtocolPopup protocol = new ProtocolPopup(this, Urls.viewArticleUrl, "确认开通");
        protocol.setAgreeListener(() -> goToRecharge());
        protocol.showPopupWindow();
    }

    /**
     * 跳转到充值页面
     */
    private void goToRecharge() {
        // Purchase parameters: level 2, the price and id of the current goods, and, when a
        // location is known, coordinates as strings (longitude 121.47 becomes "121.47").
        Map maps = new HashMap<>();
        maps.put("level_id", "2");
        maps.put("price", goodsBean.getGoods_price());
        maps.put("goods_id", goodsBean.getGoods_id());
        if (location != null) {
            maps.put("longitude", location.getLongitude() + "");
            maps.put("latitude", location.getLatitude() + "");
        }
        // Request code 100 sends the OK result to the purchase-success branch of onActivityResult.
        startActivityForResult(RechargeActivity.createIntent(mContext, "shareholderBuy", "member/v1/agent/shareholder_buy", maps, goodsBean.getGoods_price()), 100);
    }

    @OnClick({R.id.back, R.id.open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.open:
                // Level 2 users only get a toast.
                if (level == 2) {
                    ToastUtil.show(mContext, "您已开通");
                } else {
                    // The opened text can appear while level is below 2, for example from the
                    // server's btn_text_after; the button is then disabled instead of starting the
                    // purchase chain.
                    if (open.getText().toString().equals("您已开通")) {
                        ToastUtil.show(mContext, "请勿重复购买！");
                        open.setEnabled(false);
                    } else {
                        checkBuyConditions(address);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Returns OK with the original intent to the screen that opened this page.
                    setResult(RESULT_OK, getIntent());
                    //购买成功，更新本地用户信息
                    userInfo.setLevel_id("2");
                    userInfo.setIs_new_user("0");
                    userInfo.setGold_new_user("1");
                    // The updated record goes to UserManager; this activity's level field is left
                    // unchanged.
                    UserManager.getInstance().setUserInfo(userInfo);
                    open.setEnabled(false);
                    open.setText("您已开通");
                    // Posts the string event buy298 on the default EventBus for any subscriber.
                    org.greenrobot.eventbus.EventBus.getDefault().post("buy298");
                    // The page finishes only when this 3000 ms toast is dismissed.
                    new XToast<>(mContext)
                            .setView(R.layout.toast_hint)
                            .setAnimStyle(android.R.style.Animation_Dialog)
                            .setDuration(3000)
                            .setImageDrawable(android.R.id.icon, R.drawable.ic_dialog_tip_finish)
                            .setBackground(R.id.toastLl, R.drawable.dialog_toast_succeed)
                            .setText(android.R.id.message, "恭喜您，购买成功！")
                            .setOnToastListener(new OnToastListener() {
                                @Override
                                public void onShow(XToast<?> toast) {

                                }

                                @Override
                                public void onDismiss(XToast<?> toast) {
                                    finish();
                                }
                            })
                            .show();
                    break;
                case 1001:
                    // Back from address editing: fetch the address again so the next buy tap sees
                    // the change.
                    loadReceivingAddress();
                    break;
            }
        }
    }

    @Override
    public Presenter initPresenter() {
        // No presenter; requests are made directly in this activity.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        //恢复播放器
        if (playerView != null) {
            // Resumes playback that onPause paused.
            playerView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //在onPause方法中调用播放器的pause方法
        if (playerView != null) {
            playerView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (playerView != null) {
            // Player and web view are released and set to null, so onBackPressed's null check
            // skips the player from then on.
            playerView.release();
            playerView = null;
        }
        if (webView != null) {
            webView.destroyWebView();
            webView = null;
        }
        /*
         * 当收工时，释放掉amap定位对象和所有资源
         */
        if (null != locationClient) {
            /*
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.unRegisterLocationListener(this);
            // The listener is removed and updates stopped before the client is destroyed, the same
            // order startLocation uses when it replaces a client.
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        // The base class is destroyed only after the player, web view and location client are
        // released.
        super.onDestroy();
    }

    /**
     * 处理返回操作 如果视频全屏则退出全屏显示
     */
    @Override
    public void onBackPressed() {
        // With no player, or when the player does not consume the key, normal back handling runs.
        if (playerView == null || !playerView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    //-----------------定位------------------------
    private AMapLocationClient locationClient;
    // 声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    /**
     * Last known fix: seeded from the application in initData and replaced by each successful fix;
     * checkBuyConditions and goToRecharge read it.
     */
    private AMapLocation location;

    //开启定位
    private void startLocation() {
        // An earlier client is torn down first, so repeated permission callbacks do not leave
        // several clients reporting to this activity.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);//设置定位监听
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);//设置定位场景为签到模式
        // The 2000 ms interval only matters while continuous updates run, and onLocationChanged
        // stops the client after the first successful fix.
        locationOption.setInterval(2000);// 设置连续定位模式下的定位间隔，只在连续定位模式下生效，
        locationClient.setLocationOption(locationOption);//设置定位参数
        locationClient.startLocation(); //启动定位
    }

    /**
     * 定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation loc) {
        // Error code 0 is success: the fix is kept here, stored for the whole app, and further
        // updates stop. Codes 4, 12 and 19 show their toasts; any other code is dropped silently
        // and location stays as it was.
        if (loc.getErrorCode() == 0) {
            location = loc;
            RentApp.setCurrentLocation(location);//保存当前最近的地址
            locationClient.stopLocation();
        } else if (loc.getErrorCode() == 4) {
            ToastUtil.show(mContext, "网络异常，未连接到网络，请检查设备网络是否通畅");
        } else if (loc.getErrorCode() == 12) {
            ToastUtil.show(mContext, "请检查是否开启定位权限");
        } else if (loc.getErrorCode() == 19) {
            ToastUtil.show(mContext, "定位失败，由于手机没插sim卡且WIFI功能被关闭");
        }
    }

}
