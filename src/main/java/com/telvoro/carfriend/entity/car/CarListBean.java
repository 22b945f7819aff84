/*
 * Carries a single list of colour strings, read only through getColor, which returns null until it
 * is filled.
 */
package com.telvoro.carfriend.entity.car;

import java.io.Serializable;
import java.util.ArrayList;

public class CarListBean implements Serializable {
    private ArrayList<String> color;

    public ArrayList<String> getColor() {
        return color;
    }
}
