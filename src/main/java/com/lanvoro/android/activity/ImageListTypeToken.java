package com.lanvoro.android.activity;

import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.bean.ResultInfo;

/** The reply type of the pictures' upload token. */
class ImageListTypeToken extends TypeToken<ResultInfo<String>> {

    ImageListTypeToken(CirleAddActivity activity) {
    }
}
