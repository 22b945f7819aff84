/*
 * Shows a paged list of records whose source is picked by the "type" argument. Type 0 loads the
 * integral list with GET, type 2 the stock list with POST, and type 1 the block log with POST.
 * Every request sends the ListFragment's page and pageSize under its own param names. Results go
 * to postData with an empty-state message, and errors go to a toast plus showEmpty. The inner view
 * holder reads the same type to choose which date and quantity fields each row shows.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.ListFragment;
import com.util.DateUtil;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.IntegralListBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class RecordFragment extends ListFragment<IntegralListBean> {

    /**
     * Only 0, 1 and 2 are handled by loadData. Any other value loads nothing.
     */
    private int type;

    public static RecordFragment newInstance(int type) {
        RecordFragment fragment = new RecordFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // newInstance always sets the arguments, so getArguments is non-null when the fragment is
        // built that way.
        type = getArguments().getInt("type", 0);
        tryLazyLoad();
        setAutoLoadMore();
    }

    @Override
    protected void loadData() {
        // Dispatches by type: 2 goes to the stock list, 0 to the integral list, 1 to the block
        // log.
        if (type == 2) {
            loadStockList();
        }

        else if(type == 0){
            loadIntegralList();
        }
        else if(type == 1){
            loadBlockLog();
        }
    }

    private void loadStockList() {
        // The paging size is sent as "limit" here, as "pageCount" for the block log and as
        // "per_page" for the integral list.
        addDisposable(EasyHttp.post("app/memberExchange/stockLists")
                .params("page", page + "")
                .params("limit", pageSize + "")
                .execute(new HttpCallback<List<IntegralListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(activity, e.getMessage());
                        // The same error message is shown as a toast and as the list's empty-state
                        // text.
                        showEmpty(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<IntegralListBean> data) {
                        postData(data, "暂无期权记录");

                    }
                }));
    }

    private void loadBlockLog(){
        addDisposable(EasyHttp.post("app/block/getLogList")
                .params("page", page + "")
                .params("pageCount", pageSize + "")
                .execute(new HttpCallback<List<IntegralListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(activity, e.getMessage());
                        showEmpty(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<IntegralListBean> data) {
                        postData(data, "暂无原石记录");

                    }
                }));
    }

    private void loadIntegralList() {
        addDisposable(EasyHttp.get("member/v1/member_exchange/integral_lists")
                .params("page", page + "")
                .params("per_page", pageSize + "")
                .execute(new HttpCallback<List<IntegralListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(activity, e.getMessage());
                        showEmpty(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<IntegralListBean> data) {
                        postData(data, "暂无积分记录");

                    }
                }));
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new IntegralViewHolder(parent);
    }

    /**
     * Non-static so it can read the fragment's type field when binding rows.
     */
    class IntegralViewHolder extends BaseViewHolder<IntegralListBean> {
        TextView titleView;

        public IntegralViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_integral_list);
            titleView = (TextView) getView(R.id.title);
        }

        @Override
        public void setData(IntegralListBean data) {
            super.setData(data);
            setText(R.id.title, data.getTitle());
            setText(R.id.surplus_stock, TextUtils.isEmpty(data.getSurplus_stock())?"":"剩余："+data.getSurplus_stock());
            // Type 1 uses datetime and the others use dateline. The string is parsed as seconds
            // and multiplied by 1000 for millis, so "120" becomes 120000. A null or non-numeric
            // string throws NumberFormatException.
            setText(R.id.dateline, DateUtil.formatMillis(Long.valueOf(type == 1?data.getDatetime() : data.getDateline()) * 1000L));
            String number;
            // Type 1 rows show number; all other types show stock.
            if (type == 1){
                number = data.getNumber();
            } else {
                number = data.getStock();
            }
            // Type "0" marks a gain, shown as "+" plus the value in green. getType must not be
            // null here.
            if (data.getType().equals("0")) {
                setText(R.id.stock, "+" + number);
                setTextColor(R.id.stock, getResources().getColor(R.color.green400));
            } else {
                // Other types are shown in red. A "-" is added unless the value already contains
                // one, so "5" becomes "-5" and "-5" stays "-5".
                setText(R.id.stock, number.contains("-")?number:"-"+number );
                setTextColor(R.id.stock, getResources().getColor(R.color.red));
            }
        }
    }
}
