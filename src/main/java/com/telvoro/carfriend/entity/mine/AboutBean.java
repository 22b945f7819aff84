/*
 * Holds five customer-service contact strings and supports both Java serialization and Android
 * Parcelable. writeToParcel writes the fields in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two orders must
 * change together, or values land in the wrong fields.
 */
package com.telvoro.carfriend.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 关于我们接口实体类
 */

public class AboutBean implements Parcelable, Serializable {

    private String kf_mobile;    //客服电话
    private String kf_weibo;    //新浪微博
    private String kf_qq;    //客服QQ
    private String kf_email;    //客服邮箱
    private String kf_time;    //客服工作时间

    public String getKf_mobile() {
        return kf_mobile;
    }

    public void setKf_mobile(String kf_mobile) {
        this.kf_mobile = kf_mobile;
    }

    public String getKf_weibo() {
        return kf_weibo;
    }

    public void setKf_weibo(String kf_weibo) {
        this.kf_weibo = kf_weibo;
    }

    public String getKf_qq() {
        return kf_qq;
    }

    public void setKf_qq(String kf_qq) {
        this.kf_qq = kf_qq;
    }

    public String getKf_email() {
        return kf_email;
    }

    public void setKf_email(String kf_email) {
        this.kf_email = kf_email;
    }

    public String getKf_time() {
        return kf_time;
    }

    public void setKf_time(String kf_time) {
        this.kf_time = kf_time;
    }

    @Override
    public String toString() {
        return "AboutBean{" +
                "kf_mobile='" + kf_mobile + '\'' +
                ", kf_weibo='" + kf_weibo + '\'' +
                ", kf_qq='" + kf_qq + '\'' +
                ", kf_email='" + kf_email + '\'' +
                ", kf_time='" + kf_time + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so unset fields come back as null.
        // Any field added here must also be read at the matching position in the Parcel
        // constructor.
        dest.writeString(this.kf_mobile);
        dest.writeString(this.kf_weibo);
        dest.writeString(this.kf_qq);
        dest.writeString(this.kf_email);
        dest.writeString(this.kf_time);
    }

    /**
     * Leaves every field null. It is declared explicitly because declaring the Parcel constructor
     * removes the implicit no-argument one.
     */
    public AboutBean() {
    }

    protected AboutBean(Parcel in) {
        this.kf_mobile = in.readString();
        this.kf_weibo = in.readString();
        this.kf_qq = in.readString();
        this.kf_email = in.readString();
        this.kf_time = in.readString();
    }

    /**
     * Android locates this public static field by the exact name CREATOR to rebuild the object
     * from a Parcel. newArray only allocates an array of nulls.
     */
    public static final Creator<AboutBean> CREATOR = new Creator<AboutBean>() {
        @Override
        public AboutBean createFromParcel(Parcel source) {
            return new AboutBean(source);
        }

        @Override
        public AboutBean[] newArray(int size) {
            return new AboutBean[size];
        }
    };
}
