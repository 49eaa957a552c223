package com.lanvoro.android.http;

/**
 * Replies of HttpClient requests. The screens of the old version name the phases differently, so
 * every name is here with an empty default and a screen implements only its own set; HttpClient
 * calls all names of a phase. type is the request code the screen passed in.
 */
public interface HttpCallback {

    // request sent
    default void onStart(int type) {
    }

    default void onRequestStart(int type) {
    }

    default void onHttpStart(int type) {
    }

    default void showLoading(int type) {
    }

    default void onComplete(int type) {
    }

    // reply body
    default void onSuccess(String response, int type) {
    }

    default void onResponse(String response, int type) {
    }

    // no reply or an error status
    default void onFailure(int type) {
    }

    default void onRequestError(int type) {
    }

    default void onHttpError(int type) {
    }

    default void onRetry(int type) {
    }

    default void onError(int type) {
    }

    // request done
    default void onFinish(int type) {
    }

    default void onRequestEnd(int type) {
    }

    default void onRequestFinish(int type) {
    }

    default void onHttpEnd(int type) {
    }

    default void hideLoading(int type) {
    }

    default void onStateChanged(int type) {
    }
}
