/*
 * Holds the result of a like or comment action: LikeBean gives the is_like flag as an int and
 * CommentBean gives a comment id. Either one is null when it is missing from the input.
 */
package com.telvoro.carfriend.entity.circle;

public class CircleOperateBean {
    private LikeBean like;
    private CommentBean comment;

    public LikeBean getLike() {
        return like;
    }

    public CommentBean getComment() {
        return comment;
    }

    public static class LikeBean {
        private int is_like;

        public int getIs_like() {
            return is_like;
        }
    }

    public static class CommentBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
