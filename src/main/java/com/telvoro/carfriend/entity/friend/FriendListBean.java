/*
 * Holds the friend_list of FriendBean entries. Serializing it requires FriendBean to be
 * serializable too.
 */
package com.telvoro.carfriend.entity.friend;

import java.io.Serializable;
import java.util.List;

public class FriendListBean implements Serializable {
    private List<FriendBean> friend_list;

    public List<FriendBean> getFriend_list() {
        return friend_list;
    }
}
