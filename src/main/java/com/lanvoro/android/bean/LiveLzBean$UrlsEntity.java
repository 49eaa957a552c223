package com.lanvoro.android.bean;

public class LiveLzBean$UrlsEntity {

    private String ext;
    private String resolution;
    private String securityUrl;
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

    /**
     * The boolean getter uses the is prefix, so JavaBeans introspection names the property
     * timeMove. It reads false when unset.
     */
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
