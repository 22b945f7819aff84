/*
 * Builds the "mine" profile tab: it fills a header with the user's avatar, IDs, badges, referrer
 * and counters, and routes taps to other screens. Data comes from two places: the cached
 * UserInfoBean held by UserManager, and a member-info request that returns a MineBean, which is
 * synced back into a UserInfoBean and redrawn through showUserInfo. Pull-to-refresh, some EventBus
 * events and certain activity results all call tryLazyLoad again. A second request reads the home
 * banner to decide whether the play icon shows. The avatar menu either uploads a new background
 * image or plays or records a self video; both post to the same banner-edit endpoint.
 */
package com.telvoro.carfriend.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.base.BaseFragment;
import com.base.Presenter;
import com.bean.MenuBean;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.milelia.SinglePickersPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.NumberUtils;
import com.util.PermissionUtils;
import com.util.PictureHelper;
import com.util.ScreenUtil;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.home.HobbyBean;
import com.telvoro.carfriend.entity.mine.BannerBean;
import com.telvoro.carfriend.entity.mine.MineBean;
import com.telvoro.carfriend.popup.HobbyPopup;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.discover.circle.TakePhotoActivity;
import com.telvoro.carfriend.ui.message.FriendActivity;
import com.telvoro.carfriend.ui.message.UserRelationActivity;
import com.telvoro.carfriend.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.carfriend.ui.mine.customer.CustomerActivity;
import com.telvoro.carfriend.ui.mine.setting.MySettingActivity;
import com.telvoro.carfriend.ui.mine.spread.OperatingCenterActivity;
import com.telvoro.carfriend.ui.mine.spread.PromoCodeActivity;
import com.telvoro.carfriend.ui.mine.userinfo.MineShopActivity;
import com.telvoro.carfriend.ui.mine.userinfo.MineSkillActivity;
import com.telvoro.carfriend.ui.mine.userinfo.MyDetailActivity;
import com.telvoro.carfriend.ui.mine.userinfo.SelfVideoActivity;
import com.telvoro.carfriend.ui.mine.userinfo.SquareDynamicActivity;
import com.telvoro.carfriend.ui.mine.vip.VipCentreActivity;
import com.telvoro.carfriend.ui.mine.wallet.MyWalletActivity;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.carfriend.user.ui.BindReferrerActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ImageUploader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.UploadCallback;
import unnamed.UserInfoUtil;
import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.PostRequest;
import com.bumptech.glide.request.transition.Transition;

public class NewMineFragment extends BaseFragment {

    /**
     * Header container; a background image is applied to it as a BitmapDrawable because it is a
     * layout, not an ImageView.
     */
    @BindView(R.id.me_bg)
    RelativeLayout me_bg;
    @BindView(R.id.tv_view_num)
    TextView tvViewNum;
    @BindView(R.id.ic_renzheng_idcard)
    ImageView icRenzhengIdcard;
    @BindView(R.id.ic_renzheng_car)
    ImageView icRenzhengCar;
    @BindView(R.id.upNickMane)
    TextView upNickMane;
    @BindView(R.id.user)
    RelativeLayout user;
    @BindView(R.id.tv_friend_num)
    TextView tvFriendNum;

