/*
 * Reuses the friend-selection screen to pick group members for removal, with titles for removing
 * members (fromWhere 1) or administrators (fromWhere 2). initData reads the group ids and starts
 * the member request. Its callback stores all members in allFriends and calls loadFriends, which
 * filters them into the inherited friends list for display. The confirm button returns the picked
 * members as the selectedFriends result.
 */
package com.telvoro.carfriend.ui.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class RemoveUserActivity extends SelectFriendsActivity {
    private String groupId;
    private String groupOwnerId;
    private List<FriendBean> allFriends;

    public static Intent createIntent(Context context, int fromWhere, String groupId) {
        Intent intent = new Intent(context, RemoveUserActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("groupId", groupId);
        // Only fromWhere 2 asks the base screen for single selection.
        if (fromWhere == 2) {
            intent.putExtra("isSingleSelect", true);
        }

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate so that the inherited confirmButton exists; setOnClickListener
        // replaces any listener the base set.
        confirmButton.setText("删除");
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }

    private void onConfirmClick(View v) {
        List<FriendBean> selectedFriends = new ArrayList<>();
        for (FriendBean friend : friends) {
            // Only rows that are both selected and editable are returned.
            if (friend.isSelected() && friend.isSelectedCanEdit()) {
                selectedFriends.add(friend);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("selectedFriends", (Serializable) selectedFriends);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {
        super.initData();

        groupId = getIntent().getStringExtra("groupId");
        // createIntent does not put groupOwnerId, so callers using fromWhere 1 must add it
        // themselves; loadFriends calls equals on it.
        groupOwnerId = getIntent().getStringExtra("groupOwnerId");

        if (fromWhere == 1) {
            setTitle("移除群成员");
        } else if (fromWhere == 2) {
            setTitle("移除群管理员");
        }
        setupFriendSearch();
    }

    private void setupFriendSearch() {
        // Requests page 1 with a page size of 2000 and caches it per group; FIRSTCACHE prefers the
        // cached copy for this group over a network call.
        EasyHttp.get("group/v1/user_list")
                .params("group_id", groupId)
                .params("page", "1")
                .params("page_count", "2000")
                .cacheKey("group/v1/user_list" + groupId)
                .cacheMode(CacheMode.FIRSTCACHE).execute(new HttpCallback<CacheResult<List<FriendBean>>>() {
            @Override
            public void onSuccess(CacheResult<List<FriendBean>> cacheResult) {
                // Storing the full list before calling loadFriends lets later loadFriends calls
                // filter again without a new request.
                allFriends = cacheResult.data;
                loadFriends();
            }

            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(e.getMessage());
            }
        });
    }

    @Override
    protected void updateConfirmButton() {
        // Two selections read 删除(2) on a red background and enable the button; none gives the
        // grey, disabled style.
        if (selectedCount != 0) {
            confirmButton.setText("删除(" + selectedCount + ")");
        } else {
            confirmButton.setText("删除");
        }

        Drawable drawable;
        if (selectedCount != 0) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 4))
                    .setSolidColor(0xfff94c51)
                    .setGradientAngle(0)
                    .build();

            confirmButton.setEnabled(true);
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 4))
                    .setSolidColor(0xffd3d3d3)
                    .build();

            confirmButton.setEnabled(false);
        }
        confirmButton.setBackground(drawable);
    }

    @Override
    protected void loadFriends() {
        // Until the member request succeeds there is nothing to filter, so earlier calls leave the
        // list as it is.
        if (allFriends == null) {
            return;
        }
        friends.clear();
        for (FriendBean friend : allFriends) {
            // In fromWhere 1 the owner is never listed, and a user who is not the owner also does
            // not see admins (is_admin 1), while the owner does. fromWhere 2 lists everyone except
            // the current user. Any other fromWhere leaves the list empty.
            if (fromWhere == 1) {
                if (groupOwnerId.equals(UserManager.getInstance().getUserInfo().getUid())) {
                    if (!friend.getMember_id().equals(groupOwnerId)) {
                        friends.add(friend);
                    }
                } else {
                    if (!friend.getMember_id().equals(groupOwnerId) && friend.getIs_admin() != 1) {
                        friends.add(friend);
                    }
                }
            } else if (fromWhere == 2) {
                if (!friend.getMember_id().equals(UserManager.getInstance().getUserInfo().getUid())) {
                    friends.add(friend);
                }
            }
        }
        showFriends(friends, true);
    }
}
