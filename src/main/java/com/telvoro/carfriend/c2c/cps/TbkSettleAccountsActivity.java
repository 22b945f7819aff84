/*
 * Shows a settlement record list under a total income header. loadData fetches one response from
 * the settlementLists endpoint. On success the header text is filled, the question-mark icon is
 * wired to an explanation dialog built from the same response, and the list part goes to postData.
 * Each row of that list is drawn by OrderSettleViewHolder. The toolbar type is NO_TITLE, and a
 * back icon handles navigation.
 */
package com.telvoro.carfriend.c2c.cps;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListActivity;
import com.util.XToastHelper;
import com.view.dialog.SureDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.TbkOdIndexBean;
import com.telvoro.carfriend.c2c.bean.TbkOrderBean;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class TbkSettleAccountsActivity extends ListActivity<TbkOrderBean> {
    @BindView(R.id.wenhao)
    ImageView wenhao;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.income)
    TextView income;
    @BindView(R.id.income_tips)
    TextView incomeTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        back.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * loadData only delegates to loadSettlementList, which sends no paging parameters, so every
     * call asks for the list in a single request.
     */
    @Override
    protected void loadData() {
        loadSettlementList();
    }

    protected void loadSettlementList() {
        addDisposable(EasyHttp.get("marketing/v1/media/settlementLists")
                .execute(new HttpCallback<TbkOdIndexBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failure shows the message as an error toast and as the list's
                        // empty-state text; the header keeps whatever it showed before.
                        XToastHelper.showError(mContext, e.getMessage());
                        showEmpty(e.getMessage());
                    }

                    @Override
                    public void onSuccess(TbkOdIndexBean bean) {
                        // Empty or null income values leave the header text as it was instead of
                        // clearing it.
                        if (!TextUtils.isEmpty(bean.getIncome())) {
                            income.setText(bean.getIncome());
                        }
                        if (!TextUtils.isEmpty(bean.getIncome_tips())) {
                            incomeTips.setText(bean.getIncome_tips());
                        }
                        // The listener is replaced on every successful load, so the dialog shows
                        // the explanation from the latest response. Before the first success this
                        // class sets no listener on the icon.
                        wenhao.setOnClickListener((v) -> showExplainDialog(bean, v));
                        postData(bean.getLists(), "暂无记录！");
                    }

                    private void showExplainDialog(TbkOdIndexBean bean, View v) {
                        SureDialog dialog = new SureDialog(mContext);
                        dialog.setTitleText("结算记录说明");
                        dialog.setContentText(bean.getExplain());
                        dialog.setConfirmText("我知道了");
                        // The confirm button only closes the dialog.
                        dialog.setOnConfirmClickListener(v1 -> dismissExplainDialog(dialog, v1));
                        dialog.show();
                    }

                    private void dismissExplainDialog(SureDialog dialog, View v) {
                        dialog.dismiss();
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new OrderSettleViewHolder(parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tbk_settle_accounts;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    /**
     * Binds one TbkOrderBean into item_tbk_order_settle, copying each string field into the view
     * with the matching id.
     */
    class OrderSettleViewHolder extends BaseViewHolder<TbkOrderBean> {

        public OrderSettleViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tbk_order_settle);
        }

        @Override
        public void setData(TbkOrderBean bean) {
            super.setData(bean);
            setText(R.id.income, bean.getIncome());
            setText(R.id.real_income, bean.getReal_income());
            setText(R.id.order_num, bean.getOrder_num());
            setText(R.id.add_time, bean.getAdd_time());
            setText(R.id.status_desc, bean.getStatus_desc());
            setText(R.id.status_title, bean.getStatus_title());
            setText(R.id.desc, bean.getDesc());
            // An empty or null tip is passed as "", so null never reaches setText.
            if (TextUtils.isEmpty(bean.getStatus_tips())) {
                setText(R.id.status_tips, "");
            } else {
                setText(R.id.status_tips, bean.getStatus_tips());
            }
        }
    }
}
