/*
 * Paged list of orders for one status tab, hosted inside TbkOrderActivity. newInstance stores the
 * status in the arguments. initViews reads it, takes the filter options from the host activity,
 * and builds a sheet dialog from them. Choosing a different filter resets to page 1 and reloads.
 * Each request sends the filter, status, page and page size, and the result goes to
 * ListFragment.postData. OrderViewHolder renders each order row, with a help dialog for expired
 * orders and a button that copies the order number.
 */
package com.telvoro.carfriend.c2c.cps;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListFragment;
import com.util.ClipboardUtils;
import com.util.GlideUtils;
import com.util.ToastUtil;
import com.util.XToastHelper;
import com.view.dialog.SheetDialog;
import com.view.dialog.SureDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.StatusBean;
import com.telvoro.carfriend.c2c.bean.TbkOrderBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class TbkOrderFragment extends ListFragment<TbkOrderBean> {

    @BindView(R.id.filter)
    TextView filterTv;
    /**
     * Status type fixed for this fragment's lifetime and sent with every request.
     */
    private int status;
    private List<StatusBean> statusList;
    SheetDialog filterDialog;
    /**
     * Default filter, used only when the host supplies no filter list. Otherwise it is replaced by
     * the first option's type.
     */
    private int filterType = 1;

    public static TbkOrderFragment newInstance(int status) {
        TbkOrderFragment fragment = new TbkOrderFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        status = getArguments().getInt("status");
        // The filter dialog and its click listener exist only when the host is TbkOrderActivity
        // with a non-empty filter list. In every other case the filter label gets no listener and
        // requests keep filterType 1.
        if (activity instanceof TbkOrderActivity) {
            statusList = ((TbkOrderActivity)activity).getStatusList();
            if (statusList != null && statusList.size() > 0) {
                filterType = statusList.get(0).getType();
                filterTv.setText(statusList.get(0).getName());
                SheetDialog.Builder dialogBuilder = new SheetDialog.Builder(activity);
                for (StatusBean bean : statusList) {
                    // Each lambda captures its own bean, so a tap on any row reports that row's
                    // type and name.
                    dialogBuilder.addItem(bean.getName(), (dialogInterface, i) ->
                            onFilterSelected(bean, dialogInterface, i));
                }
                filterDialog = dialogBuilder.create();
                filterTv.setOnClickListener(view -> showFilterDialog(view));
            }
        }
        tryLazyLoad();
        setAutoLoadMore();
    }

    private void onFilterSelected(StatusBean bean, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Choosing the filter that is already active only closes the dialog, and no request is
        // made.
        if (filterType == bean.getType()) { return; }
        // The page is reset so the new filter loads from the start. For example, if the list was
        // on page 3 and the user switches filters, the next request asks for page 1 with the new
        // filter value.
        page = 1;
        filterTv.setText(bean.getName());
        filterType = bean.getType();
        loadData();
    }

    private void showFilterDialog(View view) {
        filterDialog.show();
    }

    @Override
    protected void loadData() {
        requestOrderList();
    }

    protected void requestOrderList() {
        addDisposable(EasyHttp.get("marketing/v1/media/orderLists")
                .params("filter", filterType + "")
                .params("status", status + "")
                .params("page", page + "")
                .params("limit", pageSize + "")
                .execute(new HttpCallback<List<TbkOrderBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // The error message is shown both as a toast and as the list's empty-state
                        // text.
                        XToastHelper.showError(activity,e.getMessage());
                        showEmpty(e.getMessage());
                    }
                    @Override
                    public void onSuccess(List<TbkOrderBean> data) {
                        dismissLoadingDialog();
                        // The second argument is the empty-state text, used when the server
                        // returns no orders.
                        postData(data, "暂无订单！");
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(parent);
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.fragment_tbk_order;
    }

    /**
     * Non-static inner class, so rows can reach the fragment's activity for dialogs, the clipboard
     * and toasts.
     */
    class OrderViewHolder extends BaseViewHolder<TbkOrderBean> {


        ImageView goodsImage;
        ImageView wenhaoIcon;
        TextView statusTipsView;
        TextView copyButton;

        public OrderViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tbk_order);
            goodsImage = getView(R.id.goods_img);
            wenhaoIcon = getView(R.id.wenhao);
            copyButton = getView(R.id.copy);
            statusTipsView = getView(R.id.status_tips);
        }

        @Override
        public void setData(TbkOrderBean data) {
            super.setData(data);
            GlideUtils.loadRoundedImage(getContext(), data.getGoods_img(), goodsImage);
            setText(R.id.status_desc, data.getStatus_desc());
            // Rows are recycled, so empty tips are explicitly cleared; otherwise a previous
            // order's tips would remain. When tips are present, order status "2" uses 9sp text and
            // every other status uses 10sp.
            if (TextUtils.isEmpty(data.getStatus_tips())) {
                setText(R.id.status_tips, "");
            } else {
                setText(R.id.status_tips, data.getStatus_tips());
                if (data.getOrder_status().equals("2")){
                    statusTipsView.setTextSize(9);
                }else {
                    statusTipsView.setTextSize(10);
                }
            }
            setText(R.id.goods_amount, "¥" + data.getGoods_amount());
            setText(R.id.income, data.getIncome());
            // Income label "0" is shown in pink, and any other label in green.
            if(data.getIncome_label().equals("0")){
                setTextColor(R.id.income,getResources().getColor(R.color.pink400));
            }else {
                setTextColor(R.id.income,getResources().getColor(R.color.green400));
            }
            setText(R.id.order_sn_desc, data.getOrder_sn_desc());
            // When the platform order number is empty, the media order id is shown instead.
            // copyOrderSn applies the same rule, so the copied value always matches the displayed
            // one.
            setText(R.id.order_sn, TextUtils.isEmpty(data.getOrder_sn()) ? data.getMedia_order_id() : data.getOrder_sn());
            setText(R.id.goods_name, data.getGoods_name());
            setText(R.id.goods_attr, data.getGoods_attr());
            if (TextUtils.isEmpty(data.getReturn_msg())) {
                setText(R.id.return_msg, "");
            } else {
                setText(R.id.return_msg, data.getReturn_msg());
            }
            setText(R.id.add_time, data.getAdd_time());
            // Only status "4" shows the help icon. Every other row sets it back to GONE, because a
            // recycled holder may still have it visible.
            if (data.getOrder_status().equals("4")){
                wenhaoIcon.setVisibility(View.VISIBLE);
                wenhaoIcon.setOnClickListener(view -> showExpiredDialog(view));
            }else {
                wenhaoIcon.setVisibility(View.GONE);
            }
            // The copy listener is rebound on each setData so it always captures the row's current
            // data.
            copyButton.setOnClickListener(view -> copyOrderSn(data, view));
        }

        /**
         * The dialog text comes from the host activity's stored explanation, so nothing is shown
         * when the host is a different activity.
         */
        private void showExpiredDialog(View view) {
            if (activity instanceof TbkOrderActivity) {
                SureDialog dialog = new SureDialog(activity);
                dialog.setTitleText("失效订单说明");
                dialog.setContentText(((TbkOrderActivity)TbkOrderFragment.this.activity).getExplain());
                dialog.setConfirmText("我知道了");
                dialog.setOnConfirmClickListener(view1 -> dismissDialog(dialog, view1));
                dialog.show();
            }
        }

        private void dismissDialog(SureDialog dialog, View view) {
            dialog.dismiss();
        }

        private void copyOrderSn(TbkOrderBean bean, View view) {

            ClipboardUtils.copyToClipboard(activity, TextUtils.isEmpty(bean.getOrder_sn()) ? bean.getMedia_order_id() : bean.getOrder_sn());
            ToastUtil.show(activity, "订单号已复制");
        }
    }
}
