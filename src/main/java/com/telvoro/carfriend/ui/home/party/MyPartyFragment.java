/*
 * Shows one paged list of the current user's parties, either joined (type 1) or published (type
 * 2), as read from the "type" argument. The list comes from the rendezvous_user_page endpoint
 * using the inherited page and pageSize. Page 1 replaces the shown rows, and later pages append to
 * them. Each row's status label and the screen opened on tap follow the same three-way rule, based
 * on start time, the evaluate flag and the participant count. A "PartyEvaluate" string posted on
 * the event bus resets the list to page 1 and reloads it.
 */
package com.telvoro.carfriend.ui.home.party;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.ListFragment;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.util.PermissionUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.party.PartyBean;
import com.telvoro.carfriend.entity.party.PartyListBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.item.SpaceViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

import com.zhouyou.http.EasyHttp;

/**
 * 我的聚会
 */
public class MyPartyFragment extends ListFragment<PartyBean> {

    private int partyType;// 1为参加的party，2位发布的party

    /**
     * Stores the type in the arguments under "type", where initViews reads it back.
     */
    public static MyPartyFragment newInstance(int type) {
        MyPartyFragment pager = new MyPartyFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        pager.setArguments(args);
        return pager;
    }

    @Override protected int getCustomLayoutId() { return 0; }

    /**
     * 根据partyType刷新聚会信息
     */
    private void refreshParties(int type) {
        requestParties(type);
    }


    @Subscribe
    public void onEventThread(String event) {
        // Setting page to 1 before reloading makes onPartiesLoaded replace the rows instead of
        // appending to them.
        if (event.equals("PartyEvaluate")) {
            page =1;
            refreshParties(partyType);
        }
    }


    @Override
    protected void initViews() {
        registerEventBus();
        PermissionUtils.requestPermissions(activity, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        // This is read before any load, because both loadData and the event handler pass partyType
        // to the request.
        partyType = getArguments().getInt("type");

        refreshView.setLayoutManager(new LinearLayoutManager(activity));
        refreshView.addItemDecoration(new SpaceViewItemLine(4));
        adapter =  new RecyclerArrayAdapter<PartyBean>(activity) {
            @Override public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MyPartyHolder(parent);
            }
        };
        refreshView.setAdapterWithProgress(adapter);


        // The lambda receives a row position and opens that party through openPartyDetail.
        addItemDecoration((i)->{
            openPartyDetail(i);
        });

        tryLazyLoad();
        setAutoLoadMore();
    }

    /**
     * start_time is multiplied by 1000 before it is compared with currentTimeMillis, so a
     * start_time of 100 becomes 100000 ms. A future start opens PartyInfoActivity with isTakePart
     * set. An evaluate value of "1" opens PartyEvaluateActivity. A num of 1 or less opens
     * PartyInfoActivity. Anything else opens PartyGoEvaluateActivity. start_time and num must
     * parse as numbers, or valueOf throws.
     */
    private void openPartyDetail(int position) {
        if (Long.valueOf(items.get(position).getStart_time()) * 1000> System.currentTimeMillis()) {
            //未开始
            Intent intent = new Intent(activity, PartyInfoActivity.class);
            intent.putExtra("partyId", items.get(position).getOrder_id());
            intent.putExtra("isTakePart", true);
            startActivity(intent);
        } else {
            if (!TextUtils.isEmpty(items.get(position).getEvaluate()) && items.get(position).getEvaluate().equals("1")) {

                //用户已经评价
                Intent intent = new Intent(activity, PartyEvaluateActivity.class);
                intent.putExtra("partyId", items.get(position).getOrder_id());
                startActivity(intent);
            } else if (Integer.valueOf(items.get(position).getNum()) <= 1) {
                //活动人数达不到要求,
                Intent intent = new Intent(activity, PartyInfoActivity.class);
                intent.putExtra("partyId", items.get(position).getOrder_id());
                intent.putExtra("isTakePart", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, PartyGoEvaluateActivity.class);
                intent.putExtra("partyId", items.get(position).getOrder_id());
                startActivity(intent);
            }
        }
    }

