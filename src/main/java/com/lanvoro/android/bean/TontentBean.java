/*
 * Gathers everything shown about one entry: identity and text fields, a detail object of the
 * caller's chosen type T, nested StatBean, UserFlagBean, OwnerBean and SourceBean objects, and
 * five lists of child beans. Every member is a plain getter and setter pair with no logic, so it
 * is filled and read field by field. Being Serializable, it can go into an Intent or Bundle as
 * long as T and each nested type serialize too.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One entry (ext_id, ext_type) with the parts asked for: its detail, counts, the viewer's marks, comments, tucao, related tags, files and danmu.
 */
public class TontentBean<T> implements Serializable {

    private String id;
    private String type;
    /**
     * ext_id with ext_type identifies the entry; id and type are separate fields that this class
     * never keeps in step with them.
     */
    private String ext_id;
    private String ext_type;
    private String title;
    private String url;
    /**
     * Held as the server's text; no parsing or time-zone handling happens here.
     */
    private String published;
    /**
     * Its class is whatever T the caller named when deserializing; nothing here checks that it
     * matches ext_type.
     */
    private T ext_detail;
    private StatBean stat;
    private UserFlagBean user_flag;
    private OwnerBean owner;
    private SourceBean source;
    /**
     * Each list stays null until set, and nothing here substitutes an empty list, so readers must
     * check for null. Setters keep the caller's list itself, so later changes to that list show
     * through this bean.
     */
    private List<CommentBean> comment;
    private List<TucaoBean> tucao;
    private List<RelatedBean> related;
    private List<FileBean> file;
    private List<DamnuBean> danmu;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public T getExt_detail() {
        return ext_detail;
    }

    public void setExt_detail(T ext_detail) {
        this.ext_detail = ext_detail;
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

    public OwnerBean getOwner() {
        return owner;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    public SourceBean getSource() {
        return source;
    }

    public void setSource(SourceBean source) {
        this.source = source;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    public List<TucaoBean> getTucao() {
        return tucao;
    }

    public void setTucao(List<TucaoBean> tucao) {
        this.tucao = tucao;
    }

    public List<RelatedBean> getRelated() {
        return related;
    }

    public void setRelated(List<RelatedBean> related) {
        this.related = related;
    }

    public List<FileBean> getFile() {
        return file;
    }

    public void setFile(List<FileBean> file) {
        this.file = file;
    }

    public List<DamnuBean> getDanmu() {
        return danmu;
    }

    public void setDanmu(List<DamnuBean> danmu) {
        this.danmu = danmu;
    }
}
