/*
 * Holds one news entry as plain mutable fields, each with its own getter and setter, so it can be
 * filled one field at a time. Every value, including the date, the sort key and the IDs, is stored
 * as a String, so the caller must parse any number or date. Unlike the Serializable entities in
 * this package, it cannot be Java-serialized whole.
 */
package com.lanvoro.android.entity;

import java.util.List;

/**
 * 信息条目实体类
 */
public class NewEntity {
    //文章作者
    private String author;
    //文章标题
    private String title;
    //创建时间
    private String create_date;
    //文章封面信息
    private String image;
    //文章模块ID
    private String mod_id;
    //栏目分类ID
    private String cat_id;
    //文章ID
    private String news_id;
    //文章类型
    private String state;
    //新闻排序
    private String sort;
    //吐槽列表
    private List<TucaoEntity> commiserate;

    public String getAuthor() {
        return author;
    }

    public String getCat_id() {
        return cat_id;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show in this
     * entity. It is null until setCommiserate is called.
     */
    public List<TucaoEntity> getCommiserate() {
        return commiserate;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getImage() {
        return image;
    }

    public String getMod_id() {
        return mod_id;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getSort() {
        return sort;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCommiserate(List<TucaoEntity> commiserate) {
        this.commiserate = commiserate;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMod_id(String mod_id) {
        this.mod_id = mod_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
