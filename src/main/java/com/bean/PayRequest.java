/*
 * Carries a payment order decoded from a server reply by Gson, which the SerializedName annotation
 * points to. Nothing in the class sets the fields, so each holds only what the JSON supplied: null
 * for an absent string and 0 for an absent type.
 */
package com.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A payment order as the server gives it: the Alipay/iPaynow parameters or H5 url, or WeChat's PayReq fields. */
public class PayRequest implements Serializable {
    private String appid;
    private String msg;
    private String noncestr;
    private String orderId;
    private String out_trade_no;
    /**
     * The JSON key package is a Java keyword, so it is mapped onto packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String params;
    private String partnerid;
    private String payUrl;
    private String prepayid;
    private String sign;
    private String status;
    private String timestamp;
    private int type;

    public String getAppid() {
        return appid;
    }

    public String getMsg() {
        return msg;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getParams() {
        return params;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }
}
