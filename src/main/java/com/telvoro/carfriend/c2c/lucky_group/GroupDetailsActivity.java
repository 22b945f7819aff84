/*
 * Shows one lucky group's details and lets the user join it. The group comes either from an Intent
 * extra, which is shown at once and then refetched, or from a deep-link URI whose "id" parameter
 * is fetched after a stored login token is checked. loadGroupDetail fetches the group from the
 * server, and each success passes through bindGroupData, which fills the banner, rules, prices,
 * the three winner slots, the member list, the share and auto-join buttons and the bottom bar.
 * Joining depends on the group type: type 3 hands the join request to a recharge screen, while
 * other types compare card counts and post the join after a confirmation dialog. Pull-to-refresh,
 * EventBus events and results from child screens all reload the detail, and a Handler shared by
 * bindGroupData and a scroll listener auto-scrolls the member list.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Urls;
import com.adapter.IBannerAdapter;
import com.base.BaseActivity;
import com.base.Presenter;
import com.bean.ShareInfoBean;
import com.google.gson.Gson;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.view.X5WebView;
import com.view.dialog.ConfirmDialog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.telvoro.carfriend.LauncherActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LGAutoJoinBean;
import com.telvoro.carfriend.c2c.bean.LGMemberBean;
import com.telvoro.carfriend.c2c.bean.LGroupBean;
import com.telvoro.carfriend.popup.LuckyAutoJoinPopup;
import com.telvoro.carfriend.ui.mine.customer.CustomerActivity;
import com.telvoro.carfriend.ui.mine.wallet.RechargeActivity;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickGuard;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ApiException;
import unnamed.ShareHelper;

/**
 * A single onClick serves the join, auto-join, share, back and customer-service views that
 * initViews registers with this listener.
 */
