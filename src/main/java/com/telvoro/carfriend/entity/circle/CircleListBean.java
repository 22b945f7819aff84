/*
 * Holds one page of moments: a list of posts and the page_query_timestamp string that comes with
 * it. Each ListBean post carries its author as member_id and as a MemberBean with avatar and
 * nickname. It also carries its text, image URLs or a video with its icon, an address and
 * coordinates, two long times, and the like_limit and moment_comment_limit lists built from
 * CirclePraiseBean and CircleCommentBean. Every class here has getters only, so the parser fills
 * the objects, and any list or nested bean missing from the input is null rather than empty.
 */
package com.telvoro.carfriend.entity.circle;

import java.util.List;

public class CircleListBean {
    private List<ListBean> list;
    private String page_query_timestamp;

    public List<ListBean> getList() {
        return list;
    }

    public String getPage_query_timestamp() {
        return page_query_timestamp;
    }

    public static class ListBean {
        private String id;
        private String member_id;
        private MemberBean member;
        private String text;
        private List<String> image_url_arr;
        private String video_url;
        private String video_icon_url;
        private String addr;
        /**
         * Coordinates are kept as strings, so callers must parse them before any numeric use. A
         * null value or a non-numeric one makes Double.parseDouble throw.
         */
        private String latitude;
        private String longitude;
        private String at_member_str;
        private long time;
        private long create_time;
        private List<CirclePraiseBean> like_limit;
        private List<CircleCommentBean> moment_comment_limit;

        public String getId() {
            return id;
        }

        public String getMember_id() {
            return member_id;
        }

        public MemberBean getMember() {
            return member;
        }

        public String getText() {
            return text;
        }

        public List<String> getImage_url_arr() {
            return image_url_arr;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_icon_url() {
            return video_icon_url;
        }

        public String getAddr() {
            return addr;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getAt_member_str() {
            return at_member_str;
        }

        public long getTime() {
            return time;
        }

        public long getCreate_time() {
            return create_time;
        }

        public List<CirclePraiseBean> getLike_limit() {
            return like_limit;
        }

        public List<CircleCommentBean> getMoment_comment_limit() {
            return moment_comment_limit;
        }
    }

    public static class MemberBean {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
