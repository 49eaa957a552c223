package com.lanvoro.android.activity;

import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.TontentBean;

/** The reply type of the danmaku list: an entry with its danmu. */
class DanmuResultType extends TypeToken<ResultInfo<TontentBean>> {

    DanmuResultType(VedioPlayActivity activity) {
    }
}
