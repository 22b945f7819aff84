/*
 * Fetches friend data and group-id mappings from the server through EasyHttp, using
 * cache-then-remote caching. fetchFriends turns each FriendBean into an EaseUser and hands the
 * list to an EMValueCallBack. fetchGroupInfo passes the raw bean straight to the caller's
 * callback. The single instance holds no state.
 */
package unnamed;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.easeui.domain.EaseUser;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FriendRepository {

    private static FriendRepository instance = new FriendRepository();

    private FriendRepository() {

    }

    public static FriendRepository getInstance() {
        return instance;
    }

    /**
     * 获取好友列表
     */
    public void fetchFriends(List<String> imExclude, EMValueCallBack<List<EaseUser>> callBack) {
        // The cache key includes the current uid so that accounts do not share cached friend
        // lists. getUserInfo() must be non-null here. As on the friend list, a cached list is
        // served first and the server's list follows when it differs.
        String url = "friend/v1/friend/list";
        EasyHttp.get(url)
                .cacheKey(url + UserManager.getInstance().getUserInfo().getUid())
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Only the error code and message reach the caller; the exception itself
                        // is dropped.
                        callBack.onError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<FriendBean> list) {
                        List<EaseUser> users = new ArrayList<>();
                        for (FriendBean f : list) {
                            // The friend member's id becomes the EaseUser username, which is the
                            // key the contact store uses. The avatar comes from the member object,
                            // while the nickname and remark come from the friend record.
                            EaseUser user = new EaseUser(f.getFriend_member().getId());
                            user.setAvatar(f.getFriend_member().getAvatar());
                            user.setNickname(f.getNickname());
                            user.setRemark_name(f.getRemark_name());
                            users.add(user);
                        }
                        callBack.onSuccess(users);
                    }
                });
    }

    /**
     * Returns the request's Disposable so the caller can cancel it. The cache key combines the URL
     * with both ids, so each id pair is cached separately.
     */
    public Disposable fetchGroupInfo(String imId, String bId, HttpCallback<GroupInfoBean> callback) {
        String url = "group/v1/switchId";
        return EasyHttp.get(url)
                .params("im_id", imId)
                .params("b_id", bId)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .cacheKey(url + imId + bId)
                .execute(callback);
    }
}
