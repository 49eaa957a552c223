package com.lanvoro.android.activity;

import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.bean.ResultInfo;

/** The reply type of the play address. */
class PlayVideoResultType extends TypeToken<ResultInfo<String>> {

    PlayVideoResultType(VedioPlayActivity activity) {
    }
}
