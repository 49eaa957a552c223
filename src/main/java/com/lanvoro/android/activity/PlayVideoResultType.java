package com.lanvoro.android.activity;

import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.bean.ResultInfo;

/** The reply type of the play address (also a live room's stream address). */
class PlayVideoResultType extends TypeToken<ResultInfo<String>> {

    PlayVideoResultType(VedioPlayActivity activity) {
    }

    PlayVideoResultType(VedioLiveActivity activity) {
    }
}
