/*
 * Shows a one-to-one red packet: the sender's avatar, the greeting, the amount, a state line and a
 * tip, then the claim list. Like the group screen, initViews uses the "detail" extra when given
 * and otherwise fetches the packet by "id"; pull-to-refresh fetches again. bindDetail first
 * reduces the packet to one of three states and picks the texts from that state. Once the packet
 * is claimed, whether the viewer is the sender decides what the state line says.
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
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class PrivacyRedPacketDetailActivity extends ListActivity<RedPacketBean.ReceiveDetailsBean> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_red_packet_desc)
    TextView tvRedPacketDesc;
    @BindView(R.id.tv_red_packet_price)
    TextView tvRedPacketPrice;
    @BindView(R.id.tv_red_packet_state)
    TextView tvRedPacketState;
    @BindView(R.id.tv_red_packet_state_tip)
    TextView tvRedPacketStateTip;

    /**
     * Id used for the server fetch; needed only when loading from the server.
     */
    private String redPacketId;

    /**
     * Set from the intent. A fetched packet goes straight to bindDetail and is not stored here.
     */
    private RedPacketBean redPacket;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_red_packet_detail;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ReceiveDetailViewHolder(parent, R.layout.item_red_packet_detail);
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
        // Uses the same endpoint and id parameter as the group detail screen.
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
                        bindDetail(o);
                    }
                }));
    }

    private void bindDetail(RedPacketBean bean) {
        int status; //1. 未领取, 2. 过期未领取, 3. 已领完
        RedPacketBean.RedPackBean redPackBean = bean.getRed_pack();
        // Being fully claimed is checked before expiry, so a claimed packet past its expiry time
        // still gets status 3.
        if (redPackBean.getNum() == redPackBean.getReceive_num()) {
            status = 3;
        } else if (redPackBean.getExpired_time() <= System.currentTimeMillis() / 1000) {
            status = 2;
        } else {
            status = 1;
        }
        GlideUtils.loadImage(mContext, redPackBean.getMember().getAvatar(), ivUserHead);
        tvRedPacketDesc.setText("“" + redPackBean.getTitle() + "”");
        // The amount is shown as returned, with no unit suffix; list rows add "元".
        tvRedPacketPrice.setText(redPackBean.getAmount());
        if (status == 3) {
            // A viewer whose uid matches member_id is the sender and reads that the other side
            // claimed the packet. Anyone else reads that the money went into their wallet.
            if (UserManager.getInstance().getUserInfo().getUid().equals(redPackBean.getMember_id())) {
                tvRedPacketState.setText("对方已领取");
            } else {
                tvRedPacketState.setText("已存入钱包");
            }
            tvRedPacketStateTip.setText("红包已领完");
        } else if (status == 2) {
            tvRedPacketState.setText("未领取");
            tvRedPacketStateTip.setText("该红包已过期。" + redPackBean.getAmount() + "钱已退回余额");
        } else if (status == 1) {
            tvRedPacketState.setText("未领取");
            tvRedPacketStateTip.setText("红包待领取，若对方长时间未领取将自动发起退款");
        }
        // The claims fill the list below, with the same empty-list text as the group screen.
        postData(redPackBean.getReceive_details(), "暂无领取数据");
    }

    private class ReceiveDetailViewHolder extends BaseViewHolder<RedPacketBean.ReceiveDetailsBean> {

        ImageView avatarView = (ImageView) getView(R.id.iv_user_head);
        LinearLayout bestLayout = (LinearLayout) getView(R.id.ll_red_packet_best);

        public ReceiveDetailViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void setData(RedPacketBean.ReceiveDetailsBean receive) {
            super.setData(receive);
            // Each row shows the claimer's avatar, nickname, amount with "元" and update time.
            GlideUtils.loadImage(PrivacyRedPacketDetailActivity.this.mContext, receive.getReceive_member().getAvatar(), avatarView);
            setText(R.id.tv_user_name, receive.getReceive_member().getNickname());
            setText(R.id.tv_red_packet_price, receive.getAmount() + "元");
            setText(R.id.tv_create_time, receive.getUpdate_time());
        }
    }
}
