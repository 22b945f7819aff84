/*
 * One grid entry tagged by itemType as ITEM_PIC or ITEM_ADD. The constructor fills only itemType
 * and localPath, so url stays null until it is assigned directly.
 */
package com.telvoro.carfriend.entity.circle;

public class CirclePicItem {

    public static final int ITEM_PIC = 1;
    public static final int ITEM_ADD = 0;
    public int itemType;
    public String localPath;
    public String url;

    public CirclePicItem(int itemType,String localPath) {
        this.itemType = itemType;
        this.localPath = localPath;
    }
}
