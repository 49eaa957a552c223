/*
 * Describes one hero as eight text fields, and MatchPlayerBean refers to it through hero_info next
 * to its own hero_id string.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class MatchHeroInfoBean implements Serializable {

    /**
     * Timestamps use snake_case and hero values camelCase, and each getter and setter follows its
     * field's name exactly.
     */
    private String created_at;
    private String heroIcon;
    private String heroName;
    /**
     * heroPrice is text, so numeric use needs parsing first.
     */
    private String heroPrice;
    /**
     * Nothing ties this id to the hero_id of the MatchPlayerBean that holds the object, so setting
     * one leaves the other unchanged.
     */
    private String id;
    private String petName;
    private String stat;
    private String updated_at;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getHeroIcon() {
        return heroIcon;
    }

    public void setHeroIcon(String heroIcon) {
        this.heroIcon = heroIcon;
    }

    public String getHeroName() {
        return heroName;
    }

    public void setHeroName(String heroName) {
        this.heroName = heroName;
    }

    public String getHeroPrice() {
        return heroPrice;
    }

    public void setHeroPrice(String heroPrice) {
        this.heroPrice = heroPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

}
