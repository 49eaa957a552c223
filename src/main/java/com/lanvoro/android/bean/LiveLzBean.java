/*
 * Holds a double, two ints, two Strings and a list of UrlsEntity items, each item carrying three
 * Strings and a boolean, all set and read back without any checks. Primitive fields read 0, 0.0 or
 * false until set, so an unset value looks the same as a real zero or false.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;
import java.util.List;

public class LiveLzBean implements Serializable {

    private double inbandwidth;
    private int isTransfer;
    private String liveUrl;
    private String message;
    private int status;
    /**
     * urls is null until setUrls is called. getUrls returns the stored list itself rather than a
     * copy, so changes made through it show in this bean.
     */
    private List<LiveLzBean.UrlsEntity> urls;

    public double getInbandwidth() {
        return inbandwidth;
    }

    public int getIsTransfer() {
        return isTransfer;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public List<LiveLzBean.UrlsEntity> getUrls() {
        return urls;
    }

    public void setInbandwidth(double inbandwidth) {
        this.inbandwidth = inbandwidth;
    }

    public void setIsTransfer(int isTransfer) {
        this.isTransfer = isTransfer;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrls(List<LiveLzBean.UrlsEntity> urls) {
        this.urls = urls;
    }

    public static class UrlsEntity implements Serializable {

        private String ext;
        private String resolution;
        private String securityUrl;
        /**
         * timeMove is a primitive boolean that defaults to false, and its getter follows the bean
         * convention of being named isTimeMove rather than getTimeMove.
         */
        private boolean timeMove;

        public String getExt() {
            return ext;
        }

        public String getResolution() {
            return resolution;
        }

        public String getSecurityUrl() {
            return securityUrl;
        }

        public boolean isTimeMove() {
            return timeMove;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setSecurityUrl(String securityUrl) {
            this.securityUrl = securityUrl;
        }

        public void setTimeMove(boolean timeMove) {
            this.timeMove = timeMove;
        }
    }
}