    /**
     * Play marker whose visibility tracks whether a self video exists; tryLazyLoad,
     * refreshVideoPlayIcon and uploadSelfVideo all set it.
     */
    @BindView(R.id.index_play)
    ImageView index_play;

    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.hobby_icon)
    ImageView hobby_icon;
    @BindView(R.id.hobby_name)
    TextView hobby_name;
    @BindView(R.id.ping_id)
    TextView pingId;
    /**
     * Promotion row, shown only when the parsed agent_id is above zero.
     */
    @BindView(R.id.tuiguang_ll)
    LinearLayout tuiguang_ll;
    @BindView(R.id.vip)
    ImageView vip;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Stays null until the first member-info request succeeds; setUserVisibleHint uses that null
     * to decide whether to load when the tab becomes visible.
     */
    private MineBean mineBean;
    /**
     * Working copy of the user, first read from UserManager and later replaced by
     * UserInfoUtil.syncUserInfo results or by events; the hobby picker edits it in place.
     */
    private UserInfoBean userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newmine;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        registerEventBus();
        // The status bar height is needed so the header content starts below the bar rather than
        // under it.
        int statusBarHeight;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                // Root insets are null while the decor view is not attached yet, so the ScreenUtil
                // measurement is used in that case.
                statusBarHeight = rootWindowInsets == null ? ScreenUtil.getStatusBarHeight(rootView.getContext()) : rootWindowInsets.getSystemWindowInsetTop();
            } else {
                statusBarHeight = ScreenUtil.getStatusBarHeight(rootView.getContext());
            }
        } catch (NoSuchMethodError e) {
            statusBarHeight = ScreenUtil.getStatusBarHeight(rootView.getContext());
        }
        int pading= AppUtils.dp2px(activity,15);
        // Pads 15dp on every side and adds the status bar height on top; for example, a 72px bar
        // at a density of 3 (45px for 15dp) gives a top padding of 117px.
        user.setPadding(pading,statusBarHeight+pading,pading,pading);
        userInfo = UserManager.getInstance().getUserInfo();
        // The tab is a single page, so only pull-to-refresh is enabled; a pull re-runs tryLazyLoad
        // through onRefresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Requests start here and the cached user is drawn right after, so the screen shows stored
        // values until the responses arrive.
        tryLazyLoad();
       refreshVideoPlayIcon();
        if(userInfo!=null){
            showUserInfo(userInfo);
        }
    }

    /**
     * The refresh event is ignored; a pull simply repeats the member-info request, which closes
     * the header through finishRefresh.
     */
    private void onRefresh(RefreshLayout refreshEvent) {
        tryLazyLoad();
    }

    @Override

    protected void initData() {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Re-applies the avatar, nickname and hobby from the userInfo field each time the tab resumes,
     * so edits made elsewhere and stored in this field appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        GlideUtils.loadImageWithPlaceholder(activity, Urls.getImageUrl(userInfo.getAvatar()),R.drawable.ic_default_avatar,ivAvatar);
        // An empty nickname shows the "not filled in" placeholder instead of a blank label.
        nickName.setText(TextUtils.isEmpty(userInfo.getNickname()) ? "未填写" : userInfo.getNickname());
        // 兴趣爱好
        GlideUtils.loadImage(activity, userInfo.getHobby_active_image_url(),hobby_icon);
        hobby_name.setText(userInfo.getLong_hobby_name());
    }

    /**
     * EventBus delivers these string events on the main thread, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // This event triggers a network reload; the other two only re-read the user already stored
        // in UserManager and redraw it without a request.
        if ("RefreshUserInfo".equals(event)) {
            tryLazyLoad();
        }
        if("UpdateUserInfoEvent".equals(event)) {
            userInfo = UserManager.getInstance().getUserInfo();
            showUserInfo(userInfo);
        }
        if("buy298".equals(event)) {
            userInfo = UserManager.getInstance().getUserInfo();
            showUserInfo(userInfo);
        }
    }

    public void tryLazyLoad() {
        // The cache key includes the uid, so each account gets its own cached copy; with
        // CACHEANDREMOTEDISTINCT the cached copy is returned first and the network result follows
        // only when it differs, so onSuccess can run twice per call.
        GetRequest request = EasyHttp
                .get(Urls.ApiPaths.memberAboutPath)
                .cacheKey( Urls.ApiPaths.memberAboutPath+ UserManager.getInstance().getUserInfo().getUid())
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);

        // The subscription is handed to addDisposable, so its lifetime is managed by the base
        // fragment rather than here.
        addDisposable(request.execute(new HttpCallback<MineBean>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(activity, e.getMessage());
                if(refreshLayout!=null){
                    // The header is closed on both success and failure, with a 1 ms delay; the
                    // null check covers callbacks that run after the views are gone.
                    refreshLayout.finishRefresh(1);
                }
            }

            @Override
            public void onSuccess(MineBean mineUserInfo) {
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh(1);
                }
                mineBean = mineUserInfo;
                // The response is merged into a UserInfoBean, which then replaces the field so
                // later taps and onResume see the new values.
                userInfo= UserInfoUtil.syncUserInfo(mineBean);
                showUserInfo(userInfo);
                tvFriendNum.setText(mineUserInfo.getCount().getFriend());
                tvFansNum.setText(mineUserInfo.getCount().getFans());
                tvFollowNum.setText(mineUserInfo.getCount().getFollow());
                tvViewNum.setText(mineUserInfo.getCount().getView());
                // The background is replaced only when the server sends a non-empty image URL;
                // otherwise the current background stays.
                if (!TextUtils.isEmpty(mineUserInfo.getBg_img())) {
                    Glide.with(activity).asBitmap().load(mineUserInfo.getBg_img())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<?
                                        super Bitmap> transition) {
                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(activity
                                            .getResources(), resource);
                                    me_bg.setBackground(bitmapDrawable);
                                }
                            });
                }
                // The member response also carries the self-video value, so the play icon is set
                // here as well as in refreshVideoPlayIcon.
                if (!TextUtils.isEmpty(mineUserInfo.getBanner_self_video())) {
                    index_play.setVisibility(View.VISIBLE);
                } else {
                    index_play.setVisibility(View.GONE);
                }

            }
        }));

    }

    /**
     * 显示个人的信息
     */
    private void showUserInfo(UserInfoBean userInfo) {
        // Both the initial load and the events can pass a null user; nothing is redrawn then.
        if(userInfo==null){
            return;
        }
        // A parsed agent_id above zero shows both the VIP mark and the promotion row; zero or less
        // hides both together.
        if ((NumberUtils.parseInt(userInfo.getAgent_id()) > 0)) {
            vip.setVisibility(View.VISIBLE);
            tuiguang_ll.setVisibility(View.VISIBLE);
        } else {
            vip.setVisibility(View.GONE);
            tuiguang_ll.setVisibility(View.GONE);
        }
        pingId.setText("车友号：" + userInfo.getPing_id());
        // Each verification badge appears only for the exact string "1"; any other value,
        // including null, hides it.
        if ("1".equals(userInfo.getIdCardAuthen())) {
            icRenzhengIdcard.setVisibility(View.VISIBLE);
        } else {
            icRenzhengIdcard.setVisibility(View.GONE);
        }
        if ("1".equals(userInfo.getCarAuthen())) {
            icRenzhengCar.setVisibility(View.VISIBLE);
        } else {
            icRenzhengCar.setVisibility(View.GONE);
        }
        // A referrer counts as bound only when its uid is non-empty and parses above zero, for
        // example "0" counts as unbound.
        if (!TextUtils.isEmpty(userInfo.getRecommend_uid()) && NumberUtils.parseInt(userInfo.getRecommend_uid()) > 0) {

            upNickMane.setText("导师：" + userInfo.getRecommendNickname());
            // The listener is replaced on every redraw; the tap is dropped when
            // ClickGuard.isAllowed(500) refuses it, otherwise the referrer's profile opens.
            upNickMane.setOnClickListener(v -> {
                if (!ClickGuard.isAllowed(500)) {
                    return;
                }

                ChatUiHelper.openFriendInfo(activity, userInfo.getRecommend_uid());
            });

        } else {

            upNickMane.setText("导师：(未填写)");
            upNickMane.setOnClickListener(v -> {
                if (!ClickGuard.isAllowed(500)) {
                    return;
                }
                // Request code 999 makes onActivityResult reload the member info after a
                // successful bind, which then redraws this label.
                readyGoForResult(BindReferrerActivity.class, 999);
            });

        }
    }

    /**
     * Loads only if the tab becomes visible before any member-info request has succeeded; later
     * visibility changes reuse the data already shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisible = isVisibleToUser;
        if (isUserVisible && mineBean == null) {
            tryLazyLoad();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes reload only on RESULT_OK, so cancelling the referrer or profile screen leaves
        // the current data in place.
        if (((requestCode == 999) || (requestCode == 888)) && (resultCode == Activity.RESULT_OK)) {
            tryLazyLoad();
        }
    }

    /**
     * Every id in this list needs a matching case below, because an id with no case reaches the
     * default branch and throws.
     */
    @OnClick({R.id.user, R.id.ll_fans, R.id.ll_follow, R.id.my_vip_ll, R.id.ll_view, R.id.money_ll, R.id.connect_ll,
            R.id.dcsc_ll, R.id.work_ll, R.id.safe_ll, R.id.set_ll, R.id.ll_friend, R.id.sign_ll,
            R.id.dongtai_ll,R.id.hobby_name,
            R.id.tuiguang_ll,
            R.id.shop_goods_ll,
            R.id.skill_ll
    })
    public void onViewClicked(View view) {
        // A single ClickGuard check, with 300 as its argument, covers all of these entries before
        // the switch.
        if (!ClickGuard.isAllowed(300)) {
            return;
        }
        switch (view.getId()) {
            case R.id.user:
                // 个人信息
                SinglePickersPopup menuPickersPopup = new SinglePickersPopup(activity);

                // Menu ids 1 to 3 are the values onAvatarMenuSelected switches on: edit profile,
                // change background and self video.
                List<MenuBean> menuBeans = new ArrayList<>();
                menuBeans.add(new MenuBean(R.drawable.common_edit_b, "个人信息", 1));
                menuBeans.add(new MenuBean(R.drawable.common_album_b, "修改背景", 2));
                menuBeans.add(new MenuBean(R.drawable.common_face_b, "我的自拍", 3));
                menuPickersPopup.setItems(menuBeans, this::onAvatarMenuSelected);


                break;
            case R.id.ll_friend:
                readyGo(FriendActivity.class);
                break;
            case R.id.dongtai_ll:
                readyGo(SquareDynamicActivity.class);
                break;
            case R.id.ll_fans:
                // The integer passed to createIntent picks which relation list opens; fans,
                // follows and views each use their own value.
                startActivity(UserRelationActivity.createIntent(activity, 2));
                break;
            case R.id.ll_follow:
                startActivity(UserRelationActivity.createIntent(activity, 1));
                break;
            case R.id.ll_view:
                startActivity(UserRelationActivity.createIntent(activity, 4));
                break;
            case R.id.money_ll:
                //我的钱包
                startActivity(new Intent(activity, MyWalletActivity.class));
                break;
            case R.id.tuiguang_ll:
                //我的推广
                startActivity(new Intent(activity, OperatingCenterActivity.class));
                break;
            case R.id.shop_goods_ll:
                readyGo(MineShopActivity.class);
                break;
            case R.id.skill_ll:
                readyGo(MineSkillActivity.class);
                break;
            case R.id.safe_ll:
                //安全中心
                startActivity(new Intent(activity, AuthenCenterActivity.class));
                break;
            case R.id.set_ll:
                //设置
                readyGo(MySettingActivity.class);
                break;
            case R.id.connect_ll:
                //联系我们
                readyGo(CustomerActivity.class);
                break;
            case R.id.work_ll:
                startActivity(new Intent(activity, PromoCodeActivity.class));
                break;
            case R.id.dcsc_ll:
                readyGo(MineDeriveActivity.class);
                break;

            case R.id.sign_ll:
                //签到
                Intent intent = new Intent(activity, SignActivity.class);
                startActivity(intent);
                break;
            case R.id.my_vip_ll:
                //开通会员
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
                    return;
                }
                startActivityForResult(new Intent(activity, VipCentreActivity.class),298);
                break;
            case R.id.hobby_name:
                // Picking a hobby updates the icon and label at once, then writes four hobby
                // fields onto userInfo and stores it in UserManager; no request is sent from this
                // method.
                new HobbyPopup(activity, new HobbyPopup.OnHobbySelectedListener() {
                    @Override
                    public void onHobbySelected(HobbyBean hobbyBean) {
                        GlideUtils.loadImage(activity,hobbyBean.getActive_image_url(),hobby_icon);
                        hobby_name.setText(hobbyBean.getName());
                        userInfo.setHobby_id(hobbyBean.getId());
                        // The short name is stored as hobby_name, while the full name goes to
                        // long_hobby_name, which is the value onResume shows.
                        userInfo.setHobby_name(hobbyBean.getShort_name());
                        userInfo.setLong_hobby_name(hobbyBean.getName());
                        userInfo.setHobby_active_image_url(hobbyBean.getActive_image_url());
                        UserManager.getInstance().setUserInfo(userInfo);
                    }
                }).show();
                break;
            default:
                // Reached only when an id is bound above without a case of its own.
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    /**
     * Handles a choice from the header menu by its menu id; any id other than 1, 2 or 3 does
     * nothing.
     */
    private void onAvatarMenuSelected(MenuBean menuBean, int position) {
        switch (menuBean.getId()) {
            case 1:
                // Editing the profile needs a loaded uid; code 999 reloads member info when the
                // detail screen returns RESULT_OK.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
                    return;
                }
                Intent intent = new Intent(activity, MyDetailActivity.class);
                startActivityForResult(intent,999);
                break;
            case 2:
                // After a crop the first selected item is uploaded, and the returned URL is then
                // saved as the background; cancelling does nothing.
                PictureHelper.openCropGallery(activity, 1, 3, 2, new ArrayList<>(), new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        ImageUploader.upload(activity, PictureHelper.getDisplayPath(result.get(0)), new UploadCallback() {
                            @Override
                            public void onStart() {
                                // The dialog opened here is closed either by the upload's onError
                                // or by updateBackground's callbacks, so every path after onStart
                                // ends with it dismissed.
                                showLoadingDialog("");
                            }

                            @Override
                            public void onSuccess(String url, List<String> paths) {
                                updateBackground(url);
                            }

                            @Override
                            public void onError(String message) {
                                dismissLoadingDialog();
                                XToastHelper.showError(activity, message);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case 3:
                recordSelfVideo();
                break;
        }

    }

    /**
     * Saves the uploaded URL as bg_img through the banner-edit endpoint and, on success, draws
     * that same URL as the header background without waiting for a reload.
     */
    private void updateBackground(String imagePath) {
        Map<String, Object> params = new HashMap<>();
        params.put("bg_img", imagePath);
        PostRequest request = EasyHttp
                .post(Urls.ApiPaths.modifyBannerPath)
                .upJson(new Gson().toJson(params));
        // Both outcomes close the dialog opened at the start of the upload.
        addDisposable(request.execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(activity, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object bannerBeanPagination) {
                dismissLoadingDialog();
                XToastHelper.showSuccess(activity, "更新成功");
                Glide.with(activity).asBitmap().load(imagePath)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap>
                                    transition) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), resource);
                                me_bg.setBackground(bitmapDrawable);
                            }
                        });
            }
        }));
    }

    /**
     * Reads the banner, using the cache first, to decide the flow: an existing self video is
     * played, and otherwise a new one is recorded after asking for camera and audio permission.
     */
    private void recordSelfVideo() {
        GetRequest request = EasyHttp.get(Urls.ApiPaths.homeBannerPath)
                .cacheKey(Urls.ApiPaths.homeBannerPath + userInfo.getUid())
                .cacheMode(CacheMode.FIRSTCACHE);
        addDisposable(request.execute(new HttpCallback<BannerBean>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(activity, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(BannerBean bannerBeanPagination1) {
                dismissLoadingDialog();

                    if (!TextUtils.isEmpty(bannerBeanPagination1.getSelf_video())) {
                        SelfVideoActivity.launch(activity, bannerBeanPagination1.getSelf_video(), null,ivAvatar);
                    } else {

                        // Both permissions are requested together; the callback then calls
                        // takePhoto with the granted value.
                        PermissionUtils.requestPermissionsWithCallback(activity,
                             ( granted) -> {

                                  takePhoto(granted);
                                },Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA);

                    }

            }

            private void takePhoto(Object granted) {

                // RxActivityResult starts the capture screen and delivers its result to
                // onTakePhotoResult through the subscription, which is tracked with addDisposable.
                addDisposable(RxActivityResult.on(activity)

                                .startIntent(new Intent(activity, TakePhotoActivity.class))


                        .subscribe(this::onTakePhotoResult));
            }

            private void onTakePhotoResult(Result result) throws Exception {

                // Only RESULT_OK continues; the file path is read from the "path" extra of the
                // returned intent.
                if (result.resultCode() == Activity.RESULT_OK) {

                    ImageUploader.upload(activity, result.data().getStringExtra("path"), new UploadCallback() {
                        @Override
                        public void onStart() {
                            showLoadingDialog("");
                        }

                        @Override
                        public void onSuccess(String url, List<String> paths) {
                            // The dialog shown at onStart stays open until uploadSelfVideo's
                            // request finishes.
                            uploadSelfVideo(url);
                        }

                        @Override
                        public void onError(String message) {
                            dismissLoadingDialog();
                            XToastHelper.showError(activity, message);
                        }
                    });
                }
            }
        }));
    }


    /**
     * Saves the uploaded URL as self_video through the same endpoint that updateBackground uses,
     * with a different field name.
     */
    private void uploadSelfVideo(String imagePath) {
        Map<String, Object> params = new HashMap<>();
        params.put("self_video", imagePath);
        PostRequest request = EasyHttp
                .post(Urls.ApiPaths.modifyBannerPath)
                .upJson(new Gson().toJson(params));
        addDisposable(request.execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(activity, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object bannerBeanPagination) {
                dismissLoadingDialog();
                index_play.setVisibility(View.VISIBLE);
                // Removing the banner cache entry makes the next FIRSTCACHE read in
                // recordSelfVideo or refreshVideoPlayIcon go to the network, so the new video is
                // seen instead of the old cached banner.
                EasyHttp.removeCache(Urls.ApiPaths.homeBannerPath + userInfo.getUid());
                XToastHelper.showSuccess(activity, "更新成功");

            }
        }));
    }

    /**
     * Uses the same request and cache key as recordSelfVideo, so a cached banner decides the play
     * icon at startup before any network result is available.
     */
    private void refreshVideoPlayIcon() {
        GetRequest request = EasyHttp.get(Urls.ApiPaths.homeBannerPath)
                .cacheKey(Urls.ApiPaths.homeBannerPath + userInfo.getUid())
                .cacheMode(CacheMode.FIRSTCACHE);
        addDisposable(request.execute(new HttpCallback<BannerBean>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(activity, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(BannerBean bannerBeanPagination1) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(bannerBeanPagination1.getSelf_video())) {
                    index_play.setVisibility(View.VISIBLE);
                } else {
                    index_play.setVisibility(View.GONE);
                }
            }
        }));
    }
}
