/*
 * Adds home item lists, a page index, a refresh stop and a count update taking a type string and a
 * position to BaseView.
 */
package com.lanvoro.android.ui.view;

import com.lanvoro.android.entity.HomeEntity;

import java.util.List;

public interface HomeView extends BaseView{
    //更新数量

    void updateItemCount(String type,int pos);

    void showHomeItems(List<HomeEntity> homeEntityList, boolean isMore);

    void showPageIndex(int index);

    void stopRefresh();
}
