/*
 * Adds refresh completion, a count update keyed by a position string and an int type, and paged
 * circle lists to BaseView.
 */
package com.lanvoro.android.ui.view;

import com.lanvoro.android.entity.CircleListEntity;

import java.util.List;

public interface CircleView extends BaseView{

    void onRefreshComplete();

    void updateCircleCount(String position,int type);

    void showCircles(List<CircleListEntity> circleListEntities, boolean isMore, boolean hasMore);

}
