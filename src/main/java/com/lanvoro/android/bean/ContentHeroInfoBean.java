/*
 * Holds one record of fifteen text fields behind getter and setter pairs that copy values in and
 * out without conversion. As a Serializable object, it can be written whole with standard Java
 * serialization.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class ContentHeroInfoBean implements Serializable {

    /**
     * artifice, opponent, partner and rivalry match field names in ContentGbaBean. The two classes
     * share no type, so moving data between them means copying field by field.
     */
    private String artifice;
    /**
     * created_at and updated_at use snake_case while the other fields are camelCase, and their
     * accessors keep the underscores, as in getCreated_at and setUpdated_at.
     */
    private String created_at;
    private String heroIcon;
    private String heroName;
    /**
     * heroPrice and onlineTime are kept as text, so parse them before comparing or sorting. A
     * plain string sort puts "100" before "20".
     */
    private String heroPrice;
    private String id;
    private String intro;
    private String location;
    private String onlineTime;
    private String opponent;
    private String partner;
    private String petName;
    private String rivalry;
    /**
     * stat is a free string, and no allowed values are enforced here.
     */
    private String stat;
    private String updated_at;

    public String getArtifice() {
        return artifice;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getHeroIcon() {
        return heroIcon;
    }

    public String getHeroName() {
        return heroName;
    }

    public String getHeroPrice() {
        return heroPrice;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getLocation() {
        return location;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public String getOpponent() {
        return opponent;
    }

    public String getPartner() {
        return partner;
    }

    public String getPetName() {
        return petName;
    }

    public String getRivalry() {
        return rivalry;
    }

    public String getStat() {
        return stat;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setArtifice(String artifice) {
        this.artifice = artifice;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setHeroIcon(String heroIcon) {
        this.heroIcon = heroIcon;
    }

    public void setHeroName(String heroName) {
        this.heroName = heroName;
    }

    public void setHeroPrice(String heroPrice) {
        this.heroPrice = heroPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setOpponent(String opponent) {
        this.opponent = opponent;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setRivalry(String rivalry) {
        this.rivalry = rivalry;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
