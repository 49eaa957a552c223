/*
 * Serializable data holder for one carousel item: news and module ids, a title, an image reference
 * and preview content, all kept as strings. The getters and setters read and write the fields
 * directly with no checks, so null values pass through unchanged.
 */
package com.lanvoro.android.entity;

import java.io.Serializable;

public class CarouselEntity  implements Serializable
{
    private String news_id;
    private String mod_id;
    private String title;
    private String image;
    private String prev_content;
    public String getImage() {
        return image;
    }
    public String getMod_id() {
        return mod_id;
    }
    public String getNews_id() {
        return news_id;
    }
    public String getPrev_content() {
        return prev_content;
    }
    public String getTitle() {
        return title;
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
    public void setPrev_content(String prev_content) {
        this.prev_content = prev_content;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    
}
