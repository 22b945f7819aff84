/*
 * Loads coupon records of one type page by page and shows each record as a title, a time and a
 * signed amount. newInstance stores the type in the arguments, and initViews reads it before lazy
 * loading starts, so each request carries the type. First-page results are also broadcast as a
 * LuckyGroupEvent that carries the coupon balance for the hosting CouponActivity.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.os.Bundle;
import android.view.ViewGroup;

import com.base.ListFragment;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LGCardBean;
import com.telvoro.carfriend.c2c.bean.LGCardIndexBean;
import com.telvoro.carfriend.c2c.bean.LuckyGroupEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import com.zhouyou.http.EasyHttp;

public class CouponFragment extends ListFragment<LGCardBean> {

    int couponType;

    public static CouponFragment newInstance(int type) {
        CouponFragment activity = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        activity.setArguments(bundle);
        return activity;
    }


    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        couponType = getArguments().getInt("type");
        registerEventBus();
        // Each request asks for 10 rows, sent as pageSize together with the current page and the
        // type.
        setPageSize(10);
        tryLazyLoad();
        setAutoLoadMore();
    }

    @Override
    protected void loadData() {
        addDisposable(EasyHttp.get("lucky/v1/luckyGroup/shopCoupon")
                .params("type", couponType + "")
                .params("pageSize", pageSize + "")
                .params("page", page + "")
                .execute(new HttpCallback<LGCardIndexBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failure only shows a toast; postData is not called with any list.
                        XToastHelper.showError(activity, e.getMessage());
                    }

                    @Override
                    public void onSuccess(LGCardIndexBean value) {
                        // Only the first page posts the balance, so loading more pages does not
                        // resend it. A CouponRef reload resets page to 1 and posts it again.
                        if (page == 1) {
                            EventBus.getDefault().post(new LuckyGroupEvent(value.getCoupon_bag(), value.getLucky_shop_url()));
                        }
                        postData(value.getList(), "");
                    }
                }));


    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWbt(String event) {
        // Any String on the bus reaches this method, and only "CouponRef" acts on it. Setting page
        // to 1 first makes the reload fetch the first page.
        if (event.equals("CouponRef")) {
            page = 1;
            loadData();
        }
    }

    class CouponViewHolder extends BaseViewHolder<LGCardBean> {


        public CouponViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tuxedo_card);
        }

        @Override
        public void setData(LGCardBean data) {
            super.setData(data);
            // A space is added after every colon in the description, so "a:b" is shown as "a: b".
            setText(R.id.title, data.getChange_desc().replace(":", ": "));
            setText(R.id.time, data.getCreate_time());

            // A positive amount gets a "+" and the highlight color, so "5" is shown as "+5". Zero
            // and negative amounts are shown unchanged in the plain color.
            if (NumberUtils.toDouble(data.getCoupon_num()) > 0) {
                setText(R.id.num, "+" + data.getCoupon_num());
                setTextColor(R.id.num, 0xFFFF642A);
            } else {
                setText(R.id.num, data.getCoupon_num());
                setTextColor(R.id.num, 0xFF363636);
            }


        }
    }
}
