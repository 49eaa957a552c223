/*
 * Holds one record of eleven text fields behind getter and setter pairs that pass values through
 * unchanged. It implements Serializable for standard Java serialization.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class ContentHeroSkillBean implements Serializable {

    private String burial;
    /**
     * burial and consume are kept as text, so any number inside them has to be parsed by the
     * reader.
     */
    private String consume;
    private String created_at;
    /**
     * heroId is a plain string, and nothing here checks it against any other bean's id.
     */
    private String heroId;
    private String id;
    private String skillIcon;
    private String skillInfo;
    private String skillName;
    /**
     * skillType and stat are free strings, with no allowed values enforced here.
     */
    private String skillType;
    private String stat;
    private String updated_at;

    public String getBurial() {
        return burial;
    }

    public String getConsume() {
        return consume;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getHeroId() {
        return heroId;
    }

    public String getId() {
        return id;
    }

    public String getSkillIcon() {
        return skillIcon;
    }

    public String getSkillInfo() {
        return skillInfo;
    }

    public String getSkillName() {
        return skillName;
    }

    public String getSkillType() {
        return skillType;
    }

    public String getStat() {
        return stat;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setBurial(String burial) {
        this.burial = burial;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setHeroId(String heroId) {
        this.heroId = heroId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSkillIcon(String skillIcon) {
        this.skillIcon = skillIcon;
    }

    public void setSkillInfo(String skillInfo) {
        this.skillInfo = skillInfo;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public void setSkillType(String skillType) {
        this.skillType = skillType;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    /**
     * Like every setter here, this stores the argument as given, null included, replacing the
     * earlier value.
     */
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
