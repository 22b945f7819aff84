/*
 * Shows the details of a group red packet: the sender's avatar and name, the greeting, the
 * viewer's own amount, a summary of count, total and claims, and a list of every claim. initViews
 * takes the packet from the "detail" serializable extra when present; otherwise it fetches the
 * packet by the "id" extra. Pull-to-refresh always fetches again. bindDetail fills the header and
 * hands the claim list to ListActivity.postData, whose rows are drawn by ReceiveDetailViewHolder.
 * The row holder reads the redPacket field, so that field must hold the packet being shown before
 * postData runs.
 */
package com.telvoro.carfriend.ui.chat.red_packet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListActivity;
import com.citypicker.adapter.decoration.DividerItemDecoration;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.red_packet.RedPacketBean;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class GroupRedPacketDetailActivity extends ListActivity<RedPacketBean.ReceiveDetailsBean> {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_red_packet_desc)
    TextView tvRedPacketDesc;
    @BindView(R.id.ll_receive_amount)
    LinearLayout llReceiveAmount;
    @BindView(R.id.tv_receive_amount)
    TextView tvReceiveAmount;
    @BindView(R.id.iv_psq)
    ImageView ivPsq;
    @BindView(R.id.tv_red_packet_num)
    TextView tvRedPacketNum;

    private String redPacketId;

    /**
     * Packet currently on screen; each list row reads it to decide whether to show the best-luck
     * marker.
     */
    private RedPacketBean redPacket;

    @Override
    protected int showToolBarType() {
        // The layout supplies its own back button (ivBack) in place of the toolbar.
        return NO_TITLE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_red_packet_detail;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ReceiveDetailViewHolder(parent, R.layout.item_red_packet_detail);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        redPacketId = getIntent().getStringExtra("id");
        redPacket = (RedPacketBean) getIntent().getSerializableExtra("detail");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshView.addItemDecoration(new DividerItemDecoration(mContext));
        // A serialized packet from the intent is drawn at once with no request; redPacketId is
        // then needed only for refresh.
        if (redPacket != null) {
            bindDetail(redPacket);
        } else {
            loadRedPacketDetail();
        }
        refreshView.setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshEvent) {
                loadRedPacketDetail();
            }
        });
    }

    private void loadRedPacketDetail() {
        // Sends a GET to red_pack/v1/red_pack with the packet id and registers the request through
        // addDisposable.
        addDisposable(EasyHttp.get("red_pack/v1/red_pack")
                .params("id", redPacketId)
                .execute(new HttpCallback<RedPacketBean>() {
                    @Override
                    public void onError(ApiException e) {
                        refreshView.getSwipeToRefresh().setRefreshing(false);
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(RedPacketBean o) {
                        refreshView.getSwipeToRefresh().setRefreshing(true);
                        // Assigned before bindDetail so the rows built by postData see the new
                        // packet.
                        redPacket = o;
                        bindDetail(o);
                    }
                }));
    }

    private void bindDetail(RedPacketBean bean) {
        RedPacketBean.RedPackBean redPackBean = bean.getRed_pack();
        GlideUtils.loadImage(mContext, redPackBean.getMember().getAvatar(), ivUserHead);
        tvUserName.setText(redPackBean.getMember().getNickname() + "的红包");
        tvRedPacketDesc.setText("“" + redPackBean.getTitle() + "”");
        // The amount row appears only when the response holds details of the current user's own
        // claim.
        if (bean.getSelf_receive_details() != null) {
            llReceiveAmount.setVisibility(View.VISIBLE);
            tvReceiveAmount.setText(bean.getSelf_receive_details().getAmount());
        } else {
            llReceiveAmount.setVisibility(View.GONE);
        }
        // Type 1 hides ivPsq; any other type shows it.
        if (redPackBean.getType() == 1) {
            ivPsq.setVisibility(View.GONE);
        } else {
            ivPsq.setVisibility(View.VISIBLE);
        }
        // For example, num 5, amount "10.00" and receive_num 3 give "5个红包，共10.00元，已领取3个". When
        // receive_num equals num, the tail becomes "红包已领取完" instead.
        StringBuffer sb = new StringBuffer();
        sb.append(redPackBean.getNum() + "个红包，共" + redPackBean.getAmount() + "元，");
        if (redPackBean.getReceive_num() == redPackBean.getNum()) {
            sb.append("红包已领取完");
        } else {
            sb.append("已领取" + redPackBean.getReceive_num() + "个");
        }
        tvRedPacketNum.setText(sb.toString());
        // The second argument is the text shown when the claim list is empty.
        postData(redPackBean.getReceive_details(), "暂无领取数据");
    }

    private class ReceiveDetailViewHolder extends BaseViewHolder<RedPacketBean.ReceiveDetailsBean> {

        /**
         * Looked up once per holder and reused on every setData call.
         */
        ImageView avatarView = (ImageView) getView(R.id.iv_user_head);
        LinearLayout bestLayout = (LinearLayout) getView(R.id.ll_red_packet_best);

        public ReceiveDetailViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void setData(RedPacketBean.ReceiveDetailsBean receive) {
            super.setData(receive);
            GlideUtils.loadImage(GroupRedPacketDetailActivity.this.mContext, receive.getReceive_member().getAvatar(), avatarView);
            setText(R.id.tv_user_name, receive.getReceive_member().getNickname());
            setText(R.id.tv_red_packet_price, receive.getAmount() + "元");
            setText(R.id.tv_create_time, receive.getUpdate_time());
            // The marker shows only on the claim flagged is_best == 1, and only once every share
            // is taken; with 3 of 5 claimed, no row shows it.
            if (receive.getIs_best() == 1 && redPacket.getRed_pack().getNum() == redPacket.getRed_pack().getReceive_num()) {
                bestLayout.setVisibility(View.VISIBLE);
            } else {
                bestLayout.setVisibility(View.GONE);
            }
        }
    }
}
