/*
 * Shows and edits a friend's remark name, description, tags and phone numbers, saving each change
 * to the server. initData takes the friend bean from the intent and fills the views. The name and
 * description are edited in a dialog, while phones and tags are edited in SetPhoneRemarkActivity
 * and SetTagRemarkActivity and come back through onActivityResult. Each change updates
 * friendReqBean and then calls saveFriendInfo, which sends the friend's full settings in one PUT
 * request and, on success, posts the updated bean on EventBus; a remark name change also updates
 * the chat contact and posts extra refresh events.
 */
package com.telvoro.carfriend.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.util.XToastHelper;
import com.view.dialog.EditDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.FriendInfoBean;
import com.telvoro.carfriend.entity.friend.FriendReqBean;
import com.telvoro.carfriend.entity.friend.MemberTagBean;
import com.telvoro.carfriend.event.UpdateFriendInfoEvent;
import com.telvoro.carfriend.ui.friend.tag.FriendTagActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickGuard;
import unnamed.ChatHelper;
import unnamed.ApiException;
import unnamed.HttpCallback;

import com.zhouyou.http.EasyHttp;

/**
 * 编辑备注和标签页面
 */
public class SetRemarkAndTagActivity extends BaseActivity {
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.flex_tag)
    FlexboxLayout flexTag;
    @BindView(R.id.flex_phone)
    FlexboxLayout flexPhone;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Bean passed in through "infoBean"; it is also what gets posted on EventBus after a
     * successful save.
     */
    private FriendInfoBean friendInfoBean;
    /**
     * Holds the friend settings that edits write into and that saveFriendInfo reads from.
     */
    private FriendReqBean friendReqBean;

    public static Intent newIntent(Context context, FriendInfoBean friendInfoBean) {
        Intent intent = new Intent(context, SetRemarkAndTagActivity.class);
        intent.putExtra("infoBean", friendInfoBean);
        return intent;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_remark_and_tag);
        setTitle("设置备注和标签");

    }

    @Override
    protected void initData() {
        friendInfoBean = (FriendInfoBean) getIntent().getSerializableExtra("infoBean");
        friendReqBean = friendInfoBean.getFriend();
        // An empty remark name shows the hint and leaves the text empty, so the nickname dialog
        // then opens blank.
        if (TextUtils.isEmpty(friendInfoBean.getFriend().getRemark_name())) {
            tvNickname.setHint("未设置");
        } else {
            tvNickname.setText(friendInfoBean.getFriend().getRemark_name());
        }
        populateTags();
        populatePhones();

        tvDesc.setText(friendReqBean.getDesc());
    }

    private void populateTags() {
        flexTag.removeAllViews();

        // A null or empty tag list leaves flexTag empty.
        if (friendInfoBean.getFriend().getTag() != null && !friendInfoBean.getFriend().getTag().isEmpty()) {
            for (MemberTagBean tag : friendInfoBean.getFriend().getTag()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout, flexTag, false);
                TextView tvTagName = view.findViewById(R.id.tv_tag_name);
                tvTagName.setText(tag.getName());
                // Tapping a tag opens FriendTagActivity to edit that tag by its id and name.
                view.setOnClickListener(v -> openTagEditor(tag, v));
                flexTag.addView(view);
            }
        }
    }

    //打开编辑标签页面
    private void openTagEditor(MemberTagBean tag, View v) {
        startActivity(FriendTagActivity.createEditIntent(mContext, tag.getId(), tag.getName()));
    }

    private void populatePhones() {
        flexPhone.removeAllViews();

        if (friendInfoBean.getFriend().getMobile_arr() != null && !friendInfoBean.getFriend().getMobile_arr().isEmpty()) {
            for (String s : friendInfoBean.getFriend().getMobile_arr()) {
                // flexTag serves only as the parent for layout parameters, since the view is not
                // attached to it; flexPhone is where it is added.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout, flexTag, false);
                TextView tvTagName = view.findViewById(R.id.tv_tag_name);
                tvTagName.setText(s);
                flexPhone.addView(view);
            }
        }
    }

    @OnClick({R.id.rl_nickname, R.id.rl_tag, R.id.rl_phone, R.id.rl_desc})
    public void onClick(View view) {
        if(!ClickGuard.check())return;
        int id = view.getId();
        if (id == R.id.rl_desc) {
            showEditDialog(R.id.rl_desc);
        } else if (id == R.id.rl_nickname) {
            showEditDialog(R.id.rl_nickname);
        } else if (id == R.id.rl_phone) {
            // Request codes 100 (phones) and 101 (tags) are matched in onActivityResult, so
            // changing one here means changing it there too.
            startActivityForResult(SetPhoneRemarkActivity.newIntent(mContext, friendInfoBean), 100);
        } else if (id == R.id.rl_tag) {
            startActivityForResult(SetTagRemarkActivity.newIntent(mContext, friendInfoBean), 101);
        }
    }

    private void showEditDialog(int viewId) {
        final EditDialog dialog = new EditDialog(mContext);

        // Only rl_desc and rl_nickname are passed in; any other id would leave the dialog's text
        // field and title as EditDialog sets them.
        switch (viewId) {
            case R.id.rl_desc:
                dialog.getEditText().setSingleLine();
                dialog.getEditText().setText(tvDesc.getText().toString());
                dialog.setTitle("描述");
                break;
            case R.id.rl_nickname:
                dialog.getEditText().setSingleLine();
                // Caps the remark name at 8 characters.
                dialog.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)}); // set filter
                dialog.getEditText().setText(tvNickname.getText().toString());
                dialog.setTitle("备注名");
                break;
        }

        dialog.setSureClickListener(v -> onDialogConfirm(dialog, viewId, v));

        dialog.setCancelClickListener(v -> onDialogCancel(dialog, v));

        dialog.show();
    }

    private void onDialogConfirm(EditDialog editDialog, int viewId, View view) {
        // The trimmed text is stored, so a name of only spaces becomes the empty string.
        String newName = editDialog.getEditText().getText().toString().trim();
        switch (viewId) {
            case R.id.rl_desc:
                if (TextUtils.isEmpty(newName)) {
                    tvDesc.setText("");
                } else {
                    tvDesc.setText(newName);
                }
                // The description is written into friendReqBean before saving because
                // saveFriendInfo builds its request from that bean.
                friendReqBean.setDesc(newName);
                saveFriendInfo("desc");
                break;
            case R.id.rl_nickname:
                if (TextUtils.isEmpty(newName)) {
                    tvNickname.setText("");
                } else {
                    tvNickname.setText(newName);
                }
                friendReqBean.setRemark_name(newName);
                // The remark name is set on both beans, and the "remark_name" type makes the save
                // also update the chat contact.
                friendInfoBean.setRemark_name(newName);
                saveFriendInfo("remark_name");
                break;
        }
        editDialog.dismiss();
    }

    private static void onDialogCancel(EditDialog editDialog, View view) {
        editDialog.dismiss();
    }

    private void saveFriendInfo(final String type) {
        // The map carries every setting, not just the changed one, so each save resends the whole
        // state; the flag getters are appended to "" to send them as strings.
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", friendReqBean.getFriend_member_id());
        map.put("remark_name", friendReqBean.getRemark_name());
        map.put("is_ban_my_moment", friendReqBean.getIs_ban_my_moment() + "");
        map.put("is_ban_her_moment", friendReqBean.getIs_ban_her_moment() + "");
        map.put("is_star", friendReqBean.getIs_star() + "");
        // Phones are read through friendInfoBean.getFriend() while the other fields come from
        // friendReqBean.
        map.put("mobile_arr", friendInfoBean.getFriend().getMobile_arr());
        map.put("is_block", friendReqBean.getIs_block() + "");
        map.put("desc", friendReqBean.getDesc());

        List<String> tagIdList = new ArrayList<>();
        // A null tag list is sent as an empty id array.
        if (friendReqBean.getTag() != null) {
            for (MemberTagBean tag : friendReqBean.getTag()) {
                tagIdList.add(tag.getId());
            }
        }

        map.put("tag_id_arr", tagIdList);


        addDisposable(EasyHttp.put("friend/v1/friend").upJson(new Gson().toJson(map)).execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                // The edited bean replaces the friend in friendInfoBean before the bean is posted,
                // so subscribers receive the saved values.
                friendInfoBean.setFriend(friendReqBean);
                EventBus.getDefault().post(friendInfoBean);

                // Only a remark name change (type "remark_name") updates the chat side; saves with
                // "desc" or "" stop after the post above.
                if ("remark_name".equals(type)) {
                    UpdateFriendInfoEvent updateFriendInfoEvent = new UpdateFriendInfoEvent();
                    updateFriendInfoEvent.setMemberId(friendReqBean.getFriend_member_id());
                    updateFriendInfoEvent.setRemarkName(friendReqBean.getRemark_name());
                    EventBus.getDefault().post(updateFriendInfoEvent);

                    // The chat contact looked up by member id gets the new remark name and is
                    // saved through ChatHelper, and then two string events are posted.
                    EaseUser aseUser = EaseUserUtils.getUserInfo(friendReqBean.getFriend_member_id());
                    aseUser.setRemark_name(friendReqBean.getRemark_name());
                    ChatHelper.getInstance().saveContact(aseUser);
                    EventBus.getDefault().post("ReceiveImMessage");
                    EventBus.getDefault().post("ReceiveImUpdateUser");
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results count only with RESULT_OK, so a cancelled child screen changes nothing.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The phone list arrives under "phoneList" from SetPhoneRemarkActivity.saveAndFinish;
            // the phones are redrawn and then saved with type "", so the chat contact is not
            // touched.
            List<String> mobileList = (List<String>) data.getSerializableExtra("phoneList");
            friendReqBean.setMobile_arr(mobileList);
            populatePhones();
            saveFriendInfo("");

        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // The tag list arrives under "tagList"; populateTags redraws from
            // friendInfoBean.getFriend(), and the save sends the ids of these tags.
            List<MemberTagBean> selectedList = (List<MemberTagBean>) data.getSerializableExtra("tagList");
            friendReqBean.setTag(selectedList);
            populateTags();
            saveFriendInfo("");
        }
    }
}
