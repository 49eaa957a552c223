/*
 * Carries one row built from id and ext strings, a nested ExtVedioBean, master name and tag, a
 * StatBean and a list of TucaoBean. Setters store what they receive and getters return it
 * unchanged, with null allowed for every field.
 */
package com.lanvoro.android.bean;

import java.util.List;

/**
 * 栏目视频
 */

public class ChannelVedioBean {


    private ExtVedioBean ext_content;
    private String ext_id;
    private String ext_type;
    private String id;
    private String master_name;
    private String master_tag;
    private StatBean stat;
    /**
     * Null until setTucao runs, and a missing list is kept apart from an empty one, so callers
     * that iterate it must check for null first.
     */
    private List<TucaoBean> tucao;

    public ExtVedioBean getExt_content() {
        return ext_content;
    }

    public String getExt_id() {
        return ext_id;
    }

    public String getExt_type() {
        return ext_type;
    }

    public String getId() {
        return id;
    }

    public String getMaster_name() {
        return master_name;
    }

    public String getMaster_tag() {
        return master_tag;
    }

    public StatBean getStat() {
        return stat;
    }

    public List<TucaoBean> getTucao() {
        return tucao;
    }

    public void setExt_content(ExtVedioBean ext_content) {
        this.ext_content = ext_content;
    }

    public void setExt_id(String ext_id) {
        this.ext_id = ext_id;
    }

    public void setExt_type(String ext_type) {
        this.ext_type = ext_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }

    public void setMaster_tag(String master_tag) {
        this.master_tag = master_tag;
    }

    public void setStat(StatBean stat) {
        this.stat = stat;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up through
     * getTucao.
     */
    public void setTucao(List<TucaoBean> tucao) {
        this.tucao = tucao;
    }

}
