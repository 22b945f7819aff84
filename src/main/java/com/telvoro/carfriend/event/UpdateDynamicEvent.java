/*
 * Mutable event describing a change to one item named by id: comment, like and share counts, a
 * like flag and a delete flag. Every field starts at 0, null or false and changes only through its
 * setter. A receiver therefore sees 0 for any count the sender left unset and cannot tell it from
 * a real zero.
 */
package com.telvoro.carfriend.event;

import java.io.Serializable;

public class UpdateDynamicEvent implements Serializable {
    private int commentNum;
    private String id;
    private int isLike;
    private int likeNum;
    private int shareNum;
    private boolean deleteDynamic;

    public int getCommentNum() {
        return commentNum;
    }

    public String getId() {
        return id;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public boolean isDeleteDynamic() {
        return deleteDynamic;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setDeleteDynamic(boolean deleteDynamic) {
        this.deleteDynamic = deleteDynamic;
    }
}
