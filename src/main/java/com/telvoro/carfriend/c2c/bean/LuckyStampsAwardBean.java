/*
 * Carries an award result as three int fields and three display strings, each with a plain getter
 * and setter. The ints read 0 and the strings null when never set, so a reader cannot tell an
 * explicit 0 from a value that was never supplied.
 */
package com.telvoro.carfriend.c2c.bean;

public class LuckyStampsAwardBean {

    /**
     * The field named get gives the accessor pair getGet and setGet.
     */
    private int get;
    private int type;
    private int is_max;
    private String join_btn;

    public String getJoin_btn() {
        return join_btn;
    }

    public void setJoin_btn(String join_btn) {
        this.join_btn = join_btn;
    }

    public String getJoin_title() {
        return join_title;
    }

    public void setJoin_title(String join_title) {
        this.join_title = join_title;
    }

    public String getEnd_title() {
        return end_title;
    }

    public void setEnd_title(String end_title) {
        this.end_title = end_title;
    }

    private String join_title;
    private String end_title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGet() {
        return get;
    }

    public void setGet(int get) {
        this.get = get;
    }

    public int getIs_max() {
        return is_max;
    }

    public void setIs_max(int is_max) {
        this.is_max = is_max;
    }
}