    @Override protected void loadData() { refreshParties(partyType); }

    @Override protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) { return new MyPartyHolder(parent); }


    /**
     * 显示加载到的聚会数据
     */
    private void onPartiesLoaded(List<PartyBean> data) {
        // On page 1, items is set to the received list and the adapter is cleared; on later pages,
        // items grows. In both cases the adapter receives only the new data, so its contents keep
        // matching items. The empty view appears only when no rows are held at all.
        refreshView.stopRefresh();
        if (page == 1) {
            items = data;
            adapter.clear();
        } else {
            items.addAll(data);
        }
        adapter.addAll(data);
        if (items.size() == 0) {
            refreshView.showEmpty(R.id.tv_content, "暂无聚会活动");
        }
    }

    private void requestParties(int type) {
        // Page, limit and type are sent as string query parameters, and the request is handed to
        // addDisposable.
        addDisposable(EasyHttp.get("party/v1/rendezvous_user_page")
                .params("page", "" + page)
                .params("limit", "" + pageSize)
                .params("type", "" + type)
                .execute(new HttpCallback<PartyListBean>(){
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(activity, e.getMessage());
                        refreshView.stopRefresh();
                        // The error replaces the list with an empty view only when nothing has
                        // been loaded yet, so a failed later page keeps the rows already shown.
                        if (items.size() == 0) refreshView.showEmpty(R.id.tv_content, e.getMessage());
                    }

                    @Override
                    public void onSuccess(PartyListBean partyList) {
                        onPartiesLoaded(partyList.getList());
                    }
                }));
    }

    class MyPartyHolder extends BaseViewHolder<PartyBean> {
        ImageView avatar = (ImageView) getView(R.id.avatar);
        TextView evaluateView = (TextView) getView(R.id.evaluate);

        public MyPartyHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_my);
        }

        @Override
        public void setData(PartyBean data) {
            super.setData(data);

            setText(R.id.table, data.getTable());
            // This uses the same rule as openPartyDetail: a future start shows 未开始, an evaluated
            // party shows nothing, a count of 1 or less shows 发起失败, and anything else shows 评价.
            if (Long.valueOf(data.getStart_time()) * 1000 > System.currentTimeMillis()) {
                //开始时间大于当前时间
                setText(R.id.evaluate, "未开始");
            } else {
                //开始时间小于当前时间
                if (!TextUtils.isEmpty(data.getEvaluate()) && data.getEvaluate().equals("1")) {
                    //聚会已结束,用户已评价
                    setText(R.id.evaluate, "");
                } else if (Integer.valueOf(data.getNum()) <= 1) {
                    //活动人数达不到要求,
                    setText(R.id.evaluate, "发起失败");
                } else {
                    //聚会已开始未评价
                    setText(R.id.evaluate, "评价");
                }
            }
            // If the time cannot be parsed or formatted, the exception is dropped and the startime
            // text is not set for this row.
            try {
                setText(R.id.startime, DateUtil.friendlyTime(DateUtil.toDate(Long.valueOf(data.getStart_time()) * 1000)));
            } catch (Exception e) {
            }
            // An empty credit shows nothing, and zero or a positive value gets a plus sign. For
            // example, "5" becomes "+5" and "0" becomes "+0", while "-3" stays as it is.
            setText(R.id.credit, TextUtils.isEmpty(data.getCredit()) ? "" : Integer.valueOf(data.getCredit()) >= 0 ? "+" + data.getCredit() : data.getCredit());
            setText(R.id.type, data.getCategory_name() + "•" + data.getNumber() + "人聚");
            // The type text is always built, then hidden when number is empty.
            setVisible(R.id.type, !TextUtils.isEmpty(data.getNumber()));
            GlideUtils.loadRoundedImage(activity, data.getHead(), avatar);
        }
    }
}
