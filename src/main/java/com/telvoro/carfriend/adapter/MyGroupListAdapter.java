/*
 * Shows the user's groups as letter headers (type 0) and group rows (type 1) built from
 * GroupInfoBean. A selectMode flag, fixed in the constructor, decides whether every group row
 * shows a checkbox image that reflects the bean's checked state. Group rows also show the avatar,
 * the name with its member count, and an owner marker.
 */
package com.telvoro.carfriend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.group.GroupInfoBean;

import java.util.List;

/**
 * Description: 我的群列表适配器
 */
public class MyGroupListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime; it is read on every type-1 bind.
     */
    private boolean selectMode;

    public MyGroupListAdapter(List<BaseMultiItemEntity> data, boolean selectMode) {
        super(data);
        this.selectMode=selectMode;
        // Types here are 0 and 1. The entities must report these numbers with a String and a
        // GroupInfoBean respectively, matching the casts in convert.
        addItemType(0, R.layout.item_sort_title);
        addItemType(1, R.layout.item_my_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                String title = (String) item.data;
                helper.setText(R.id.tv_letter, title);
                break;
            case 1:
                GroupInfoBean bean = (GroupInfoBean) item.data;
                ImageView iv_select = helper.getView(R.id.iv_select);
                ImageView iv_group_img = helper.getView(R.id.iv_group_img);
                TextView tv_group_title = helper.getView(R.id.tv_group_title);
                TextView tv_group_type = helper.getView(R.id.tv_group_type);
                ImageView iv_group_owner = helper.getView(R.id.iv_group_owner);
                // Nothing in this adapter changes isChecked, so a toggle has to update the bean
                // and then rebind the row.
                if (selectMode){
                    iv_select.setVisibility(View.VISIBLE);
                    if (bean.isChecked()){
                        iv_select.setImageResource(R.drawable.ic_select1);
                    }else {
                        iv_select.setImageResource(R.drawable.ic_select0);
                    }
                }else {
                    iv_select.setVisibility(View.GONE);
                }
                GlideUtils.loadImageWithPlaceholder(mContext,bean.getHead_image(),R.drawable.ic_default_img,iv_group_img);
                // The name is joined with the count in parentheses; for example, name "Riders"
                // with num 12 gives "Riders(12人)".
                tv_group_title.setText(bean.getGroup_name()+"("+bean.getNum()+"人)");
                // Both branches set visibility, so a recycled row never keeps another group's
                // owner marker.
                if (bean.isGroupOwner()){
                    iv_group_owner.setVisibility(View.VISIBLE);
                }else {
                    iv_group_owner.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
