/*
 * Holds one report type as a read-only id and name.
 */
package com.telvoro.carfriend.entity.common;

public class ReportTypeBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
