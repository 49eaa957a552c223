package com.lanvoro.android.bean;

public class LiveCollectionBean$VdEntity$ViEntity {

    /**
     * The int fields ch, fs, st, type, vh, vt and vw read 0 when unset. The String fields dur,
     * title and url read null instead.
     */
    private int ch;
    /**
     * dur is text while the other numeric-looking fields are int; nothing here converts it.
     */
    private String dur;
    private int fs;
    /**
     * hls may be null, so reaching pi needs null checks at hls, pnl and pi.
     */
    private LiveCollectionBean$VdEntity$ViEntity$HlsEntity hls;
    private int st;
    private String title;
    private int type;
    private String url;
    private int vh;
    private int vt;
    private int vw;

    public int getCh() {
        return ch;
    }

    public String getDur() {
        return dur;
    }

    public int getFs() {
        return fs;
    }

    public LiveCollectionBean$VdEntity$ViEntity$HlsEntity getHls() {
        return hls;
    }

    public int getSt() {
        return st;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getVh() {
        return vh;
    }

    public int getVt() {
        return vt;
    }

    public int getVw() {
        return vw;
    }

    public void setCh(int ch) {
        this.ch = ch;
    }

    public void setDur(String dur) {
        this.dur = dur;
    }

    public void setFs(int fs) {
        this.fs = fs;
    }

    public void setHls(LiveCollectionBean$VdEntity$ViEntity$HlsEntity hls) {
        this.hls = hls;
    }

    public void setSt(int st) {
        this.st = st;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVh(int vh) {
        this.vh = vh;
    }

    public void setVt(int vt) {
        this.vt = vt;
    }

    public void setVw(int vw) {
        this.vw = vw;
    }

}
