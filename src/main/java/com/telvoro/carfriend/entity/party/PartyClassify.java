/*
 * Party category entry: id and drawable can be set, and choice holds a selection flag. choice
 * starts false and drawable starts at 0 until their setters are called.
 */
package com.telvoro.carfriend.entity.party;

import com.google.gson.annotations.SerializedName;

public class PartyClassify {
    private String id;
    private String name;
    private int drawable;
    private boolean choice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    /**
     * Gson reads the JSON key class into classX, because class is a Java keyword and cannot be a
     * field name.
     */
    @SerializedName("class")
    private String classX;

    public String getClassX() {
        return classX;
    }
}
