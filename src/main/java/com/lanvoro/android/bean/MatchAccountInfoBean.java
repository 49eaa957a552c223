/*
 * Holds one account record as nine String fields, each stored and returned unchanged with no
 * parsing or checks. It is Serializable, so every field becomes part of its serialized form.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or renaming a member changes the computed
 * one and stops earlier streams from reading back.
 */
public class MatchAccountInfoBean implements Serializable {

    private String id;
    private String name;
    private String playerId;
    private String area;
    private String stat;
    private String created_at;
    private String updated_at;
    /**
     * dan and winning are plain text. Any number in them must be parsed by the caller, and that
     * parse throws NumberFormatException on non-numeric content.
     */
    private String dan;
    private String winning;

    public String getArea() {
        return area;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDan() {
        return dan;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getStat() {
        return stat;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getWinning() {
        return winning;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDan(String dan) {
        this.dan = dan;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setWinning(String winning) {
        this.winning = winning;
    }
}
