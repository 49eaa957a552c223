/*
 * Holds one player's row within one sequence team: counts such as assist, death, tower and kda as
 * text, the ids of the hero, six item slots, an ornaments slot, a starting item and two summoner
 * picks, and a nested detail object for each of those ids. MatchSequenceBean keeps these in its
 * seq_player list. Each id string and its matching _info object are separate fields set
 * independently, so code that fills one must also fill the other to keep them in step.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class MatchPlayerBean implements Serializable {

    /**
     * All count and score fields are strings, so kda, for example, must be parsed before two
     * players are compared, and null means the value was never set.
     */
    private String assist;
    private String death;
    private String game_position;
    private String total_damage;
    private String tower;
    private String ornaments;//装饰
    /**
     * hero_id pairs with hero_info and player_id with player_info, and nothing here looks one up
     * from the other.
     */
    private String hero_id;
    /**
     * The two summoner picks are separate fields rather than a list, each with its own
     * MatchSummonInfoBean detail field, so code handling both must repeat the work for each.
     */
    private String summoner_id2;
    private String kill_soldiers;
    private String kda;
    private String killing;//斩杀
    private String summoner_id1;
    /**
     * Item slots are declared out of order (4, then 1, 6, 5, 2, 3), so the number in the name
     * identifies the slot, not the declaration position.
     */
    private String item_id4;
    private String start_item;
    private String item_id1;
    private String item_id6;
    private String player_id;
    private String player_gold;
    private String item_id5;
    private String item_id2;
    private String item_id3;

    /**
     * One detail object exists per id field above: player_info, hero_info, eight MatchEquipBean
     * fields (six slots, ornaments and start item) and two MatchSummonInfoBean fields. Java
     * serialization walks into all of them, so each non-null one must be Serializable at run time
     * or writeObject throws NotSerializableException.
     */
    private MatchPlayerInfoBean player_info;
    private MatchHeroInfoBean hero_info;
    /**
     * A caller showing all six slots reads item_id1_info through item_id6_info one by one, and any
     * of them is null if its setter was never called or was given null.
     */
    private MatchEquipBean item_id1_info;
    private MatchEquipBean item_id2_info;
    private MatchEquipBean item_id3_info;
    private MatchEquipBean item_id4_info;
    private MatchEquipBean item_id5_info;
    private MatchEquipBean item_id6_info;
    private MatchEquipBean ornaments_info;
    private MatchEquipBean start_item_info;
    private MatchSummonInfoBean summoner_id1_info;
    private MatchSummonInfoBean summoner_id2_info;

    /**
     * The accessors below return and replace stored references with no conversion or null check,
     * and their order differs from the field order.
     */
    public String getAssist() {
        return assist;
    }

    public void setAssist(String assist) {
        this.assist = assist;
    }

    public String getDeath() {
        return death;
    }

    public void setDeath(String death) {
        this.death = death;
    }

    public String getGame_position() {
        return game_position;
    }

    public void setGame_position(String game_position) {
        this.game_position = game_position;
    }

    public String getTotal_damage() {
        return total_damage;
    }

    public void setTotal_damage(String total_damage) {
        this.total_damage = total_damage;
    }

    public String getTower() {
        return tower;
    }

    public void setTower(String tower) {
        this.tower = tower;
    }

    public String getOrnaments() {
        return ornaments;
    }

    public void setOrnaments(String ornaments) {
        this.ornaments = ornaments;
    }

    public String getHero_id() {
        return hero_id;
    }

    public void setHero_id(String hero_id) {
        this.hero_id = hero_id;
    }

    public String getSummoner_id2() {
        return summoner_id2;
    }

    public void setSummoner_id2(String summoner_id2) {
        this.summoner_id2 = summoner_id2;
    }

    public String getKill_soldiers() {
        return kill_soldiers;
    }

    public void setKill_soldiers(String kill_soldiers) {
        this.kill_soldiers = kill_soldiers;
    }

    public String getKda() {
        return kda;
    }

    public void setKda(String kda) {
        this.kda = kda;
    }

    public String getKilling() {
        return killing;
    }

    public void setKilling(String killing) {
        this.killing = killing;
    }

    public String getSummoner_id1() {
        return summoner_id1;
    }

    public void setSummoner_id1(String summoner_id1) {
        this.summoner_id1 = summoner_id1;
    }

    public String getItem_id4() {
        return item_id4;
    }

    public void setItem_id4(String item_id4) {
        this.item_id4 = item_id4;
    }

    public String getStart_item() {
        return start_item;
    }

    public void setStart_item(String start_item) {
        this.start_item = start_item;
    }

    public String getItem_id1() {
        return item_id1;
    }

    public void setItem_id1(String item_id1) {
        this.item_id1 = item_id1;
    }

    public String getItem_id6() {
        return item_id6;
    }

    public void setItem_id6(String item_id6) {
        this.item_id6 = item_id6;
    }

    public String getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    /**
     * player_gold is text like the other figures, so summing gold across seq_player rows needs
     * each value parsed, with null or non-numeric text handled first.
     */
    public String getPlayer_gold() {
        return player_gold;
    }

    public void setPlayer_gold(String player_gold) {
        this.player_gold = player_gold;
    }

    public String getItem_id5() {
        return item_id5;
    }

    public void setItem_id5(String item_id5) {
        this.item_id5 = item_id5;
    }

    public String getItem_id2() {
        return item_id2;
    }

    public void setItem_id2(String item_id2) {
        this.item_id2 = item_id2;
    }

    public String getItem_id3() {
        return item_id3;
    }

    public void setItem_id3(String item_id3) {
        this.item_id3 = item_id3;
    }

    public MatchPlayerInfoBean getPlayer_info() {
        return player_info;
    }

    public void setPlayer_info(MatchPlayerInfoBean player_info) {
        this.player_info = player_info;
    }

    public MatchHeroInfoBean getHero_info() {
        return hero_info;
    }

    public void setHero_info(MatchHeroInfoBean hero_info) {
        this.hero_info = hero_info;
    }

    public MatchEquipBean getItem_id1_info() {
        return item_id1_info;
    }

    /**
     * Setting the detail object does not touch item_id1. For example, after setItem_id1("12") this
     * field stays null until setItem_id1_info is called.
     */
    public void setItem_id1_info(MatchEquipBean item_id1_info) {
        this.item_id1_info = item_id1_info;
    }

    public MatchEquipBean getItem_id2_info() {
        return item_id2_info;
    }

    public void setItem_id2_info(MatchEquipBean item_id2_info) {
        this.item_id2_info = item_id2_info;
    }

    public MatchEquipBean getItem_id3_info() {
        return item_id3_info;
    }

    public void setItem_id3_info(MatchEquipBean item_id3_info) {
        this.item_id3_info = item_id3_info;
    }

    public MatchEquipBean getItem_id4_info() {
        return item_id4_info;
    }

    public void setItem_id4_info(MatchEquipBean item_id4_info) {
        this.item_id4_info = item_id4_info;
    }

    public MatchEquipBean getItem_id5_info() {
        return item_id5_info;
    }

    public void setItem_id5_info(MatchEquipBean item_id5_info) {
        this.item_id5_info = item_id5_info;
    }

    public MatchEquipBean getItem_id6_info() {
        return item_id6_info;
    }

    public void setItem_id6_info(MatchEquipBean item_id6_info) {
        this.item_id6_info = item_id6_info;
    }

    public MatchEquipBean getOrnaments_info() {
        return ornaments_info;
    }

    public void setOrnaments_info(MatchEquipBean ornaments_info) {
        this.ornaments_info = ornaments_info;
    }

    public MatchEquipBean getStart_item_info() {
        return start_item_info;
    }

    public void setStart_item_info(MatchEquipBean start_item_info) {
        this.start_item_info = start_item_info;
    }

    /**
     * This class only stores and returns the MatchSummonInfoBean reference.
     */
    public MatchSummonInfoBean getSummoner_id1_info() {
        return summoner_id1_info;
    }

    public void setSummoner_id1_info(MatchSummonInfoBean summoner_id1_info) {
        this.summoner_id1_info = summoner_id1_info;
    }

    public MatchSummonInfoBean getSummoner_id2_info() {
        return summoner_id2_info;
    }

    public void setSummoner_id2_info(MatchSummonInfoBean summoner_id2_info) {
        this.summoner_id2_info = summoner_id2_info;
    }

}
