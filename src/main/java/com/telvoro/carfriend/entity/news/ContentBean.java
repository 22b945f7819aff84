/*
 * Read-only news item with its HTML body, like data and a list of ImageurlsBean pictures. Because
 * it is Serializable, its ImageurlsBean entries must be Serializable too, and they are.
 */
package com.telvoro.carfriend.entity.news;

import java.io.Serializable;
import java.util.List;

public class ContentBean implements Serializable {
    private String id;
    private String title;
    private String source;
    private String pubDate;
    private String html;
    /**
     * Like state and like count are both text rather than a boolean and an int, so callers must
     * parse them.
     */
    private String is_like;
    private String like_num;
    private List<ImageurlsBean> imageurls;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getHtml() {
        return html;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getLike_num() {
        return like_num;
    }

    public List<ImageurlsBean> getImageurls() {
        return imageurls;
    }
}
