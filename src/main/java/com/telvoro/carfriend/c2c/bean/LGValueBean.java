/*
 * Carries text values, two lists of LGCardBean and an int flag, and moves them between Android
 * components as a Parcelable. writeToParcel and the protected Parcel constructor walk the fields
 * in one shared order that differs from declaration order. The card lists are encoded and decoded
 * by LGCardBean's own parcel code through its CREATOR.
 */
package com.telvoro.carfriend.c2c.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LGValueBean implements Parcelable {

    private String loss_msg;
    private String lucky_value;
    private String exchange_integral_msg;
    private String lucky_text;
    private String prize_id;
    private String jump_type;
    private String msg;
    private String chance;
    private String type;
    private List<LGCardBean> list;
    private List<LGCardBean> prize_list;
    /**
     * Primitive int, so it reads 0 when unset, and it is written last in the parcel with writeInt.
     */
    private int lucky_value_status; //是否积分兑换框


    public int getLucky_value_status() {
        return lucky_value_status;
    }

    public void setLucky_value_status(int lucky_value_status) {
        this.lucky_value_status = lucky_value_status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getChance() {
        return chance;
    }

    public void setChance(String chance) {
        this.chance = chance;
    }

    public String getPrize_id() {
        return prize_id;
    }

    public void setPrize_id(String prize_id) {
        this.prize_id = prize_id;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getLoss_msg() {
        return loss_msg;
    }

    public void setLoss_msg(String loss_msg) {
        this.loss_msg = loss_msg;
    }

    public String getLucky_value() {
        return lucky_value;
    }

    public void setLucky_value(String lucky_value) {
        this.lucky_value = lucky_value;
    }

    public String getExchange_integral_msg() {
        return exchange_integral_msg;
    }

    public void setExchange_integral_msg(String exchange_integral_msg) {
        this.exchange_integral_msg = exchange_integral_msg;
    }

    public String getLucky_text() {
        return lucky_text;
    }

    public void setLucky_text(String lucky_text) {
        this.lucky_text = lucky_text;
    }

    public List<LGCardBean> getList() {
        return list;
    }

    public void setList(List<LGCardBean> list) {
        this.list = list;
    }

    public List<LGCardBean> getPrize_list() {
        return prize_list;
    }

    public void setPrize_list(List<LGCardBean> prize_list) {
        this.prize_list = prize_list;
    }

    /**
     * Empty public constructor for building the bean through setters, and both lists stay null
     * until set.
     */
    public LGValueBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loss_msg);
        dest.writeString(this.lucky_value);
        dest.writeString(this.exchange_integral_msg);
        dest.writeString(this.lucky_text);
        // writeTypedList writes the element count and then each card through
        // LGCardBean.writeToParcel. A null list is written as a count of -1, so it comes back as
        // null rather than empty.
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.prize_list);
        dest.writeString(this.prize_id);
        dest.writeString(this.jump_type);
        dest.writeString(this.msg);
        dest.writeString(this.chance);
        dest.writeString(this.type);
        dest.writeInt(this.lucky_value_status);
    }

    protected LGValueBean(Parcel in) {
        this.loss_msg = in.readString();
        this.lucky_value = in.readString();
        this.exchange_integral_msg = in.readString();
        this.lucky_text = in.readString();
        // createTypedArrayList reads the count written by writeTypedList and builds each element
        // with LGCardBean.CREATOR. A count of -1 yields null, and a count of 0 yields an empty
        // ArrayList.
        this.list = in.createTypedArrayList(LGCardBean.CREATOR);
        this.prize_list = in.createTypedArrayList(LGCardBean.CREATOR);
        this.prize_id = in.readString();
        this.jump_type = in.readString();
        this.msg = in.readString();
        this.chance = in.readString();
        this.type = in.readString();
        // Read last with readInt, matching the final writeInt in writeToParcel.
        this.lucky_value_status = in.readInt();
    }

    public static final Parcelable.Creator<LGValueBean> CREATOR = new Parcelable.Creator<LGValueBean>() {
        @Override
        public LGValueBean createFromParcel(Parcel source) {
            return new LGValueBean(source);
        }

        @Override
        public LGValueBean[] newArray(int size) {
            return new LGValueBean[size];
        }
    };
}
