/*
 * Carries one ban entry of a sequence team as five text fields, and MatchSequenceBean keeps these
 * in its seq_ban list.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class MatchBanBean implements Serializable {

    /**
     * MatchHeroInfoBean holds the same kind of values under camelCase names such as petName, so
     * copying between the two classes has to pair fields by hand.
     */
    private String pet_name;
    private String hero_icon;
    private String hero_name;
    private String hero_id;
    private String hero_price;

    public String getPet_name() {
        return pet_name;
    }

    public void setPet_name(String pet_name) {
        this.pet_name = pet_name;
    }

    public String getHero_icon() {
        return hero_icon;
    }

    public void setHero_icon(String hero_icon) {
        this.hero_icon = hero_icon;
    }

    public String getHero_name() {
        return hero_name;
    }

    public void setHero_name(String hero_name) {
        this.hero_name = hero_name;
    }

    public String getHero_id() {
        return hero_id;
    }

    public void setHero_id(String hero_id) {
        this.hero_id = hero_id;
    }

    public String getHero_price() {
        return hero_price;
    }

    public void setHero_price(String hero_price) {
        this.hero_price = hero_price;
    }

}
