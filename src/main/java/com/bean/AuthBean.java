/*
 * Holds five string fields, read and written through plain getters and setters, and lets them
 * travel between Android components either as a Parcelable or through Java serialization. For the
 * parcel form, writeToParcel writes the fields in a fixed order and the Parcel constructor, called
 * by CREATOR, reads them back in that same order.
 */
package com.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AuthBean implements Parcelable, Serializable {
    private String type_info_id;
    private String status;
    private String reason;
    private String title;
    private String is_bio;

    public String getIs_bio() {
        return is_bio;
    }

    public void setIs_bio(String is_bio) {
        this.is_bio = is_bio;
    }

    public String getType_info_id() {
        return type_info_id;
    }

    public void setType_info_id(String type_info_id) {
        this.type_info_id = type_info_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AuthBean() {
    }

    @Override
    public int describeContents() {
        // Zero because no field holds special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type_info_id);
        dest.writeString(this.status);
        dest.writeString(this.reason);
        dest.writeString(this.title);
        dest.writeString(this.is_bio);
    }

    /**
     * Must read in exactly the order writeToParcel writes, or each string lands in the wrong
     * field; any field added or moved needs the same change in both places.
     */
    protected AuthBean(Parcel in) {
        this.type_info_id = in.readString();
        this.status = in.readString();
        this.reason = in.readString();
        this.title = in.readString();
        this.is_bio = in.readString();
    }

    public static final Parcelable.Creator<AuthBean> CREATOR = new Parcelable.Creator<AuthBean>() {
        @Override
        public AuthBean createFromParcel(Parcel source) {
            return new AuthBean(source);
        }

        @Override
        public AuthBean[] newArray(int size) {
            return new AuthBean[size];
        }
    };
}
