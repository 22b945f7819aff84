/*
 * Binds topic tags into pill-shaped views: each bind builds a rounded, light-grey-stroked
 * background for the tag container and writes the topic title. The isAdd flag changes only the
 * title's text colour, since the delete icon is hidden in both cases.
 */
package com.telvoro.carfriend.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.home.TopicBean;

import java.util.List;

/**
 * Description: 推荐标签列表适配器
 */
public class RecommendTagListAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    /**
     * The caller supplies the item layout, which must contain ll_tag_view, tv_tag_name and
     * iv_delete, or getView finds nothing for convert.
     */
    public RecommendTagListAdapter(int layoutResId, @Nullable List<TopicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        LinearLayout ll_tag_view = helper.getView(R.id.ll_tag_view);
        TextView tv_tag_name = helper.getView(R.id.tv_tag_name);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        // A new drawable with 15 dp corners and a 1 dp #E8E8E8 stroke is built on every bind,
        // rather than being shared between rows.
        ll_tag_view.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(AppUtils.dp2px(mContext, 15))
                .setStrokeWidth(AppUtils.dp2px(mContext, 1))
                .setStrokeColor(Color.parseColor("#E8E8E8"))
                .build());
        tv_tag_name.setText(item.getTopic_title());

        // Beans with isAdd true get a lighter grey title (0xffc9c9c9), others a dark grey
        // (0xff363636); both branches set the colour, so recycled rows are repainted.
        if (item.isAdd()) {
            tv_tag_name.setTextColor(0xffc9c9c9);
            iv_delete.setVisibility(View.GONE);
        } else {
            tv_tag_name.setTextColor(0xff363636);
            iv_delete.setVisibility(View.GONE);
        }
    }
}
