/*
 * Supplies the small avatar cells of users who liked a post to an AdapterView, backed by the list
 * handed to the constructor. getView reuses rows through a LikeViewHolder kept in the view tag,
 * forces each cell to 25dp square and loads the avatar thumbnail with Glide. When showMore is set,
 * position 49 shows a fixed "more" icon instead of an avatar.
 */
package com.telvoro.carfriend.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.util.AppUtils;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.home.DynamicLikeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态赞Adapter
 */
public class DynamicLikeAdapter extends BaseAdapter {
    private Context context;
    private List<DynamicLikeListBean.DynamicLikeBean> likeList = new ArrayList<>();
    private boolean showMore;

    public DynamicLikeAdapter(Context context, List<DynamicLikeListBean.DynamicLikeBean> likeList, boolean showMore) {
        this.context = context;
        // The caller's list replaces the default empty list and is kept as the same reference, so
        // getCount throws if null is passed in.
        this.likeList = likeList;
        this.showMore = showMore;
    }

    @Override
    public int getCount() {
        return likeList.size();
    }

    @Override
    public Object getItem(int position) {
        return likeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LikeViewHolder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_detail_like_layout, parent, false);
            mHolder = new LikeViewHolder();
            mHolder.rootView = convertView.findViewById(R.id.rl_root_view);
            mHolder.headView = convertView.findViewById(R.id.iv_visitor_head);
            convertView.setTag(mHolder);
        } else {
            mHolder = (LikeViewHolder) convertView.getTag();
        }

        // The size is set on every bind, not only when a row is inflated, so reused rows are also
        // 25x25dp whatever the layout file says.
        ViewGroup.LayoutParams params = mHolder.rootView.getLayoutParams();
        params.height = AppUtils.dp2px(context, 25);
        params.width = AppUtils.dp2px(context, 25);
        mHolder.rootView.setLayoutParams(params);
        // Position 49 is the 50th cell. With showMore it shows the more icon, and the avatar for
        // that entry is never loaded.
        if (showMore && position == 49) {
            mHolder.headView.setImageResource(R.drawable.ic_more_like);
        } else {
            GlideUtils.loadThumbnail(context, likeList.get(position).getHead_pic(), mHolder.headView);
        }
        return convertView;
    }

    private class LikeViewHolder {
        RelativeLayout rootView;
        ImageView headView;
    }
}
