package com.lanvoro.android.activity;

import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.bean.ResultInfo;

import java.util.List;

/** The reply type of the related videos: an untyped list. */
class ResultInfoTypeToken extends TypeToken<ResultInfo<List>> {

    ResultInfoTypeToken(ContextVedioActivity activity) {
    }
}
