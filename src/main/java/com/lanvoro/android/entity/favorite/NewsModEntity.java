/*
 * Extends ModEntity with a source link, image, title, content and prev_content. One object
 * therefore carries both the shared favorite data and the article text.
 */
package com.lanvoro.android.entity.favorite;

public class NewsModEntity extends ModEntity {
    private String from_link;
    private String image;
    private String title;
    private String content;
    /**
     * Kept separately from content; nothing here derives one field from the other.
     */
    private String prev_content;

    public String getContent() {
        return content;
    }

    public String getFrom_link() {
        return from_link;
    }

    public String getImage() {
        return image;
    }

    public String getPrev_content() {
        return prev_content;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFrom_link(String from_link) {
        this.from_link = from_link;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPrev_content(String prev_content) {
        this.prev_content = prev_content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
