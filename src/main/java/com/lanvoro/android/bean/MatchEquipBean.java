/*
 * Describes one item as twelve text fields, including its icon, name and price, and
 * MatchPlayerBean holds one of these for each of its six item slots, its ornaments slot and its
 * starting item.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class MatchEquipBean implements Serializable {

    /**
     * The timestamp fields use snake_case while the item fields use camelCase, and Java
     * serialization records field names, so renaming any of them changes the stored form and older
     * serialized instances no longer read back.
     */
    private String created_at;
    private String id;
    private String itemFun;
    private String itemIcon;
    private String itemInfo;
    private String itemName;
    /**
     * Price is stored as text, so any arithmetic or sorting by price needs parsing first and must
     * cope with null or non-numeric values.
     */
    private String itemPrice;
    private String itemRange;
    private String stat;
    /**
     * The getter and setter follow this spelling, so callers use getSysthesis and setSysthesis.
     */
    private String systhesis;
    private String upGrade;
    private String updated_at;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemFun() {
        return itemFun;
    }

    public void setItemFun(String itemFun) {
        this.itemFun = itemFun;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(String itemIcon) {
        this.itemIcon = itemIcon;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemRange() {
        return itemRange;
    }

    public void setItemRange(String itemRange) {
        this.itemRange = itemRange;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getSysthesis() {
        return systhesis;
    }

    public void setSysthesis(String systhesis) {
        this.systhesis = systhesis;
    }

    public String getUpGrade() {
        return upGrade;
    }

    public void setUpGrade(String upGrade) {
        this.upGrade = upGrade;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

}
