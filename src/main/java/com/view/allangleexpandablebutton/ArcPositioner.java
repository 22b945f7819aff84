/*
 * Places the n-th expanded button on a circle of the given radius at angle startAngle +
 * angleStep·(order − 1) in radians and returns integer x and y offsets, so order 1 sits at
 * startAngle.
 */
package com.view.allangleexpandablebutton;

/**
 * 根据半径和按钮序号计算按钮在弧上的坐标
 */
public class ArcPositioner {
    private double startAngle;
    private double angleStep;

    public int getX(int radius, int order) {
        final double angle = getAngle(order);
        // With a zero step every button shares startAngle, so the truncated offset is multiplied
        // by order to space the buttons along one ray: radius 100, angle 0 and order 3 give x =
        // 100·3 = 300.
        if (angleStep == 0) {
            return (int) (Math.cos(angle) * radius) * order;
        }
        return (int) (Math.cos(angle) * radius);
    }

    public int getY(int radius, int order) {
        final double angle = getAngle(order);
        if (angleStep == 0) {
            return (int) (Math.sin(angle) * radius) * order;
        }
        return (int) (Math.sin(angle) * radius);
    }

    private double getAngle(int order) {
        return startAngle + angleStep * (order - 1);
    }
}
