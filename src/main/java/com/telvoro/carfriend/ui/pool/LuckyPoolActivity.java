/*
 * Shows a coupon pool screen: a header summarising the pool and a paged list of records, both
 * filled from the "app/luckyCoupon/poolList" endpoint. initData builds the adapter and requests
 * page 1. Each successful response appends its records, and page 1 also refreshes the header, the
 * result extra and the load-more footers. The two popup buttons open LuckyDepositPopup, whose
 * callback adjusts poolBean locally and then reloads from page 1. page, hasMore and poolBean are
 * shared between the request callback and the click handlers.
 */
package com.telvoro.carfriend.ui.pool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.noober.background.view.BLTextView;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.pool.CouponListBean;
import com.telvoro.carfriend.entity.pool.CouponPoolBean;
import com.telvoro.carfriend.view.popup.LuckyDepositPopup;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class LuckyPoolActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.pool_coupon)
    TextView poolCoupon;
    @BindView(R.id.is_access)
    TextView isAccess;
    @BindView(R.id.is_access_out)
    BLTextView isAccessOut;
    @BindView(R.id.is_access_in)
    BLTextView isAccessIn;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.msg2)
    TextView msg2;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Next page to request; starts at 1, goes up only after a full page and is reset to 1 after a
     * deposit or withdraw.
     */
    int page = 1;
    /**
     * Serves as the limit sent to the server and as the size at which a page counts as full.
     */
    int pageSize = 20;
    /**
     * The launching intent, reused as the result intent so the caller receives the latest pool
     * value under "poolCoupon".
     */
    private Intent intent;
    /**
     * Set only when the first page is full; it decides whether a later short page calls stopMore.
     */
    private boolean hasMore;
    protected RecyclerArrayAdapter<CouponListBean> adapter;
    /**
     * Response of the latest page 1 load; it stays null until the first success, so both popup
     * buttons do nothing before then.
     */
    private CouponPoolBean poolBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_pool);

    }

    @Override
    protected void initData() {
        // Must be set before loadPoolList, because the page 1 success handler writes the result
        // extra into it.
        intent = getIntent();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Every row uses RecordViewHolder; viewType is ignored.
        adapter = new RecyclerArrayAdapter<CouponListBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return new RecordViewHolder(viewGroup);
            }
        };
        mRecyclerView.setAdapter(adapter);

        loadPoolList();


    }

    private void loadPoolList() {
        // Posts page and limit as strings and registers the request with addDisposable. An error
        // only shows a toast and leaves page and the list unchanged, so the next load asks for the
        // same page.
        addDisposable(EasyHttp.post("app/luckyCoupon/poolList")
                .params("page", page + "")
                .params("limit", pageSize + "")
                .execute(new HttpCallback<CouponPoolBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(CouponPoolBean data) {
                        // The header and the load-more footers are only set up from the first page
                        if (page == 1) {
                            poolBean = data;
                            // msg is split on newlines: the first line goes to isAccess, the
                            // second to msg and the third to msg2.
                            String[] split = data.getMsg().split("\n");
                            // is_access 0 disables both buttons and makes the access text red and
                            // the pool value grey; any other value enables them and swaps the
                            // colours and background.
                            if (data.getIs_access() == 0) {
                                backImage.setImageResource(R.mipmap.lucky_pool_bg2);
                                isAccessOut.setEnabled(false);
                                isAccessIn.setEnabled(false);
                                isAccess.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                                poolCoupon.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                            } else {
                                backImage.setImageResource(R.mipmap.lucky_pool_bg1);
                                isAccessOut.setEnabled(true);
                                isAccessIn.setEnabled(true);
                                isAccess.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                                poolCoupon.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                            }
                            poolCoupon.setText(data.getPool_coupon());
                            intent.putExtra("poolCoupon", data.getPool_coupon());
                            // Runs on every page 1 load, so a reload after a deposit or withdraw
                            // also refreshes the value handed back to the caller.
                            setResult(RESULT_OK, intent);
                            // With fewer than three lines the index error comes after the earlier
                            // fields are set; e.g. "a\nb" sets isAccess to "a" and msg to "b",
                            // then the caught exception is shown as a toast and the list still
                            // loads.
                            try {
                                isAccess.setText(split[0]);
                                msg.setText(split[1]);
                                msg2.setText(split[2]);
                            } catch (Exception e) {
                                XToastHelper.showError(mContext, "出现异常" + e.getMessage());
                            }
                            // Page 1 replaces the list, which is what makes the reload after a
                            // deposit or withdraw start fresh.
                            adapter.clear();
                            // Footers are set up only when the first page is full; e.g. 5 of 20
                            // records leaves no load-more footer and hasMore false. The load-more
                            // footer calls loadMore, which requests whatever page now holds.
                            if (data.getList().size() >= pageSize) {
                                hasMore = true;
                                adapter.setMore(R.layout.view_more, () -> loadMore());
                                // Showing the no-more footer also calls stopMore.
                                adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.SimpleNoMoreListener() {
                                    @Override
                                    public void onNoMoreShow() {
                                        adapter.stopMore();
                                    }

                                    @Override
                                    public void onNoMoreClick() {

                                    }
                                });
                            }
                        }
                        // Records of every page are appended, including page 1 right after the
                        // clear.
                        adapter.addAll(data.getList());
                        // A full page means more may follow. A short page after a full first page
                        // calls stopMore on the adapter.
                        if (data.getList().size()>=pageSize){
                            page++;
                        }else if (hasMore){
                            adapter.stopMore();
                        }
                    }

                    private void loadMore() {
                        loadPoolList();
                    }
                })
        );
    }

    @Override
    public Presenter initPresenter() {
        // No presenter; the screen issues its request directly through EasyHttp.
        return null;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @OnClick({R.id.back, R.id.is_access_out, R.id.is_access_in})
    public void onViewClicked(View view) {
        // Clicks that ClickGuard.canClick(500L) rejects are ignored for every button.
        if (!ClickGuard.canClick(500L)) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.is_access_out:
                if (poolBean == null) return;
                // The popup gets 2, the shown pool value and the lucky coupon count; withdraw
                // receives the amount it passes back.
                LuckyDepositPopup withdrawPopup = new LuckyDepositPopup(mContext, 2,
                        poolCoupon.getText().toString(), poolBean.getLucky_coupon_num());
                withdrawPopup.setCallback(this::withdraw);
                withdrawPopup.show();
                break;
            case R.id.is_access_in:
                if (poolBean == null) return;
                // Same as the withdraw popup but built with 1 and the deposit callback.
                LuckyDepositPopup depositPopup = new LuckyDepositPopup(mContext, 1,
                        poolCoupon.getText().toString(), poolBean.getLucky_coupon_num());
                depositPopup.setCallback(this::deposit);
                depositPopup.show();
                break;
        }
    }

    /**
     * Moves the amount out of the pool into the lucky coupon count locally, shows the new pool
     * value, then reloads page 1, whose success replaces poolBean. Example: pool "100", lucky
     * "50", money "30" gives "70.0" and "80.0", since a double joined with "" keeps its decimal
     * part.
     */
    private void withdraw(String money) {
        double a = NumberUtils.toDouble(poolBean.getPool_coupon()) - NumberUtils.toDouble(money);
        poolBean.setPool_coupon(a + "");
        double b = NumberUtils.toDouble(poolBean.getLucky_coupon_num()) + NumberUtils.toDouble(money);
        poolBean.setLucky_coupon_num(b + "");
        poolCoupon.setText(poolBean.getPool_coupon());
        page = 1;
        loadPoolList();
    }

    /**
     * Mirrors withdraw in the other direction: pool "100", lucky "50", money "30" gives "130.0"
     * and "20.0", then page 1 is reloaded.
     */
    private void deposit(String money) {
        double a = NumberUtils.toDouble(poolBean.getPool_coupon()) + NumberUtils.toDouble(money);
        poolBean.setPool_coupon(a + "");

        double b = NumberUtils.toDouble(poolBean.getLucky_coupon_num()) - NumberUtils.toDouble(money);
        poolBean.setLucky_coupon_num(b + "");
        poolCoupon.setText(poolBean.getPool_coupon());
        page = 1;
        loadPoolList();
    }


    /**
     * Fills one item_xq_record row with the record's description, time and pool_coupon value.
     */
    class RecordViewHolder extends BaseViewHolder<CouponListBean> {

        public RecordViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_xq_record);
        }

        @Override
        public void setData(CouponListBean data) {
            setText(R.id.change_desc, data.getChange_desc());
            setText(R.id.add_time, data.getAdd_time());
            setText(R.id.lucky_stone_num, data.getPool_coupon());
            // Values containing a minus sign are shown grey, all others red.
            if (data.getPool_coupon().contains("-")) {
                setTextColor(R.id.lucky_stone_num, getResources().getColor(R.color.grey1000));
            } else {
                setTextColor(R.id.lucky_stone_num, getResources().getColor(R.color.red));
            }
        }
    }
}
