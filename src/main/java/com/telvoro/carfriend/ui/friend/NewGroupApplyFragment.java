/*
 * Lists the current user's stored club join requests from the local LitePal database, newest
 * first, and lets the user approve or reject each pending one. Tapping a pending row's button
 * first pages through the club's members on a background thread. If the applicant is already a
 * member, the request is marked handled; otherwise a two-item popup offers approve or reject.
 * Approving resolves the server-side group id, fetching and caching it locally when it is missing,
 * then posts the join to the server and sends a notice into the group chat. Each outcome saves the
 * request's operate state, refreshes the list and posts "RefreshUnReadNotice" on EventBus.
 */
package com.telvoro.carfriend.ui.friend;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.ListFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.entity.group.GroupJoinApplyBean;
import com.telvoro.carfriend.singleton.GroupManager;
import com.telvoro.carfriend.singleton.UserManager;
import unnamed.ListPopup;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ChatHelper;
import unnamed.ClickGuard;
import unnamed.FriendRepository;
import unnamed.HttpCallback;
import unnamed.OnItemChildClickListener;

public class NewGroupApplyFragment extends ListFragment<GroupJoinApplyBean> {

    /**
     * One popup is reused for every row; it is created lazily on the first menu and re-anchored to
     * the tapped view each time.
     */
    private ListPopup operatePopup;

