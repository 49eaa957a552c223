/*
 * Holds the full form of a record: every field of ContentCourseBean, plus a resolved object beside
 * many raw string references, such as a RuneBean for glyph, mark, quintessence and seal, a
 * MatchEquipBean list for each of the three equipment strings, a MatchHeroInfoBean for the
 * opponent and a MatchSummonInfoBean for each summoner. The two classes share no parent, so
 * converting one to the other means copying field by field. Accessors are bare reads and writes,
 * so nothing keeps a raw field and its resolved partner in step.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情用户课程的数据bean
 *
 */

public class ContentCourseDetailBean implements Serializable {

    /**
     * With no serialVersionUID the stream id comes from the class shape, so changing the field
     * list makes earlier serialized copies fail with InvalidClassException; a write only succeeds
     * if the nested beans and the List implementation in each equipment list are serializable too.
     */
    private String accountId;
    private MatchAccountInfoBean accountInfo;
    private String add;
    private String created_at;
    private String deceitful;
    private String ferocious;
    private String firm;
    private String glyph;
    /**
     * glyphInfo, like markInfo, quintessenceInfo and sealInfo, is a RuneBean kept apart from its
     * string twin; setGlyph never updates it, so a caller changing glyph must set glyphInfo to
     * match or to null.
     */
    private RuneBean glyphInfo;
    private String heroId;
    private MatchHeroInfoBean heroInfo;
    private String heroType;
    private String id;
    /**
     * lastEquipments is the string form, and its content need not match lastEquipmentsInfo since
     * nothing here compares them; for example, calling setLastEquipments alone leaves the old list
     * in place.
     */
    private String lastEquipments;
    /**
     * Holds the list reference passed to the setter, not a copy, so later changes by the caller
     * show through getLastEquipmentsInfo; it is null until set, which callers iterating it must
     * check.
     */
    private List<MatchEquipBean> lastEquipmentsInfo;
    private String mark;
    private RuneBean markInfo;
    private String masteries;
    private String medEquipments;
    private List<MatchEquipBean> medEquipmentsInfo;
    private String opponent;
    /**
     * opponentInfo uses MatchHeroInfoBean, the same type as heroInfo, so a hero and its opponent
     * can be read with the same code.
     */
    private MatchHeroInfoBean opponentInfo;
    private String position;
    private String preEquipments;
    private List<MatchEquipBean> preEquipmentsInfo;
    private String quintessence;
    private RuneBean quintessenceInfo;
    private String seal;
    private RuneBean sealInfo;
    private String skill;
    /**
     * stat is a String in this class too.
     */
    private String stat;
    private String summoner1;
    /**
     * summoner1Info and summoner2Info are separate MatchSummonInfoBean fields paired with
     * summoner1 and summoner2; either can be null while the other is set.
     */
    private MatchSummonInfoBean summoner1Info;
    private String summoner2;
    private MatchSummonInfoBean summoner2Info;
    /**
     * The tag has no raw string here; only the nested TagBean carries it, as in ContentCourseBean.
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

    public RuneBean getGlyphInfo() {
        return glyphInfo;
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

    public List<MatchEquipBean> getLastEquipmentsInfo() {
        return lastEquipmentsInfo;
    }

    public String getMark() {
        return mark;
    }

    public RuneBean getMarkInfo() {
        return markInfo;
    }

    public String getMasteries() {
        return masteries;
    }

    public String getMedEquipments() {
        return medEquipments;
    }

    public List<MatchEquipBean> getMedEquipmentsInfo() {
        return medEquipmentsInfo;
    }

    public String getOpponent() {
        return opponent;
    }

    public MatchHeroInfoBean getOpponentInfo() {
        return opponentInfo;
    }

    public String getPosition() {
        return position;
    }

    public String getPreEquipments() {
        return preEquipments;
    }

    public List<MatchEquipBean> getPreEquipmentsInfo() {
        return preEquipmentsInfo;
    }

    public String getQuintessence() {
        return quintessence;
    }

    public RuneBean getQuintessenceInfo() {
        return quintessenceInfo;
    }

    public String getSeal() {
        return seal;
    }

    public RuneBean getSealInfo() {
        return sealInfo;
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

    public MatchSummonInfoBean getSummoner1Info() {
        return summoner1Info;
    }

    public String getSummoner2() {
        return summoner2;
    }

    public MatchSummonInfoBean getSummoner2Info() {
        return summoner2Info;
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

    public void setGlyphInfo(RuneBean glyphInfo) {
        this.glyphInfo = glyphInfo;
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

    /**
     * Stores the given list reference directly; passing null clears it, and later edits to the
     * caller's list are visible through the getter.
     */
    public void setLastEquipmentsInfo(List<MatchEquipBean> lastEquipmentsInfo) {
        this.lastEquipmentsInfo = lastEquipmentsInfo;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMarkInfo(RuneBean markInfo) {
        this.markInfo = markInfo;
    }

    public void setMasteries(String masteries) {
        this.masteries = masteries;
    }

    public void setMedEquipments(String medEquipments) {
        this.medEquipments = medEquipments;
    }

    public void setMedEquipmentsInfo(List<MatchEquipBean> medEquipmentsInfo) {
        this.medEquipmentsInfo = medEquipmentsInfo;
    }

    public void setOpponent(String opponent) {
        this.opponent = opponent;
    }

    public void setOpponentInfo(MatchHeroInfoBean opponentInfo) {
        this.opponentInfo = opponentInfo;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPreEquipments(String preEquipments) {
        this.preEquipments = preEquipments;
    }

    /**
     * Same rule as setLastEquipmentsInfo: the reference is kept, not copied.
     */
    public void setPreEquipmentsInfo(List<MatchEquipBean> preEquipmentsInfo) {
        this.preEquipmentsInfo = preEquipmentsInfo;
    }

    public void setQuintessence(String quintessence) {
        this.quintessence = quintessence;
    }

    public void setQuintessenceInfo(RuneBean quintessenceInfo) {
        this.quintessenceInfo = quintessenceInfo;
    }

    public void setSeal(String seal) {
        this.seal = seal;
    }

    public void setSealInfo(RuneBean sealInfo) {
        this.sealInfo = sealInfo;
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

    public void setSummoner1Info(MatchSummonInfoBean summoner1Info) {
        this.summoner1Info = summoner1Info;
    }

    public void setSummoner2(String summoner2) {
        this.summoner2 = summoner2;
    }

    public void setSummoner2Info(MatchSummonInfoBean summoner2Info) {
        this.summoner2Info = summoner2Info;
    }

    public void setTagInfo(TagBean tagInfo) {
        this.tagInfo = tagInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * updated_at is a raw string, so a value earlier than created_at is not rejected.
     */
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

}
