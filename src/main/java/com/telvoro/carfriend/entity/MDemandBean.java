/*
 * Wraps one ShareInfoBean so it can be passed between Android components as a Parcelable.
 */
package com.telvoro.carfriend.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bean.ShareInfoBean;

public class MDemandBean implements Parcelable {

    private ShareInfoBean share_info;

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public static final Creator<MDemandBean> CREATOR = new Creator<MDemandBean>() {
        @Override
        public MDemandBean createFromParcel(Parcel in) {
            return new MDemandBean(in);
        }

        @Override
        public MDemandBean[] newArray(int size) {
            return new MDemandBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single field is written as a nested Parcelable. The reading constructor reads it
        // back the same way with ShareInfoBean's class loader, and a null share_info round-trips
        // as null.
        dest.writeParcelable(this.share_info, flags);
    }

    public MDemandBean() {
    }

    protected MDemandBean(Parcel in) {
        this.share_info = in.readParcelable(ShareInfoBean.class.getClassLoader());
    }
}
