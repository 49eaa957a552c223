/*
 * Holds the possible payloads of one favorite item, each a different module-specific entity type
 * from the favorite package. It sits under the ListEntity base type alongside other ListEntity
 * subclasses. Each field has a direct getter and setter, and nothing ties the fields together, so
 * several can be set at once or all can be left null.
 */
package com.lanvoro.android.entity;

import com.lanvoro.android.entity.favorite.BbsModEntity;
import com.lanvoro.android.entity.favorite.GirlVideoModEntity;
import com.lanvoro.android.entity.favorite.NewsModEntity;
import com.lanvoro.android.entity.favorite.VideoModEntity;
import com.lanvoro.android.entity.favorite.WeiBoModEntity;

public class FavoriteEntity extends ListEntity
{
    private NewsModEntity newsModEntity;
    /**
     * The forum-module payload is stored under the generic name entity and is reached through
     * getEntity and setEntity.
     */
    private BbsModEntity entity;
    private GirlVideoModEntity girlVideoModEntity;
    private VideoModEntity videoModEntity;
    private WeiBoModEntity weiBoModEntity;
    
    public BbsModEntity getEntity() {
        return entity;
    }
    public GirlVideoModEntity getGirlVideoModEntity() {
        return girlVideoModEntity;
    }
    public NewsModEntity getNewsModEntity() {
        return newsModEntity;
    }
    public VideoModEntity getVideoModEntity() {
        return videoModEntity;
    }
    public WeiBoModEntity getWeiBoModEntity() {
        return weiBoModEntity;
    }
    public void setEntity(BbsModEntity entity) {
        this.entity = entity;
    }
    public void setGirlVideoModEntity(GirlVideoModEntity girlVideoModEntity) {
        this.girlVideoModEntity = girlVideoModEntity;
    }
    public void setNewsModEntity(NewsModEntity newsModEntity) {
        this.newsModEntity = newsModEntity;
    }
    public void setVideoModEntity(VideoModEntity videoModEntity) {
        this.videoModEntity = videoModEntity;
    }
    public void setWeiBoModEntity(WeiBoModEntity weiBoModEntity) {
        this.weiBoModEntity = weiBoModEntity;
    }
    
}
