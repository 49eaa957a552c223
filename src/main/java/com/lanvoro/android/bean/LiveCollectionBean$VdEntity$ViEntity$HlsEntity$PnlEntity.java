package com.lanvoro.android.bean;

import java.util.List;

public class LiveCollectionBean$VdEntity$ViEntity$HlsEntity$PnlEntity {
    /**
     * pi stays null until set, so iterating it needs a null check as well as an empty check.
     */
    private List<LiveCollectionBean$VdEntity$ViEntity$HlsEntity$PnlEntity$PiEntity> pi;

    public List<LiveCollectionBean$VdEntity$ViEntity$HlsEntity$PnlEntity$PiEntity> getPi() {
        return pi;
    }

    public void setPi(List<LiveCollectionBean$VdEntity$ViEntity$HlsEntity$PnlEntity$PiEntity> pi) {
        this.pi = pi;
    }

}
