/*
 * Holds three String values for one equipment entry, each set and read back unchanged. Unlike
 * several sibling beans it is not Serializable, so Java serialization of any object graph
 * containing it would throw NotSerializableException.
 */
package com.lanvoro.android.bean;

public class EquipmentBean {

    private String equipmentId;
    private String equipmentIcon;
    private String isJewelry;

    public String getEquipmentIcon() {
        return equipmentIcon;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public String getIsJewelry() {
        return isJewelry;
    }

    public void setEquipmentIcon(String equipmentIcon) {
        this.equipmentIcon = equipmentIcon;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public void setIsJewelry(String isJewelry) {
        this.isJewelry = isJewelry;
    }
}
