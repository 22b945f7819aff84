/*
 * Read-only record of one comment joined with its news item: the commenter's nickname and avatar,
 * the comment text and time, and the item's title, source and image.
 */
package com.telvoro.carfriend.entity.news;

public class UserCommentBean {
    private String news_id;
    private String nickname;
    private String avatar;
    private String comment;
    private String create_time;
    private String title;
    private String source;
    private String img_url;
    /**
     * The only numeric field; it is 0 when never filled.
     */
    private int comment_num;

    public String getNews_id() {
        return news_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getComment_num() {
        return comment_num;
    }
}
