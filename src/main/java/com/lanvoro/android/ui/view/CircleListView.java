/*
 * Receives circle list pages with isMore and hasMore flags, toggles an empty layout by resource
 * id, shows prompt text and updates a count given a position string and an int type.
 */
package com.lanvoro.android.ui.view;

import com.lanvoro.android.entity.CircleListEntity;

import java.util.List;

public interface CircleListView {
    //显示圈子列表

    void showCircleListItems(List<CircleListEntity> circleListEntities, boolean isMore, boolean hasMore);
    //显示空布局
    void showEmpty(int resid);
    //隐藏空布局
    void hideEmpty();

    //显示提示文字信息
    void showPrompt(String text);

    void updateCount(String pos,int type);
}
