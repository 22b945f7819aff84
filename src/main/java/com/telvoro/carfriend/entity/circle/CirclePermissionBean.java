/*
 * Describes one permission choice, which can carry a title, an int type, a checked flag, a member
 * tag, a list of picked friends or a list of tags. getTitle and getContent first return the
 * strings that were set explicitly. When those are empty they derive display text from the
 * attached MemberTagBean, and getContent then falls back to selectedFriends. Serializable lets an
 * instance be written out along with its lists.
 */
package com.telvoro.carfriend.entity.circle;

import android.text.TextUtils;

import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.friend.MemberTagBean;

import java.io.Serializable;
import java.util.List;

public class CirclePermissionBean implements Serializable {
    private String title;
    private int type;
    private String content;//标签成员或者具体好友名字
    private boolean isChecked;
    private MemberTagBean tagBean;
    private List<FriendBean> selectedFriends;
    /**
     * Only its own getter and setter touch this list; neither derived text reads it.
     */
    private List<MemberTagBean> tagList;

    public CirclePermissionBean() {
    }

    public CirclePermissionBean(String title) {
        this.title = title;
    }

    public CirclePermissionBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public CirclePermissionBean(MemberTagBean tagBean, boolean isChecked) {
        this.tagBean = tagBean;
        this.isChecked = isChecked;
    }

    public String getTitle() {
        // A non-empty explicit title wins; otherwise the tag's name is used, and with no tag the
        // result is "" rather than null.
        if (!TextUtils.isEmpty(title)) return title;
        if (null != tagBean){
            return tagBean.getName();
        }else return "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        // Non-empty stored content wins, so a value set through setContent hides the derived name
        // list.
        if (!TextUtils.isEmpty(content))return content;
        StringBuffer stringBuffer = new StringBuffer();
        // The tag takes precedence: once tagBean is set, selectedFriends is ignored even if it
        // holds friends.
        if (null != tagBean){
            for (FriendBean friendBean :tagBean.getMember_list()) {
                // Each show name is followed by a comma, and the trailing one is removed after the
                // loop; for example names A and B give "A,B,", trimmed to "A,B".
                stringBuffer.append(friendBean.getShowName()+",");
            }
            // The length check stops an empty member list from calling deleteCharAt(-1), which
            // would throw.
            if (stringBuffer.length() > 0) stringBuffer.deleteCharAt(stringBuffer.length()-1);
        }else if (null != selectedFriends){
            for (FriendBean friendBean :selectedFriends) {
                stringBuffer.append(friendBean.getShowName()+",");
            }
            if (stringBuffer.length() > 0) stringBuffer.deleteCharAt(stringBuffer.length()-1);
        }
        // With no tag and no selected friends this returns an empty string.
        return stringBuffer.toString();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public MemberTagBean getTagBean() {
        return tagBean;
    }

    public void setTagBean(MemberTagBean tagBean) {
        this.tagBean = tagBean;
    }

    public List<FriendBean> getSelectedFriends() {
        return selectedFriends;
    }

    public void setSelectedFriends(List<FriendBean> selectedFriends) {
        this.selectedFriends = selectedFriends;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<MemberTagBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<MemberTagBean> tagList) {
        this.tagList = tagList;
    }
}
