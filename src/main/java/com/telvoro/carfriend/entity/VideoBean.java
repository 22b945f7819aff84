/*
 * Holds a video path and an optional cover image, and can be passed either as a Parcelable or as a
 * Serializable.
 */
package com.telvoro.carfriend.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VideoBean implements Parcelable,Serializable {

    private String path;
    private String cover;

    /**
     * Leaves cover null until setCover is called; the no-argument constructor leaves both fields
     * null.
     */
    public VideoBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // path is written before cover, and the Parcel constructor reads them in the same order;
        // swapping either side would exchange the two values.
        dest.writeString(this.path);
        dest.writeString(this.cover);
    }

    public VideoBean() {
    }

    protected VideoBean(Parcel in) {
        this.path = in.readString();
        this.cover = in.readString();
    }

    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            return new VideoBean(source);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
