/*
 * Read-only wrapper around a list of PartyBean, null until filled from outside the class.
 */
package com.telvoro.carfriend.entity.party;

import java.io.Serializable;
import java.util.List;

public class PartyListBean implements Serializable {
    private List<PartyBean> list;

    public List<PartyBean> getList() {
        return list;
    }
}
