/*
 * Keeps local copies of the user's joined groups and of the group creation price tiers, refreshed
 * from the server and read back from LitePal. syncGroups starts both downloads. Each success
 * callback wipes its table and rewrites it, so the local data mirrors the last successful
 * response. Lookups such as hasLocalGroup, getServerGroupId and getLocalGroups read only the
 * database.
 */
package com.telvoro.carfriend.singleton;

import com.google.gson.internal.LinkedTreeMap;
import com.hyphenate.easeui.domain.EaseGroup;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.entity.group.GroupTypeBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import unnamed.ApiException;
import unnamed.ChatHelper;
import unnamed.HttpCallback;

public class GroupManager {
    private static GroupManager instance;

    public static GroupManager getInstance() {
        if (null == instance) {
            synchronized (GroupManager.class) {
                if (null == instance) {
                    instance = new GroupManager();
                }
            }
        }
        return instance;
    }

    public GroupManager() {
    }

    public void syncGroups() {
        loadJoinedGroups();
        loadGroupTypes();
    }

    private void loadJoinedGroups() {
        final String uid = UserManager.getInstance().getUserInfo().getUid();
        // The cache key includes the uid so each account keeps its own cached response;
        // UserManager.logout removes this same key.
        EasyHttp.get("group/v1/my_join")
                .cacheKey("group/v1/my_join" + uid)
                .cacheMode(CacheMode.FIRSTCACHE).execute(new HttpCallback<List<GroupInfoBean>>() {
            @Override
            public void onSuccess(List<GroupInfoBean> beans) {
                // The whole table is cleared before saving, so groups missing from the new
                // response disappear locally.
                LitePal.deleteAll(EaseGroup.class);
                for (GroupInfoBean bean : beans) {
                    EaseGroup group = new EaseGroup(bean.getId() + "", bean.getGroupid(), bean.getHead_image(), bean.getGroup_name(), bean.getMember_id());
                    if (bean.getStyle() == 7) {
                        group.setParty(true);
                    }
                    ChatHelper.getInstance().saveGroup(group);
                }
                // Subscribers to the "ReceiveImMessage" string event are notified only after all
                // groups are saved.
                org.greenrobot.eventbus.EventBus.getDefault().post("ReceiveImMessage");
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public boolean hasLocalGroup(String groupid) {
        return LitePal.where("groupId = ?", groupid).findFirst(EaseGroup.class) != null;
    }

    public String getServerGroupId(String groupid) {
        EaseGroup group = LitePal.where("groupId = ?", groupid).findFirst(EaseGroup.class);
        if (group != null) {
            return group.getServerGroupId();
        }
        // An unknown group id gives an empty string, not null.
        return "";
    }

    private void loadGroupTypes() {
        EasyHttp.get("group/v1/get_create_price").execute(new HttpCallback<List<Object>>() {
            @Override
            public void onSuccess(List<Object> objs) {
                // An empty response returns before the delete, so previously stored tiers are
                // kept.
                if (objs.isEmpty()) {
                    return;
                }
                LitePal.deleteAll(GroupTypeBean.class);
                // The response is read as a list whose first element is a list of tier maps and
                // whose second is a map holding the currency that every tier gets as its unit.
                List<LinkedTreeMap<String, Object>> values = (List<LinkedTreeMap<String, Object>>) objs.get(0);
                LinkedTreeMap<String, Object> info = (LinkedTreeMap<String, Object>) objs.get(1);
                for (LinkedTreeMap<String, Object> value : values) {
                    GroupTypeBean groupTypeBean = new GroupTypeBean();
                    groupTypeBean.setTitle((String) value.get("title"));
                    // Gson parses untyped JSON numbers as Double, so each numeric field is cast
                    // and truncated; for example, a price of 30.0 becomes 30.
                    groupTypeBean.setLevel(((Double) (value.get("level"))).intValue());
                    groupTypeBean.setPrice(((Double) (value.get("price"))).intValue());
                    groupTypeBean.setNumber(((Double) (value.get("number"))).intValue());
                    groupTypeBean.setPeople(((Double) (value.get("people"))).intValue());
                    groupTypeBean.setHead_image((String) value.get("head_image"));
                    groupTypeBean.setColour((String) value.get("colour"));
                    groupTypeBean.setUnit((String) info.get("currency"));
                    groupTypeBean.save();
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public List<GroupTypeBean> getGroupTypes() {
        List<GroupTypeBean> list = LitePal.findAll(GroupTypeBean.class);
        // Callers always get a list, which is empty when nothing is stored.
        return list == null ? new ArrayList<>() : list;
    }

    public GroupTypeBean findGroupTypeByLevel(int level) {
        // Scans the tiers in order and returns the first one with the given level, or null when
        // none matches.
        for (int i = 0; i < getGroupTypes().size(); i++) {
            GroupTypeBean bean = getGroupTypes().get(i);
            if (bean.getLevel() == level) {
                return bean;
            }
        }
        return null;
    }

    public List<EaseGroup> getLocalGroups() {
        List<EaseGroup> list = LitePal.findAll(EaseGroup.class);
        return list == null ? new ArrayList<>() : list;
    }
}
