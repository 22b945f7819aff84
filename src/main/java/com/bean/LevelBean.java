/*
 * Wraps a single title string that can be passed between Android components as a Parcelable.
 * writeToParcel writes the title and the Parcel constructor, reached through CREATOR, reads it
 * back.
 */
package com.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LevelBean implements Parcelable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
    }

    public LevelBean() {
    }

    protected LevelBean(Parcel in) {
        // Mirrors writeToParcel, which writes only this one string.
        this.title = in.readString();
    }

    public static final Parcelable.Creator<LevelBean> CREATOR = new Parcelable.Creator<LevelBean>() {
        @Override
        public LevelBean createFromParcel(Parcel source) {
            return new LevelBean(source);
        }

        @Override
        public LevelBean[] newArray(int size) {
            return new LevelBean[size];
        }
    };
}
