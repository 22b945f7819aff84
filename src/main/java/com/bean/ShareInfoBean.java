/*
 * Holds share content that can move either by Java serialization or inside an Android Parcel. The
 * parcel constructor and writeToParcel must keep the same field order.
 */
package com.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** What a share shows: title, description, picture and link. */
public class ShareInfoBean implements Serializable, Parcelable {
    private String share_title;
    private String share_desc;
    private String share_img;
    private String share_url;

    public ShareInfoBean() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them; changing one order without
     * the other swaps fields between title, description, image and url.
     */
    protected ShareInfoBean(Parcel in) {
        share_title = in.readString();
        share_desc = in.readString();
        share_img = in.readString();
        share_url = in.readString();
    }

    /**
     * Android rebuilds Parcelable objects through this public static CREATOR field.
     */
    public static final Creator<ShareInfoBean> CREATOR = new Creator<ShareInfoBean>() {
        @Override
        public ShareInfoBean createFromParcel(Parcel in) {
            return new ShareInfoBean(in);
        }

        @Override
        public ShareInfoBean[] newArray(int size) {
            return new ShareInfoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(share_title);
        dest.writeString(share_desc);
        dest.writeString(share_img);
        dest.writeString(share_url);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_url() {
        return share_url;
    }
}
