/*
 * Shows a fixed list of two system-message categories, each row showing the category's name and
 * icon. loadData builds the list locally and passes it to postData, so no request is made. Tapping
 * a row opens IMSystemMsgActivity with that category's id.
 */
package com.telvoro.carfriend.ui.message;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.ListActivity;
import com.hyphenate.easeui.EaseConstant;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ui.IMSystemMsgActivity;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class NoticeAssistantActivity extends ListActivity<EaseConstant.SYSMSG> {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        setTitle("通知助手");
        // The callback gets the adapter position of the tapped row, and openDetail turns it back
        // into that row's item.
        addItemDecoration(position -> openDetail(position));
    }

    private void openDetail(int position) {
        // The item's id selects the message category that IMSystemMsgActivity shows. The empty
        // string is passed through unchanged.
        IMSystemMsgActivity.start(mContext, "", adapter.getItem(position).id);
    }

    @Override
    protected void loadData() {
        List<EaseConstant.SYSMSG> items = new ArrayList<>();
        items.add(EaseConstant.SYSMSG.integralgive);
        items.add(EaseConstant.SYSMSG.c2cmyorder_user);
        postData(items, "");
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new NoticeViewHolder(parent);
    }

    private class NoticeViewHolder extends BaseViewHolder<EaseConstant.SYSMSG> {

        /**
         * Instance initializers run after the super constructor has inflated item_sysmsg, so the
         * icon view can already be found here.
         */
        ImageView icon = (ImageView) getView(R.id.icon);

        public NoticeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_sysmsg);
        }

        @Override
        public void setData(EaseConstant.SYSMSG sysmsg) {
            super.setData(sysmsg);
            setText(R.id.name, sysmsg.name);
            icon.setImageResource(sysmsg.icon);
        }
    }
}
