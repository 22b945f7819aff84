/*
 * Request body whose token, os and version are filled in at construction, while order_id and users
 * are left for the caller to set.
 */
package com.telvoro.carfriend.entity.party;

import com.util.AppUtils;
import com.util.SpUtils;
import com.telvoro.carfriend.common.RentApp;

import java.util.List;
import java.util.Map;

public class Data {
    public String token = SpUtils.getToken();
    public String os = "1";
    /**
     * Evaluated once per new instance, turning the int version code into a String.
     */
    public String version = AppUtils.getVersionCode(RentApp.getContext())+"";
    public String order_id;
    public List<Map<String,String>> users;
}
