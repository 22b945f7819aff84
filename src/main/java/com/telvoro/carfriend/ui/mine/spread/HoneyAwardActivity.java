/*
 * Shows the user's bee award status and a list of award records from
 * "app/spreadNew/platform_index". initData attaches a RecyclerArrayAdapter and calls
 * fetchAwardData, which loads one fixed page of up to 30 records. On success, showAwardInfo fills
 * the header and the list contents are replaced. On error, the screen shows a toast and then
 * closes. Any result of RESULT_OK returned to this activity triggers the same fetch again.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.util.DateUtil;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.BeeListBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

/**
 * 蜂蜜奖励
 */
public class HoneyAwardActivity extends BaseActivity{


    /**
     * This id comes from com.telvoro.maplib.R, so the layout must use that library's id.
     */
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.beef1)
    ImageView beef1;
    @BindView(R.id.beef2)
    ImageView beef2;
    @BindView(R.id.beef3)
    ImageView beef3;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;

    /**
     * beeList mirrors what the adapter holds; fetchAwardData clears and refills both together.
     */
    protected RecyclerArrayAdapter<BeeListBean.ListBean> adapter;
    protected List<BeeListBean.ListBean> beeList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honey_award);
        // The title text is emptied and drawn white, to go with the white back icon.
        title.setText("");
        title.setTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.head_back_white);
        toolbar.setNavigationOnClickListener(this::goBack);
    }

    private void goBack(View view) {
        onBackPressed();
    }

    @Override
    public Presenter initPresenter() {
        // This screen has no presenter; all requests are made directly in the activity.
        return null;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<BeeListBean.ListBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BeeViewHolder(parent);
            }
        });
        fetchAwardData();
    }

    private void fetchAwardData() {
        showLoadingDialog("");
        // Only page 1 with limit 30 is ever requested; there is no paging.
        addDisposable(EasyHttp.post("app/spreadNew/platform_index")
                .params("page", "1")
                .params("limit", "30")
                .request(new HttpCallback<BeeListBean>() {
                    @Override
                    public void onSuccess(BeeListBean bean) {
                        dismissLoadingDialog();
                        showAwardInfo(bean.getInfo());
                        // If lists is null, the rows already shown are kept.
                        if (bean.getLists() != null) {
                            beeList.clear();
                            adapter.clear();
                            beeList.addAll(bean.getLists());
                            adapter.addAll(bean.getLists());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                        label.setText(e.getMessage());
                        // Any error also finishes the activity, so the label text set just before
                        // is only briefly visible.
                        finish();
                    }
                }));
    }

    //显示奖励信息
    private void showAwardInfo(BeeListBean.InfoBean info) {
        // A null info leaves the whole header unchanged.
        if (info != null) {
            // The count view and all three bee icons are hidden first, so only the views chosen
            // below end up visible.
            number.setVisibility(View.GONE);
            beef1.setVisibility(View.GONE);
            beef2.setVisibility(View.GONE);
            beef3.setVisibility(View.GONE);
            // When is_reach is "0", the header shows wait_direct_number and the description text
            // instead of icons.
            if (info.getIs_reach().equals("0")) {
                number.setVisibility(View.VISIBLE);
                number.setText(info.getWait_direct_number());
                label.setText(info.getDesc());
            } else {
                // recommend_level "1", "2" or "3" shows that many bee icons with the
                // complete-award label. Any other value shows none and leaves the label as it was.
                if (info.getRecommend_level().equals("1")) {
                    beef1.setVisibility(View.VISIBLE);
                    label.setText(getString(R.string.complete_award));
                } else if (info.getRecommend_level().equals("2")) {
                    beef1.setVisibility(View.VISIBLE);
                    beef2.setVisibility(View.VISIBLE);
                    label.setText(getString(R.string.complete_award));
                } else if (info.getRecommend_level().equals("3")) {
                    beef1.setVisibility(View.VISIBLE);
                    beef2.setVisibility(View.VISIBLE);
                    beef3.setVisibility(View.VISIBLE);
                    label.setText(getString(R.string.complete_award));
                }
            }
            // direct_number is formatted into the off_the_stocks string, and ye_profit is shown as
            // received.
            msg.setText(getString(R.string.off_the_stocks,info.getDirect_number()));
            balance.setText(info.getYe_profit());
        }
    }

    class BeeViewHolder extends BaseViewHolder<BeeListBean.ListBean> {

        public BeeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_award);
        }

        @Override
        public void setData(BeeListBean.ListBean data) {
            super.setData(data);
            setText(R.id.table, data.getTitle());
            setText(R.id.number, data.getAmount());
            try {
                // confirm_bonus_time is taken as seconds. The formatted text is split on spaces,
                // with the first part going to time_date and the second to time_h.
                String datetime = DateUtil.formatMillis(Long.valueOf(data.getConfirm_bonus_time()) * 1000);
                String[] dates = datetime.split(" ");
                setText(R.id.time_date, dates[0]);
                setText(R.id.time_h, dates[1]);
            } catch (Exception exception) {
                setText(R.id.time_date, data.getConfirm_bonus_time());
                setText(R.id.time_h, "");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a refetch; the requestCode is not checked.
        if (resultCode == RESULT_OK) {
            fetchAwardData();
        }
    }
}
