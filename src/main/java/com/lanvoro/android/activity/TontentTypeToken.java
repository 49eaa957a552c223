/*
 * Subclassing TypeToken captures the full nested generic type, so getType() on an instance gives
 * Gson ResultInfo<TontentBean<ContentCircleBean>> to parse a circle-post reply into.
 */
package com.lanvoro.android.activity;

import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.bean.ContentCircleBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.TontentBean;

/** The reply type of a circle post. */
class TontentTypeToken extends TypeToken<ResultInfo<TontentBean<ContentCircleBean>>> {

    TontentTypeToken(CirleDetailActivity activity) {
    }
}
