/*
 * Shows picked pictures in a grid whose cell height comes from the screen width and span count,
 * plus a special add slot. Non-add cells show a delete icon whose taps go to the adapter's
 * child-click listener.
 */
package com.telvoro.carfriend.adapter.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.circle.CirclePicItem;

import java.util.List;

public class NineGridAdapter extends BaseQuickAdapter<CirclePicItem, BaseViewHolder> {

    GridLayoutManager layoutManager;
    int spacing;

    public NineGridAdapter(int layoutResId, List<CirclePicItem> data, GridLayoutManager layoutManager, int spacing) {
        super(layoutResId, data);
        this.layoutManager = layoutManager;
        this.spacing = spacing;
    }

    @Override
    protected void convert(BaseViewHolder helper, CirclePicItem item) {
        // Cell height is (screen width in dp minus spacing) divided by the span count, using
        // integer division, then converted by dp2px. For example, width 360, spacing 30 and 3
        // spans give 110 before conversion. spacing must be in the same unit as getScreenWidthDp's
        // result.
        helper.itemView.getLayoutParams().height = AppUtils.dp2px(mContext, (AppUtils.getScreenWidthDp(mContext) - spacing) / layoutManager.getSpanCount());

        ImageView imageView = helper.getView(R.id.iv_pic_item);
        ImageView deleteImage = helper.getView(R.id.iv_delete_img);
        // The add label shows only on the add slot, and the delete label on every other item.
        helper.getView(R.id.tv_add_pic).setVisibility(item.itemType == CirclePicItem.ITEM_ADD ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_delete_pic).setVisibility(item.itemType == CirclePicItem.ITEM_ADD ? View.GONE : View.VISIBLE);

        // item type 0 is the "add picture" slot
        if (item.itemType == CirclePicItem.ITEM_ADD) {
            imageView.setImageResource(R.drawable.add_pic);
            deleteImage.setVisibility(View.GONE);
        } else {
            GlideUtils.loadImage(mContext, item.localPath, imageView);
            deleteImage.setVisibility(View.VISIBLE);
        }

        // Registered for every cell, including the add slot, where the delete icon is hidden.
        helper.addOnClickListener(R.id.iv_delete_img);
    }
}
