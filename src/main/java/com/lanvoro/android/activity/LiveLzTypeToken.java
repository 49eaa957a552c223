package com.lanvoro.android.activity;

import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.bean.LiveLzBean;
import com.lanvoro.android.bean.ResultInfo;

/** The reply type of a Longzhu (2601) live room: its stream addresses. */
class LiveLzTypeToken extends TypeToken<ResultInfo<LiveLzBean>> {

    LiveLzTypeToken(VedioLiveActivity activity) {
    }
}
