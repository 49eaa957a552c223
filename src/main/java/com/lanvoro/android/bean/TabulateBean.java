package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * One row of a tag's list: the entry, its counts and the viewer's marks.
 */
public class TabulateBean<T> implements Serializable {

    private String ext_id;
    private String ext_type;
    private T ext;
    private StatBean stat;
    private UserFlagBean user_flag;

    public String getExt_id() {
        return ext_id;
    }

    public void setExt_id(String ext_id) {
        this.ext_id = ext_id;
    }

    public String getExt_type() {
        return ext_type;
    }

    public void setExt_type(String ext_type) {
        this.ext_type = ext_type;
    }

    public T getExt() {
        return ext;
    }

    public void setExt(T ext) {
        this.ext = ext;
    }

    public StatBean getStat() {
        return stat;
    }

    public void setStat(StatBean stat) {
        this.stat = stat;
    }

    public UserFlagBean getUser_flag() {
        return user_flag;
    }

    public void setUser_flag(UserFlagBean user_flag) {
        this.user_flag = user_flag;
    }

    /**
     * The kinds of rows of a circle list, each its ext_type: a post (1725, the type new posts get),
     * a talk, and an official row that wraps one of the others in its ext.
     */
    public enum Type {
        POST("1725"), TALK("1728"), OFFICIAL("1729");

        private final String code;

        Type(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return code;
        }
    }
}
