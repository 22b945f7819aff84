/*
 * Adapter for a friend list split into sections: type 1 rows show a section letter taken from
 * item.data as a String, and type 2 rows show a FriendBean. For a friend row, the name and avatar
 * come from the chat contact cache when it holds a nickname for the friend's id, and from the bean
 * otherwise. The remaining fields of the row come from the bean: video badge, group-role badge,
 * sex and age, hobby, car and selection icon. showSelect is fixed at construction and decides
 * whether the selection icon appears at all.
 */
package com.telvoro.carfriend.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.domain.EaseUser;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.friend.FriendBean;

import java.util.List;

import unnamed.ChatHelper;

public class FriendListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {

    /**
     * Set only by the constructor; there is no setter, so switching selection mode needs a new
     * adapter.
     */
    private boolean showSelect = false;

    public FriendListAdapter(List<BaseMultiItemEntity> data, boolean showSelect) {
        super(data);
        // These numbers must match the item types the entities report. In convert, type 1 casts
        // item.data to String and type 2 casts it to FriendBean, so any other payload throws
        // ClassCastException.
        addItemType(1, R.layout.item_sort_title);
        addItemType(2, R.layout.item_friend_content);

        this.showSelect = showSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_letter, (String) item.data);
                break;
            case 2:
                FriendBean data = (FriendBean) item.data;

                ImageView iv_user_img = helper.getView(R.id.iv_user_img);
                ImageView iv_upload_video = helper.getView(R.id.iv_upload_video);
                ImageView iv_select = helper.getView(R.id.iv_select);
                ImageView iv_user_sign = helper.getView(R.id.iv_user_sign);
                LinearLayout ll_sex = helper.getView(R.id.ll_sex);
                ImageView iv_sex = helper.getView(R.id.iv_sex);
                ImageView iv_hobby = helper.getView(R.id.iv_hobby);
                LinearLayout ll_car = helper.getView(R.id.ll_car);

                // friend_member_id, when non-empty, overrides member_id as the key into the
                // contact cache.
                String fid = data.getMember_id();
                if (!TextUtils.isEmpty(data.getFriend_member_id())) {
                    fid = data.getFriend_member_id();
                }
                // A null result means the contact is not cached, and the branch below falls back
                // to the bean's own avatar and display name.
                EaseUser user = ChatHelper.getInstance().getContacts().get(fid);
                if (user != null && !TextUtils.isEmpty(user.getNickname())) {
                    GlideUtils.loadRoundedImageWithPlaceholder(mContext, user.getAvatar(), R.drawable.ic_default_img, iv_user_img);
                    helper.setText(R.id.tv_nickname, user.getNickname());

                    // The alias is shown only when the contact has no remark name and the bean has
                    // a non-empty alias; every other case shows the contact nickname. This
                    // overwrites the text set just above.
                    if (TextUtils.isEmpty(user.getRemark_name()) && !TextUtils.isEmpty(data.getAlias())) {
                        helper.setText(R.id.tv_nickname, data.getAlias());
                    } else {
                        helper.setText(R.id.tv_nickname, user.getNickname());
                    }
                } else {
                    // The fallback path uses the thumbnail loader rather than the rounded one used
                    // for cached contacts.
                    GlideUtils.loadThumbnailWithPlaceholder(mContext, data.getAvatar(), R.drawable.ic_default_img, iv_user_img);
                    helper.setText(R.id.tv_nickname, data.getShowName());
                }

                if (data.getHas_self_video() == 1) {
                    iv_upload_video.setVisibility(View.VISIBLE);
                } else {
                    iv_upload_video.setVisibility(View.GONE);
                }

                // An owner gets the owner badge even if isGroupManager() is also true.
                if (data.isGroupOwner()) {
                    iv_user_sign.setVisibility(View.VISIBLE);
                    iv_user_sign.setImageResource(R.drawable.ic_qz_sign);

                } else if (data.isGroupManager()) {
                    iv_user_sign.setVisibility(View.VISIBLE);
                    iv_user_sign.setImageResource(R.drawable.ic_qgl_sign);
                } else {
                    iv_user_sign.setVisibility(View.GONE);
                }

                // The cast requires iv_sex to sit inside a LinearLayout. The params are edited in
                // place and reapplied below so that the new size takes effect.
                LinearLayout.LayoutParams  params = (LinearLayout.LayoutParams) iv_sex.getLayoutParams();
                // 1 男
                if (data.getFriend_member().getSex() == 1) {
                    ll_sex.setSelected(true);
                    params.width = AppUtils.dp2px(mContext, 9);
                    params.height = AppUtils.dp2px(mContext, 9);
                    iv_sex.setImageResource(R.drawable.index_sex_man);
                } else {
                    // Every sex value other than 1, including 0, takes this branch and gets a 6×10
                    // dp icon with the container deselected.
                    ll_sex.setSelected(false);
                    params.width = AppUtils.dp2px(mContext, 6);
                    params.height = AppUtils.dp2px(mContext, 10);
                    iv_sex.setImageResource(R.drawable.index_sex_women);
                }
                iv_sex.setLayoutParams(params);
                // getFriend_member() and getMember_hobby() are dereferenced without checks, so
                // each must be non-null for a friend row.
                helper.setText(R.id.tv_age, data.getFriend_member().getAge() + "");
                GlideUtils.loadImage(mContext, data.getMember_hobby().getHobby_active_image_url(), iv_hobby);
                helper.setText(R.id.tv_hobby_name, data.getMember_hobby().getHobby_name());

                if (TextUtils.isEmpty(data.getModel_name())) {
                    ll_car.setVisibility(View.GONE);
                } else {
                    ll_car.setVisibility(View.VISIBLE);
                    // Brand and model are joined with no separator, and the line is shown only
                    // when a model name exists.
                    helper.setText(R.id.tv_car_name, data.getBrand_name() + data.getModel_name());
                }

                if (showSelect) {
                    iv_select.setVisibility(View.VISIBLE);
                    // A non-editable entry shows the locked icon whatever isSelected() returns;
                    // only editable entries show selected or unselected.
                    if (!data.isSelectedCanEdit()) {
                        iv_select.setImageResource(R.drawable.ic_select2);
                    } else if (data.isSelected()) {
                        iv_select.setImageResource(R.drawable.ic_select1);
                    } else {
                        iv_select.setImageResource(R.drawable.ic_select0);
                    }
                } else {
                    iv_select.setVisibility(View.GONE);
                }
                break;
        }
    }
}
