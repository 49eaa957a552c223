package com.lanvoro.android.entity.favorite;

/**
 * A favorite girl video: title and cover.
 */
public class GirlVideoModEntity extends ModEntity {
    private String title;
    private String imgurl;

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }
}
