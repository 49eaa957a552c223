/*
 * Holds one record of fourteen text fields behind getter and setter pairs that pass values through
 * unchanged. It implements Serializable, so it can be written whole with standard Java
 * serialization.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class ContentGbaBean implements Serializable {

    private String artifice;
    /**
     * chiId is a separate identifier from id. Both are plain strings, and nothing here checks one
     * against the other.
     */
    private String chiId;
    private String createDate;
    private String id;
    /**
     * isDeleted is text, so checks on it are string comparisons.
     */
    private String isDeleted;
    /**
     * lastEquipment, rune, skill and talent each hold one string, and any structure inside that
     * text is not parsed here.
     */
    private String lastEquipment;
    private String lastUpdateTime;
    /**
     * opponent, partner and rivalry share names with fields in ContentHeroInfoBean but are
     * separate copies, and nothing keeps the two beans in step.
     */
    private String opponent;
    private String partner;
    private String point;
    private String rivalry;
    private String rune;
    private String skill;
    private String talent;

    public String getArtifice() {
        return artifice;
    }

    public String getChiId() {
        return chiId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getLastEquipment() {
        return lastEquipment;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getOpponent() {
        return opponent;
    }

    public String getPartner() {
        return partner;
    }

    public String getPoint() {
        return point;
    }

    public String getRivalry() {
        return rivalry;
    }

    public String getRune() {
        return rune;
    }

    public String getSkill() {
        return skill;
    }

    public String getTalent() {
        return talent;
    }

    public void setArtifice(String artifice) {
        this.artifice = artifice;
    }

    public void setChiId(String chiId) {
        this.chiId = chiId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLastEquipment(String lastEquipment) {
        this.lastEquipment = lastEquipment;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setOpponent(String opponent) {
        this.opponent = opponent;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setRivalry(String rivalry) {
        this.rivalry = rivalry;
    }

    public void setRune(String rune) {
        this.rune = rune;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    /**
     * Like every setter here, this stores the argument as given, null included.
     */
    public void setTalent(String talent) {
        this.talent = talent;
    }
}
