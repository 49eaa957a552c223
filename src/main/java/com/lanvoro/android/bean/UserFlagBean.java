/*
 * Three int flags with getter and setter pairs.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * The viewer's marks on an entry: 100 set, 101 not set.
 */
public class UserFlagBean implements Serializable {

    /**
     * A flag missing from the reply keeps the int default 0, which is neither 100 nor 101, so
     * testing for 100 is the dependable check.
     */
    private int user_fav;
    private int user_up;
    private int user_subscr;

    public int getUser_fav() {
        return user_fav;
    }

    public void setUser_fav(int user_fav) {
        this.user_fav = user_fav;
    }

    public int getUser_up() {
        return user_up;
    }

    public void setUser_up(int user_up) {
        this.user_up = user_up;
    }

    public int getUser_subscr() {
        return user_subscr;
    }

    public void setUser_subscr(int user_subscr) {
        this.user_subscr = user_subscr;
    }
}
