package com.lanvoro.android.activity;

import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.bean.ResultBackBean;
import com.lanvoro.android.bean.ResultInfo;

/** The reply type of a new post: its id. */
class ResultBackTypeToken extends TypeToken<ResultInfo<ResultBackBean>> {

    ResultBackTypeToken(CirleAddActivity activity) {
    }
}
