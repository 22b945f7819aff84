/*
 * Shows a server-provided list of reward tasks in one of two modes, chosen by the "type" extra (0
 * or any other value), which picks the endpoint, row colours and what a row click does. initData
 * builds the adapter and click dispatcher, loads the tasks and hands adListener to AdManager.
 * Clicking a count-limited task stores it in selectedTask/selectedPosition and asks AdManager for
 * a rewarded ad. When a reward arrives, adListener calls requestLookVideo, which reports to the
 * server, raises the stored row's count in place and sets RESULT_OK for the caller.
 */
package com.telvoro.carfriend.ui.pool;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.WebViewActivity;
import com.base.BaseActivity;
import com.base.Presenter;
import com.util.GlideUtils;
import com.util.AppUtils;
import com.util.HashUtils;
import com.util.NumberUtils;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.cps.TbkCommodityActivity;
import com.telvoro.carfriend.c2c.lucky_group.LuckyGroupActivity;
import com.telvoro.carfriend.c2c.subsidy.SubsidyMainActivity;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.entity.pool.LuckyTask;
import com.telvoro.carfriend.entity.pool.LuckyTaskBean;
import com.telvoro.carfriend.entity.pool.SignResultBean;
import com.telvoro.carfriend.popup.IntegralObtainPopup;
import com.telvoro.carfriend.ui.discover.GamesWebActivity;
import com.telvoro.carfriend.ui.mine.SignActivity;
import com.telvoro.carfriend.ui.mine.spread.PromoCodeActivity;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AdManager;
import unnamed.ApiException;
import unnamed.ChatUiHelper;
import unnamed.HttpCallback;

