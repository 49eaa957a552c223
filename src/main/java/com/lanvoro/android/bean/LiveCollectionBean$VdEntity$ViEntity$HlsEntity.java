package com.lanvoro.android.bean;

public class LiveCollectionBean$VdEntity$ViEntity$HlsEntity {

    /**
     * The int fields et, fbw and st default to 0 when never set, so 0 cannot be told apart from
     * absent. The String fields and hvl default to null.
     */
    private int et;
    private int fbw;
    private String ftype;
    private String hk;
    /**
     * hvl is typed Object and can hold any value; check its runtime type before casting.
     */
    private Object hvl;
    private String pname;
    private LiveCollectionBean$VdEntity$ViEntity$HlsEntity$PnlEntity pnl;
    private String pt;
    private int st;
    private String stype;

    public int getEt() {
        return et;
    }

    public int getFbw() {
        return fbw;
    }

    public String getFtype() {
        return ftype;
    }

    public String getHk() {
        return hk;
    }

    public Object getHvl() {
        return hvl;
    }

    public String getPname() {
        return pname;
    }

    public LiveCollectionBean$VdEntity$ViEntity$HlsEntity$PnlEntity getPnl() {
        return pnl;
    }

    public String getPt() {
        return pt;
    }

    public int getSt() {
        return st;
    }

    public String getStype() {
        return stype;
    }

    public void setEt(int et) {
        this.et = et;
    }

    public void setFbw(int fbw) {
        this.fbw = fbw;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public void setHk(String hk) {
        this.hk = hk;
    }

    public void setHvl(Object hvl) {
        this.hvl = hvl;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPnl(LiveCollectionBean$VdEntity$ViEntity$HlsEntity$PnlEntity pnl) {
        this.pnl = pnl;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public void setSt(int st) {
        this.st = st;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

}
