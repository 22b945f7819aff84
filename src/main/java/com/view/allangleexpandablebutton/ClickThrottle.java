/*
 * Reports whether a click comes within intervalMillis of the previous call; every call, rapid or
 * not, resets the reference time.
 */
package com.view.allangleexpandablebutton;

/**
 * 按钮的防抖
 */
public class ClickThrottle {

    private long lastClickTime = 0;
    private int intervalMillis;

    public ClickThrottle(int interval) {
        this.intervalMillis = interval;
    }

    public boolean isRapidClick() {
        // With a 500 ms interval, calls at 1000 and 1300 ms make the second one rapid, since 300 ≤
        // 500.
        boolean isFast = System.currentTimeMillis() - lastClickTime <= intervalMillis;
        lastClickTime = System.currentTimeMillis();
        return isFast;
    }
}
