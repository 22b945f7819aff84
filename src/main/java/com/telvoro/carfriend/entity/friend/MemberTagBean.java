/*
 * Holds one friend tag: its id, the owning member_id, its name, a member_list of FriendBean, and a
 * selected flag. Every field has a setter, so a tag can be built or edited locally.
 */
package com.telvoro.carfriend.entity.friend;

import java.io.Serializable;
import java.util.List;

public class MemberTagBean implements Serializable {
    private String id;
    private String member_id;
    private String name;
    private List<FriendBean> member_list;
    /**
     * selected defaults to false. It is serialized along with the other fields because it is not
     * transient.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FriendBean> getMember_list() {
        return member_list;
    }

    public void setMember_list(List<FriendBean> member_list) {
        this.member_list = member_list;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
