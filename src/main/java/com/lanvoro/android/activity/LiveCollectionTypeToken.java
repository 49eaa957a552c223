package com.lanvoro.android.activity;

import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.bean.LiveCollectionBean;
import com.lanvoro.android.bean.ResultInfo;

/** The reply type of a recorded match video: its files. */
class LiveCollectionTypeToken extends TypeToken<ResultInfo<LiveCollectionBean>> {

    LiveCollectionTypeToken(VedioLiveActivity activity) {
    }
}
