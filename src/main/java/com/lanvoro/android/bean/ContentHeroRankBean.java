/*
 * Holds one record of nineteen values behind getter and setter pairs: eighteen are Strings, and
 * winRate alone is typed Object. It implements Serializable, so standard Java serialization of the
 * whole bean succeeds only if whatever object sits in winRate is serializable too.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class ContentHeroRankBean implements Serializable {

    /**
     * Counts such as ban, win, failure and pickNumber, and rates such as banRate and pickRate,
     * arrive as text. They must be parsed before arithmetic; adding "6" and "4" as Strings yields
     * "64", not 10.
     */
    private String ban;
    private String banRate;
    private String createDate;
    private String failure;
    private String heroIcon;
    /**
     * heroId, playerHeroId, matchId and id are four separate identifier strings, and the bean does
     * not relate them to one another.
     */
    private String heroId;
    private String id;
    private String isDeleted;
    private String kda;
    private String killHero;
    private String lastUpdateTime;
    private String matchId;
    private String mvp;
    private String pickNumber;
    private String pickRate;
    private String playerHeroId;
    private String totalOneComp;
    private String win;
    /**
     * winRate is Object, not String, so callers need to check its runtime type before casting. It
     * holds whatever was last passed to setWinRate, null included.
     */
    private Object winRate;

    public String getBan() {
        return ban;
    }

    public String getBanRate() {
        return banRate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFailure() {
        return failure;
    }

    public String getHeroIcon() {
        return heroIcon;
    }

    public String getHeroId() {
        return heroId;
    }

    public String getId() {
        return id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getKda() {
        return kda;
    }

    public String getKillHero() {
        return killHero;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMvp() {
        return mvp;
    }

    public String getPickNumber() {
        return pickNumber;
    }

    public String getPickRate() {
        return pickRate;
    }

    public String getPlayerHeroId() {
        return playerHeroId;
    }

    public String getTotalOneComp() {
        return totalOneComp;
    }

    public String getWin() {
        return win;
    }

    /**
     * Returns the stored Object unchanged. A cast to String throws ClassCastException if a number
     * or any other type was set.
     */
    public Object getWinRate() {
        return winRate;
    }

    public void setBan(String ban) {
        this.ban = ban;
    }

    public void setBanRate(String banRate) {
        this.banRate = banRate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFailure(String failure) {
        this.failure = failure;
    }

    public void setHeroIcon(String heroIcon) {
        this.heroIcon = heroIcon;
    }

    public void setHeroId(String heroId) {
        this.heroId = heroId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setKda(String kda) {
        this.kda = kda;
    }

    public void setKillHero(String killHero) {
        this.killHero = killHero;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMvp(String mvp) {
        this.mvp = mvp;
    }

    public void setPickNumber(String pickNumber) {
        this.pickNumber = pickNumber;
    }

    public void setPickRate(String pickRate) {
        this.pickRate = pickRate;
    }

    public void setPlayerHeroId(String playerHeroId) {
        this.playerHeroId = playerHeroId;
    }

    public void setTotalOneComp(String totalOneComp) {
        this.totalOneComp = totalOneComp;
    }

    public void setWin(String win) {
        this.win = win;
    }

    /**
     * Accepts any object, so nothing here keeps winRate to a single type across calls.
     */
    public void setWinRate(Object winRate) {
        this.winRate = winRate;
    }
}
