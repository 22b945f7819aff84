/*
 * Paged list of lucky-card orders filtered by one payment key. newInstance stores the key in the
 * arguments, and initViews reads it and sets the page size. loadData then requests the current
 * page and hands the list to the base class, and OrderViewHolder draws each row.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.os.Bundle;
import android.view.ViewGroup;

import com.base.ListFragment;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LGCOderBean;
import com.telvoro.carfriend.c2c.bean.LGCardOrderBean;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

/**
 * One tab of the lucky-card ledger: the card orders of one payment kind (the header's key).
 */
public class LuckyCardOrderFragment extends ListFragment<LGCardOrderBean> {
    /**
     * Set from the arguments in initViews, so a fragment made without newInstance has no arguments
     * and fails there.
     */
    private String payment;

    public static LuckyCardOrderFragment newInstance(String key) {
        LuckyCardOrderFragment fragment = new LuckyCardOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        payment = getArguments().getString("key");
        // Ten rows per request, and loadData sends both pageSize and page with every call.
        setPageSize(10);
        tryLazyLoad();
        setAutoLoadMore();
    }

    @Override
    protected void loadData() {
        addDisposable(EasyHttp.get("lucky/v1/luckyCard/refuseList")
                .params("payment", payment)
                .params("pageSize", pageSize + "")
                .params("page", page + "")
                .execute(new HttpCallback<LGCOderBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(activity, e.getMessage());
                    }

                    @Override
                    public void onSuccess(LGCOderBean value) {
                        // On success the list and the empty-state text go to postData. An error
                        // only shows a toast and posts nothing.
                        postData(value.getList(), "暂无记录");
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(parent);
    }

    class OrderViewHolder extends BaseViewHolder<LGCardOrderBean> {
        public OrderViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tuxedo_card);
        }

        @Override
        public void setData(LGCardOrderBean data) {
            super.setData(data);
            setText(R.id.title, data.getPayment_name());
            setText(R.id.time, data.getMoney());
            // Shows the unused-card count with the unit appended, so 3 becomes "3张".
            setText(R.id.num, data.getNo_use_sum() + "张");
        }
    }
}
