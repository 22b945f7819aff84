// Stand-in for RxEasyHttp (com.zhouyou.http): the server's reply {"recode":0,"msg":..,"data":..}.
package com.zhouyou.http.model;

public class ApiResult<T> {
    private int recode;
    private String msg;
    private T data;

    public int getRecode() {
        return recode;
    }

    public void setRecde(int recode) {
        this.recode = recode;
    }

    public boolean isOk() {
        return recode == 0;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }
}
