/*
 * Read-only red packet data in three nested types: RedPackBean holds the packet and its claims,
 * ReceiveDetailsBean holds one claim, and MemberBean holds a user. ReceiveDetailsBean serves both
 * the list inside RedPackBean and the top-level self_receive_details, so a change to it affects
 * both. All four classes are Serializable, as Java serialization of the whole tree requires.
 */
package com.telvoro.carfriend.entity.red_packet;

import java.io.Serializable;
import java.util.List;

/** A chat red packet and, when the member already took part, what they received. */
public class RedPacketBean implements Serializable {
    private RedPackBean red_pack;
    private ReceiveDetailsBean self_receive_details;

    public RedPackBean getRed_pack() {
        return red_pack;
    }

    public ReceiveDetailsBean getSelf_receive_details() {
        return self_receive_details;
    }

    /** type 1 fixed, 2 random; expired_time in seconds. */
    public static class RedPackBean implements Serializable {
        private String id;
        private int type;
        private String title;
        /**
         * amount is text while num and receive_num are ints, so parse amount before any
         * arithmetic.
         */
        private String amount;
        private int num;
        private int receive_num;
        private long expired_time;
        /**
         * member_id and to_member_id are plain ids kept apart from the member object; nothing here
         * keeps them consistent.
         */
        private String member_id;
        private String to_member_id;
        private MemberBean member;
        /**
         * Same entry type as self_receive_details; the list is null, not empty, when never filled.
         */
        private List<ReceiveDetailsBean> receive_details;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public int getNum() {
            return num;
        }

        public int getReceive_num() {
            return receive_num;
        }

        public long getExpired_time() {
            return expired_time;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getTo_member_id() {
            return to_member_id;
        }

        public MemberBean getMember() {
            return member;
        }

        public List<ReceiveDetailsBean> getReceive_details() {
            return receive_details;
        }
    }

    public static class ReceiveDetailsBean implements Serializable {
        private String amount;
        /**
         * is_best is an int flag rather than a boolean, and it is 0 when never filled.
         */
        private int is_best;
        private String update_time;
        private MemberBean receive_member;

        public String getAmount() {
            return amount;
        }

        public int getIs_best() {
            return is_best;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public MemberBean getReceive_member() {
            return receive_member;
        }
    }

    /**
     * Shared by RedPackBean.member and ReceiveDetailsBean.receive_member.
     */
    public static class MemberBean implements Serializable {
        private String id;
        private String nickname;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
