package com.lanvoro.android.bean;

/**
 * bw and fc are int, so they read 0 when never set.
 */
public class LiveCollectionBean$VdEntity$ViEntity$HlsEntity$PnlEntity$PiEntity {

    private int bw;
    private int fc;
    private String fn;

    public int getBw() {
        return bw;
    }

    public int getFc() {
        return fc;
    }

    public String getFn() {
        return fn;
    }

    public void setBw(int bw) {
        this.bw = bw;
    }

    public void setFc(int fc) {
        this.fc = fc;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }
}
