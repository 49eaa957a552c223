/*
 * Base for list rows that need a layout type. itemType is 0 until setItemType is called, because
 * nothing else sets it.
 */
package com.lanvoro.android.entity;

import java.io.Serializable;

/**
 * 多布局列表项: itemType picks the row layout.
 */

public class MultiItemEntity implements Serializable {

    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
