/*
 * Captures the full generic type of a video entry reply for Gson to parse into; the activity
 * argument is not stored.
 */
package com.lanvoro.android.activity;

import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.bean.ContentVedioBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.TontentBean;

/** The reply type of a video entry. */
class ContentTypeToken extends TypeToken<ResultInfo<TontentBean<ContentVedioBean>>> {

    ContentTypeToken(ContextVedioActivity activity) {
    }
}
