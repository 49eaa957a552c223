/*
 * Holds one record whose fields are mostly raw strings, with nested MatchAccountInfoBean,
 * MatchHeroInfoBean and TagBean objects for the account, hero and tag. Each accessor is a bare
 * field read or write, so nothing keeps accountId in step with accountInfo or heroId with
 * heroInfo. It implements Serializable, so writing it to an object stream also needs each non-null
 * nested bean to be serializable.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * 课程
 */

public class ContentCourseBean implements Serializable{

    /**
     * There is no serialVersionUID, so Java derives one from the class shape; adding, removing or
     * retyping a field changes it, and copies serialized before the change then fail to load with
     * InvalidClassException.
     */
    private String accountId;
    /**
     * Set independently of accountId, so a caller that changes accountId must also replace or
     * clear accountInfo or the two will disagree.
     */
    private MatchAccountInfoBean accountInfo;
    private String add;
    /**
     * created_at and updated_at are unparsed strings.
     */
    private String created_at;
    private String deceitful;
    private String ferocious;
    private String firm;
    private String glyph;
    private String heroId;
    /**
     * Same pairing as accountId and accountInfo: heroId and heroInfo can disagree unless the
     * caller sets both.
     */
    private MatchHeroInfoBean heroInfo;
    private String heroType;
    private String id;
    /**
     * lastEquipments, medEquipments and preEquipments are single strings; whatever structure they
     * carry must be split by the caller, as this class does no parsing.
     */
    private String lastEquipments;
    private String mark;
    private String masteries;
    private String medEquipments;
    /**
     * Only a raw string here; ContentCourseDetailBean pairs the same field with a resolved
     * opponentInfo, which this class lacks.
     */
    private String opponent;
    private String position;
    private String preEquipments;
    private String quintessence;
    private String seal;
    private String skill;
    /**
     * stat is a String here, not a StatBean as in CommentBean.
     */
    private String stat;
    /**
     * summoner1 and summoner2 are two separate fields, not a list, so code handling both must read
     * each one.
     */
    private String summoner1;
    private String summoner2;
    /**
     * The tag is only available as a nested TagBean; this class has no separate tag id string.
     */
    private TagBean tagInfo;
    private String title;
    private String updated_at;

    public String getAccountId() {
        return accountId;
    }

    public MatchAccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public String getAdd() {
        return add;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDeceitful() {
        return deceitful;
    }

    public String getFerocious() {
        return ferocious;
    }

    public String getFirm() {
        return firm;
    }

    public String getGlyph() {
        return glyph;
    }

    public String getHeroId() {
        return heroId;
    }

    public MatchHeroInfoBean getHeroInfo() {
        return heroInfo;
    }

    public String getHeroType() {
        return heroType;
    }

    public String getId() {
        return id;
    }

    public String getLastEquipments() {
        return lastEquipments;
    }

    public String getMark() {
        return mark;
    }

    public String getMasteries() {
        return masteries;
    }

    public String getMedEquipments() {
        return medEquipments;
    }

    public String getOpponent() {
        return opponent;
    }

    public String getPosition() {
        return position;
    }

    public String getPreEquipments() {
        return preEquipments;
    }

    public String getQuintessence() {
        return quintessence;
    }

    public String getSeal() {
        return seal;
    }

    public String getSkill() {
        return skill;
    }

    public String getStat() {
        return stat;
    }

    public String getSummoner1() {
        return summoner1;
    }

    public String getSummoner2() {
        return summoner2;
    }

    public TagBean getTagInfo() {
        return tagInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountInfo(MatchAccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeceitful(String deceitful) {
        this.deceitful = deceitful;
    }

    public void setFerocious(String ferocious) {
        this.ferocious = ferocious;
    }

    public void setFirm(String firm) {
        this.firm = firm;
    }

    public void setGlyph(String glyph) {
        this.glyph = glyph;
    }

    public void setHeroId(String heroId) {
        this.heroId = heroId;
    }

    public void setHeroInfo(MatchHeroInfoBean heroInfo) {
        this.heroInfo = heroInfo;
    }

    public void setHeroType(String heroType) {
        this.heroType = heroType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastEquipments(String lastEquipments) {
        this.lastEquipments = lastEquipments;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMasteries(String masteries) {
        this.masteries = masteries;
    }

    public void setMedEquipments(String medEquipments) {
        this.medEquipments = medEquipments;
    }

    public void setOpponent(String opponent) {
        this.opponent = opponent;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPreEquipments(String preEquipments) {
        this.preEquipments = preEquipments;
    }

    public void setQuintessence(String quintessence) {
        this.quintessence = quintessence;
    }

    public void setSeal(String seal) {
        this.seal = seal;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setSummoner1(String summoner1) {
        this.summoner1 = summoner1;
    }

    public void setSummoner2(String summoner2) {
        this.summoner2 = summoner2;
    }

    public void setTagInfo(TagBean tagInfo) {
        this.tagInfo = tagInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

}
