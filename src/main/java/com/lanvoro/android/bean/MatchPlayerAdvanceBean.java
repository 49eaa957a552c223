/*
 * Holds one player's averaged figures and position, plus a nested MatchPlayerInfoBean with profile
 * fields, and every numeric value is kept as a string.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class MatchPlayerAdvanceBean implements Serializable {

    private String player_id;
    private String position;
    /**
     * The avg_ fields arrive as text, so arithmetic needs parsing and must handle null or
     * non-numeric values. For example a stored "3.5" becomes 3.5 only after Double.parseDouble,
     * which throws NumberFormatException on non-numeric text.
     */
    private String avg_gold;
    private String avg_damage;
    private String avg_kill;
    private String avg_death;
    private String avg_assist;
    private String avg_kda;
    private String player_integral;
    /**
     * player_info is stored by reference and may be null, and its getId value is never checked
     * against player_id.
     */
    private MatchPlayerInfoBean player_info;

    public String getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAvg_gold() {
        return avg_gold;
    }

    public void setAvg_gold(String avg_gold) {
        this.avg_gold = avg_gold;
    }

    public String getAvg_damage() {
        return avg_damage;
    }

    public void setAvg_damage(String avg_damage) {
        this.avg_damage = avg_damage;
    }

    public String getAvg_kill() {
        return avg_kill;
    }

    public void setAvg_kill(String avg_kill) {
        this.avg_kill = avg_kill;
    }

    public String getAvg_death() {
        return avg_death;
    }

    public void setAvg_death(String avg_death) {
        this.avg_death = avg_death;
    }

    public String getAvg_assist() {
        return avg_assist;
    }

    public void setAvg_assist(String avg_assist) {
        this.avg_assist = avg_assist;
    }

    public String getAvg_kda() {
        return avg_kda;
    }

    public void setAvg_kda(String avg_kda) {
        this.avg_kda = avg_kda;
    }

    public String getPlayer_integral() {
        return player_integral;
    }

    public void setPlayer_integral(String player_integral) {
        this.player_integral = player_integral;
    }

    public MatchPlayerInfoBean getPlayer_info() {
        return player_info;
    }

    public void setPlayer_info(MatchPlayerInfoBean player_info) {
        this.player_info = player_info;
    }

}
