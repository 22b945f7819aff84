/*
 * Holds one comment-details payload: a count and status kept as strings, a list of content items
 * beside a single content item, share data, and two banner lists. It is plain state with paired
 * getters and setters and no logic or checks. Every field stays null until its setter runs, so
 * callers must handle null for any part that was never filled.
 */
package com.telvoro.carfriend.entity.news;

import com.bean.ShareInfoBean;

import java.util.List;

public class CommentDetailsBean {
    /**
     * Kept as a String, so any arithmetic on the count needs parsing by the caller.
     */
    private String num;
    private String status;
    /**
     * A list of content items, held separately from the single content item below; neither is
     * derived from the other.
     */
    private List<ContentBean> lists;
    private ContentBean content;
    private ShareInfoBean share_info;
    /**
     * Both banner lists share one element type and are set independently; either may be null or
     * empty.
     */
    private List<ImageurlsBean>  top_banner;
    private List<ImageurlsBean>  bottom_banner;

    public List<ImageurlsBean> getTop_banner() {
        return top_banner;
    }

    public void setTop_banner(List<ImageurlsBean> top_banner) {
        this.top_banner = top_banner;
    }

    public List<ImageurlsBean> getBottom_banner() {
        return bottom_banner;
    }

    public void setBottom_banner(List<ImageurlsBean> bottom_banner) {
        this.bottom_banner = bottom_banner;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ContentBean> getLists() {
        return lists;
    }

    public void setLists(List<ContentBean> lists) {
        this.lists = lists;
    }


    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }
}
