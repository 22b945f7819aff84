/*
 * Keeps a payment outcome as two strings that callers either set directly or copy from a result
 * map.
 */
package com.bean;

import java.io.Serializable;
import java.util.Map;

/** The result of a payment: Alipay's result map (resultStatus, memo) or WeChat's reply. */
public class PayResult implements Serializable {
    private String resultStatus;
    private String memo;

    public PayResult() {
    }

    /**
     * A null map leaves both fields null, and a missing key gives null for that field.
     */
    public PayResult(Map<String, String> result) {
        if (result == null) return;
        resultStatus = result.get("resultStatus");
        memo = result.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
