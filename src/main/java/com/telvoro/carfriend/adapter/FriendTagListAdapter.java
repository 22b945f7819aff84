/*
 * Fills a grid of member tiles; all three view types share one layout. Type 0 is a FriendBean
 * member whose name and avatar resolve through the chat contact cache, with a fallback to the
 * bean. Types 1 and 2 are the add and remove tiles, drawn from fixed drawables. Taps on a member's
 * delete badge reach the adapter's child-click listener.
 */
package com.telvoro.carfriend.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.domain.EaseUser;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.friend.FriendBean;

import java.util.List;

import unnamed.ChatHelper;

public class FriendTagListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {

    public FriendTagListAdapter(List<BaseMultiItemEntity> data) {
        super(data);
        // Registering the same layout for all three types guarantees that the views looked up at
        // the top of convert exist for every tile.
        addItemType(0, R.layout.item_friend_tag_image);
        addItemType(1, R.layout.item_friend_tag_image);
        addItemType(2, R.layout.item_friend_tag_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        ImageView iv_user_img = helper.getView(R.id.iv_user_img);
        TextView tv_nickname = helper.getView(R.id.tv_nickname);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        ImageView iv_user_sign = helper.getView(R.id.iv_user_sign);
        switch (helper.getItemViewType()) {
            case 0:
                FriendBean data = (FriendBean) item.data;
                // friend_member_id, when non-empty, replaces member_id as the contact-cache key.
                String fid = data.getMember_id();
                if (!TextUtils.isEmpty(data.getFriend_member_id())) {
                    fid = data.getFriend_member_id();
                }

                EaseUser user = ChatHelper.getInstance().getContacts().get(fid);
                if (user != null && !TextUtils.isEmpty(user.getNickname())) {
                    GlideUtils.loadRoundedImageWithPlaceholder(mContext, user.getAvatar(), R.drawable.ic_default_img, iv_user_img);
                    // The alias wins only when the contact has no remark name and the alias is
                    // non-empty; otherwise the contact nickname is shown.
                    if (TextUtils.isEmpty(user.getRemark_name()) && !TextUtils.isEmpty(data.getAlias())) {
                        tv_nickname.setText(data.getAlias());
                    } else {
                        tv_nickname.setText(user.getNickname());
                    }
                } else {
                    // When the contact is not cached or has no nickname, the bean's avatar and
                    // display name are used.
                    GlideUtils.loadRoundedImageWithPlaceholder(mContext, data.getAvatar(), R.drawable.ic_default_img, iv_user_img);
                    tv_nickname.setText(data.getShowName());
                }

                // Whether a member can be removed is decided per bean, so tiles in one grid can
                // differ.
                if (data.isDelete()) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }

                if (data.isGroupOwner()) {
                    iv_user_sign.setVisibility(View.VISIBLE);
                    iv_user_sign.setImageResource(R.drawable.ic_qz_sign);

                } else if (data.isGroupManager()) {
                    iv_user_sign.setVisibility(View.VISIBLE);
                    iv_user_sign.setImageResource(R.drawable.ic_qgl_sign);
                } else {
                    iv_user_sign.setVisibility(View.GONE);
                }
                // Registered only for member tiles, so the add and remove tiles never report a
                // delete-badge click.
                helper.addOnClickListener(R.id.iv_delete);
                break;
            case 1:
                // Types 1 and 2 blank the name and hide the delete badge, since the recycled view
                // may last have shown a member.
                iv_user_img.setImageResource(R.drawable.ic_add_member);
                tv_nickname.setText("");
                iv_delete.setVisibility(View.GONE);
                break;
            case 2:
                iv_user_img.setImageResource(R.drawable.ic_del_member);
                tv_nickname.setText("");
                iv_delete.setVisibility(View.GONE);
                break;
        }
    }
}
