/*
 * Holds one team's result within one sequence: result and side text, team figures such as killing,
 * tower, total_gold, total_damage, big_dragon and small_dragon, a kda string, and the team's bans
 * and per-player rows. MatchAgendaSqeBean keeps these in seq_team, and the seq_player list leads
 * on to each player's item, hero and summoner details.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;
import java.util.List;

public class MatchSequenceBean implements Serializable {

    /**
     * seq_id and team_id are text keys, and nothing checks that seq_id matches the owning
     * MatchAgendaSqeBean or that team_id is unique within its list.
     */
    private String seq_id;
    private String team_id;
    /**
     * result and side are free text, and their accessors sit at the end of the class, after the
     * list accessors.
     */
    private String result;
    private String side;
    private String killing;
    private String tower;
    /**
     * Totals are strings, so comparing total_gold values "9500" and "12000" as text puts "12000"
     * first, and callers must parse before comparing.
     */
    private String total_gold;
    private String total_damage;
    private String big_dragon;
    private String small_dragon;
    private String first_tower_time;
    private String kda;
    /**
     * Both lists start null and are stored by reference without copying. The team totals above are
     * never recomputed from seq_player, so they can differ from the sum of the player rows when
     * set separately.
     */
    private List<MatchBanBean> seq_ban;
    private List<MatchPlayerBean> seq_player;

    public String getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(String seq_id) {
        this.seq_id = seq_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getKilling() {
        return killing;
    }

    public void setKilling(String killing) {
        this.killing = killing;
    }

    public String getTower() {
        return tower;
    }

    public void setTower(String tower) {
        this.tower = tower;
    }

    public String getTotal_gold() {
        return total_gold;
    }

    public void setTotal_gold(String total_gold) {
        this.total_gold = total_gold;
    }

    public String getTotal_damage() {
        return total_damage;
    }

    public void setTotal_damage(String total_damage) {
        this.total_damage = total_damage;
    }

    public String getBig_dragon() {
        return big_dragon;
    }

    public void setBig_dragon(String big_dragon) {
        this.big_dragon = big_dragon;
    }

    public String getSmall_dragon() {
        return small_dragon;
    }

    public void setSmall_dragon(String small_dragon) {
        this.small_dragon = small_dragon;
    }

    public String getFirst_tower_time() {
        return first_tower_time;
    }

    public void setFirst_tower_time(String first_tower_time) {
        this.first_tower_time = first_tower_time;
    }

    public String getKda() {
        return kda;
    }

    public void setKda(String kda) {
        this.kda = kda;
    }

    public List<MatchBanBean> getSeq_ban() {
        return seq_ban;
    }

    public void setSeq_ban(List<MatchBanBean> seq_ban) {
        this.seq_ban = seq_ban;
    }

    public List<MatchPlayerBean> getSeq_player() {
        return seq_player;
    }

    public void setSeq_player(List<MatchPlayerBean> seq_player) {
        this.seq_player = seq_player;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

}
