/*
 * Binds each TopicBean to a tag row that shows the topic title and always shows the icon, choosing
 * one drawable for custom topics and another for the rest; taps on that icon are reported through
 * the adapter's child-click mechanism.
 */
package com.telvoro.carfriend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.home.TopicBean;

import java.util.List;

public class AddTagListAdapter  extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    public AddTagListAdapter(int layoutResId, @Nullable List<TopicBean> data) {
        super(layoutResId, data);
    }

    /**
     * Both icon kinds share the view id iv_delete, so a child-click handler has to check the
     * bean's isCustom to tell an add tap from a delete tap.
     */
    @Override
    protected void convert(BaseViewHolder helper, TopicBean bean) {
        LinearLayout tvTag = helper.getView(R.id.ll_tag_view);
        TextView tvTitle = helper.getView(R.id.tv_tag_name);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        ivDelete.setVisibility(View.VISIBLE);

        if(bean.isCustom()){
            ivDelete.setImageResource(R.drawable.add_tag);
        } else {
            ivDelete.setImageResource(R.drawable.ic_delete1);
        }

        tvTitle.setText(bean.getTopic_title());
        helper.addOnClickListener(R.id.iv_delete);
    }
}
