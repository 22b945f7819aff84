/*
 * Read-only holder for the detail reply of one cash packet. The top level carries the packet and
 * the viewer's own result, and receive_list carries one entry per share taken. Only getters exist,
 * so every value comes from deserialization, and amounts stay as the strings received.
 */
package com.telvoro.carfriend.c2c.bean.packet;

import java.io.Serializable;
import java.util.List;

/** Who took shares of one cash packet, with my own share (receive_status 1, receive_price). */
public class CashPacketReceiveDetailBean implements Serializable {
    private String id;
    private String title;
    private int number;
    private int receive_number;
    private int receive_status;
    private String receive_price;
    private List<ReceiveListBean> receive_list;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getNumber() {
        return number;
    }

    public int getReceive_number() {
        return receive_number;
    }

    public int getReceive_status() {
        return receive_status;
    }

    public String getReceive_price() {
        return receive_price;
    }

    public List<ReceiveListBean> getReceive_list() {
        return receive_list;
    }

    /** One share taken: who, how much, when (seconds). */
    public static class ReceiveListBean implements Serializable {
        /**
         * The nested rows are Serializable too, because serializing the outer bean with a
         * non-empty receive_list would fail without it.
         */
        private String avatar;
        private String nickname;
        private String price;
        private long receive_time;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPrice() {
            return price;
        }

        public long getReceive_time() {
            return receive_time;
        }
    }
}
