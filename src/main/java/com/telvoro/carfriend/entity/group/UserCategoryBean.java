/*
 * Carries a list of CategoryBean entries together with a sort string; neither field has a setter.
 */
package com.telvoro.carfriend.entity.group;

import java.util.List;

public class UserCategoryBean {
    private List<CategoryBean> category;
    private String sort;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public String getSort() {
        return sort;
    }
}
