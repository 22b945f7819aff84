/*
 * Shows the cash red-packet home screen: the user's change balance, a countdown to the nearest
 * packet, a top-three ranking, a scrolling notice banner, an ad image and a horizontal list of
 * lucky groups. initData first checks login when opened from a link, then starts two independent
 * requests. The index response is stored in packetIndex and pushed into every view by updateViews.
 * The couple request only decides whether to show a popup. A "RefreshWallet" event repeats the
 * index load, and the countdown timer is shared state that is cancelled on restart and on destroy.
 */
package com.telvoro.carfriend.c2c.lucky_group.packet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.WebViewActivity;
import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.AppUtils;
import com.util.CornerTransform;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.telvoro.carfriend.LauncherActivity;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LGroupBean;
import com.telvoro.carfriend.c2c.bean.packet.CashCouplePacketBean;
import com.telvoro.carfriend.c2c.bean.packet.CashPacketIndexBean;
import com.telvoro.carfriend.c2c.lucky_group.GroupDetailsActivity;
import com.telvoro.carfriend.c2c.lucky_group.LuckyRankingFragment;
import com.telvoro.carfriend.c2c.lucky_group.LuckyGroupActivity;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.carfriend.view.popup.CoupleRedPacketPopup;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.ApiResult;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AdManager;
import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class CashPacketIndexActivity extends BaseActivity {
    /**
     * Lazily created on the first countdown tick and then reused, so each tick avoids building a
     * new formatter.
     */
    private DecimalFormat decimalFormat;
    /**
     * Holds the only running countdown so a new one can cancel it, and so onDestroy can stop it
     * before callbacks touch released views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Last successful index response; it stays null until loadIndex succeeds, which is why the
     * header click checks it for null.
     */
    private CashPacketIndexBean packetIndex;
    /**
     * Created in initData before any network response can arrive, so updateViews can always add
     * groups to it.
     */
    private RecyclerArrayAdapter<LGroupBean> luckyGroupAdapter;

    @BindView(R.id.tv_change_price)
    TextView tvChangePrice;
    @BindView(R.id.iv_go_opening)
    ImageView ivGoOpening;
    @BindView(R.id.tv_time_count_down)
    TextView tvTimeCountDown;
    @BindView(R.id.tv_title_notice)
    Banner tvTitleNotice;
    @BindView(R.id.iv_user_head1)
    ImageView ivUserHead1;
    @BindView(R.id.msg)
    ImageView msg;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_rich_list)
    TextView tv_rich_list;
    @BindView(R.id.tv_get_price1)
    TextView tvGetPrice1;
    @BindView(R.id.iv_user_head2)
    ImageView ivUserHead2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_get_price2)
    TextView tvGetPrice2;
    @BindView(R.id.iv_user_head3)
    ImageView ivUserHead3;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_get_price3)
    TextView tvGetPrice3;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.msg1)
    TextView msg1;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.luckyGroupLl)
    LinearLayout luckyGroupLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_packet_index);
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void initData() {
        // A non-null data Uri means the screen was opened from a link rather than from inside the
        // app, so the login state has not been checked yet.
        Uri uri = getIntent().getData();
        if(uri != null){
            // The stored user row with id 1 counts as logged in only if it exists and has a
            // non-empty token; otherwise control goes to the launcher and this screen closes.
            UserInfoBean userBean = LitePal.find(UserInfoBean.class,1);
            if(userBean==null||TextUtils.isEmpty(userBean.getToken())){
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
                // Returning here skips the event bus registration and both requests, so an
                // activity that is about to finish starts no work.
                return;
            }
        }
        // Registered before loading so that a "RefreshWallet" event posted while the first load
        // runs still triggers a reload.
        registerEventBus();
        loadIndex();

        // Runs alongside loadIndex and does not depend on its result, so the popup can appear
        // before or after the index views fill in.
        loadCoupleData();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false));
        luckyGroupAdapter = new RecyclerArrayAdapter<LGroupBean>(mContext) {


            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemViewHolder(parent);
            }
        };
        recyclerView.setAdapter(luckyGroupAdapter);
        // The position is resolved against the adapter when the click happens, so it always refers
        // to whatever list the adapter holds at that moment.
        luckyGroupAdapter.setOnItemClickListener(position -> openGroupDetail(position));
    }

    private void openGroupDetail(int position){
        startActivity(GroupDetailsActivity.createIntent(mContext,luckyGroupAdapter.getItem(position)));
    }
    /**
     * Shows a loading dialog, fetches the index as a raw string and parses it with Gson into the
     * typed result; only a zero result code stores the data and refreshes the views.
     */
    private void loadIndex(){
        showLoadingDialog("");
        // The request is registered through addDisposable, which ties its callback to this
        // screen's lifecycle.
        addDisposable(EasyHttp.get("cashpacket/v1/cash_packet_index")
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoadingDialog();
                        ApiResult apiResult = new Gson().fromJson(response,new TypeToken<ApiResult<CashPacketIndexBean>>(){}.getType());
                        // A non-zero code leaves packetIndex at its previous value, so the views
                        // keep showing the last good data and only an error toast appears.
                        if(apiResult.getRecode()==0){
                            packetIndex = (CashPacketIndexBean) apiResult.getData();
                            updateViews();
                        }else{
                            XToastHelper.showError(mContext,apiResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext,e.getMessage());
                    }
                }));
    }

    /**
     * Asks the server whether a couple red packet is waiting; a status of 1 opens the popup, and
     * any other status, code or error shows nothing.
     */
    private void loadCoupleData(){
        addDisposable(EasyHttp.get("cashpacket/v1/cash_packet_couple")
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        ApiResult apiResult = new Gson().fromJson(response,new TypeToken<ApiResult<CashCouplePacketBean>>(){}.getType());
                        if(apiResult.getRecode()==0){
                           CashCouplePacketBean couplePacketBean = (CashCouplePacketBean) apiResult.getData();
                           if(couplePacketBean.getStatus()==1){
                               CoupleRedPacketPopup popup = new CoupleRedPacketPopup(mContext);
                               popup.showPopup();
                           }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                }));
    }
    /**
     * Requires packetIndex to be non-null. It fills the views in a fixed order: balance and
     * countdown state, ranking header, notice banner, ad slot, ad image, and the lucky-group list.
     */
    private void updateViews(){
        tvChangePrice.setText(packetIndex.getMoney());
        // A nearby packet with status 0 is still waiting to open. In every other case, including
        // no nearby packet at all, the open button shows and the countdown is hidden.
        if(packetIndex.getNearby_packet()!=null&&packetIndex.getNearby_packet().getStatus()==0){
            // The time left comes from the server clock rather than the device clock, and it is
            // treated as seconds because startCountDown multiplies it by 1000.
            long leftTime = packetIndex.getNearby_packet().getStart_time() - packetIndex.getServer_time();
            if(leftTime>0){
                ivGoOpening.setVisibility(View.GONE);
                tvTimeCountDown.setVisibility(View.VISIBLE);
                startCountDown(leftTime);
            }else{
                ivGoOpening.setVisibility(View.GONE);
                tvTimeCountDown.setVisibility(View.GONE);
            }
        }else {
            ivGoOpening.setVisibility(View.VISIBLE);
            tvTimeCountDown.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(packetIndex.getRanking_title())){
            tv_rich_list.setText(packetIndex.getRanking_title());
        }
        // A single span instance is created here and reused on each loop pass.
        ForegroundColorSpan stu = new ForegroundColorSpan(Color.parseColor("#DE292A"));
        // Only the first three entries fill the three fixed slots; further entries are skipped.
        // With fewer than three, the unused slots are cleared.
        LuckyRankingFragment.clearHeaderSlot(ivUserHead1, tvName1, tvGetPrice1);
        LuckyRankingFragment.clearHeaderSlot(ivUserHead2, tvName2, tvGetPrice2);
        LuckyRankingFragment.clearHeaderSlot(ivUserHead3, tvName3, tvGetPrice3);
        for(int i=0;i<packetIndex.getRanking_list().size();i++){
            CashPacketIndexBean.RankingListBean item = packetIndex.getRanking_list().get(i);
            // For example, a money value of "12.5" gives a 7-character text. Colouring starts at
            // index 2, so the two-character prefix keeps the default colour and the amount plus
            // unit turn red.
            String text = "补贴"+item.getMoney()+"元";
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(stu,2,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if(i==0){
                GlideUtils.loadThumbnailWithPlaceholder(mContext,Urls.getImageUrl(item.getAvatar()), R.mipmap.xyt_renxiang,ivUserHead1);
                tvName1.setText(item.getNickname());
                tvGetPrice1.setText(spannableString);
                // Texts longer than 10 characters, which means amounts of 8 or more characters,
                // are drawn at size 8 so they still fit the fixed header slot.
                if(spannableString.length()>10){
                    tvGetPrice1.setTextSize(8);
                }
            }else if(i==1){
                GlideUtils.loadThumbnailWithPlaceholder(mContext,Urls.getImageUrl(item.getAvatar()), R.mipmap.xyt_renxiang,ivUserHead2);
                tvName2.setText(item.getNickname());
                tvGetPrice2.setText(spannableString);
                if(spannableString.length()>10){
                    tvGetPrice2.setTextSize(8);
                }
            }else if(i==2){
                GlideUtils.loadThumbnailWithPlaceholder(mContext,Urls.getImageUrl(item.getAvatar()), R.mipmap.xyt_renxiang,ivUserHead3);
                tvName3.setText(item.getNickname());
                tvGetPrice3.setText(spannableString);
                if(spannableString.length()>10){
                    tvGetPrice3.setTextSize(8);
                }
            }

        }
        // Does nothing when the message list is null or empty, so in that case the banner keeps
        // its layout state.
        setupNotice(tvTitleNotice,packetIndex.getMessage_list());
        loadAd();
        if(packetIndex.getAd_list()!=null){
            if(!TextUtils.isEmpty(packetIndex.getAd_list().getImg_url())){
                GlideUtils.loadStringImage(mContext,packetIndex.getAd_list().getImg_url(),msg);
                msg.setVisibility(View.VISIBLE);
                msg.setOnClickListener(v-> onAdClick(v));
            }else {
                msg.setVisibility(View.GONE);
            }
        }else {
            msg.setVisibility(View.GONE);
        }
        // Groups are appended to whatever the adapter already holds, and the section titles are
        // only set when at least one group exists.
        if(packetIndex.getLucky_group_list()!=null && packetIndex.getLucky_group_list().size() >0){
            recyclerView.setVisibility(View.VISIBLE);
            title.setText(packetIndex.getLucky_group_title());
            msg1.setText("/  "+packetIndex.getLucky_group_subtitle());
            luckyGroupAdapter.addAll(packetIndex.getLucky_group_list());

        }else{
            recyclerView.setVisibility(View.GONE);
        }
    }
    /**
     * The ad type picks the target: 1 opens a web page when href is non-empty, and 2 opens the
     * main screen with nav set to 1. Any other type does nothing.
     */
    private void onAdClick(View v){
        if(!ClickGuard.isClickAllowed()){
            return;
        }
        switch (packetIndex.getAd_list().getType()){
            case 1:
                //页面
                if(!TextUtils.isEmpty(packetIndex.getAd_list().getHref())){
                    Intent target = new Intent(mContext, WebViewActivity.class);
                    target.putExtra("title","幸运团攻略");
                    target.putExtra("url",packetIndex.getAd_list().getHref());
                    startActivity(target);
                }
                break;
            case 2:
                //首页
                Intent target = new Intent(mContext, MainActivity.class);
                target.putExtra("nav",1);
                startActivity(target);
                break;

        }
    }
    /**
     * Cancels any earlier timer before starting a new one. A value of zero or less starts nothing
     * and keeps the old timer running.
     */
    private void startCountDown(long leftTime){
        if(leftTime>0){
            // a refresh may start a new countdown while the previous one is still running
            if(countDownTimer!=null){
                countDownTimer.cancel();
            }
            // Ticks once per second over leftTime seconds, which are converted to milliseconds.
            countDownTimer = new CountDownTimer(1000*leftTime,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if(decimalFormat ==null)
                        decimalFormat = new DecimalFormat("00");

                    // Hours are not wrapped at 24. For example, 3725000 ms gives h=1, m=62%60=2
                    // and s=5, so the text reads "01:02:05". The "00" pattern only pads to two
                    // digits, so 100 hours shows as "100".
                    String h = decimalFormat.format(millisUntilFinished/1000/3600);
                    String m = decimalFormat.format(millisUntilFinished/1000/60%60);
                    String s = decimalFormat.format(millisUntilFinished/1000%60);
                    tvTimeCountDown.setText(h+":"+m+":"+s);
                }

                @Override
                public void onFinish() {
                    ivGoOpening.setVisibility(View.VISIBLE);
                    tvTimeCountDown.setVisibility(View.GONE);
                }
            }.start();
        }
    }
    /**
     * Returns early on a null banner or an empty list. Otherwise it starts from a random message,
     * so repeated visits do not always show the same first line.
     */
    private void setupNotice(Banner banner, List<CashPacketIndexBean.MessageListBean> messages){
        if(messages==null || messages.size()<1 || banner == null){
            return;
        }
        Random random = new Random();
        banner.setStartPosition(random.nextInt(messages.size()));
        banner.setAdapter(new MessageBannerAdapter(mContext,messages));
        // vertical scrolling
        banner.setOrientation(Banner.VERTICAL);
        // Each message stays for 3000 ms, and the vertical slide to the next one takes 1500 ms.
        banner.setScrollTime(1500);
        banner.setLoopTime(3000L)
                .start();
    }
    private void loadAd(){
        FrameLayout adLayout = findViewById(R.id.flContainer);
        AdManager.getInstance().showBannerAd(this,adLayout,"YOUR_AD_SLOT_ID");
    }
    /**
     * Only the exact string "RefreshWallet" reloads the index; every other string event is
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        if("RefreshWallet".equals(event)){
            loadIndex();
        }
    }

    /**
     * All six clickable ids share this handler, and the ClickGuard check drops clicks that come
     * too quickly one after another.
     */
    @OnClick({R.id.iv_back, R.id.rl_change, R.id.rl_withdraw_list, R.id.rl_couple_red_packet, R.id.rl_header,R.id.more})
    public void onClick(View view) {
        if(!ClickGuard.isClickAllowed()){
            return;
        }
        switch (view.getId()) {
            case R.id.more:
                startActivity(new Intent(mContext, LuckyGroupActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_change:
                readyGo(MyChangeActivity.class);
                break;
            case R.id.rl_withdraw_list:
                readyGo(LuckyWithdrawActivity.class);
                break;
            case R.id.rl_couple_red_packet:
                readyGo(CashPacketListActivity.class);
                break;
            case R.id.rl_header:
                // The header opens the packet detail only after the index has loaded and the
                // nearby packet has a non-empty id.
                if(packetIndex!=null && packetIndex.getNearby_packet()!=null){
                    if(!TextUtils.isEmpty(packetIndex.getNearby_packet().getId())){
                        startActivity(CashPacketDetailActivity.createIntent(mContext,packetIndex.getNearby_packet().getId()));
                    }
                }
                break;
        }
    }

    /**
     * The timer is cancelled before super.onDestroy so that no tick can write to views after they
     * are released.
     */
    @Override
    public void onDestroy() {
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Binds each notice message to a text-only row. The image is always hidden, and tapping a row
     * opens that message's packet detail.
     */
    static class MessageBannerAdapter extends BannerAdapter<CashPacketIndexBean.MessageListBean,MessageBannerAdapter.BannerViewHolder>{
        private Context context;
        public MessageBannerAdapter(Context context,List<CashPacketIndexBean.MessageListBean> datas) {
            super(datas);
            this.context = context;
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lucky_group_index_banner,parent,false));
        }

        @Override
        public void onBindView(BannerViewHolder holder, CashPacketIndexBean.MessageListBean data, int position, int size) {
            holder.image.setVisibility(View.GONE);
            String name = data.getNickname();
            String content = name+"成功领取了"+data.getPrice()+"元";
            holder.content.setText(content);
            // The listener captures this row's data, so a recycled holder gets a fresh listener
            // with the current message on every bind.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(CashPacketDetailActivity.createIntent(context,data.getPacket_id()));
                }
            });
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public ImageView image;
            public TextView content;
            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                this.rootView = itemView;
                this.image = itemView.findViewById(R.id.image);
                this.content = itemView.findViewById(R.id.content);
            }
        }
    }

    /**
     * Inner, non-static holder because it reads the activity's context for Glide and for the dp
     * conversion.
     */
    public class ItemViewHolder extends BaseViewHolder<LGroupBean>{
        ImageView thumbView;
        TextView makeButton;
        RequestOptions glideOptions;
        public ItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_lucky_group);
            thumbView = (ImageView) getView(R.id.goods_thumb);
            makeButton = (TextView) getView(R.id.make);
            // The 8 dp radius is converted to pixels once per holder, and only the top corners are
            // rounded, so the glide options are built once and reused on every bind.
            CornerTransform transformation = new CornerTransform(CashPacketIndexActivity.this.mContext, AppUtils.dp2px(CashPacketIndexActivity.this.mContext,8.0F));
            //只是绘制左上角和右上角圆角
            transformation.setCorners(true, true,false, false);
            glideOptions= new RequestOptions()
                    .placeholder(R.drawable.transparent_bg)
                    .error(R.drawable.ic_default_img)
                    .transform(transformation);
        }

        @Override
        public void setData(LGroupBean data) {
            super.setData(data);
            // An empty image url skips loading, so a recycled holder may keep showing the previous
            // item's image.
            if(!TextUtils.isEmpty(data.getGroup_img())){
                Glide.with(CashPacketIndexActivity.this.mContext)
                        .asBitmap()
                        .load(data.getGroup_img())
                        .apply(glideOptions)
                        .into(thumbView)
                ;
            }
            setText(R.id.goods_name,data.getGroup_name());
            setText(R.id.goods_price,data.getGroup_price());
            setText(R.id.make,data.getBtn_msg());
            // The button is enabled only when the group's status is 1 and the user has not joined
            // it (has_join is 0); every other combination disables it.
            if(data.getStatus() == 1){
                if(data.getHas_join()==0){
                    makeButton.setEnabled(true);
                }else{
                    makeButton.setEnabled(false);
                }
            }else{
                makeButton.setEnabled(false);
            }
        }
    }
}