public class GroupDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Puts the bean under the "LuckGroupData" key, which initData reads back with
     * getSerializableExtra, so the two keys must stay in sync.
     */
    public static Intent createIntent(Context context, LGroupBean groupBean) {
        Intent intent = new Intent(context, GroupDetailsActivity.class);
        intent.putExtra("LuckGroupData", groupBean);
        return intent;
    }

    /**
     * The group currently shown, replaced on each successful fetch and read by the join, share,
     * auto-join and reload paths; on the deep-link path it stays null until the first fetch
     * succeeds.
     */
    private LGroupBean groupBean;
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView scrollView;
    private Banner banner;
    private TextView messageText;
    private LinearLayout rulesLayout;
    private BLRelativeLayout goodsInfoLayout;
    private TextView priceText;
    private TextView cardNumText;
    private BLTextView economizeText;
    private BLTextView sessionText;
    private TextView nameText;
    private ImageView avatar1;
    private ImageView avatarUp1;
    private ImageView avatar2;
    private ImageView avatarUp2;
    private ImageView avatar3;
    private ImageView avatarUp3;
    private TextView nickName1, nickName2, nickName3;
    private TextView differenceNum;
    private TextView hasNumText;
    private RecyclerView evaluateRecyclerView;
    private RecyclerArrayAdapter<Object> adapter;
    private X5WebView webView;
    private RelativeLayout titleBar;
    private ImageView backButton;
    private ImageView customerServiceButton;
    private RelativeLayout bottomLayout;
    private TextView handleText;
    private TextView existText;
    private BLTextView button;
    private BLTextView autoButton;
    /**
     * Both views are shown only while the group has joined members, and are hidden otherwise.
     */
    private RelativeLayout groupMemberLayout, groupMemberList;
    /**
     * Created on the first auto-join tap and then rebound by bindGroupData on every later refresh.
     */
    LuckyAutoJoinPopup autoJoinPopup;

    /**
     * These three views are switched only when exactly one winner exists; with two or more winners
     * their visibility is left as it was.
     */
    private ImageView oneImage;
    private RelativeLayout twoDotLayout;
    private RelativeLayout threeDotLayout;
    private ImageView shareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_details);
    }

    /**
     * There is no presenter, so the network calls are made directly from this activity.
     */
    @Override
    public Presenter initPresenter() {
        return null;
    }

    /**
     * Registers for events and finds the views, and builds the adapter before choosing a data
     * source, because bindGroupData writes to all of them.
     */
    @Override
    protected void initData() {
        registerEventBus();
        initViews();

        // Every view type gets a GroupMemberViewHolder, so the list holds only one kind of row.
        adapter = new RecyclerArrayAdapter<Object>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GroupMemberViewHolder(parent);
            }
        };

        evaluateRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        evaluateRecyclerView.setAdapter(adapter);

        // A non-null data URI means the screen was opened from a link rather than through
        // createIntent.
        Uri rawUri = getIntent().getData();
        if (rawUri != null) {
            // 判断是否登录
            UserInfoBean data = LitePal.find(UserInfoBean.class, 1);
            // If there is no stored user row with id 1, or its token is empty, the screen
            // redirects to the launcher and finishes without requesting anything.
            if (data == null || TextUtils.isEmpty(data.getToken())) {
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
                return;
            }
            // The link's "id" query parameter is passed unchanged as gb_id.
            String gb_id = rawUri.getQueryParameter("id");
            loadGroupDetail(gb_id);
        } else {
            groupBean = ((LGroupBean) getIntent().getSerializableExtra("LuckGroupData"));
            // Clearing the passed members before the first bind keeps the member list hidden and
            // stops the auto-scroll handler from starting until the server copy arrives.
            groupBean.getJoin_member().clear();
            bindGroupData(groupBean);
            // The group passed in is refetched so the screen ends up showing the server's current
            // state.
            loadGroupDetail(groupBean.getGb_id());
        }
    }

    /**
     * Both callbacks end the pull-to-refresh (finishRefresh(1) ends it after a 1 ms delay) and
     * dismiss the loading dialog, so neither stays up whatever the outcome.
     */
    private void loadGroupDetail(String groupID) {
        showLoadingDialog("");
        GetRequest request = EasyHttp.get("lucky/v1/luckyGroup/detail")
                .params("gb_id", groupID);

        addDisposable(request.execute(new HttpCallback<LGroupBean>() {

            @Override
            public void onError(ApiException e) {
                refreshLayout.finishRefresh(1);
                dismissLoadingDialog();
                XToastHelper.showError(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(LGroupBean groupDetail) {
                refreshLayout.finishRefresh(1);
                dismissLoadingDialog();

                // Replacing the field means that later join, share and reload actions use the
                // freshly fetched group.
                groupBean = groupDetail;
                // 设置数据
                bindGroupData(groupBean);
            }
        }));
    }

    private void bindGroupData(LGroupBean groupDetail) {
        // A new banner adapter is built on each bind, and each image path is loaded through
        // loadBannerImage.
        banner.setAdapter(new IBannerAdapter<>(groupDetail.getGroup_imgs(), this::loadBannerImage));
        banner.setIndicator(new CircleIndicator(mContext));
        banner.setLoopTime(3000L).start();
        banner.start();

        showRules(groupDetail.getRules());

        messageText.setText(groupDetail.getCoupon_desc());
        nameText.setText(groupDetail.getGroup_name());
        // The session label is hidden when today_times is empty and shown with that text
        // otherwise.
        if (TextUtils.isEmpty(groupDetail.getToday_times())) {
            sessionText.setVisibility(View.GONE);
        } else {
            sessionText.setVisibility(View.VISIBLE);
            sessionText.setText(groupDetail.getToday_times());
        }
        economizeText.setText(groupDetail.getRebate_msg());
        priceText.setText(groupDetail.getGroup_price());
        // Type 3 shows a fixed label instead of a card count. For other types, a card_num_need of
        // "5" renders as "即5张幸运卡".
        if (groupDetail.getType() == 3) {
            cardNumText.setText("(体验场)");
        } else {
            cardNumText.setText(String.format("即%s张幸运卡", groupDetail.getCard_num_need()));
        }
        differenceNum.setText(String.format("本场差%s人成团", groupDetail.getRemind_join_num()));
        hasNumText.setText(String.format("已参团%s人", groupDetail.getHas_join_num()));
        button.setText(groupDetail.getBtn_msg());

        // 设置按钮处理
        if (groupDetail.getStatus() == 1) {
            // 检查是否已经参加
            if (groupDetail.getHas_join() == 0) { // 未参加
                // Only status 1 together with has_join 0 enables the join button; every other
                // combination disables it and shows waiting text.
                button.setEnabled(true);
                // 根据类型设置处理的底部显示
                if (groupDetail.getType() == 3) { // 体验场
                    // Type 3 shows the group price and the wallet balance, while other types show
                    // the cards needed and the unused cards owned.
                    handleText.setText(String.format("应付：¥%s", groupDetail.getGroup_price()));
                    existText.setText(String.format("钱包剩余¥%s", groupDetail.getMoney()));
                } else {
                    handleText.setText(String.format("应付：%s张幸运卡", groupDetail.getCard_num_need()));
                    existText.setText(String.format("当前有%s张可用幸运卡", groupDetail.getCard_num_no_use()));
                }
            } else { // 已经参加
                // When the user has already joined, the bottom bar shows how many more people the
                // group still needs.
                button.setEnabled(false);
                handleText.setText("待开抢");
                existText.setText(String.format("还差%s人成团", groupDetail.getRemind_join_num()));
            }
        } else {
            // Any status other than 1 disables joining and shows the lottery threshold.
            button.setEnabled(false);
            handleText.setText("正在开抢，请等待");
            existText.setText(String.format("已满%s人参团", groupDetail.getLower_lottery_num()));
        }

        // The winner slots are filled before the member list is rebuilt.
        showLuckyMembers(groupDetail.getLuck_member());
        // Clearing before adding keeps repeated binds from duplicating rows.
        adapter.clear();
        if (groupDetail.getJoin_member() != null && groupDetail.getJoin_member().size() > 0) {
            groupMemberLayout.setVisibility(View.VISIBLE);
            groupMemberList.setVisibility(View.VISIBLE);
            adapter.addAll(groupDetail.getJoin_member());

            // The handler is created once. Its first message is posted only here, and later
            // messages come from the scroll listener each time the list comes to rest.
            if (handler == null) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // A what of 1 is the only message this handler acts on.
                        if (msg.what == 1) {
                            RecyclerView.LayoutManager layoutManager = evaluateRecyclerView.getLayoutManager();
                            // The cast below needs a LinearLayoutManager, so any other layout
                            // manager, or none, skips the scroll.
                            if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) {
                                return;
                            }
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            // Jumps seven rows past the first visible one. Example: if getCount()
                            // returns 10 and row 5 is first visible, 12 > 9, so it wraps to 0. If
                            // row 1 is first visible, it scrolls to 8.
                            int position = linearLayoutManager.findFirstVisibleItemPosition() + 7;
                            if (position > adapter.getCount() - 1)
                                position  = 0;
                            // The smooth scroll moves the list into the settling and then idle
                            // states, and the idle state queues the next message, so the loop
                            // repeats about every 2 s.
                            evaluateRecyclerView.smoothScrollToPosition(position);
                        }
                        super.handleMessage(msg);
                    }
                };
                handler.sendEmptyMessageDelayed(1, 2000);  // 延迟2000ms
            }
        } else {
            groupMemberLayout.setVisibility(View.GONE);
            groupMemberList.setVisibility(View.GONE);
        }
        // 设置分享
        if (groupDetail.getShare_info() != null) {
            // The share button shows only when share_info exists, which matches the null check the
            // share click makes before sharing.
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        // 设置自动参团按钮
        LGAutoJoinBean joinInfo = groupDetail.getJoin_info();
        // When join_info is null, both buttons keep the visibility they had from the layout or the
        // previous bind.
        if (joinInfo != null) {
            if (TextUtils.isEmpty(joinInfo.getAuto_btn())) {
                autoButton.setVisibility(View.GONE);
            } else {
                autoButton.setVisibility(View.VISIBLE);
                autoButton.setText(joinInfo.getAuto_btn());
            }
            // auto_status must be non-null here. A value of "1" hides the manual join button,
            // leaving auto-join as the way to take part.
            if (joinInfo.getAuto_status().equals("1")) {
                button.setVisibility(View.GONE);
            } else {
                button.setVisibility(View.VISIBLE);
            }
            // The popup is rebound only if it has already been created; otherwise onClick binds it
            // when the user first opens it.
            if (autoJoinPopup != null) {
                autoJoinPopup.bindGroup(groupDetail);
            }
        }
    }

    /**
     * Resolves the relative path with Urls.getImageUrl and loads it with a placeholder shape.
     */
    private void loadBannerImage(String data, ImageView imageView) {
        GlideUtils.loadImageWithPlaceholderSize(mContext, Urls.getImageUrl(data), imageView, R.drawable.shape_placeholder, 800);
    }

    /**
     * A null or empty list hides the rules block. Otherwise the old rows are removed first, so
     * repeated binds don't stack duplicates.
     */
    private void showRules(List<String> rules) {
        if (rules == null || rules.size() == 0) {
            rulesLayout.setVisibility(View.GONE);
            return;
        }
        rulesLayout.setVisibility(View.VISIBLE);
        rulesLayout.removeAllViews();
        for (String rule : rules) {
            TextView textView = new TextView(mContext);
            textView.setCompoundDrawablePadding(AppUtils.dp2px(mContext, 5));
            textView.setText(rule + "     ");
            textView.setTextSize(12);
            textView.setTextColor(0xff363636);
            // setCompoundDrawables uses the drawable's bounds as they are, so the 12 dp square
            // must be set first or the icon would not appear at the intended size.
            Drawable switchDrawable = ContextCompat.getDrawable(mContext, R.mipmap.xyt_select);
            switchDrawable.setBounds(0, 0, AppUtils.dp2px(mContext, 12), AppUtils.dp2px(mContext, 12));
            textView.setCompoundDrawables(switchDrawable, null, null,  null);
            rulesLayout.addView(textView);
        }
    }

    /**
     * Fills three fixed winner slots. An empty list puts the placeholder frame on all three, a
     * single winner also switches the one-winner image on and the dot layouts off, and any more
     * winners fill slots in order.
     */
    private void showLuckyMembers(List<LGMemberBean> results) {
        if (results == null || results.size() == 0) {
            avatarUp1.setImageResource(R.mipmap.xyt_huojiang0);
            avatarUp2.setImageResource(R.mipmap.xyt_huojiang0);
            avatarUp3.setImageResource(R.mipmap.xyt_huojiang0);
        } else if (results.size() == 1) {
            oneImage.setVisibility(View.VISIBLE);
            twoDotLayout.setVisibility(View.GONE);
            threeDotLayout.setVisibility(View.GONE);
            LGMemberBean record = results.get(0);
            GlideUtils.loadThumbnailWithPlaceholder(mContext, Urls.getImageUrl(record.getAvatar()), R.drawable.ic_default_avatar, avatar1);
            avatarUp1.setImageResource(R.mipmap.xyt_huojiang1);
            nickName1.setText(record.getNickname());
        } else {
            // Only indexes 0 to 2 have slots, so with five winners the last two are ignored.
            for (int i=0; i<results.size(); i++) {
                LGMemberBean record = results.get(i);
                if (i == 0) {
                    GlideUtils.loadThumbnailWithPlaceholder(mContext, Urls.getImageUrl(record.getAvatar()), R.drawable.ic_default_avatar, avatar1);
                    avatarUp1.setImageResource(R.mipmap.xyt_huojiang1);
                    nickName1.setText(record.getNickname());
                } else if (i == 1) {
                    GlideUtils.loadThumbnailWithPlaceholder(mContext, Urls.getImageUrl(record.getAvatar()), R.drawable.ic_default_avatar, avatar2);
                    avatarUp2.setImageResource(R.mipmap.xyt_huojiang1);
                    nickName2.setText(record.getNickname());
                } else if (i == 2){
                    GlideUtils.loadThumbnailWithPlaceholder(mContext, Urls.getImageUrl(record.getAvatar()), R.drawable.ic_default_avatar, avatar3);
                    avatarUp3.setImageResource(R.mipmap.xyt_huojiang1);
                    nickName3.setText(record.getNickname());
                }
            }
        }
    }

    /**
     * Does nothing until a group has loaded.
     */
    private void joinGroup() {
        if (groupBean == null) {
            return;
        }
        // For type 3, the join endpoint, its params and the price are handed to RechargeActivity,
        // which carries out payment and joining; this method then returns without showing a
        // dialog.
        if (groupBean.getType() == 3) {
            Map params = new HashMap<>();
            params.put("gb_id", groupBean.getGb_id());
            params.put("type", "" + groupBean.getType());
            addDisposable(rx_activity_result2.ActivityResultStarter.on(mContext)
                    .startIntent(RechargeActivity.createIntent(mContext, "joinGroup", "lucky/v1/luckyGroup/join", params, groupBean.getGroup_price()))
                    .subscribe(this::onRechargeResult));
            return;
        }
        // With card_num_no_use "2" and card_num_need "5", the difference is -3, so the shortage
        // dialog opens.
        int difference = NumberUtils.toInt(groupBean.getCard_num_no_use()) - NumberUtils.toInt(groupBean.getCard_num_need());
        if (difference < 0) {
            ConfirmDialog dialog = new ConfirmDialog(mContext);
            dialog.setTitleText("幸运卡不足");
            // n is the shortage as a positive number, so in the example above the dialog says 3
            // more cards are needed.
            int n =  NumberUtils.toInt(groupBean.getCard_num_need()) - NumberUtils.toInt(groupBean.getCard_num_no_use());
            dialog.setContentText(String.format("本场需要%s张幸运卡，您还差%d张卡才能参团", groupBean.getCard_num_need(), n));
            dialog.setConfirmText("去购买");
            dialog.setOnConfirmClickListener(view -> onBuyCardClick(dialog, view));
            dialog.show();
        } else {
            // Having enough cards leads to a confirmation step, and the join request is sent only
            // from confirmJoin.
            String message = String.format("本场需要%s张幸运卡，抢到获得的优惠券不可退款", groupBean.getCard_num_need());
            ConfirmDialog dialog = new ConfirmDialog(mContext);
            dialog.setTitleText("确认参团");
            dialog.setContentText(message);
            dialog.setConfirmText("确认");
            dialog.setOnConfirmClickListener(view -> confirmJoin(dialog, view));
            dialog.show();
        }
    }

    /**
     * A RESULT_OK from the recharge screen marks this screen's own result OK for its caller and
     * opens the success screen. The detail is reloaded whatever the result code.
     */
    private void onRechargeResult(rx_activity_result2.BaseResult result) throws Exception {
        if (Activity.RESULT_OK == result.getResultCode()) {
            setResult(Activity.RESULT_OK, getIntent());

            addDisposable(rx_activity_result2.ActivityResultStarter.on(mContext)
                    .startIntent(TuxedoSucceedActivity.createIntent(mContext, groupBean))
                    .subscribe(this::onTuxedoResult));
        }
        loadGroupDetail(groupBean.getGb_id());
    }

    /**
     * Reloads the detail once the success screen returns.
     */
    private void onTuxedoResult(rx_activity_result2.BaseResult result) throws Exception {
        loadGroupDetail(groupBean.getGb_id());
    }

    /**
     * The dialog is dismissed before BuyCardActivity opens with type 1, and the detail is reloaded
     * when that screen returns so the new card count shows.
     */
    private void onBuyCardClick(ConfirmDialog dialog, View view) {
        dialog.dismiss();

        Intent intent = new Intent(mContext, BuyCardActivity.class);
        intent.putExtra("type", 1);
        addDisposable(rx_activity_result2.ActivityResultStarter.on(mContext)
                .startIntent(intent)
                .subscribe(this::onBuyCardResult));
    }

    private void onBuyCardResult(rx_activity_result2.BaseResult result) throws Exception {
        loadGroupDetail(groupBean.getGb_id());
    }

    /**
     * The button is disabled before the request so a second tap can't submit twice. Only the error
     * path enables it again; after success the next bind decides its state.
     */
    private void confirmJoin(ConfirmDialog dialog, View view) {
        button.setEnabled(false);
        dialog.dismiss();
        showLoadingDialog("");
        HttpRequest request = EasyHttp.post("lucky/v1/luckyGroup/join")
                .params("gb_id", groupBean.getGb_id())
                .params("type", "" + groupBean.getType());
        addDisposable(request.execute(new HttpCallback<Object>() {

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                XToastHelper.showError(mContext, e.getMessage());
                button.setEnabled(true);
            }

            @Override
            public void onSuccess(Object t) {
                dismissLoadingDialog();
                // This text shows only until the reload below rebinds the button with the server's
                // btn_msg.
                button.setText("已参团");
                setResult(Activity.RESULT_OK, getIntent());
                addDisposable(rx_activity_result2.ActivityResultStarter.on(mContext)
                        .startIntent(TuxedoSucceedActivity.createIntent(mContext, groupBean))
                        .subscribe(this::reloadGroup));

                // The detail is reloaded now and again when the success screen returns, through
                // reloadGroup.
                loadGroupDetail(groupBean.getGb_id());
            }

            private void reloadGroup(rx_activity_result2.BaseResult result) throws Exception {
                loadGroupDetail(groupBean.getGb_id());
            }
        }));
    }

    /**
     * Must run before any bind, because bindGroupData and the listeners use these fields.
     */
    private void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        scrollView = findViewById(R.id.mScrollView);
        banner = findViewById(R.id.banner);
        messageText = findViewById(R.id.messge);
        rulesLayout = findViewById(R.id.rules);
        goodsInfoLayout = findViewById(R.id.goods_info);
        priceText = findViewById(R.id.price);
        cardNumText = findViewById(R.id.card_num);
        shareButton = findViewById(R.id.share);
        economizeText = findViewById(R.id.economize);
        sessionText = findViewById(R.id.session);
        nameText = findViewById(R.id.name);
        avatar1 = findViewById(R.id.avatar1);
        avatarUp1 = findViewById(R.id.avatar_up1);
        avatar2 = findViewById(R.id.avatar2);
        avatarUp2 = findViewById(R.id.avatar_up2);
        avatar3 = findViewById(R.id.avatar3);
        avatarUp3 = findViewById(R.id.avatar_up3);
        nickName3 = findViewById(R.id.nickName3);
        nickName2 = findViewById(R.id.nickName2);
        nickName1 = findViewById(R.id.nickName1);
        differenceNum = findViewById(R.id.difference_num);
        hasNumText = findViewById(R.id.has_num);
        evaluateRecyclerView = findViewById(R.id.evaluateRecyclerView);
        webView = findViewById(R.id.webView);
        titleBar = findViewById(R.id.title_bar);
        backButton = findViewById(R.id.back);
        customerServiceButton = findViewById(R.id.kefu);
        bottomLayout = findViewById(R.id.bottom);
        handleText = findViewById(R.id.handle);
        existText = findViewById(R.id.exist);
        button = findViewById(R.id.btn);
        autoButton = findViewById(R.id.auto_btn);
        groupMemberLayout = findViewById(R.id.group_member);
        groupMemberList = findViewById(R.id.group_member_rv);
        oneImage = findViewById(R.id.oneImage);
        twoDotLayout = findViewById(R.id.towDot);
        threeDotLayout = findViewById(R.id.threeDot);


        button.setOnClickListener(this);
        autoButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        customerServiceButton.setOnClickListener(this);

        // Only pull-to-refresh is used; there is no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // While the user drags or the list settles, the pending auto-scroll is cancelled, and a
        // new one is queued 2 s after the list goes idle. Until bindGroupData creates the handler,
        // this listener does nothing.
        evaluateRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // 闲置状态
                        if (handler != null)
                            handler.sendEmptyMessageDelayed(1, 2000);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 拖拽中
                    case RecyclerView.SCROLL_STATE_SETTLING: // 拖拽后惯性滚动
                        if (handler != null)
                            handler.removeMessages(1);
                        break;
                }
            }
        });
    }

    /**
     * Before a deep-link group has loaded there is no id to fetch, so the refresh just ends.
     */
    private void onRefresh(RefreshLayout refreshEvent) {
        if (groupBean != null) {
            loadGroupDetail(groupBean.getGb_id());
        } else {
            refreshLayout.finishRefresh(1);
        }
    }

    @Override
    public void onClick(View v) {
        // Back is handled before ClickGuard, so it responds even when other taps are being
        // filtered.
        if (v.getId() == R.id.back) {
            finish();
            return;
        }

        if (!ClickGuard.isAllowed())
            return;

        switch (v.getId()) {
            case R.id.btn: // 参团
                joinGroup();
                break;
            case R.id.auto_btn: // 自动参团
                // The popup is built once from the current group and rebound before each show, so
                // it always reflects the latest fetched data.
                if (autoJoinPopup == null) {
                    autoJoinPopup = new LuckyAutoJoinPopup(mContext, groupBean);
                }
                if (!autoJoinPopup.isShowing()) {
                    autoJoinPopup.bindGroup(groupBean);
                    autoJoinPopup.show();
                }
                break;
            case R.id.kefu: // 客服
                // The detail is reloaded after returning from customer service.
                addDisposable(rx_activity_result2.ActivityResultStarter.on(mContext)
                        .startIntent(new Intent(mContext, CustomerActivity.class))
                        .subscribe(this::onCustomerResult));
                break;
            case R.id.share: // 分享
                // Uses the same null check that controls the share button's visibility in
                // bindGroupData.
                ShareInfoBean shareInfo = groupBean.getShare_info();
                if (shareInfo != null) {
                    ShareHelper.share(mContext,
                            shareInfo.getShare_title(),
                            shareInfo.getShare_desc(),
                            Urls.getImageUrl(shareInfo.getShare_img()),
                            shareInfo.getShare_url());
                }
                break;
        }
    }

    /**
     * Reloads only when a group has already loaded.
     */
    private void onCustomerResult(rx_activity_result2.BaseResult result) throws Exception {
        if (groupBean != null)
            loadGroupDetail(groupBean.getGb_id());
    }

    /**
     * Runs on the main thread for any posted LGroupBean and loads that bean's gb_id, which
     * switches the screen to the posted group if its id differs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnouncementEvent(LGroupBean announcementBean) {
        loadGroupDetail(announcementBean.getGb_id());
    }

    @Override
    protected int showToolBarType() {
        // The layout supplies its own title bar with back, share and customer-service controls.
        return NO_TITLE;
    }

    /**
     * Created lazily in bindGroupData and shared with the scroll listener.
     */
    private Handler handler;

    /**
     * Removing every pending message stops auto-scroll messages from reaching the list after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A row in the joined-member list that shows the avatar, nickname, masked phone number and
     * join message.
     */
    class GroupMemberViewHolder extends BaseViewHolder<Object> {
        ImageView avatarView;

        public GroupMemberViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_lucky_group_member);
            avatarView = (ImageView) getView(R.id.avatar);
        }

        @Override
        public void setData(Object t) {
            super.setData(t);
            try {
                // the item arrives as a map, so it is serialised to JSON
                String json = new Gson().toJson(t);
                // Parses the JSON and serialises it again before Gson maps it into the bean.
                JSONObject jsonObject = new JSONObject(json);
                LGMemberBean groupMember = new Gson().fromJson(jsonObject.toString(), LGMemberBean.class);
                GlideUtils.loadThumbnail(getContext(), Urls.getImageUrl(groupMember.getAvatar()), avatarView);
                setText(R.id.nickName, groupMember.getNickname());
                // The phone number is passed through NumberUtils.maskMobile before display.
                setText(R.id.phone, NumberUtils.maskMobile(groupMember.getMobile()));
                setText(R.id.rebate, groupMember.getJoin_msg());
            } catch (Exception e) {
            }
        }
    }
}
