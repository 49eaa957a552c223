package com.lanvoro.android.mvp.view;

/**
 * A screen that gives points; told the amount once the server took them.
 */
public interface PointView {
    void onGivePointSuccess(String point);
}
