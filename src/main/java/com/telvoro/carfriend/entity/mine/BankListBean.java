/*
 * Holds a bank entry by int id and name; unlike most beans here it has setters, so entries can be
 * built in code.
 */
package com.telvoro.carfriend.entity.mine;

import java.io.Serializable;

public class BankListBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
