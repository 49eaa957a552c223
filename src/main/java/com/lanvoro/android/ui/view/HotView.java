/*
 * Adds hot lists, a page number, a refresh stop and tab counts to BaseView, with the news count as
 * a string and the video count as an int.
 */
package com.lanvoro.android.ui.view;

import com.lanvoro.android.entity.HomeEntity;

import java.util.List;

public interface HotView extends BaseView{
    void showHotList(List<HomeEntity> homeEntityList, boolean isMore);

    void showPageNumber(int page);

    void stopHotRefresh();

    void showTabCount(String newsCount, int vdCount);

}
