package com.bean;

import java.io.Serializable;
import java.util.List;

/** A province, city or district: its name (label), code (value) and the areas below it. */
public class AreaBean implements Serializable {
    private String label;
    private String value;
    private List<AreaBean> list;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public List<AreaBean> getList() {
        return list;
    }
}
