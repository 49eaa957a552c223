package com.lanvoro.android.ui.detail.view;

import com.lanvoro.android.entity.NewDetailEntity;

/**
 * A news article's detail: its counts and the reader's like and favorite.
 */
public interface DetailStatusView2 {
    void setNewDetailInfo(NewDetailEntity entity);
}
