/*
 * Loads a group's members into the inherited friend-selection screen, marks the owner and the
 * admins, and filters the list by how the screen was opened. initData reads the group, owner and
 * admin-setting extras, then hands over to the inherited setup. loadFriends fetches the members in
 * one request and passes the filtered result to showFriends.
 */
package com.telvoro.carfriend.ui.group;

import com.util.XToastHelper;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;

public class GroupUserActivity extends SelectFriendsActivity {

    private String groupId;
    private String groupOwnerId;
    private int pageNumber = 1;
    /**
     * With page 1 and this count, the whole membership is asked for as a single page of up to
     * 10000 entries.
     */
    private int pageCount = 10000;
    private boolean setAdmin = false;

    @Override
    protected void initData() {
        // These extras are stored before super.initData() runs, so they are already set for the
        // inherited setup.
        groupId = getIntent().getStringExtra("groupId");
        groupOwnerId = getIntent().getStringExtra("groupOwnerId");
        setAdmin = getIntent().getBooleanExtra("setAdmin", false);
        fromChatFlag = getIntent().getBooleanExtra("friends", false);
        super.initData();
    }

    @Override
    protected void loadFriends() {
        GetRequest request = EasyHttp.get("group/v1/user_list")
                .params("group_id", groupId)
                .params("page", "" + pageNumber)
                .params("page_count", "" + pageCount);
        addDisposable(request.execute(new HttpCallback<List<FriendBean>>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(e.getMessage());
            }

            @Override
            public void onSuccess(List<FriendBean> friendBeans) {
                for (int i = 0; i < friendBeans.size(); i++) {
                    FriendBean item = friendBeans.get(i);
                    // The owner check comes first, so an owner whose is_admin is 1 is marked as
                    // owner only, not also as manager.
                    if (item.getMember_id().equals(groupOwnerId)) {
                        item.setGroupOwner(true);
                    } else if (item.getIs_admin() == 1) {
                        item.setGroupManager(true);
                    }
                    // 类型为8时保留全部成员,否则排除自己,设置管理员时再排除已是管理员的成员
                    if (fromWhere == 8) {
                        friends.add(item);
                    } else if (item.getMember_id().equals(UserManager.getInstance().getUserInfo().getUid())) {
                        continue;
                    } else {
                        // In admin-setting mode, members who already have is_admin 1 are skipped,
                        // so the list holds only members who can still be promoted.
                        if (setAdmin && item.getIs_admin() == 1) continue;
                        friends.add(item);
                    }
                }
                // Called once, after the whole response has been filtered into friends.
                showFriends(friends, true);
            }
        }));
    }
}
