/*
 * Records a search entry with its text, a type and a millisecond timestamp, stored through
 * LitePal's LitePalSupport base and passable as a Parcelable. Two constructors stamp the current
 * time, one of them setting type to "1", while the third takes the time from the caller and leaves
 * type null. Only content and sysTime go into the parcel, so type is null on any copy rebuilt
 * through CREATOR.
 */
package com.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

public class SearchHistoryBean extends LitePalSupport implements Parcelable {
    private String content;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SearchHistoryBean(String content) {
        this.content = content;
        // Epoch milliseconds from the system clock, so two entries made in the same millisecond
        // share a timestamp.
        this.sysTime = System.currentTimeMillis();
        this.type = "1";
    }

    public SearchHistoryBean(String content, String type) {
        this.content = content;
        this.sysTime = System.currentTimeMillis();
        this.type = type;
    }

    public SearchHistoryBean(String content, long sysTime) {
        this.content = content;
        this.sysTime = sysTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSysTime() {
        return sysTime;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * 系统时间
     */
    private long sysTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeLong(this.sysTime);
    }

    /**
     * Leaves content and type null and sysTime at zero.
     */
    public SearchHistoryBean() {
    }

    protected SearchHistoryBean(Parcel in) {
        this.content = in.readString();
        // Must follow writeToParcel's order: content first, then the long time.
        this.sysTime = in.readLong();
    }

    public static final Parcelable.Creator<SearchHistoryBean> CREATOR = new Parcelable.Creator<SearchHistoryBean>() {
        @Override
        public SearchHistoryBean createFromParcel(Parcel source) {
            return new SearchHistoryBean(source);
        }

        @Override
        public SearchHistoryBean[] newArray(int size) {
            return new SearchHistoryBean[size];
        }
    };
}
