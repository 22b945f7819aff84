/*
 * Renders a group's member list from one flat list of BaseMultiItemEntity, where each entity's
 * item type picks a layout: type 1 rows show a letter header string and type 2 rows show a
 * FriendBean member. Member rows prefer the nickname and avatar of the matching contact held by
 * ChatHelper, and fall back to the bean's own avatar and display name when that contact is missing
 * or has no nickname. Each member row also gets a role badge for owners and managers.
 */
package com.telvoro.carfriend.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.domain.EaseUser;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.friend.FriendBean;

import java.util.List;

import unnamed.ChatHelper;

/**
 * Description: 群好友列表适配器
 */
public class GroupUserListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {


    /**
     * Only types 1 and 2 are registered. convert casts item.data by the same numbers, so a type-1
     * entity must carry a String and a type-2 entity a FriendBean, or the cast throws
     * ClassCastException.
     */
    public GroupUserListAdapter(List<BaseMultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_sort_title);
        addItemType(2, R.layout.item_groupuser_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                String title = (String) item.data;
                helper.setText(R.id.tv_letter, title);
                break;
            case 2:
                FriendBean bean = (FriendBean) item.data;
                ImageView iv_avatar = helper.getView(R.id.iv_avatar);
                ImageView iv_user_sign = helper.getView(R.id.iv_user_sign);
                // A member id of "0" gets the fixed group icon and the bean's display name instead
                // of a person's avatar. Because equals is called on getMember_id(), that id must
                // not be null.
                if (bean.getMember_id().equals("0")) {
                    GlideUtils.loadImage(mContext, R.drawable.ease_groups_icon, iv_avatar);
                    helper.setText(R.id.tv_name, bean.getShowName());
                } else {
                    // The contact is used only when it exists and has a non-empty nickname;
                    // otherwise the else branch draws from the bean alone.
                    EaseUser easeUser = ChatHelper.getInstance().getContactList().get(bean.getMember_id());
                    if (easeUser != null && !TextUtils.isEmpty(easeUser.getNickname())) {
                        GlideUtils.loadRoundedImageWithPlaceholder(mContext, easeUser.getAvatar(), R.drawable.ic_default_img, iv_avatar);
                        // The alias wins only when the contact has no remark name and the bean has
                        // an alias. With an empty remark and alias "Lee" the row shows "Lee"; with
                        // any remark name it shows the contact's nickname.
                        if (TextUtils.isEmpty(easeUser.getRemark_name()) && !TextUtils.isEmpty(bean.getAlias())) {
                            helper.setText(R.id.tv_name, bean.getAlias());
                        } else {
                            helper.setText(R.id.tv_name, easeUser.getNickname());
                        }
                    } else {
                        GlideUtils.loadImageWithPlaceholder(mContext, bean.getAvatar(), R.drawable.ic_default_img, iv_avatar);
                        helper.setText(R.id.tv_name, bean.getShowName());
                    }
                }
                // Owner is tested before manager, so a bean flagged as both shows only the owner
                // badge. GONE clears a badge left on a recycled row.
                if (bean.isGroupOwner()) {
                    iv_user_sign.setVisibility(View.VISIBLE);
                    iv_user_sign.setImageResource(R.drawable.ic_qz_sign);
                } else if (bean.isGroupManager()) {
                    iv_user_sign.setVisibility(View.VISIBLE);
                    iv_user_sign.setImageResource(R.drawable.ic_qgl_sign);
                } else {
                    iv_user_sign.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