public class LuckyTaskActivity extends BaseActivity {
    @BindView(R.id.image)
    ImageView image;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.back)
    ImageView back;
    private RecyclerArrayAdapter<LuckyTaskBean> adapter;
    /**
     * Read once in initData from the "type" extra; 0 selects the earn-task endpoint, the blue
     * styling and the type-0 branches of the click switch, and any other value selects the rest.
     */
    private int type;
    /**
     * Written by the click branches for limited tasks and read by requestLookVideo after a reward;
     * it stays null until such a click, so an earlier reward updates no row.
     */
    private LuckyTaskBean selectedTask;
    private int selectedPosition;


    /**
     * Only onRewarded acts, reporting the watched video to the server; closing the ad without a
     * reward changes nothing.
     */
    AdManager.RewardCallback adListener = new AdManager.RewardCallback() {
        @Override
        public void onRewarded() {
            requestLookVideo();
        }

        @Override
        public void onClose() {

        }

    };

    /**
     * The type put here is the value initData reads back; callers that omit it get mode 0.
     */
    public static Intent getStartIntent(Context context, int type) {
        Intent intent = new Intent(context, LuckyTaskActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public Presenter initPresenter() {

        // No presenter is used; this screen calls the server directly through EasyHttp.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_task);
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<LuckyTaskBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new LuckyTaskHolder(parent);
            }
        });

        // Dispatches on the clicked task's own type code, then on the screen mode, so the same
        // code can open different screens in each mode.
        adapter.setOnItemClickListener(position -> {
            switch (adapter.getAllData().get(position).getType()) {
                case 1:
                    if (type == 0) {
                        break;
                    }
                    selectedTask = adapter.getAllData().get(position);
                    selectedPosition = position;
                    // A task that has reached its limit ignores the click; for example total 3
                    // with num 3 returns here, and so does total 0 with num 0.
                    if (selectedTask.getTotal()<= selectedTask.getNum()){
                        return;
                    }
                    AdManager.getInstance().showRewardVodIfAllowed(mContext);
                    break;
                case 2:
                    if (type == 0) {
                        mContext.startActivity(new Intent(mContext, SubsidyMainActivity.class));
                        break;
                    }
                    LuckyTaskBean bean = adapter.getAllData().get(position);

                    // SignActivity is started for a result; only RESULT_OK shows a rewarded ad,
                    // increments this row's count locally without reloading and marks this
                    // screen's result OK.
                    addDisposable(rx_activity_result2.RxActivityResult.on(mContext).startIntent(new Intent(mContext, SignActivity.class)).subscribe(result -> {
                        if (result.resultCode() == RESULT_OK) {
                            AdManager.getInstance().showRewardVod(mContext, adListener);
                            bean.setNum(bean.getNum() + 1);
                            adapter.update(bean, position);
                            setResult(RESULT_OK,getIntent());
                        }
                    }));


                    break;
                case 3:

                    if (type == 0) {

                        // The lucky-wheel page gets the session token and uid as URL parameters,
                        // so it depends on a logged-in user.
                        Map<String, String> map = new HashMap<>();
                        map.put("token", SpUtils.getToken());
                        map.put("uid", RentApp.getUserInfo().getUid());
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("title", "幸运抽奖");
                        intent.putExtra("url", Urls.buildUrl(Urls.luckyWheelUrl,map));
                        startActivity(intent);
                        break;
                    }
                    startActivity(new Intent(mContext, SubsidyMainActivity.class));
                    break;
                case 4:
                    if (type == 0) {
                        startActivity(new Intent(mContext, TbkCommodityActivity.class));
                        break;
                    }
                    startActivity(new Intent(mContext, PromoCodeActivity.class));
                    break;
                case 5:
                    if (type == 0) {
                        UserInfoBean userInfo = RentApp.getUserInfo();
                        // Passes the current user's uid, nickname, avatar, sex and mobile, with
                        // null as the last argument.
                        GamesWebActivity.startWithUser(mContext, userInfo.getUid(), userInfo.getNickname(), userInfo.getAvatar(), userInfo.getSex(), userInfo.getMobile(), null);
                    }
                    break;
                case 6:

                    switch (type) {
                        case 0:
                            break;
                        case 1:
                            break;
                    }
                    break;
                case 7:
                    if (type == 0) {
                        selectedTask = adapter.getAllData().get(position);
                        selectedPosition = position;
                        if (selectedTask.getTotal()<= selectedTask.getNum()){
                            return;
                        }
                        // The same limited-ad flow as type 1 in the other mode: remember the row,
                        // stop once num reaches total, then request the ad.
                        AdManager.getInstance().showRewardVodIfAllowed(mContext);
                    }
                    break;
                case 8:
                    if (type == 0) {
                        startActivity(new Intent(mContext, PromoCodeActivity.class));
                    }
                    break;
                case 9:
                    if (type == 0) {
                        startActivity(new Intent(mContext, LuckyGroupActivity.class));
                    }
                    break;
                default:
                    break;
            }
        });
        // Tasks load asynchronously; the rewarded ad is set up with adListener right after, so a
        // reward can arrive before any row is selected.
        loadTasks();
        //加载广告
        AdManager.getInstance().showRewardVod(mContext, adListener);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    private void loadTasks() {
        String url;
        // Mode 0 reads the earn-task list and any other mode reads the plain task list; both
        // return the same LuckyTask shape.
        if (type == 0) {
            url = "lucky/v1/luckyCoupon/earnTask ";
        } else {
            url = "lucky/v1/luckyCoupon/task";
        }
        addDisposable(EasyHttp.get(url).execute(new HttpCallback<LuckyTask>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(LuckyTask bean) {
                // The background image is replaced only when the server sends a non-empty URL;
                // otherwise the layout's own image stays.
                if (!TextUtils.isEmpty(bean.getBg_img())) {
                    GlideUtils.loadImage(mContext, bean.getBg_img(), image);
                }
                List<LuckyTaskBean> list = bean.getList();
                String umechannel = AppUtils.getUmengChannel(mContext);
                // For matching channels with the feature enabled, the first type-5 task is
                // dropped; break right after remove stops the for-each loop before its iterator
                // would throw ConcurrentModificationException. A channel matching both checks
                // loses both type 5 and type 7.
                if ((umechannel.equals("oppo") || umechannel.equals("huawei")) && ChatUiHelper.isFeatureEnabled(mContext,umechannel)) {
                    for (LuckyTaskBean luckyTaskBean : list) {
                        if (luckyTaskBean.getType() == 5) {
                            list.remove(luckyTaskBean);
                            break;
                        }
                    }
                }
                if ((umechannel.equals("vivo") || umechannel.equals("huawei")) && ChatUiHelper.isFeatureEnabled(mContext,umechannel)) {
                    for (LuckyTaskBean luckyTaskBean : list) {
                        if (luckyTaskBean.getType() == 7) {
                            list.remove(luckyTaskBean);
                            break;
                        }
                    }
                }

                // addAll appends rather than replaces; loadTasks runs once per initData, so rows
                // are not doubled.
                adapter.addAll(list);
            }
        }));
    }

    private void requestLookVideo() {
        // The timestamp is in whole seconds; the sign is the hash of uid, timestamp and a fixed
        // string, lower-cased, and both are sent with the request.
        String timestamp = (System.currentTimeMillis() / 1000) + "";
        String sign = HashUtils.hashString(RentApp.getUserInfo().getUid() + timestamp + "SIGN_SALT_PLACEHOLDER").toLowerCase();
        addDisposable(EasyHttp.put("lucky/v1/luckyCoupon/lookVideo").params("timestamp", timestamp).params("sign", sign)
                .execute(new HttpCallback<SignResultBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(SignResultBean bean) {
                        AdManager.getInstance().recordView(mContext);
                        // The result is parsed as a number and the points popup appears only when
                        // it is above zero; zero or unparsable results show nothing.
                        if (NumberUtils.toFloat(bean.getResult()) > 0) {
                            new IntegralObtainPopup(mContext, 2, bean.getResult()).show();
                        }
                        // The stored row's count is raised and redrawn in place instead of
                        // reloading the whole list.
                        if (selectedTask!=null){
                            selectedTask.setNum(selectedTask.getNum()+1);
                            adapter.update(selectedTask,selectedPosition);
                        }
                        setResult(RESULT_OK,getIntent());
                    }
                }));
    }

    /**
     * Binds one task row; its colours follow the activity's type field, so every row in a list
     * shares one style.
     */
    class LuckyTaskHolder extends BaseViewHolder<LuckyTaskBean> {

        ImageView icon;
        ImageView goButton;
        ProgressBar progressBar;

        public LuckyTaskHolder(ViewGroup parent) {
            super(parent, R.layout.item_lucky_task);
            icon = getView(R.id.image);
            goButton = getView(R.id.go);
            progressBar = getView(R.id.percent);
        }

        @Override
        public void setData(LuckyTaskBean data) {
            super.setData(data);
            GlideUtils.loadImage(getContext(), data.getIcon(), icon);
            if (type == 0) {
                goButton.setImageResource(R.mipmap.button_go);
                setTextColor(R.id.number, ContextCompat.getColor(getContext(), R.color.lightblue400));

                progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.lucky_progressbar_bg));
            } else {
                goButton.setImageResource(R.mipmap.button_go2);
                setTextColor(R.id.number, ContextCompat.getColor(getContext(), R.color.yellow600));
                progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.lucky_progressbar_bg_yellow));
            }

            ColorMatrix cm = new ColorMatrix();
            // Total 0 marks a task with no limit: the progress row is hidden and the button stays
            // in full colour. Otherwise num/total is shown; a finished task fills the bar and
            // greys the button with saturation 0.
            if (data.getTotal() == 0) {
                cm.setSaturation(1f);
                setVisible(R.id.progressLl, false);
            } else {
                setVisible(R.id.progressLl, true);
                setText(R.id.limit, data.getNum() + "/" + data.getTotal());
                if (data.getTotal()<= data.getNum()) {
                    progressBar.setProgress(100);
                    cm.setSaturation(0f);
                } else {
                    // The float division avoids integer division rounding to 0; for example num 1
                    // and total 4 gives 1.0/4*100 = 25.
                    progressBar.setProgress((int)(data.getNum()*1.0f/data.getTotal()*100));
                    cm.setSaturation(1f);
                }
            }
            setText(R.id.title, data.getTitle());
            setText(R.id.number, data.getDesc());

            ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
            goButton.setColorFilter(cmcf);
        }
    }
}
