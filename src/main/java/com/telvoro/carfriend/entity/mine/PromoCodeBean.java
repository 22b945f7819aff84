/*
 * Bundles ad text and a share URL with a nested MemberBean and a playlist of PicshowBean entries,
 * all read through getters only.
 */
package com.telvoro.carfriend.entity.mine;

import com.telvoro.carfriend.entity.PicshowBean;

import java.io.Serializable;
import java.util.List;

/** The promotion poster: the member, the share link, advert text and pictures. */
public class PromoCodeBean implements Serializable {
    private String ad_text;
    private String share_url;
    private MemberBean member;
    /**
     * playlist may be null when absent, so check it before iterating.
     */
    private List<PicshowBean> playlist;

    public String getAd_text() {
        return ad_text;
    }

    public String getShare_url() {
        return share_url;
    }

    public MemberBean getMember() {
        return member;
    }

    public List<PicshowBean> getPlaylist() {
        return playlist;
    }

    /**
     * This MemberBean is separate from the same-named classes in other beans and holds only
     * nickname and avatar.
     */
    public static class MemberBean implements Serializable {
        private String nickname;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
