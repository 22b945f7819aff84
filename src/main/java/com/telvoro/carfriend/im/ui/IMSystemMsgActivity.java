/*
 * Shows the messages of one system-message conversation from the Hyphenate chat SDK as a paged
 * list, with a card layout chosen by which system sender the conversation belongs to. initViews
 * reads the target id from the intent, sets the title, opens or creates the conversation, marks it
 * read and cancels the notification. loadData then pages messages out of the local database, using
 * lastMsgId as the cursor. Pull-to-refresh and a sticky "RefreshUserMessage=<id>" EventBus event
 * both reset the cursor and page and reload. getCustomViewType turns the target id into a number,
 * and createViewHolder turns that number into one of five holders, each of which reads the
 * message's ext map.
 */
package com.telvoro.carfriend.im.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.ListActivity;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.Urls;
import com.util.DateUtil;
import com.util.SpUtils;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.entity.chat.AssetMessageBean;
import com.telvoro.carfriend.entity.sysmsg.FreeloadMsgBean;
import com.telvoro.carfriend.entity.sysmsg.ProductBean;
import com.telvoro.carfriend.entity.sysmsg.SysMsgBean;
import com.telvoro.carfriend.popup.LuckyRankingPopup;
import com.telvoro.carfriend.ui.mine.spread.RecordActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ChatHelper;
import unnamed.ClickGuard;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class IMSystemMsgActivity
        extends ListActivity<EMMessage> {

    /**
     * Stays null only if the SDK returns no conversation; loadData then posts an empty list
     * instead of querying.
     */
    protected EMConversation conversation;
    /**
     * Paging cursor: after each load it holds the id of the last message in the adapter, and both
     * refresh paths reset it together with page before reloading.
     */
    private String lastMsgId = "";
    private Intent intent;
    private String targetId;

    /**
     * The two extras are read back in initViews under the same "title" and "targetId" keys.
     */
    public static void start(Context context,String title,String id) {
        context.startActivity(createIntent(context,title,id));
    }

    public static Intent createIntent(Context context,String title,String id) {
        Intent intent = new Intent(context, IMSystemMsgActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("targetId",id);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        registerEventBus();
        refreshView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey100));
        intent = getIntent();
        targetId = intent.getStringExtra("targetId");
        // The name registered for this system sender takes precedence; the "title" extra is used
        // only when that name is empty.
        String name = EaseConstant.getSysMsgUser(targetId).name;
        if(!TextUtils.isEmpty(name)){
            setTitle(name);
        }else {
            setTitle(intent.getStringExtra("title"));

        }

        // The last argument asks the SDK to create the conversation if it does not exist yet.
        conversation = EMClient.getInstance().chatManager().getConversation(targetId,
                EaseCommonUtils.getConversationType(1), true);
        // The read mark, notification cancel and "ReceiveImMessage" post happen once on open,
        // before the first load.
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            ChatHelper.getInstance().getNotifier().cancelNotification();
            EventBus.getDefault().post("ReceiveImMessage");
        }


        refreshView.setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout event) {
                // Cursor and page must both be reset, or the reload would continue after the last
                // shown message.
                lastMsgId = "";
                page = 1;
                loadData();
            }
        });
        setAutoLoadMore();
    }

    @Override
    protected void loadData() {
        if (conversation == null) {
            postData(new ArrayList<>(), "暂无消息");
            return;
        }
        // Fetches at most pageSize messages starting from the cursor, and then reverses the order
        // the SDK returned them in before posting.
        List<EMMessage> messages = conversation.loadMoreMsgFromDB(lastMsgId, pageSize);
        Collections.reverse(messages);
        postData(messages, "暂无消息");
        // The cursor is read back from the adapter's whole data set, not from this batch, so it
        // points at the last row on screen; when the list is empty it keeps its old value.
        if (adapter.getAllData().size() > 0) {
            lastMsgId = adapter.getAllData().get(adapter.getAllData().size() - 1).getMsgId();
        }
        // A short batch means the database has no more, e.g. pageSize 20 with 7 returned stops
        // load-more; stopMore is called only while load-more is enabled.
        if (messages.size() < pageSize) {
            if (loadMoreEnabled) {
                adapter.stopMore();
            }
        }
    }

    /**
     * Maps the conversation's sender id to a view type. Both c2c order senders share 6, the
     * server-order and asset senders share the asset card (7 and 8), and any unmatched id falls
     * back to 1. Only the freeload-shop sender looks at the message itself.
     */
    @Override
    protected int getCustomViewType(int position) {
        if (targetId.equals(EaseConstant.SYSMSG.sendoutmsg.id)) {
            return 1;
        } else if (targetId.equals(EaseConstant.SYSMSG.demandordersmsg.id)) {
            return 2;
        } else if (targetId.equals(EaseConstant.SYSMSG.demandsordersmsg.id)) {
            return 3;
        } else if (targetId.equals(EaseConstant.SYSMSG.integralgive.id)) {
            return 4;
        } else if (targetId.equals(EaseConstant.SYSMSG.coupongive.id)) {
            return 5;
        } else if (targetId.equals(EaseConstant.SYSMSG.c2cmyorder.id)) {
            return 6;
        } else if (targetId.equals(EaseConstant.SYSMSG.c2cmyorder_user.id)) {
            return 6;
        } else if (targetId.equals(EaseConstant.SYSMSG.serverorder.id)) {
             return 7;
         } else if (targetId.equals(EaseConstant.SYSMSG.AssetNotice.id)) {
             return 8;
         }else if (targetId.equals(EaseConstant.SYSMSG.freeloadshopmsg.id)) {
            // ext() is serialized to JSON and parsed again so that Gson fills the bean from
            // matching keys; is_store_verify == 1 gives 10, any other value gives 9.
            FreeloadMsgBean freeloadMsgBean = new Gson().fromJson(new Gson().toJson(items.get(position).ext()), FreeloadMsgBean.class);
            if(freeloadMsgBean.getIs_store_verify() == 1)   //免费租审核是否通过
                return 10;
            else
                return 9;
        }else if (targetId.equals(EaseConstant.SYSMSG.freeloadmsg.id)) {
            return 9;
        }
        return 1;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Types 9 and 10 have no case of their own, so they reach default and use SysMsgHolder
        // like type 1; types 2, 3 and 4 share RecordMsgHolder.
        switch (viewType) {
            case 1:
            default:
                return new SysMsgHolder(parent);
            case 2:
                return new RecordMsgHolder(parent);
            case 4:
                return new RecordMsgHolder(parent);
            case 3:
                return new RecordMsgHolder(parent);
            case 5:
                return new CustomMsgHolder(parent);
            case 6:
                return new OrderMsgHolder(parent);
            case 7:
            case 8:
                return new AssetNoticeHolder(parent);
        }
    }

    /**
     * Sticky, so the latest matching post is still delivered after registration. Only the exact
     * string for this conversation triggers it, e.g. targetId "abc" needs
     * "RefreshUserMessage=abc". The conversation is reloaded first and then marked read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String message) {
        if (("RefreshUserMessage=" + targetId).equals(message)) {
            lastMsgId = "";
            page = 1;
            loadData();
            if (conversation != null) {
                conversation.markAllMessagesAsRead();
            }
        }
    }


    /**
     * Generic card: the "table" field goes into the title view, and if it is empty the text body
     * goes into msg; the ext "msg" field, when present, then sets msg and enables the click.
     */
    class SysMsgHolder extends BaseViewHolder<EMMessage> {
        public SysMsgHolder(ViewGroup parent) {
            super(parent, R.layout.layout_sysmsg);
        }

        @Override
        public void setData(EMMessage messageInfo) {
            super.setData(messageInfo);
            setText(R.id.rc_time, DateUtil.friendlyTime(new Date(messageInfo.getMsgTime())));
            // Cleared first so that a reused view does not keep a previous message's click
            // handler; it is set again only when the bean has a non-empty msg.
            itemView.setOnClickListener(null);
            // Any failure while converting ext into SysMsgBean falls back to showing the plain
            // text body, if the message has one.
            try {
                SysMsgBean sysMsgBean = new Gson().fromJson(new Gson().toJson(messageInfo.ext()), SysMsgBean.class);
                if (sysMsgBean != null) {
                    if (!TextUtils.isEmpty(sysMsgBean.getTable())) {
                        setText(R.id.table, sysMsgBean.getTable());
                    } else if (messageInfo.getBody() instanceof EMTextMessageBody) {
                        setText(R.id.msg, ((EMTextMessageBody) messageInfo.getBody()).getMessage());
                    }
                    if (!TextUtils.isEmpty(sysMsgBean.getMsg())) {
                        // For a type 99 message, the lucky user names are appended to the first
                        // line, each after a "，". For example, "A\nB" with users "x" and "y"
                        // becomes "A，x，y\nB". Only the leading first line is changed, not later
                        // occurrences of the same text.
                        if (sysMsgBean.getType() == 99) {  //中奖信息
                            String msg = sysMsgBean.getMsg();
                            String[] tmp_msg = msg.split("\n");
                            String replace_msg = tmp_msg[0];
                            if(!TextUtils.isEmpty(sysMsgBean.getLucky_user_one())) {
                                replace_msg = replace_msg + "，" + sysMsgBean.getLucky_user_one();
                            }
                            if(!TextUtils.isEmpty(sysMsgBean.getLucky_user_two()))
                                replace_msg = replace_msg + "，" + sysMsgBean.getLucky_user_two();
                            msg = replace_msg + msg.substring(tmp_msg[0].length());
                            setText(R.id.msg, msg);
                        } else {
                            setText(R.id.msg, sysMsgBean.getMsg());
                        }
                        itemView.setOnClickListener(v -> onItemClick(sysMsgBean, v));
                    }
                } else if (messageInfo.getBody() instanceof EMTextMessageBody) {
                    setText(R.id.msg, ((EMTextMessageBody) messageInfo.getBody()).getMessage());
                }
            } catch (Exception e) {
                if (messageInfo.getBody() instanceof EMTextMessageBody) {
                    setText(R.id.msg, ((EMTextMessageBody) messageInfo.getBody()).getMessage());

                }
            }
        }

        /**
         * Only type 98 with non-empty info reacts. info is parsed as JSON into a raw Map, and its
         * "rank" and "prize" values are cast to String, so both must be JSON strings.
         */
        private void onItemClick(SysMsgBean item, View v) {
            if (!ClickGuard.canClick()) {
                return;
            }
            if (item.getType() == 98 && !TextUtils.isEmpty(item.getInfo())) {  //抽奖排名
                Map map = new Gson().fromJson(item.getInfo(), Map.class);
                new LuckyRankingPopup(mContext, (String) map.get("rank"), (String) map.get("prize")).show();
            }
        }
    }

    /**
     * Used for types 2, 3 and 4. The "table" attribute (default "") goes into text1, otherwise the
     * text body into msg. A tap always opens RecordActivity with 0, whatever the message.
     */
    class RecordMsgHolder extends BaseViewHolder<EMMessage> {

        private ImageView avatar;

        public RecordMsgHolder(ViewGroup parent) {
            super(parent, R.layout.item_customize_message);
            avatar = (ImageView) getView(R.id.avatar);
        }

        @Override
        public void setData(EMMessage messageInfo) {
            super.setData(messageInfo);

            setText(R.id.rc_time, DateUtil.friendlyTime(new Date(messageInfo.getMsgTime())));
            if (!TextUtils.isEmpty(messageInfo.getStringAttribute("table", ""))) {
                setText(R.id.text1, messageInfo.getStringAttribute("table", ""));
            } else if (messageInfo.getBody() instanceof EMTextMessageBody) {
                setText(R.id.msg, ((EMTextMessageBody) messageInfo.getBody()).getMessage());
            }
            itemView.setOnClickListener(v -> onItemClick(v));
        }
        private void onItemClick(View v) {
            if (!ClickGuard.canClick()) {
                return;
            }
            RecordActivity.start(mContext,0);
        }
    }

    /**
     * Used for type 5; it binds time, "table" and body the same way as RecordMsgHolder.
     */
    class CustomMsgHolder extends BaseViewHolder<EMMessage> {

        private ImageView avatar;

        public CustomMsgHolder(ViewGroup parent) {
            super(parent, R.layout.item_customize_message);
            avatar = (ImageView) getView(R.id.avatar);
        }

        @Override
        public void setData(EMMessage messageInfo) {
            super.setData(messageInfo);

            setText(R.id.rc_time, DateUtil.friendlyTime(new Date(messageInfo.getMsgTime())));
            if (!TextUtils.isEmpty(messageInfo.getStringAttribute("table", ""))) {
                setText(R.id.text1, messageInfo.getStringAttribute("table", ""));
            } else if (messageInfo.getBody() instanceof EMTextMessageBody) {
                setText(R.id.msg, ((EMTextMessageBody) messageInfo.getBody()).getMessage());
            }
            itemView.setOnClickListener(v -> onItemClick(v));
        }
        private void onItemClick(View v) {
            if (!ClickGuard.canClick()) {
                return;
            }

        }
    }

    /**
     * Used for type 6. ext is parsed into ProductBean; the card shows msg, time, content as title
     * and the order number after a fixed prefix, and the price view is hidden.
     */
    class OrderMsgHolder extends BaseViewHolder<EMMessage> {

        ImageView productImage;

        public OrderMsgHolder(ViewGroup parent) {
            super(parent, R.layout.item_order_msg);
            productImage = (ImageView) getView(R.id.pic);
        }

        @Override
        public void setData(EMMessage messageInfo) {
            super.setData(messageInfo);

            setText(R.id.rc_time, DateUtil.friendlyTime(new Date(messageInfo.getMsgTime())));
            String ext = new Gson().toJson(messageInfo.ext());
            ProductBean productBean = new Gson().fromJson(ext, ProductBean.class);
            // Text, image and click handler are all set only when parsing yields a bean.
            if (productBean != null) {
                setText(R.id.msg, productBean.getMsg());
                setVisible(R.id.time, true);
                setText(R.id.time, productBean.getTime());
                setVisible(R.id.price, false);
                setText(R.id.title, productBean.getContent());
                setTextColor(R.id.title, getContext().getResources().getColor(R.color.colorSecondaryText));
                setText(R.id.status, "订单编号：" + productBean.getNo());

                // The image is requested only when a product image path exists. Otherwise the view
                // is cleared.
                if (productBean.getProductImg() != null) {
                    GlideUtils.loadRoundedImageWithPlaceholder(getContext(), Urls.getImageUrl(productBean.getProductImg()), R.drawable.caricon, productImage);
                } else {
                    productImage.setImageDrawable(null);
                }
                itemView.setOnClickListener(v -> onItemClick(productBean, v));
            }
        }
        private void onItemClick(ProductBean productBean, View v) {
            if (!ClickGuard.canClick()) {
                return;
            }
            // Opens the shopping page at the bean's link and passes the stored token and the
            // current app user id.
            ShoppingActivity.start(mContext, productBean.getLink(), SpUtils.getToken(), RentApp.getInstance().getUid());
        }
    }

    /**
     * Used for types 7 and 8. It shows an asset change parsed from ext as AssetMessageBean: a
     * title, direction, signed amount, unit, optional transaction number and description.
     */
    private class AssetNoticeHolder extends BaseViewHolder<EMMessage> {

        private TextView transactionNoView;
        private TextView amountView;
        private TextView unitView;

        public AssetNoticeHolder(ViewGroup parent) {
            super(parent, R.layout.item_asset_notice_layout);
            transactionNoView = (TextView) getView(R.id.tv_transaction_no);
            amountView = (TextView) getView(R.id.tv_amount);
            unitView = (TextView) getView(R.id.tv_unit);

        }

        @Override
        public void setData(EMMessage messageInfo) {
            super.setData(messageInfo);

            AssetMessageBean assetMessageBean = new Gson().fromJson(new Gson().toJson(messageInfo.ext()), AssetMessageBean.class);
            // Unlike the other cards, the time here is absolute, formatted as "yyyy-MM-dd HH:mm",
            // rather than relative.
            setText(R.id.tv_create_time, DateUtil.formatDate(new Date(messageInfo.getMsgTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            setText(R.id.tv_notice_title, assetMessageBean.getTitle());
            // inc_or_dec == 1 means income: the income label, a "+" prefix and the income color
            // for the amount and unit, e.g. num_text "5.00" shows "+5.00". Any other value is
            // treated as expense and shown unchanged.
            setText(R.id.tv_income_or_outcome, assetMessageBean.getInc_or_dec() == 1 ? "收入金额" : "支出金额");
            if (assetMessageBean.getInc_or_dec() == 1) {  //收入
                amountView.setText("+" + assetMessageBean.getNum_text());
                amountView.setTextColor(0xffed1e1e);
                unitView.setTextColor(0xffed1e1e);
            } else {
                amountView.setText(assetMessageBean.getNum_text());
                amountView.setTextColor(0xff363636);
                unitView.setTextColor(0xff363636);
            }

            String unit;
            // Unit by assets_type: 1 and any unknown value give 元, 2 and 3 give 劵, and 4 gives 豆.
            switch (assetMessageBean.getAssets_type()) {
                case 1:
                    unit = "元";
                    break;
                case 2:
                case 3:
                    unit = "劵";
                    break;
                case 4:
                    unit = "豆";
                    break;
                default:
                    unit = "元";
            }
            setText(R.id.tv_unit,unit);
            // The asset-type line is fixed text and does not follow assets_type.
            setText(R.id.tv_asset_type,"资产类型："+"零钱");

            // The transaction-number row is hidden when order_num is empty, and shown with a
            // prefix otherwise.
            if (TextUtils.isEmpty(assetMessageBean.getOrder_num())) {
                transactionNoView.setVisibility(View.GONE);
            } else {
                transactionNoView.setVisibility(View.VISIBLE);
                transactionNoView.setText("交易编号：" + assetMessageBean.getOrder_num());
            }
            // The description line reuses the bean's title.
            setText(R.id.tv_transaction_desc,"交易描述："+ assetMessageBean.getTitle());


        }
    }
}
