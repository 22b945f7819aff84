/*
 * Shows one type of lucky stamps as a list fetched from lucky_stamps/v1/list, using the type taken
 * from the fragment arguments. On success the whole response goes to the host
 * LuckyStampsListActivity, and its rows go to the base list's postData. Each row picks a cover
 * icon by its type and builds a two-size participation label. Tapping a row or its join button
 * opens LuckyStampsDetailActivity for that row's id. The host must be a LuckyStampsListActivity,
 * because initViews casts to it and loadData's success path calls it.
 */
package com.telvoro.carfriend.c2c.lucky_group.lucky_value;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.ListFragment;
import com.util.AppUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LuckyStampsListBean;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.item.DividerViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class LuckyStampsListFragment   extends ListFragment<LuckyStampsListBean.DataBean> {


    /**
     * Defaults to 1. newInstance stores the value both here and in the arguments, and loadData
     * re-reads the arguments, so the value comes back even after the fragment is recreated without
     * this field.
     */
    public int type=1;


    private LuckyStampsListActivity listActivity;

    public static Fragment newInstance(int type){
        LuckyStampsListFragment fragment = new LuckyStampsListFragment();
        fragment.type=type;
        Bundle args=new Bundle();
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // The cast throws ClassCastException under any other host. The stored reference is needed
        // later, when a successful load hands it the full response.
        listActivity=(LuckyStampsListActivity) getActivity();
        refreshView.setBackgroundColor(Color.WHITE);
        // Divider sizes are given in dp and converted to pixels for the current screen density.
        refreshView.addItemDecoration(new DividerViewItemLine(0xffe3e4e6, AppUtils.dp2px(activity,1), AppUtils.dp2px(activity,15),AppUtils.dp2px(activity,15)));
        // Row taps use the position to look up the item in items, so the position must match the
        // list that postData last filled.
        addItemDecoration(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(LuckyStampsDetailActivity.getStartIntent(activity,items.get(position).getId()));
            }
        });
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new StampViewHolder(parent, R.layout.item_lucky_stamps_list_layout);
    }

    @Override
    protected void loadData() {
        if(getArguments()!=null){
            // Falls back to the current field value when the key is absent, so a fragment built
            // without newInstance keeps type 1.
            type=getArguments().getInt("type",type);
        }
        addDisposable(EasyHttp.get("lucky_stamps/v1/list")
                .addParam("type",type+"")
                .execute(new HttpCallback<LuckyStampsListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        showEmpty(e.getMessage());
                    }

                    @Override
                    public void onSuccess(LuckyStampsListBean data) {
                        // The host receives the full response before the rows are posted. The
                        // second argument to postData is the text used when the list is empty.
                        listActivity.setStampsInfo(data);
                        postData(data.getData(),"暂无数据");
                    }
                }));
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    private class StampViewHolder extends BaseViewHolder<LuckyStampsListBean.DataBean>{

       private ImageView coverImage;

        private TextView titleText;
        private TextView descText;
        private TextView voucherText;
        private TextView joinText;

        public StampViewHolder(ViewGroup itemView, int layout) {
            super(itemView, layout);
            coverImage=(ImageView) getView(R.id.iv_cover);
            titleText=(TextView) getView(R.id.tv_title);
            descText=(TextView) getView(R.id.tv_desc);
            voucherText=(TextView) getView(R.id.tv_lucky_voucher);
            joinText=(TextView) getView(R.id.tv_join);
        }

        @Override
        public void setData(LuckyStampsListBean.DataBean data) {
            super.setData(data);
            // Type 1 gets the voucher icon; every other value, including 0, gets the value icon.
            if(data.getType()==1){
                coverImage.setImageResource(R.drawable.ic_red_packet_voucher);
            }else {
                coverImage.setImageResource(R.drawable.ic_red_packet_value);
            }
            titleText.setText(data.getName());
            descText.setText(data.getDesc());

            // The label is part_in followed by a unit word chosen by type, then the suffix. For
            // example, part_in "3" with type 1 gives "3幸运券参与", and the span runs from index 1 to
            // 6, so only the words after the number are sized.
            StringBuffer sb=new StringBuffer();
            sb.append(data.getPart_in());
            sb.append((data.getType()==1?"幸运券":"幸运值")+"参与");
            SpannableStringBuilder builder=new SpannableStringBuilder(sb.toString());
            // The true flag makes 14 a dip size. Despite its name, this span changes only the text
            // size, not the colour.
            AbsoluteSizeSpan redSpan = new AbsoluteSizeSpan(14,true);
            builder.setSpan(redSpan, data.getPart_in().length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            voucherText.setText(builder);

            // The listener is reattached on every bind, so a recycled holder always opens the row
            // it currently shows.
            joinText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(LuckyStampsDetailActivity.getStartIntent(activity,data.getId()));
                }
            });



        }
    }
}