    @Override
    protected void initViews() {
        // Starts the pull-to-refresh spinner before the first load so the list shows as loading.
        refreshView.getSwipeToRefresh().setRefreshing(true);
        // Child clicks are registered only when a row is bound with operate 0, so this handler is
        // reached from the operate button of pending requests.
        setListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                GroupJoinApplyBean joinApply = items.get(position);
                showLoadingDialog("");
                // fetchGroupMembers is a synchronous SDK call that can throw, so it runs on a new
                // thread and results go back to the UI thread through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<String> list = new ArrayList<>();
                            EMCursorResult<String> result = null;

                            // Page through all group members to see whether the applicant has already joined
                            do {
                                // The first call passes an empty cursor because result is still
                                // null; later calls pass the previous page's cursor. The loop
                                // stops when the cursor is empty or a page holds fewer than 2000
                                // ids, e.g. 4500 members arrive as pages of 2000, 2000 and 500,
                                // ending after the third.
                                result = EMClient.getInstance()
                                        .groupManager()
                                        .fetchGroupMembers(joinApply.getGroupId(), result != null ? result.getCursor() : "", 2000);
                                list.addAll(result.getData());
                            } while (!TextUtils.isEmpty(result.getCursor())
                                    && result.getData().size() == 2000);
                            // The fragment may be detached by the time the fetch returns;
                            // getActivity is then null and the result is dropped.
                            Activity host = getActivity();
                            if (host == null) {
                                return;
                            }
                            host.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    // Operate 3 records a request resolved because the applicant
                                    // is already a member; saving it keeps the handled label after
                                    // the list reloads.
                                    if (list.contains(joinApply.getApplyer())) {
                                        XToastHelper.showSuccess(activity, "用户已加入俱乐部");
                                        joinApply.setOperate(3);
                                        joinApply.save();
                                        adapter.notifyDataSetChanged();
                                        EventBus.getDefault()
                                                .post("RefreshUnReadNotice");
                                        return;
                                    }
                                    showOperateMenu(view, joinApply);

                                }
                            });
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            Activity host = getActivity();
                            if (host == null) {
                                return;
                            }
                            host.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    showOperateMenu(view, joinApply);
                                }
                            });
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * The item listener is replaced on every call so the shared popup acts on the request that was
     * just tapped.
     */
    private void showOperateMenu(View view, GroupJoinApplyBean bean) {
        List<String> options = new ArrayList<>();
        options.add("同意进群");
        options.add("拒绝忽略");
        if (operatePopup == null) {
            operatePopup = new ListPopup(view.getContext());
        }
        operatePopup.setCenterAnchor(false);
        operatePopup.setAnchorView(view);
        operatePopup.setItems(options);
        operatePopup.setFocusable(true);
        operatePopup.show();
        operatePopup.setOnItemClickListener((parent, view1, position, id) -> onOperateSelected(bean, parent, view1, position, id));
    }

    /**
     * Position 0 approves through the server; position 1 rejects only locally by saving operate 2,
     * with no network call. When ClickGuard.check refuses, the method returns before dismissing,
     * so the popup stays open.
     */
    private void onOperateSelected(GroupJoinApplyBean joinApply, AdapterView parent, View view, int position, long id) {
        if (!ClickGuard.check()) {
            return;
        }
        if (position == 0) {
            // The server group id comes from the local group cache; an empty value or "0" means it
            // is not known yet, so group info is fetched and cached before joining.
            String groupId = GroupManager.getInstance().getServerGroupId(joinApply.getGroupId());
            if (TextUtils.isEmpty(groupId) || "0".equals(groupId)) {
                showLoadingDialog("");
                FriendRepository.getInstance().fetchGroupInfo(joinApply.getGroupId(), "", new HttpCallback<GroupInfoBean>() {
                    @Override
                    public void onError(ApiException exception) {
                        dismissLoadingDialog();
                        XToastHelper.showError(activity, exception.getMessage());
                    }

                    @Override
                    public void onSuccess(GroupInfoBean bean) {
                        dismissLoadingDialog();
                        EaseGroup group = new EaseGroup(joinApply.getGroupId());
                        group.setServerGroupId(bean.getId());
                        group.setAvatar(bean.getHead_image());
                        group.setGroupName(bean.getGroup_name());
                        group.setMember_id(bean.getMember_id());
                        // saveOrUpdate keyed on groupId updates this group's local row or inserts
                        // one, so later approvals for the same club can take the cached-id branch.
                        group.saveOrUpdate("groupId=?", joinApply.getGroupId());
                        joinGroup(joinApply, bean.getId());
                    }
                });
            } else {
                joinGroup(joinApply, groupId);
            }
        } else if (position == 1) {
            joinApply.setOperate(2);
            joinApply.save();
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post("RefreshUnReadNotice");
        }
        // The popup closes as soon as a choice is made, before any network callback arrives.
        operatePopup.dismiss();
    }

    /**
     * The member field holds a one-element array already serialized by Gson, so the posted body
     * carries a JSON string nested inside the outer JSON object.
     */
    private void joinGroup(GroupJoinApplyBean joinApply, String serverGroupId) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject object = new JsonObject();
        object.addProperty("member_id", joinApply.getApplyer());
        object.addProperty("avatar", joinApply.getApplyerAvatar());
        object.addProperty("nickname", joinApply.getApplyerName());
        list.add(object);
        Map<String, String> map = new HashMap<>();
        map.put("group_id", serverGroupId);
        map.put("member", new Gson().toJson(list));
        addDisposable(EasyHttp.post("group/v1/groupJoin")
                .upJson(new Gson().toJson(map))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException exception) {
                        // On failure the request keeps its pending operate value, so the row still
                        // offers the review button for another attempt.
                        XToastHelper.showError(activity, exception.getMessage());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Operate 1 is saved only after the server accepts the join.
                        joinApply.setOperate(1);
                        joinApply.save();
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post("RefreshUnReadNotice");
                        // Sends a custom "EventNoticeMsg" message into the club's group chat
                        // carrying the applicant's name and id with type "4".
                        Map<String, String> map = new HashMap<>();
                        map.put("toName", joinApply.getApplyerName());
                        map.put("toId", joinApply.getApplyer());
                        map.put("type", "4");
                        map.put("EventNoticeMsg","1");
                        ChatHelper.getInstance().sendCustomMessage("EventNoticeMsg", map, joinApply.getGroupId(), EMMessage.ChatType.GroupChat);

                    }
                }));
    }

    @Override
    protected void loadData() {
        // Only requests stored under the logged-in user's uid are loaded, ordered by time
        // descending; a null result becomes an empty list so postData shows the empty-state text.
        List<GroupJoinApplyBean> list = LitePal.where("userId = ?", UserManager.getInstance()
                .getUserInfo()
                .getUid())
                .order("time desc")
                .find(GroupJoinApplyBean.class);
        postData(list == null ? new ArrayList<GroupJoinApplyBean>() : list, "暂无俱乐部申请");
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ApplyViewHolder(parent, R.layout.item_new_friend_apply);
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    /**
     * Binds one request row: avatar with a default placeholder, applicant name, reason, target
     * club name and an operate button styled by the request's state.
     */
    private class ApplyViewHolder extends BaseViewHolder<GroupJoinApplyBean> {

        ImageView ivAvatar = (ImageView) getView(R.id.iv_user_img);
        TextView tvOperate = (TextView) getView(R.id.tv_operate);
        TextView tvApplyGroupName = (TextView) getView(R.id.tv_apply_group_name);

        public ApplyViewHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

        @Override
        public void setData(GroupJoinApplyBean bean) {
            super.setData(bean);
            GlideUtils.loadRoundedImageWithPlaceholder(activity, bean.getApplyerAvatar(), R.drawable.ic_default_img, ivAvatar);
            setText(R.id.tv_name, bean.getApplyerName());
            setText(R.id.tv_postscript, bean.getReason());
            tvApplyGroupName.setVisibility(View.VISIBLE);
            tvApplyGroupName.setText("申请加入：" + bean.getGroupName());
            // Operate 0 gives a blue rounded clickable button, 1 approved, 2 rejected and 3
            // handled, the last three on a white background with no click; any other value leaves
            // the button as it was last bound.
            if (bean.getOperate() == 0) {
                Drawable drawable = new DrawableCreator.Builder()
                        .setSolidColor(0xFF1676FE)
                        .setCornersRadius(AppUtils.dp2px(activity, 16))
                        .build();
                tvOperate.setBackground(drawable);
                tvOperate.setText("审核");
                tvOperate.setTextColor(Color.WHITE);
                addOnClickListener(R.id.tv_operate);
            } else if (bean.getOperate() == 1) {
                Drawable drawable = new DrawableCreator.Builder()
                        .setSolidColor(Color.WHITE)
                        .build();
                tvOperate.setBackground(drawable);
                tvOperate.setText("已同意");
                tvOperate.setTextColor(0xFF4B85FB);
            } else if (bean.getOperate() == 2) {
                Drawable drawable = new DrawableCreator.Builder()
                        .setSolidColor(Color.WHITE)
                        .build();
                tvOperate.setBackground(drawable);
                tvOperate.setText("已拒绝");
                tvOperate.setTextColor(0xFF707070);
            } else if (bean.getOperate() == 3) {
                Drawable drawable = new DrawableCreator.Builder()
                        .setSolidColor(Color.WHITE)
                        .build();
                tvOperate.setBackground(drawable);
                tvOperate.setText("已处理");
                tvOperate.setTextColor(0xFF707070);
            }
        }
    }
}
