/*
 * Sends the old version's GET and POST requests through one shared AsyncHttpClient, after moving
 * each address onto the configured backend, and turns the library's reply phases into calls on an
 * HttpCallback. Reply carries the caller's request code so one callback can tell its requests
 * apart. The library calls start first, then success or failure, then finish.
 */
package com.lanvoro.android.http;

import android.content.Context;
import android.net.Uri;

import com.lanvoro.android.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * The old version's requests. They name full addresses; each goes to the configured backend
 * (api_base_url) with its path and query kept.
 */
public class HttpClient {

    /**
     * Shared by every caller, so cancelAllRequests below stops the requests of all screens at
     * once.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void get(Context context, String url, int type, HttpCallback callback) {
        client.get(context, backendUrl(context, url), new Reply(type, callback));
    }

    public static void post(Context context, String url, RequestParams params, int type, HttpCallback callback) {
        client.post(context, backendUrl(context, url), params, new Reply(type, callback));
    }

    public static void cancelAllRequests() {
        client.cancelAllRequests(true);
    }

    /** The address on the configured backend host, same path and query. */
    public static String backendUrl(Context context, String url) {
        Uri base = Uri.parse(context.getString(R.string.api_base_url));
        // Scheme, host and port come from api_base_url, and path and query come from the given
        // address. Any path inside api_base_url itself is dropped, so a path segment in the base
        // adds nothing.
        return Uri.parse(url).buildUpon().scheme(base.getScheme())
                .encodedAuthority(base.getEncodedAuthority()).build().toString();
    }

    /** Hands each phase of a request to the callback's methods of that phase. */
    private static class Reply extends TextHttpResponseHandler {
        private final int type;
        private final HttpCallback callback;

        Reply(int type, HttpCallback callback) {
            this.type = type;
            this.callback = callback;
        }

        @Override
        public void onStart() {
            callback.onStart(type);
            callback.onRequestStart(type);
            callback.onHttpStart(type);
            callback.showLoading(type);
            // onComplete belongs to the start phase here, so it runs before any reply arrives.
            callback.onComplete(type);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            callback.onSuccess(response, type);
            callback.onResponse(response, type);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
            callback.onFailure(type);
            callback.onRequestError(type);
            callback.onHttpError(type);
            // Every failure name is called, onRetry included, whatever the status code or error;
            // neither the status code nor the error is passed on.
            callback.onRetry(type);
            callback.onError(type);
        }

        @Override
        public void onFinish() {
            callback.onFinish(type);
            callback.onRequestEnd(type);
            callback.onRequestFinish(type);
            callback.onHttpEnd(type);
            callback.hideLoading(type);
            callback.onStateChanged(type);
        }
    }
}
