package com.lanvoro.android.bean;

import java.util.List;

public class LiveCollectionBean$VdEntity {

    private int nt;
    /**
     * vi is null until set; nt is an int and reads 0 when unset.
     */
    private List<LiveCollectionBean$VdEntity$ViEntity> vi;

    public int getNt() {
        return nt;
    }

    public List<LiveCollectionBean$VdEntity$ViEntity> getVi() {
        return vi;
    }

    public void setNt(int nt) {
        this.nt = nt;
    }

    public void setVi(List<LiveCollectionBean$VdEntity$ViEntity> vi) {
        this.vi = vi;
    }

}
