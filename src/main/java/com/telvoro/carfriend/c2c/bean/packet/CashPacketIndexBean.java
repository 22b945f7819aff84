/*
 * Carries the cash-packet hub page as plain data and links types from two packages. CashPacketBean
 * holds the next packet, LGroupBean the lucky groups, and three nested types hold ranking rows,
 * claim messages and the ad. No method writes a field, so any absent list or object comes back
 * null.
 */
package com.telvoro.carfriend.c2c.bean.packet;

import com.telvoro.carfriend.c2c.bean.LGroupBean;

import java.util.List;

/** The cash-packet hub: change balance, next packet, subsidy ranking, claim messages, ad, lucky groups. */
public class CashPacketIndexBean {
    /**
     * A string, as are the ranking and message amounts, and none are parsed here.
     */
    private String money;
    /**
     * Held beside nearby_packet, so the server time and the packet's start time arrive in one
     * response.
     */
    private long server_time;
    /**
     * A single CashPacketBean rather than a list. It is null when absent.
     */
    private CashPacketBean nearby_packet;
    private String ranking_title;
    private List<RankingListBean> ranking_list;
    private List<MessageListBean> message_list;
    private AdListBean ad_list;
    private String lucky_group_title;
    private String lucky_group_subtitle;
    private List<LGroupBean> lucky_group_list;

    public String getMoney() {
        return money;
    }

    public long getServer_time() {
        return server_time;
    }

    public CashPacketBean getNearby_packet() {
        return nearby_packet;
    }

    public String getRanking_title() {
        return ranking_title;
    }

    public List<RankingListBean> getRanking_list() {
        return ranking_list;
    }

    public List<MessageListBean> getMessage_list() {
        return message_list;
    }

    public AdListBean getAd_list() {
        return ad_list;
    }

    public String getLucky_group_title() {
        return lucky_group_title;
    }

    public String getLucky_group_subtitle() {
        return lucky_group_subtitle;
    }

    public List<LGroupBean> getLucky_group_list() {
        return lucky_group_list;
    }

    /** A member of the subsidy ranking. */
    public static class RankingListBean {
        private String avatar;
        private String nickname;
        private String money;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMoney() {
            return money;
        }
    }

    /** "X claimed Y yuan" from one packet. */
    public static class MessageListBean {
        private String nickname;
        private String price;
        /**
         * A string like CashPacketBean's id, so a message can be matched to a packet only by
         * string equality.
         */
        private String packet_id;

        public String getNickname() {
            return nickname;
        }

        public String getPrice() {
            return price;
        }

        public String getPacket_id() {
            return packet_id;
        }
    }

    /** The hub's ad image: type 1 opens href, type 2 the home tab. */
    public static class AdListBean {
        private String img_url;
        /**
         * An int, so an absent type reads 0, which is neither of the two values the class comment
         * names.
         */
        private int type;
        private String href;

        public String getImg_url() {
            return img_url;
        }

        public int getType() {
            return type;
        }

        public String getHref() {
            return href;
        }
    }
}
