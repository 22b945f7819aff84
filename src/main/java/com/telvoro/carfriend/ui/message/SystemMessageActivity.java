/*
 * Lists official announcements fetched page by page from "message/v1/system". Opening the screen
 * sets the stored unread count to zero and marks the chat conversation for the communique id as
 * read. It then posts the EventBus strings "RefreshMsgMark" and "ReceiveImMessage" so that
 * subscribers can update their marks. Tapping a row sends its content, title, formatted date and
 * cover URL to SystemMessageDetailActivity through Intent extras. Both item events of type 1 and
 * back presses first make sure MainActivity is open, then finish this screen.
 */
package com.telvoro.carfriend.ui.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Urls;
import com.base.ListActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.util.DateFormatter;
import com.util.XToastHelper;
import com.util.SpUtils;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.message.SysMsgBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.calravio.ycrefreshviewlib.item.SpaceViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ChatHelper;
import unnamed.ChatUiHelper;
import unnamed.HttpCallback;
import unnamed.ApiException;

public class SystemMessageActivity extends ListActivity<SysMsgBean> {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        setTitle("官方公告");


        setListener(this::onItemClick);
        // Adds a spacing of 4 between list rows.
        refreshView.addItemDecoration(new SpaceViewItemLine(4));

        // The count must be stored before the event is posted, so that a subscriber reading
        // "SystemMsgAmount" during the event already sees 0.
        SpUtils.putValue(this, "SystemMsgAmount", 0);
        EventBus.getDefault().post("RefreshMsgMark");

        // The null check means the read marking, the notification cancel and the
        // "ReceiveImMessage" event are all skipped when no conversation is returned.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(EaseConstant.SYSMSG.communique.id, EaseCommonUtils.getConversationType(1), true);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            // The notification is cancelled before the event is posted, so subscribers refresh
            // after the conversation is already read.
            ChatHelper.getInstance().getNotifier().cancelNotification();
            EventBus.getDefault().post("ReceiveImMessage");
        }

        initRefreshListener();
        setAutoLoadMore();
        addItemDecoration(position -> openDetail(position));
    }

    /**
     * Only type 1 does anything. If AppUtils.isSupported returns false for MainActivity,
     * ChatUiHelper opens it before this screen finishes. The back press below follows the same
     * rule.
     */
    private void onItemClick(View view, int type, String data) {
        if (type == 1) {
            if (!AppUtils.isSupported(mContext, MainActivity.class)) {
                ChatUiHelper.openMainActivity(mContext);
            }
            finish();
        }
    }

    private void openDetail(int position) {
        Intent intent = new Intent(mContext, SystemMessageDetailActivity.class);
        // position indexes items directly, so it must match the adapter's order.
        intent.putExtra("content", items.get(position).getContent());
        intent.putExtra("title", items.get(position).getName());
        // dateline is a Unix time held as a string; Long.parseLong throws NumberFormatException if
        // it is null or not numeric. The result looks like "2020-01-31 09:05".
        intent.putExtra("date", DateFormatter.formatUnixTime(Long.parseLong(items.get(position).getDateline()), "yyyy-MM-dd HH:mm"));
        // When the cover is empty, no "cover" extra is added, so the detail screen reads null and
        // hides its cover image.
        if (!TextUtils.isEmpty(items.get(position).getCover()))
            intent.putExtra("cover", Urls.getImageUrl(items.get(position).getCover()));
        mContext.startActivity(intent);
    }


    @Override
    protected void loadData() {
        // Every load, first page or next, goes through loadSystemMessages with the current page and
        // pageSize.
        loadSystemMessages();
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SystemMessageViewHolder(parent);
    }

    private void loadSystemMessages() {
        // addDisposable ties the request to the activity's disposables. page and pageSize are sent
        // as strings under "page" and "per_page".
        addDisposable(EasyHttp.get("message/v1/system")
                .params("page", page + "")
                .params("per_page", pageSize + "")
                .execute(new HttpCallback<List<SysMsgBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // The same error message is shown both as a toast and as the empty-state
                        // text.
                        XToastHelper.showError(mContext, e.getMessage());
                        showEmpty(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<SysMsgBean> sysMsgBeans) {
                        // postData receives every page, the first and each later one, from this
                        // single callback.
                        postData(sysMsgBeans, "");
                    }
                }));
    }


    @Override
    public void onBackPressed() {
        if (!AppUtils.isSupported(mContext, MainActivity.class))
            ChatUiHelper.openMainActivity(mContext);
        finish();
    }

    class SystemMessageViewHolder extends BaseViewHolder<SysMsgBean> {

        /**
         * The lookup is safe here because the layout is inflated in the super constructor, which
         * runs before field initializers.
         */
        ImageView headIcon = (ImageView) getView(R.id.iv_sys_msg_head);

        public SystemMessageViewHolder(ViewGroup parent) {
            super(parent, R.layout.frag_app_two_sys_msg_item);
        }

        @Override
        public void setData(SysMsgBean sysMsgBean) {
            super.setData(sysMsgBean);

            // This uses the same dateline parsing as openDetail, with a shorter format such as
            // "01月31日 09:05".
            setText(R.id.tv_sys_msg_time, DateFormatter.formatUnixTime(Long.parseLong(sysMsgBean.getDateline()), "MM月dd日 HH:mm"));
            setText(R.id.tv_sys_msg_title, sysMsgBean.getName());
            // The list row shows getName as its title and getTitle as its body text.
            setText(R.id.tv_sys_msg_content, sysMsgBean.getTitle());

            // VISIBLE is set explicitly in the else branch because holders are reused, and a
            // holder that last showed a coverless item would still be GONE.
            if (TextUtils.isEmpty(sysMsgBean.getCover()))
                headIcon.setVisibility(View.GONE);
            else {
                headIcon.setVisibility(View.VISIBLE);
                GlideUtils.loadImageWithSize(SystemMessageActivity.this.mContext, Urls.getImageUrl(sysMsgBean.getCover()), headIcon, 800);
            }
        }
    }
}
