/*
 * Holds one system message and can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the eight fields in the same fixed order: table,
 * msg, type, lucky_user_one, lucky_user_two, uid, prize, info. That order differs from the field
 * declaration order, so any added field must go into both methods at the same position.
 */
package com.telvoro.carfriend.entity.sysmsg;

import android.os.Parcel;
import android.os.Parcelable;

public class SysMsgBean implements Parcelable {
    private String table;
    private String uid;
    private String msg;
    /**
     * The only primitive field; it is written with writeInt and reads as 0 when unset.
     */
    private int type;
    private String lucky_user_one;
    private String lucky_user_two;
    private String prize;//奖品
    private String info;
    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLucky_user_one() {
        return lucky_user_one;
    }

    public void setLucky_user_one(String lucky_user_one) {
        this.lucky_user_one = lucky_user_one;
    }

    public String getLucky_user_two() {
        return lucky_user_two;
    }

    public void setLucky_user_two(String lucky_user_two) {
        this.lucky_user_two = lucky_user_two;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Empty constructor that leaves all strings null and type at 0; the Parcel constructor below
     * is used for unmarshalling.
     */
    public SysMsgBean() {

    }

    /**
     * Lists every field in the same order as the parcel layout, so it can serve to check a round
     * trip.
     */
    @Override
    public String toString() {
        return "SysMsgBean{" +
                "table='" + table + '\'' +
                ", msg='" + msg + '\'' +
                ", type=" + type +
                ", lucky_user_one='" + lucky_user_one + '\'' +
                ", lucky_user_two='" + lucky_user_two + '\'' +
                ", uid='" + uid + '\'' +
                ", prize='" + prize + '\'' +
                ", info='" + info + '\'' +
                '}';
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; each String may be null because writeString accepts null, and readString
     * returns null for it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.table);
        dest.writeString(this.msg);
        dest.writeInt(this.type);
        dest.writeString(this.lucky_user_one);
        dest.writeString(this.lucky_user_two);
        dest.writeString(this.uid);
        dest.writeString(this.prize);
        dest.writeString(this.info);
    }

    /**
     * Must read in exactly the order writeToParcel wrote, or values shift into the wrong fields.
     */
    protected SysMsgBean(Parcel in) {
        this.table = in.readString();
        this.msg = in.readString();
        this.type = in.readInt();
        this.lucky_user_one = in.readString();
        this.lucky_user_two = in.readString();
        this.uid = in.readString();
        this.prize = in.readString();
        this.info = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR; createFromParcel hands off to the Parcel
     * constructor.
     */
    public static final Creator<SysMsgBean> CREATOR = new Creator<SysMsgBean>() {
        @Override
        public SysMsgBean createFromParcel(Parcel source) {
            return new SysMsgBean(source);
        }

        @Override
        public SysMsgBean[] newArray(int size) {
            return new SysMsgBean[size];
        }
    };
}
