/*
 * Shows one of three paged voucher logs, chosen by type 0, 1 or 2, in a list whose paging, loading
 * and empty states come from ListFragment. loadData picks the endpoint by type and hands each
 * page's list to postData. The row holder reads different bean fields for type 2 than for types 0
 * and 1. type must be set before loadData runs: newInstance stores it in the arguments, and
 * initViews reads it back before it starts the lazy load.
 */
package com.telvoro.carfriend.ui.mine.wallet;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.base.ListFragment;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.VoucherLogBean;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class VoucherLogFragment extends ListFragment<VoucherLogBean.ListBean> {

    /**
     * 0, 1 and 2 each select an endpoint; any other value leaves the url empty.
     */
    public int type = 0;

    /**
     * type is also kept in the arguments, so a fragment recreated by the system restores it.
     */
    public static Fragment newInstance(int type) {
        VoucherLogFragment fragment = new VoucherLogFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            // The current value is the default, so a missing key keeps what newInstance set.
            type = getArguments().getInt("type", type);
        }
        tryLazyLoad();
        setAutoLoadMore();
    }
    @Override
    protected void loadData() {
        String url = "";
        switch (type){
            case 0:
                url = "promotion/v1/member/mbcb/log/page";
                break;
            case 1:
                url = "promotion/v1/member/cscb/log/page";
                break;
            case 2:
                url = "promotion/v1/member/pscb/log/page";
                break;
        }
        // page and pageSize come from ListFragment and are sent as strings.
        addDisposable(EasyHttp.get(url).params("page", page + "").params("per_page", pageSize + "").execute(new HttpCallback<VoucherLogBean>() {
            @Override
            public void onError(ApiException e) {
                // A failed request shows its error message as the empty-state text.
                showEmpty(e.getMessage());
            }

            @Override
            public void onSuccess(VoucherLogBean response) {
                postData(response.getList(), "");
            }
        }));
    }


    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new VoucherLogViewHolder(parent);
    }

    class VoucherLogViewHolder extends BaseViewHolder<VoucherLogBean.ListBean> {

        public VoucherLogViewHolder(ViewGroup parent) {
            super(parent, R.layout.act_four_my_wallet_item);
        }

        @Override
        public void setData(VoucherLogBean.ListBean data) {
            super.setData(data);

            setText(R.id.tv_my_wallet_record_time,data.getCreate_time());
            String coupon_bag_num;
            if (type == 0 || type == 1){
                coupon_bag_num = data.getCoupon_bag_num();
                setText(R.id.tv_my_wallet_record_name,data.getChange_desc());
            }else{
                coupon_bag_num = data.getChange_coupon_bag();
                setText(R.id.tv_my_wallet_record_name,data.getDesc());
            }

            // An amount with no sign counts as a gain: "5" becomes "+5", while "-3" stays as it
            // is.
            if (!coupon_bag_num.contains("-") && !coupon_bag_num.contains("+")){
                 coupon_bag_num = "+" + coupon_bag_num;
            }

            setText(R.id.tv_my_wallet_record_amount,coupon_bag_num);

            // A "+" gives the amber colour and anything else gives grey, so "+5" is amber and "-3"
            // is grey.
            if (coupon_bag_num.contains("+")) {
                setTextColor(R.id.tv_my_wallet_record_amount, ContextCompat.getColor(getContext(), R.color.amber900));
            } else {
                setTextColor(R.id.tv_my_wallet_record_amount, ContextCompat.getColor(getContext(), R.color.grey850));
            }

        }
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }
}
