/*
 * Builds the contacts screen from one list of BaseMultiItemEntity with four layouts: a single
 * summary header (type 0), letter headers (type 1), friend rows (type 2) and system account rows
 * (type 3). The header shows the friend count and an unread-apply badge and registers its shortcut
 * views with addOnClickListener, so the adapter's child-click listener receives taps and tells
 * them apart by view id. Friend rows read a FriendBean together with its nested FriendMemberBean
 * and hobby object to show the avatar, name, video mark, sex and age, hobby and car brand. System
 * rows show a drawable resource id and a name from SystemUserBean.
 */
package com.telvoro.carfriend.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.friend.FriendMemberBean;
import com.telvoro.carfriend.entity.message.FriendNoticeBean;
import com.telvoro.carfriend.entity.message.SystemUserBean;

import java.util.List;

import unnamed.ChatUiHelper;

public class NewFriendListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {


    /**
     * Each type number fixes both the layout and the class cast in convert: 0 is FriendNoticeBean,
     * 1 is String, 2 is FriendBean and 3 is SystemUserBean.
     */
    public NewFriendListAdapter(List<BaseMultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_friend_title_layout);
        addItemType(1, R.layout.item_sort_title);
        addItemType(2, R.layout.item_friend_list_layout);
        addItemType(3, R.layout.item_system_user_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                FriendNoticeBean noticeBean = (FriendNoticeBean) item.data;
                TextView tv_friend_unread = helper.getView(R.id.tv_friend_unread);
                // For example, a friend count of 25 renders "- 共有25个好友 -".
                helper.setText(R.id.tv_friend_num, "- 共有" + noticeBean.getFriendNum() + "个好友 -");
                // Badge visibility follows noticeBean.getNewFriendApplyNum(), but the badge text
                // comes from ChatUiHelper.getUnreadApplyCount(). The badge is consistent only when
                // both sources report the same count.
                if (noticeBean.getNewFriendApplyNum()!=0) {
                    tv_friend_unread.setVisibility(View.VISIBLE);
                    tv_friend_unread.setText(ChatUiHelper.getUnreadApplyCount() + "");
                } else {
                    tv_friend_unread.setVisibility(View.GONE);
                    // The text is reset to "0" as well as hidden, so a recycled header does not
                    // carry an old count.
                    tv_friend_unread.setText("0");
                }
                // These calls run on every bind of the header, and each one registers a child view
                // id for the adapter's item-child click listener.
                helper.addOnClickListener(R.id.ll_official_announce);
                helper.addOnClickListener(R.id.ll_system_message);
                helper.addOnClickListener(R.id.ll_online_customer);
                helper.addOnClickListener(R.id.ll_asset_notice);
                helper.addOnClickListener(R.id.ll_new_friend);
                helper.addOnClickListener(R.id.ll_mine_group);
                helper.addOnClickListener(R.id.ll_mine_tag);
                helper.addOnClickListener(R.id.ll_mine_export);
                break;
            case 1:
                String title = (String) item.data;
                helper.setText(R.id.tv_letter, title);
                break;
            case 2:
                FriendBean bean = (FriendBean) item.data;
                // The nested member object is dereferenced without a null check here and again for
                // sex and age, so every friend row needs it.
                FriendMemberBean friendMemberBean = bean.getFriend_member();
                ImageView iv_avatar = helper.getView(R.id.iv_avatar);
                ImageView iv_upload_video = helper.getView(R.id.iv_upload_video);
                LinearLayout ll_sex = helper.getView(R.id.ll_sex);
                ImageView iv_sex = helper.getView(R.id.iv_sex);
                ImageView iv_hobby = helper.getView(R.id.iv_hobby);
                LinearLayout ll_car = helper.getView(R.id.ll_car);
                GlideUtils.loadImageWithPlaceholder(mContext, friendMemberBean.getAvatar(),R.drawable.ic_default_img, iv_avatar);
                helper.setText(R.id.tv_name, bean.getShowName());
                // Only the value 1 shows the video mark; any other value hides it.
                if (bean.getHas_self_video()==1){
                    iv_upload_video.setVisibility(View.VISIBLE);
                }else {
                    iv_upload_video.setVisibility(View.GONE);
                }
                // The existing layout params are changed in place and then passed back through
                // setLayoutParams, which requests a new layout. Sex 1 gives a 9x9 dp icon; every
                // other value, including 0, gives 6x10 dp with the other icon and an unselected
                // background.
                LinearLayout.LayoutParams sexLlp = (LinearLayout.LayoutParams) iv_sex.getLayoutParams();
                if (bean.getFriend_member().getSex() == 1) {
                    ll_sex.setSelected(true);
                    sexLlp.width = AppUtils.dp2px(mContext, 9);
                    sexLlp.height = AppUtils.dp2px(mContext, 9);
                    iv_sex.setImageResource(R.drawable.index_sex_man);
                } else {
                    ll_sex.setSelected(false);
                    sexLlp.width = AppUtils.dp2px(mContext, 6);
                    sexLlp.height = AppUtils.dp2px(mContext, 10);
                    iv_sex.setImageResource(R.drawable.index_sex_women);
                }
                iv_sex.setLayoutParams(sexLlp);
                helper.setText(R.id.tv_age, bean.getFriend_member().getAge() + "");

                //设置爱好
                GlideUtils.loadImage(mContext, bean.getMember_hobby().getHobby_active_image_url(), iv_hobby);
                // getMember_hobby() is dereferenced for both the image and the name, so friend
                // rows need a hobby object.
                helper.setText(R.id.tv_hobby_name, bean.getMember_hobby().getHobby_name());

                // The car chip appears only for a non-empty brand name; GONE hides it on recycled
                // rows.
                if (TextUtils.isEmpty(bean.getBrand_name())) {
                    ll_car.setVisibility(View.GONE);
                } else {
                    ll_car.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_car_name, bean.getBrand_name());
                }
                break;
            case 3:
                SystemUserBean systemUserBean = (SystemUserBean) item.data;
                ImageView iv_system_img = helper.getView(R.id.iv_system_img);
                // The icon is a drawable resource id and not a URL, so it is set directly without
                // an image loader.
                iv_system_img.setImageResource(systemUserBean.getIcon());
                helper.setText(R.id.tv_system_name,systemUserBean.getName());
                break;
            default:
                break;
        }
    }
}
