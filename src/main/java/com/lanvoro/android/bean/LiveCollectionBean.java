package com.lanvoro.android.bean;

import java.io.Serializable;

public class LiveCollectionBean implements Serializable {

    private String s;
    /**
     * The $ is just part of these top-level class names. vd leads to vi, then hls, pnl and pi.
     */
    private LiveCollectionBean$VdEntity vd;

    public String getS() {
        return s;
    }

    public LiveCollectionBean$VdEntity getVd() {
        return vd;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setVd(LiveCollectionBean$VdEntity vd) {
        this.vd = vd;
    }

}
