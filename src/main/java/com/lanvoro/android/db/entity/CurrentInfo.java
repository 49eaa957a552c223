/*
 * Plain holder for one history row, filled by FavoriteDbManager.query and read by its insert. It
 * has no field for the watched time, which the manager stamps itself and uses only for ordering.
 */
package com.lanvoro.android.db.entity;

/**
 * A watched video of the history: what it is, when it was watched and where playback stopped.
 */
public class CurrentInfo {

    private long id;
    private String type;
    private String title;
    private String imgUrl;
    private String createDate;
    private long position;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * Same value as getType.
     */
    public String getAssetType() {
        return type;
    }

    /**
     * The id as decimal text, e.g. 42 becomes "42", matching the String id that
     * FavoriteDbManager.delete takes.
     */
    public String getAssetId() {
        return String.valueOf(id);
    }
}
