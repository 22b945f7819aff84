/*
 * Loads the lucky-group index from "lucky/v1/luckyGroup/index" and uses it to fill a list of
 * groups and the decorations above it: a process background, two lucky images, a ranking image,
 * two shop images, a vertical member banner, a top-three withdrawal ranking and a floating order
 * image. loadData is the one refresh path. It runs once from bindViews without a guard, and again
 * on pull-to-refresh, on resume and on a sticky SysMsgBean event, each of these gated by
 * ClickGuard. A successful load replaces the adapter rows and stores rule and shopUrl, which
 * onClick reads later. Taps on the header images open other screens, pages or a prize draw whose
 * result is shown in a PieviewPopup.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.Urls;
import com.WebViewActivity;
import com.base.ListFragment;
import com.bumptech.glide.Glide;
import com.noober.background.view.BLRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.NumberUtils;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.view.DragFloatImageView;
import com.view.dialog.SureDialog;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.LuckyStoreActivity;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.c2c.bean.LGMemberBean;
import com.telvoro.carfriend.c2c.bean.LGValueBean;
import com.telvoro.carfriend.c2c.bean.LGroupBean;
import com.telvoro.carfriend.c2c.bean.LGroupIndexBean;
import com.telvoro.carfriend.c2c.bean.packet.CashPacketIndexBean;
import com.telvoro.carfriend.c2c.lucky_group.packet.LuckyWithdrawActivity;
import com.telvoro.carfriend.c2c.popup.PieviewPopup;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.entity.sysmsg.SysMsgBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickGuard;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ApiException;
import com.bumptech.glide.request.transition.Transition;

/**
 * 幸运拼团主页
 */

public class LuckyGroupFragment extends ListFragment<LGroupBean> implements View.OnClickListener {

    private ImageView backButton;
    private SmartRefreshLayout refreshLayout;
    private Banner banner;
    private RelativeLayout processLayout;
    private LinearLayout titleLayout;

    private LinearLayout ruleLayout;
    private LinearLayout couponLayout;
    private ImageView rankImage;

    private ImageView shopImage;
    private ImageView shopImage1;
    private ImageView luckyStoreImage;
    private ImageView leftLuckyImage;
    private ImageView rightLuckyImage;

    private LinearLayout withdrawTitleLayout;
    private BLRelativeLayout withdrawList;
    /**
     * The three withdrawal-ranking slots; slot n shows entry n-1 of ranking_list.
     */
    private ImageView avatarImg1, avatarImg2, avatarImg3;
    private TextView nameText1, nameText2, nameText3;
    private TextView priceText1, priceText2, priceText3;
    /**
     * Draggable image that is visible only while my_order supplies a non-empty image URL.
     */
    private DragFloatImageView floatImage;

    /**
     * Rule text from the last successful index load, shown by the rule dialog; it stays null until
     * a load succeeds.
     */
    private String rule;
    /**
     * Shop link from bottom_img of the last load; while it is empty, taps on image and image1 do
     * nothing.
     */
    private String shopUrl;

    @Override
    protected void initViews() {
        // Views are bound before anything else because bindViews itself starts loadData, and that
        // load and the sticky SysMsgBean subscriber both use refreshLayout, the adapter and the
        // header views.
        bindViews();
        registerEventBus();
        // The callback receives an adapter position, and it opens that group's detail screen.
        addItemDecoration(position -> openGroupDetail(position));
    }

    private void openGroupDetail(int position) {
        // The position indexes the adapter's current rows, which each successful load replaces as
        // a whole.
        startActivity(GroupDetailsActivity.createIntent(activity, adapter.getItem(position)));
    }

