/*
 * Wraps a single moment whose type is the same CircleListBean.ListBean used for list entries.
 */
package com.telvoro.carfriend.entity.circle;

public class CircleDetailBean {
    private CircleListBean.ListBean moment;

    public CircleListBean.ListBean getMoment() {
        return moment;
    }

    public void setMoment(CircleListBean.ListBean moment) {
        this.moment = moment;
    }
}
