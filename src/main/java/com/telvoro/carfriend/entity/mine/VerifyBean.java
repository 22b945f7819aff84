/*
 * Pairs an int type with a verify_token string; type reads 0 when absent.
 */
package com.telvoro.carfriend.entity.mine;

import java.io.Serializable;

public class VerifyBean implements Serializable {
    private int type;
    private String verify_token;

    public int getType() {
        return type;
    }

    public String getVerify_token() {
        return verify_token;
    }
}
