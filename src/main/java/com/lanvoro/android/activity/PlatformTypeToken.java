package com.lanvoro.android.activity;

import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.bean.LiveTxBean;
import com.lanvoro.android.bean.ResultInfo;

/** The reply type of a Tencent (2603) live room. */
class PlatformTypeToken extends TypeToken<ResultInfo<LiveTxBean>> {

    PlatformTypeToken(VedioLiveActivity activity) {
    }
}
