/*
 * Shows the coupon split campaign. initData takes a goods id from a link or an intent extra,
 * builds the coupon list adapter and calls loadCoupons. The couponIndex response fills the list
 * and stores the explanation text and coupon page URL used by the header buttons. It also sets the
 * LikeView switch and the empty panel from its status. Only in status 2 does tapping the switch
 * call grabCoupon, which posts the goods id and puts a newly won coupon at the top of the list;
 * each row's use button navigates by coupon type.
 */
package com.telvoro.carfriend.c2c.seckill;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.jaren.lib.view.LikeView;
import com.util.AppUtils;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.view.dialog.SureDialog;
import com.telvoro.carfriend.LauncherActivity;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.c2c.bean.SeckillBean;
import com.telvoro.carfriend.c2c.bean.SeckillCouponBean;
import com.telvoro.carfriend.c2c.popup.SeckillCouponPopup;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ChatUiHelper;
import unnamed.HttpCallback;
import unnamed.ApiException;

public class SeckillRedPackageActivity extends BaseActivity {

    /**
     * Resolved through the maplib R class, while the other ids here come from the app's R class.
     */
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyMsg)
    TextView emptyMsg;
    @BindView(R.id.emptyDescription)
    TextView emptyDescription;
    @BindView(R.id.emptyLl)
    LinearLayout emptyLl;
    @BindView(R.id.isLove)
    LikeView isOpen;

    /**
     * Taken from the link's goods_id query parameter or from the goods_id extra. It is null when
     * neither is present and is sent as-is by grabCoupon.
     */
    private String goodsId;

    protected RecyclerArrayAdapter<SeckillCouponBean> adapter;
    protected List<SeckillCouponBean> couponList = new ArrayList<>();
    /**
     * explain and couponUrl stay null until loadCoupons succeeds, and the matching header buttons
     * return early while they are empty.
     */
    private String explain;
    private String couponUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seckill_red_package);
    }

    @Override
    protected void initData() {
        // A data URI also triggers the token check on the local user record with id 1, which sends
        // a logged-out user to the launcher.
        Uri data = getIntent().getData();
        if (data != null) {
            goodsId = data.getQueryParameter("goods_id");
            UserInfoBean user = LitePal.find(UserInfoBean.class, 1);
            if (user == null || TextUtils.isEmpty(user.getToken())) {
                Intent intent = new Intent(this, LauncherActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            goodsId = getIntent().getStringExtra("goods_id");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Every row is a CouponViewHolder; viewType is ignored.
        adapter = new RecyclerArrayAdapter<SeckillCouponBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CouponViewHolder(parent);
            }
        };
        mRecyclerView.setAdapter(adapter);

        loadCoupons();
    }

    private void loadCoupons() {
        addDisposable(EasyHttp.post("c2c/coupon/couponIndex")
                .execute(new HttpCallback<SeckillBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(SeckillBean bean) {
                        // Each successful load replaces the adapter contents instead of appending
                        // to them.
                        explain = bean.getExplain();
                        couponUrl = bean.getCoupon_url();
                        couponList = bean.getCoupon_list();
                        adapter.clear();
                        adapter.addAll(couponList);
                        // The switch starts unchecked only for status 2; any other status leaves
                        // it checked, and onSwitchClick acts only on an unchecked switch.
                        isOpen.setCheckedWithoutAnimator(bean.getStatus() != 2);
                        // Statuses 1 and 2 show the empty panel with an ended or in-progress
                        // message, and other statuses leave its visibility unchanged. The panel is
                        // then hidden whenever the list has entries, so the message is seen only
                        // when there are no coupons.
                        switch (bean.getStatus()) {
                            case 1:
                                //活动已结束
                                emptyLl.setVisibility(View.VISIBLE);
                                emptyMsg.setText("瓜分已结束");
                                break;
                            case 2:
                                //活动中
                                emptyLl.setVisibility(View.VISIBLE);
                                emptyMsg.setText("瓜分进行中");

                                isOpen.setOnClickListener(this::onSwitchClick);
                                break;
                            default:
                                break;
                        }
                        if (couponList != null && couponList.size() > 0) {
                            emptyLl.setVisibility(View.GONE);
                        }
                    }

                    // Checking the switch before the request works as a lock: further taps are
                    // ignored until grabCoupon's callbacks uncheck it.
                    private void onSwitchClick(View view) {
                        if (!isOpen.isChecked()) {
                            isOpen.setChecked(true);
                            grabCoupon();
                        }
                    }
                }));
    }

    /**
     * On success the won coupon is inserted at position 0 and a type 1 popup is shown; on error a
     * type 2 popup shows the server message. Both paths uncheck the switch so another grab can be
     * tried.
     */
    private void grabCoupon() {
        addDisposable(EasyHttp.post("c2c/coupon/couponGrab")
                .params("goods_id", goodsId)
                .execute(new HttpCallback<SeckillCouponBean>() {
                    @Override
                    public void onError(ApiException e) {
                        new SeckillCouponPopup(mContext, 2, e.getMessage()).show();
                        isOpen.setChecked(false);
                    }

                    @Override
                    public void onSuccess(SeckillCouponBean bean) {
                        adapter.insert(bean, 0);
                        emptyLl.setVisibility(View.GONE);
                        new SeckillCouponPopup(mContext, 1, null).show();
                        isOpen.setChecked(false);
                    }
                }));
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        if (!AppUtils.isSupported(mContext, MainActivity.class)) {
            ChatUiHelper.openMainActivity(mContext);
        }
        finish();
    }

    @OnClick({R.id.back, R.id.activity_description, R.id.my_ticket_packages})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.activity_description:
                if (TextUtils.isEmpty(explain)) {
                    return;
                }
                SureDialog dialog = new SureDialog(mContext);
                dialog.setTitleText(getString(R.string.activity_description));
                dialog.setContentText(explain);
                dialog.show();
                dialog.setOnConfirmClickListener(d -> dismissDialog(dialog, d));
                break;
            case R.id.my_ticket_packages:
                if (TextUtils.isEmpty(couponUrl)) {
                    return;
                }
                ShoppingActivity.start(mContext, couponUrl, SpUtils.getToken(), RentApp.getInstance().getUid());
                break;
            default:
                break;
        }
    }

    /**
     * Only closes the dialog; the clicked view is ignored.
     */
    private static void dismissDialog(SureDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Row holder for item_seckill_redpackage; the use button is looked up once and reused across
     * binds.
     */
    class CouponViewHolder extends BaseViewHolder<SeckillCouponBean> {
        TextView useButton;

        public CouponViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_seckill_redpackage);

            useButton = (TextView) getView(R.id.to_use);
        }

        @Override
        public void setData(SeckillCouponBean bean) {
            super.setData(bean);

            setText(R.id.indate, bean.getEnd_time());
            setText(R.id.money, bean.getMoney());
            setText(R.id.msg, bean.getDesc());
            setText(R.id.msg2, bean.getCoupon_name());

            // The listener is replaced on every bind because a recycled holder may be showing a
            // different coupon.
            useButton.setOnClickListener(view -> onUseClick(bean, view));
        }

        private void onUseClick(SeckillCouponBean bean, View view) {
            // Type "1" opens the seckill main screen. Types "3" and "4" append item_id to the
            // goods or shop page base URL; for example, type 3 with item id 57 gives
            // Urls.goodsPageUrl + "57". Any other type does nothing.
            switch (bean.getType()) {
                case "1":
                    readyGo(SeckillMainActivity.class);
                    break;
                case "3":
                    ShoppingActivity.start(mContext, Urls.goodsPageUrl + bean.getItem_id(), SpUtils.getToken(), RentApp.getInstance().getUid());
                    break;
                case "4":
                    ShoppingActivity.start(mContext, Urls.shopPageUrl + bean.getItem_id(), SpUtils.getToken(), RentApp.getInstance().getUid());
                    break;
                default:
                    break;
            }
        }
    }
}
