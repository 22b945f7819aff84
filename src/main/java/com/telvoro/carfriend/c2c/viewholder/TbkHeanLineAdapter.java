/*
 * Shows one banner row (item_tbk_head2) whose image comes from an optional TbkBean.IconBean. When
 * iconData is set, binding sizes the image to 360 dp wide with a height scaled by the icon's
 * aspect ratio, then loads it with rounded corners. When it is null, nothing is loaded and the row
 * reports a different view type. setIconData swaps the bean and refreshes, and a tap on the image
 * hands the current iconData to the listener.
 */
package com.telvoro.carfriend.c2c.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.TbkBean;

public class TbkHeanLineAdapter extends DelegateAdapter.Adapter {


    private Activity activity;
    private LayoutHelper layoutHelper;

    private OnItemClickListener clickListener;

    private TbkBean.IconBean iconData;

    public TbkHeanLineAdapter(Activity activity, LayoutHelper layoutHelper, TbkBean.IconBean iconData) {

        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.iconData = iconData;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        if (iconData == null) {
            // Type 5 without data and 3 with data, so the row's type changes when setIconData
            // switches between null and a bean.
            return 5;
        } else {
            return 3;
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MainViewHolder) holder, position);
    }


    public MainViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_tbk_head2, parent, false);
        return new MainViewHolder(inflate);
    }


    public void bindViewHolder(MainViewHolder holder, int position) {


        // With no iconData the icon keeps its inflated size and gets no image.
        if (iconData != null) {
            //图片高宽
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(holder.iconView.getLayoutParams());
            params.setMargins(0, 0, 0, 0);
            params.width = AppUtils.dp2px(activity, 360.0F);
            // Height keeps the image ratio: imgW 720 and imgH 300 give 360.0f / 720 * 300 = 150,
            // so 150 dp; the float literal keeps the division from truncating.
            params.height = AppUtils.dp2px(activity, 360.0f / iconData.getImgW() * iconData.getImgH());
            holder.iconView.setLayoutParams(params);


            //加载图片
            GlideUtils.loadRoundedImage(activity, iconData.getImg(), holder.iconView);
        }
    }

    public void setIconData(TbkBean.IconBean iconData) {
        this.iconData = iconData;
        // Full refresh because the single row's view type and size both depend on iconData.
        notifyDataSetChanged();
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;


        public MainViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.icon);
            iconView.setOnClickListener(v -> onIconClick(v));

        }

        private void onIconClick(View view) {
            if (clickListener != null) {
                // iconData is read at tap time, so after setIconData the new bean is reported, and
                // null is passed when none was given.
                clickListener.onItemClick(iconData);
            }

        }

    }

    /**
     * item点击监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(TbkBean.IconBean goodsBean);
    }

    /**
     * 对外提供回调接口
     */
    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

}
