/*
 * Loads one news article's detail by its id.
 */
package com.lanvoro.android.ui.detail.presenter;

public interface NewDetailPresenter {
    void loadNewDetail(String newsId);
}
