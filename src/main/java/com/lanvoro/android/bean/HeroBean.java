/*
 * Pairs a name with a heroIcon String, both stored and returned as given. Unlike several sibling
 * beans, the class is not Serializable.
 */
package com.lanvoro.android.bean;

public class HeroBean {

    private String name;
    private String heroIcon;

    public String getHeroIcon() {
        return heroIcon;
    }

    public String getName() {
        return name;
    }

    public void setHeroIcon(String heroIcon) {
        this.heroIcon = heroIcon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
