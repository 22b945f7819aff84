package com.telvoro.carfriend.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A list row of a multi-type adapter: any data with the view type that shows it. */
public class BaseMultiItemEntity implements MultiItemEntity {
    public Object data;
    public final int itemType;

    public BaseMultiItemEntity(Object data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
