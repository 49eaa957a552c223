/*
 * A reaction's id, text, counts and viewer marks plus the entry it belongs to, reusing StatBean
 * and UserFlagBean for the nested parts.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * A short reaction to an entry, with its up-votes.
 */
public class TucaoBean implements Serializable {

    private String id;
    private String content;
    private StatBean stat;
    private UserFlagBean user_flag;
    /**
     * ext_type and ext_id have getters but no setters, so other code can read which entry a
     * reaction belongs to but cannot change it through this class.
     */
    private String ext_type;
    private String ext_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getExt_type() {
        return ext_type;
    }

    public String getExt_id() {
        return ext_id;
    }
}
