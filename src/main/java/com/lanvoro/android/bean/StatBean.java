/*
 * Five counters with getter and setter pairs; TontentBean, TucaoBean and TabulateBean each carry
 * one as their stat field.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * Counts of an entry: views, up-votes, favourites, comments, subscribers.
 */
public class StatBean implements Serializable {

    /**
     * Every count is a String, not a number: code that adds to one must parse it first, and a
     * count absent from the reply reads as null.
     */
    private String pv;
    private String up;
    private String fav;
    private String comment;
    private String subscr;

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSubscr() {
        return subscr;
    }

    public void setSubscr(String subscr) {
        this.subscr = subscr;
    }
}