    protected void bindViews() {
        backButton = rootView.findViewById(R.id.back);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        processLayout = rootView.findViewById(R.id.processLL);
        titleLayout = rootView.findViewById(R.id.titleLl);
        ruleLayout = rootView.findViewById(R.id.rule);
        couponLayout = rootView.findViewById(R.id.coupon);
        banner = rootView.findViewById(R.id.title_notice);
        rankImage = rootView.findViewById(R.id.rankImage);
        shopImage = rootView.findViewById(R.id.image);
        shopImage1 = rootView.findViewById(R.id.image1);
        luckyStoreImage = rootView.findViewById(R.id.image2);
        leftLuckyImage = rootView.findViewById(R.id.image3);
        rightLuckyImage = rootView.findViewById(R.id.image4);
        floatImage = rootView.findViewById(R.id.xygLl);
        // 提现排行
        withdrawTitleLayout = rootView.findViewById(R.id.rl_withdraw_title);
        withdrawList = rootView.findViewById(R.id.rl_withdraw_list);
        avatarImg2 = rootView.findViewById(R.id.iv_user_head2);
        nameText2 = rootView.findViewById(R.id.tv_name2);
        priceText2 = rootView.findViewById(R.id.tv_get_price2);
        avatarImg1 = rootView.findViewById(R.id.iv_user_head1);
        nameText1 = rootView.findViewById(R.id.tv_name1);
        priceText1 = rootView.findViewById(R.id.tv_get_price1);
        avatarImg3 = rootView.findViewById(R.id.iv_user_head3);
        nameText3 = rootView.findViewById(R.id.tv_name3);
        priceText3 = rootView.findViewById(R.id.tv_get_price3);
        // set listener
        ruleLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        rankImage.setOnClickListener(this);
        shopImage.setOnClickListener(this);
        shopImage1.setOnClickListener(this);
        luckyStoreImage.setOnClickListener(this);
        leftLuckyImage.setOnClickListener(this);
        rightLuckyImage.setOnClickListener(this);
        withdrawList.setOnClickListener(this);

        backButton.setOnClickListener(view -> onBackClick(view));
        // The index request sends no page parameter and returns the whole list at once, so only
        // pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        loadData();
    }

    private void onBackClick(View view) {
        activity.finish();
    }

