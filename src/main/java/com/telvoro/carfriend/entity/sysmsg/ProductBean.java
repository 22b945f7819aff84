/*
 * Read-only system message about a product: six strings for text, link, number, image and time,
 * with getters only, so each stays null unless filled from outside the class.
 */
package com.telvoro.carfriend.entity.sysmsg;

import java.io.Serializable;

public class ProductBean implements Serializable {
    private String content;
    private String link;
    private String msg;
    private String no;
    private String productImg;
    private String time;

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getMsg() {
        return msg;
    }

    public String getNo() {
        return no;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getTime() {
        return time;
    }
}
