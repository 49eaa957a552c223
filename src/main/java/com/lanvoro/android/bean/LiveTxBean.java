/*
 * Holds an int em and two Strings, msg and s, each stored and returned as given. em reads 0 until
 * set, and the class is Serializable without a declared serialVersionUID.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class LiveTxBean implements Serializable {

    private int em;
    private String msg;
    private String s;

    public int getEm() {
        return em;
    }

    public String getMsg() {
        return msg;
    }

    public String getS() {
        return s;
    }

    public void setEm(int em) {
        this.em = em;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setS(String s) {
        this.s = s;
    }

}
