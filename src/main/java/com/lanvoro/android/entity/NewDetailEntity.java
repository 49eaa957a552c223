/*
 * Holds the detail view of one news item: author and poster details, title, full and preview
 * content, source name and link, image, ids, and the reader's like and collection state. Unlike
 * the list entities, it is not Serializable. Like state appears twice, as the likes_count and
 * is_likes strings and as the likes UserStatusEntity, and collection state likewise as
 * is_collection and the collection object; nothing here keeps either pair in agreement.
 */
package com.lanvoro.android.entity;

import java.util.List;

/**
 * 热点详情实体
 */

public class NewDetailEntity {

    private String uid;
    private String avatar;
    private String nick_name;
    private String create_date;
    private String title;
    private String content;
    /**
     * prev_content is independent of content; the class does not derive one from the other.
     */
    private String prev_content;
    private String author;
    /**
     * from and from_link are set separately, so a source name may exist without a link, or a link
     * without a name.
     */
    private String from;
    private String likes_count;
    private String is_likes;
    private String image;
    private String mod_id;
    private String news_id;

    private String from_link;
    private String is_collection;
    /**
     * The like count and whether the reader likes it.
     */
    private UserStatusEntity likes;

    public String getAuthor() {
        return author;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getFrom() {
        return from;
    }

    public String getFrom_link() {
        return from_link;
    }

    public String getImage() {
        return image;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public String getIs_likes() {
        return is_likes;
    }

    /**
     * Returns the UserStatusEntity reference itself, so changes made through it affect this
     * entity.
     */
    public UserStatusEntity getLikes() {
        return likes;
    }

    /**
     * A text count kept beside the likes object; updating one does not update the other.
     */
    public String getLikes_count() {
        return likes_count;
    }

    public String getMod_id() {
        return mod_id;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPrev_content() {
        return prev_content;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFrom_link(String from_link) {
        this.from_link = from_link;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public void setIs_likes(String is_likes) {
        this.is_likes = is_likes;
    }

    public void setLikes(UserStatusEntity likes) {
        this.likes = likes;
    }

    public void setLikes_count(String likes_count) {
        this.likes_count = likes_count;
    }

    public void setMod_id(String mod_id) {
        this.mod_id = mod_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPrev_content(String prev_content) {
        this.prev_content = prev_content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * comment and collection are declared with getters only; the class offers no method that
     * assigns them.
     */
    private UserStatusEntity comment;
    private UserStatusEntity collection;

    public UserStatusEntity getComment() {
        return comment;
    }

    public UserStatusEntity getCollection() {
        return collection;
    }
}
