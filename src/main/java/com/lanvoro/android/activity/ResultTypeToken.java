/*
 * Captures the full generic type of a weibo entry reply for Gson to parse into; the activity
 * argument is not stored.
 */
package com.lanvoro.android.activity;

import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.bean.ContentWeiboBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.TontentBean;

/** The reply type of a weibo entry. */
class ResultTypeToken extends TypeToken<ResultInfo<TontentBean<ContentWeiboBean>>> {

    ResultTypeToken(ContextWeiboActivity activity) {
    }
}
