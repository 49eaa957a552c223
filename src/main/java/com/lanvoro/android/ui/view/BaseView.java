/*
 * Two calls, showLoading and hideLoading, that several other view contracts extend.
 */
package com.lanvoro.android.ui.view;

/**
 * 抽象出loading状态的显示方式与隐藏方式
 */
public interface BaseView {

    void showLoading();
    void hideLoading();
}
