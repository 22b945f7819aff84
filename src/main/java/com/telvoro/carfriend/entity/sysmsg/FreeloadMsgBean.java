/*
 * Holds one order-related message that joins store data, member data and order data with a message
 * text, plus the store's verification and score fields. It has only plain getters and setters with
 * no checks. String fields stay null until set, while the int and long fields start at 0, so an
 * unset count or status cannot be told apart from a real zero.
 */
package com.telvoro.carfriend.entity.sysmsg;

public class FreeloadMsgBean {
    /**
     * Store identity and logo, followed by member identity and avatar; all are kept as strings.
     */
    private String store_id;
    private String store_logo_image;
    private String store_name;
    private String member_id;
    private String member_nickname;
    private String member_avatar;
    private String order_id;
    /**
     * Kept as text, separate from order_id, so neither field is derived from the other.
     */
    private String order_order_num;
    /**
     * A primitive int, so a missing value reads as 0 goods.
     */
    private int  order_goods_count;
    /**
     * The total is kept as a String, so callers parse it before any sum and should expect null.
     */
    private String  order_total_amount;
    /**
     * The refund and normal status codes are separate ints and both default to 0; nothing here
     * keeps them consistent with each other.
     */
    private int order_status_refund_circuit;
    private int order_status_normal_circuit;
    /**
     * Held as one String despite the plural name; any splitting into several images is left to the
     * reader.
     */
    private String order_goods_img_arr;
    /**
     * The message text is independent of the store and order fields.
     */
    private String message;

    /**
     * An int flag rather than a boolean, paired with the title and description strings below.
     */
    private int is_store_verify;
    private String  store_verify_title;
    private String store_verify_desc;
    /**
     * Score and score text are both strings and are not linked in this class.
     */
    private String store_score;
    private String store_score_text;
    /**
     * A long, so it can hold a full timestamp; an unset value reads as 0.
     */
    private long  order_expired_time;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_logo_image() {
        return store_logo_image;
    }

    public void setStore_logo_image(String store_logo_image) {
        this.store_logo_image = store_logo_image;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_order_num() {
        return order_order_num;
    }

    public void setOrder_order_num(String order_order_num) {
        this.order_order_num = order_order_num;
    }

    /**
     * Returns the primitive field, so it never returns null.
     */
    public int  getOrder_goods_count() {
        return order_goods_count;
    }

    public void setOrder_goods_count(int order_goods_count) {
        this.order_goods_count = order_goods_count;
    }

    public String getOrder_total_amount() {
        return order_total_amount;
    }

    public void setOrder_total_amount(String order_total_amount) {
        this.order_total_amount = order_total_amount;
    }

    public int getOrder_status_refund_circuit() {
        return order_status_refund_circuit;
    }

    public void setOrder_status_refund_circuit(int order_status_refund_circuit) {
        this.order_status_refund_circuit = order_status_refund_circuit;
    }

    public int getOrder_status_normal_circuit() {
        return order_status_normal_circuit;
    }

    public void setOrder_status_normal_circuit(int order_status_normal_circuit) {
        this.order_status_normal_circuit = order_status_normal_circuit;
    }

    public String getOrder_goods_img_arr() {
        return order_goods_img_arr;
    }

    public void setOrder_goods_img_arr(String order_goods_img_arr) {
        this.order_goods_img_arr = order_goods_img_arr;
    }

    public int getIs_store_verify() {
        return is_store_verify;
    }

    public void setIs_store_verify(int is_store_verify) {
        this.is_store_verify = is_store_verify;
    }

    public String getStore_verify_title() {
        return store_verify_title;
    }

    public void setStore_verify_title(String store_verify_title) {
        this.store_verify_title = store_verify_title;
    }

    public String getStore_verify_desc() {
        return store_verify_desc;
    }

    public void setStore_verify_desc(String store_verify_desc) {
        this.store_verify_desc = store_verify_desc;
    }

    public String getStore_score() {
        return store_score;
    }

    public void setStore_score(String store_score) {
        this.store_score = store_score;
    }

    public String getStore_score_text() {
        return store_score_text;
    }

    public void setStore_score_text(String store_score_text) {
        this.store_score_text = store_score_text;
    }

    /**
     * Returns 0 when no expiry was set.
     */
    public long  getOrder_expired_time() {
        return order_expired_time;
    }

    public void setOrder_expired_time(long  order_expired_time) {
        this.order_expired_time = order_expired_time;
    }
}
