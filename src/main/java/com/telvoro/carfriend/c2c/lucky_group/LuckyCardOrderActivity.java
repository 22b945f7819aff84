/*
 * Lists the user's lucky card transactions page by page. loadData sends page and pageSize from
 * ListActivity to lucky/v1/luckyCard/index and passes the returned list to postData. Each row
 * shows a description, a time and a card count with the unit 张.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.view.ViewGroup;

import com.base.ListActivity;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LGCardBean;
import com.telvoro.carfriend.c2c.bean.LGCardIndexBean;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import com.zhouyou.http.EasyHttp;

/**
 * 幸运卡交易明细
 */

public class LuckyCardOrderActivity extends ListActivity<LGCardBean> {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        setTitle("交易明细");
        setAutoLoadMore();
        initRefreshListener();
    }

    @Override
    protected void loadData() {
        addDisposable(EasyHttp.get("lucky/v1/luckyCard/index")
                .params("page", page + "")
                .params("pageSize", pageSize + "")
                .execute(new HttpCallback<LGCardIndexBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(LGCardIndexBean value) {
                        // This endpoint's rows come from getLists(), while CouponFragment reads
                        // getList() from the same bean type.
                        postData(value.getLists(), "");
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new CardOrderViewHolder(parent);
    }


    class CardOrderViewHolder extends BaseViewHolder<LGCardBean> {


        public CardOrderViewHolder(ViewGroup parent) {
            // Reuses the item_tuxedo_card row layout, with the same title, time and num ids as the
            // coupon rows.
            super(parent, R.layout.item_tuxedo_card);
        }

        @Override
        public void setData(LGCardBean data) {
            super.setData(data);
            setText(R.id.title, data.getChange_desc());
            setText(R.id.time, data.getCreate_time());
            // A positive count gets a "+", the unit and the highlight color, so "3" is shown as
            // "+3张". Zero or negative counts keep their own sign, such as "-1张", in the plain
            // color.
            if (NumberUtils.toDouble(data.getCard_num()) > 0) {
                setText(R.id.num, "+" + data.getCard_num()+"张");
                setTextColor(R.id.num, 0xFFFF642A);
            } else {
                setText(R.id.num, data.getCard_num()+"张");
                setTextColor(R.id.num, 0xFF363636);
            }

        }
    }
}