    private void onRefresh(RefreshLayout refreshEvent) {
        // When ClickGuard refuses, the refresh indicator is closed after 1 ms so the spinner does
        // not stay open with no request running.
        if (!ClickGuard.canClick()) {
            refreshLayout.finishRefresh(1);
            return;
        }
        // page is reset to keep ListFragment's paging state in step, even though this request does
        // not send it.
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        // A failure shows the server message and closes the refresh indicator. A success rebuilds
        // the rows and every header section from the one response.
        addDisposable(EasyHttp.get("lucky/v1/luckyGroup/index")
                .execute(new HttpCallback<LGroupIndexBean>() {
                    @Override
                    public void onFailure(ApiException e) {
                        XToastHelper.showError(activity, e.getMessage());
                        refreshLayout.finishRefresh(1);
                    }

                    @Override
                    public void onSuccess(LGroupIndexBean data) {
                        refreshLayout.finishRefresh(1);
                        // The list is cleared before the new rows are added, so repeated loads
                        // from resume, events and refresh replace the rows instead of appending
                        // duplicates.
                        adapter.clear();
                        adapter.addAll(data.getList());
                        rule = data.getRule();

                        // The process image is loaded into a custom target so it can become the
                        // background of processLayout, and its height is set only once the
                        // drawable arrives.
                        Glide.with(getContext()).load(data.getProcess_img().getImg_url()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                processLayout.setBackground(resource);
                                ViewGroup.LayoutParams layoutParams = processLayout.getLayoutParams();
                                // The height keeps the image's aspect ratio at a width of 360dp:
                                // img_h / (img_w / px360). For example, at density 3 with a
                                // 720×300 image, px360 = 1080, so the ratio is 0.667 and the
                                // height is 450px. The 1.0f forces float division; with integers,
                                // 720/1080 would become 0.
                                layoutParams.height = (int) (data.getProcess_img().getImg_h()
                                        / (data.getProcess_img().getImg_w() * 1.0f / AppUtils.dp2px(activity, 360.0f)));
                                processLayout.setLayoutParams(layoutParams);
                            }
                        });

                        // Each lucky image is shown only when its own URL is non-empty. Both sides
                        // share img_w and img_h and are sized against a 180dp half width. When
                        // lucky_img is null, neither image's visibility is changed here.
                        if (data.getLucky_img() != null) {
                            if (!TextUtils.isEmpty(data.getLucky_img().getImg_url_left())) {
                                leftLuckyImage.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams layoutParams = leftLuckyImage.getLayoutParams();
                                layoutParams.height = (int) (data.getLucky_img().getImg_h()
                                        / (data.getLucky_img().getImg_w() * 1.0f / AppUtils.dp2px(activity, 180.0f)));
                                leftLuckyImage.setLayoutParams(layoutParams);
                                GlideUtils.loadStringImage(activity, data.getLucky_img().getImg_url_left(),
                                        leftLuckyImage);
                            } else {
                                leftLuckyImage.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(data.getLucky_img().getImg_url_right())) {
                                rightLuckyImage.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams layoutParams = rightLuckyImage.getLayoutParams();
                                layoutParams.height = (int) (data.getLucky_img().getImg_h()
                                        / (data.getLucky_img().getImg_w() * 1.0f / AppUtils.dp2px(activity, 180.0f)));
                                rightLuckyImage.setLayoutParams(layoutParams);
                                GlideUtils.loadStringImage(activity, data.getLucky_img().getImg_url_right(),
                                        rightLuckyImage);
                            } else {
                                rightLuckyImage.setVisibility(View.GONE);
                            }
                        }
                        // The rank image is full width, 360dp. It is hidden when rank_list_img is
                        // null or its URL is empty.
                        if (data.getRank_list_img() != null) {
                            if (!TextUtils.isEmpty(data.getRank_list_img().getImg_url())) {
                                rankImage.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams layoutParams = rankImage.getLayoutParams();
                                layoutParams.height = (int) (data.getRank_list_img().getImg_h()
                                        / (data.getRank_list_img().getImg_w() * 1.0f / AppUtils.dp2px(activity, 360.0f)));
                                rankImage.setLayoutParams(layoutParams);
                                GlideUtils.loadStringImage(activity, data.getRank_list_img().getImg_url(),
                                        rankImage);
                            } else {
                                rankImage.setVisibility(View.GONE);
                            }
                        } else {
                            rankImage.setVisibility(View.GONE);
                        }
                        // img_url_one drives shopImage1 and img_url_two drives luckyStoreImage,
                        // both sized against 180dp with the shared bottom_img dimensions. When
                        // bottom_img is null, both images are hidden and shopUrl keeps its
                        // previous value.
                        if (data.getBottom_img() != null) {
                            if (!TextUtils.isEmpty(data.getBottom_img().getImg_url_one())) {
                                shopImage1.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams layoutParams = shopImage1.getLayoutParams();
                                layoutParams.height = (int) (data.getBottom_img().getImg_h()
                                        / (data.getBottom_img().getImg_w() * 1.0f / AppUtils.dp2px(activity, 180.0f)));
                                shopImage1.setLayoutParams(layoutParams);
                                GlideUtils.loadStringImage(activity, data.getBottom_img().getImg_url_one(),
                                        shopImage1);
                            } else {
                                shopImage1.setVisibility(View.GONE);
                            }
                            // shopUrl is read whether or not either bottom image has a URL.
                            shopUrl = data.getBottom_img().getLucky_shop_url();
                            if (!TextUtils.isEmpty(data.getBottom_img().getImg_url_two())) {
                                luckyStoreImage.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams layoutParams = luckyStoreImage.getLayoutParams();
                                layoutParams.height = (int) (data.getBottom_img().getImg_h()
                                        / (data.getBottom_img().getImg_w() * 1.0f / AppUtils.dp2px(activity, 180.0f)));
                                luckyStoreImage.setLayoutParams(layoutParams);
                                GlideUtils.loadStringImage(activity, data.getBottom_img().getImg_url_two(),
                                        luckyStoreImage);
                            } else {
                                luckyStoreImage.setVisibility(View.GONE);
                            }
                        } else {
                            shopImage1.setVisibility(View.GONE);
                            luckyStoreImage.setVisibility(View.GONE);
                        }
                        // setupBanner returns early for a null or empty member list, so the banner
                        // then keeps what it already shows.
                        setupBanner(banner, data.getBanner_list());
                        // The ranking header and list are shown only when ranking_list has at
                        // least one entry; otherwise both are hidden.
                        if (data.getRanking_list() != null && data.getRanking_list().size() != 0) {
                            withdrawTitleLayout.setVisibility(View.VISIBLE);
                            withdrawList.setVisibility(View.VISIBLE);
                            // The red span starts at index 2, just after the two-character prefix,
                            // and runs to the end. For money "12.5", the text "补贴12.5元" has length
                            // 7, so characters 2 to 7, "12.5元", are colored.
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#DE292A"));
                            // Only the first three ranking entries are bound to the fixed slots,
                            // and any further entries are ignored. With fewer than three entries,
                            // the unused slots are cleared.
                            LuckyRankingFragment.clearHeaderSlot(avatarImg1, nameText1, priceText1);
                            LuckyRankingFragment.clearHeaderSlot(avatarImg2, nameText2, priceText2);
                            LuckyRankingFragment.clearHeaderSlot(avatarImg3, nameText3, priceText3);
                            for (int i = 0; i < data.getRanking_list().size(); i++) {
                                CashPacketIndexBean.RankingListBean rankingListBean = data.getRanking_list().get(i);
                                SpannableString spannableString = new SpannableString("补贴" + rankingListBean.getMoney() + "元");
                                spannableString.setSpan(colorSpan, 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                if (i == 0) {
                                    GlideUtils.loadThumbnailWithPlaceholder(activity, Urls.getImageUrl(rankingListBean.getAvatar()),
                                            R.mipmap.xyt_renxiang, avatarImg1);
                                    nameText1.setText(rankingListBean.getNickname());
                                    // An empty money value clears the price text instead of
                                    // showing the prefix and suffix with nothing between them.
                                    if (TextUtils.isEmpty(rankingListBean.getMoney())) {
                                        priceText1.setText("");
                                    } else {
                                        // Long amounts are shrunk to 8sp. For money "1234567.89",
                                        // the text has length 13, which is over 10.
                                        if (spannableString.length() > 10) {
                                            priceText1.setTextSize(8);
                                        }
                                        priceText1.setText(spannableString);
                                    }
                                } else if (i == 1) {
                                    GlideUtils.loadThumbnailWithPlaceholder(activity, Urls.getImageUrl(rankingListBean.getAvatar()),
                                            R.mipmap.xyt_renxiang, avatarImg2);
                                    nameText2.setText(rankingListBean.getNickname());
                                    if (TextUtils.isEmpty(rankingListBean.getMoney())) {
                                        priceText2.setText("");
                                    } else {
                                        if (spannableString.length() > 10) {
                                            priceText2.setTextSize(8);
                                        }
                                        priceText2.setText(spannableString);
                                    }
                                } else if (i == 2) {
                                    GlideUtils.loadThumbnailWithPlaceholder(activity, Urls.getImageUrl(rankingListBean.getAvatar()),
                                            R.mipmap.xyt_renxiang, avatarImg3);
                                    nameText3.setText(rankingListBean.getNickname());
                                    if (TextUtils.isEmpty(rankingListBean.getMoney())) {
                                        priceText3.setText("");
                                    } else {
                                        if (spannableString.length() > 10) {
                                            priceText3.setTextSize(8);
                                        }
                                        priceText3.setText(spannableString);
                                    }
                                }
                            }

                            // The floating order image is set up only inside this branch, that is,
                            // only when the ranking list is non-empty.
                            if (data.getMy_order() != null) {
                                setupFloatImage(data.getMy_order().getUrl(), data.getMy_order().getJump_url());
                            }
                        } else {
                            withdrawTitleLayout.setVisibility(View.GONE);
                            withdrawList.setVisibility(View.GONE);
                        }

                    }
                }));
    }

    /**
     * An empty image URL hides the float. Otherwise the image is loaded and a new click listener
     * replaces the old one, capturing this load's jumpUrl.
     */
    private void setupFloatImage(String imageUrl, String jumpUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            floatImage.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(activity, imageUrl, floatImage);
            floatImage.setOnClickListener(v -> onFloatImageClick(jumpUrl, v));
        } else {
            floatImage.setVisibility(View.GONE);
        }
    }

    private void onFloatImageClick(String jumpUrl, View v) {
        if (!ClickGuard.canClick()) return;
        // A tap with an empty jumpUrl does nothing.
        if (!TextUtils.isEmpty(jumpUrl)) {
            // Links containing "/c2c/index" open the native shopping screen. Any other link opens
            // in a WebView, with token and uid added to the URL through Urls.buildUrl only for
            // the app's own server.
            if (jumpUrl.contains("/c2c/index")) {
                ShoppingActivity.start(activity, jumpUrl, SpUtils.getToken(), RentApp.getInstance().getUid());
            } else {
                // For any other host the map stays empty, so buildUrl receives no token or uid.
                Map<String, String> map = new HashMap<>();
                if (WebViewActivity.isApiHost(jumpUrl)) {
                    map.put("token", SpUtils.getToken());
                    map.put("uid", RentApp.getInstance().getUid());
                }
                Intent intent = new Intent(activity, WebViewActivity.class);
                // The WebView title is passed as an empty string.
                intent.putExtra("title", "");
                intent.putExtra("url", Urls.buildUrl(jumpUrl, map));
                activity.startActivity(intent);
            }
        }
    }

    /**
     * The banner cycles vertically through member entries. Nothing is set up when the banner view
     * or the list is missing or empty.
     */
    private void setupBanner(Banner banner, List<LGMemberBean> memberList) {
        if (memberList == null || memberList.size() < 1 || banner == null) {
            return;
        }
        // The start index is uniform in [0, size). With 5 members it is 0 to 4, so a different
        // member may come first on each load.
        int startVal = new Random().nextInt(memberList.size());
        banner.setStartPosition(startVal);
        // Each load builds a new adapter over the new list, replacing the old one.
        banner.setAdapter(new MemberBannerAdapter(activity, memberList));
        banner.setOrientation(Banner.VERTICAL);
        // Each switch animates for 1500 ms, and the banner advances every 3000 ms.
        banner.setScrollTime(1500);
        banner.setLoopTime(3000L).start();
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Every row of the group list is built as a LuckyGroupViewHolder.
        return new LuckyGroupViewHolder(parent);
    }

    /**
     * Posts a prize draw for the given side, "1" for the left lucky image and "2" for the right.
     * The loading dialog is dismissed on both success and failure before anything else is shown.
     */
    protected void drawPrize(String type) {
        showLoadingDialog("");
        addDisposable(EasyHttp.post("app/luckyValue/getPrize")
                .params("type", type)
                .execute(new HttpCallback<LGValueBean>() {
                    @Override
                    public void onFailure(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(activity, e.getMessage());
                    }

                    @Override
                    public void onSuccess(LGValueBean data) {
                        dismissLoadingDialog();
                        // The requested type is written onto the result so PieviewPopup gets it
                        // together with the prize data.
                        data.setType(type);
                        PieviewPopup pieviewPopup = new PieviewPopup(activity, data);
                        pieviewPopup.show();
                    }
                }));
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.fragment_lucky_gropu;
    }

    @Override
    public void onStart() {
        super.onStart();
        // banner is null until bindViews has run, so each lifecycle hook checks it. onStart
        // resumes autoplay, which onStop pauses.
        if (banner != null) {
            banner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (banner != null) {
            // destroy releases the banner when the fragment is destroyed, after stop in onStop.
            banner.destroy();
        }
    }

    /**
     * Sticky delivery means a SysMsgBean posted before registration still triggers a load. The
     * event's contents are unused; any message leads to a full reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SysMsgBean bean) {
        if (!ClickGuard.canClick()) return;
        page = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows the load already started by bindViews, and ClickGuard decides
        // whether this second request goes out.
        if (!ClickGuard.canClick()) return;
        page = 1;
        loadData();
    }

    @Override
    public void onClick(View view) {
        // One ClickGuard check covers every header tap handled below.
        if (!ClickGuard.canClick()) return;
        switch (view.getId()) {
            case R.id.rule:
                // rule may still be null here if no load has succeeded yet.
                SureDialog ruleDialog = new SureDialog(activity);
                ruleDialog.setTitleText("规则");
                ruleDialog.setContentText(rule);
                ruleDialog.show();
                ruleDialog.setOnConfirmClickListener(v -> ruleDialog.dismiss());
                break;
            case R.id.rankImage:
                readyGo(LuckyRankingActivity.class);
                break;
            case R.id.coupon:
                readyGo(CardTicketCenterActivity.class);
                break;
            case R.id.rl_withdraw_list:
                readyGo(LuckyWithdrawActivity.class);
                break;
            // Both shop images open the same shopUrl, passing along the stored token and uid.
            case R.id.image:
            case R.id.image1:
                if (!TextUtils.isEmpty(shopUrl)) {
                    startActivity(ShoppingActivity.createIntent(activity, shopUrl, SpUtils.getToken(),
                            RentApp.getInstance().getUid()));
                }
                break;
            case R.id.image2:
                readyGo(LuckyStoreActivity.class);
                break;
            // image3 is the left lucky image and image4 is the right one, and they map to prize
            // types "1" and "2".
            case R.id.image3:
                drawPrize("1");
                break;
            case R.id.image4:
                drawPrize("2");
                break;
        }
    }

    /**
     * Binds one group row: image, name, the remaining-member or formed text, price, button text
     * and state, and up to four member avatar views.
     */
    class LuckyGroupViewHolder extends BaseViewHolder<LGroupBean> {

        ImageView groupImage;
        TextView makeButton;
        List<ImageView> avatarImages = new ArrayList<>();
        ImageView extraAvatarImage;

        public LuckyGroupViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_lucky_gropu);
            groupImage = getView(R.id.image);
            makeButton = getView(R.id.make);
            avatarImages.add((ImageView) getView(R.id.img1));
            avatarImages.add((ImageView) getView(R.id.img2));
            avatarImages.add((ImageView) getView(R.id.img3));
            extraAvatarImage = getView(R.id.img4);
        }

        @Override
        public void setData(LGroupBean lgGroupBean) {
            super.setData(lgGroupBean);
            GlideUtils.loadRoundedImage(getContext(), lgGroupBean.getGroup_img(), groupImage);
            setText(R.id.name, lgGroupBean.getGroup_name());
            // remind_join_num is parsed with NumberUtils.toInt. A positive count is shown through
            // the string resource; anything else, zero included, shows the formed-group text.
            if (NumberUtils.toInt(lgGroupBean.getRemind_join_num()) > 0) {
                setText(R.id.short_num, getString(R.string.remind_join_num, lgGroupBean.getRemind_join_num()));
            } else {
                setText(R.id.short_num, "已成团");
            }
            // Groups of type 3 show a fixed label in place of the needed card count.
            if (lgGroupBean.getType() == 3) {
                setText(R.id.offered_num, "体验团");
            } else {
                setText(R.id.offered_num, getString(R.string.card_num_need, lgGroupBean.getCard_num_need()));
            }
            setText(R.id.group_price, lgGroupBean.getGroup_price());
            setText(R.id.make, lgGroupBean.getBtn_msg());
            // The antipate view is hidden on every bind.
            setVisible(R.id.antipate, false);
            // The button is enabled only when status is 1 and has_join is 0. For example, status 1
            // with has_join 1 disables it, as does any other status.
            if (lgGroupBean.getStatus() == 1) {
                if (lgGroupBean.getHas_join() == 0) {
                    makeButton.setEnabled(true);
                } else {
                    makeButton.setEnabled(false);
                }
            } else {
                makeButton.setEnabled(false);
            }
            bindMemberAvatars(lgGroupBean.getJoin_member());
        }

        /**
         * All four avatar views are hidden first because holders are reused, so a row must not
         * keep avatars from an earlier group. Each element is cast to String as an image path.
         */
        private void bindMemberAvatars(List<Object> avatars) {
            for (int i = 0; i < avatarImages.size(); i++) {
                avatarImages.get(i).setVisibility(View.GONE);
            }
            extraAvatarImage.setVisibility(View.GONE);
            // bind avatar of shown size
            for (int i = 0; i < avatarImages.size(); i++) {
                // The first three avatars fill img1 to img3. With 2 avatars, img1 and img2 are
                // shown and img3 stays hidden.
                if (avatars.size() > i) {
                    avatarImages.get(i).setVisibility(View.VISIBLE);
                    GlideUtils.loadThumbnailWithPlaceholder(getContext(), Urls.getImageUrl((String) avatars.get(i)),
                            R.drawable.ic_default_avatar, avatarImages.get(i));
                }
            }
            // bind the end avatar if need
            if (avatars.size() >= avatarImages.size()) {
                // With exactly 3 avatars or more, img4 is shown without an image bound to it. For
                // example, 5 avatars show three pictures plus img4.
                extraAvatarImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Supplies the banner pages, one per member entry. It keeps the Context it is given for
     * inflating and image loading.
     */
    static class MemberBannerAdapter extends BannerAdapter<LGMemberBean, MemberBannerAdapter.BannerViewHolder> {

        private Context context;

        public MemberBannerAdapter(Context context, List<LGMemberBean> memberList) {
            super(memberList);
            this.context = context;
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new BannerViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_lucky_group_index_banner, parent, false));
        }

        @Override
        public void onBindView(BannerViewHolder holder, LGMemberBean data, int position, int size) {
            // An empty avatar hides the image view, but the content text is always set.
            if (TextUtils.isEmpty(data.getAvatar())) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                GlideUtils.loadThumbnail(context, Urls.getImageUrl(data.getAvatar()), holder.imageView);
            }
            holder.contentText.setText(data.getContent());
        }

        /**
         * Holds the avatar image and content text of one banner page.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public TextView contentText;

            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image);
                contentText = itemView.findViewById(R.id.content);
            }
        }
    }
}
