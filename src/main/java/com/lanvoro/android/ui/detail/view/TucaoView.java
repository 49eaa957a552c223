package com.lanvoro.android.ui.detail.view;

import com.lanvoro.android.entity.TucaoEntity;

import java.util.List;

/**
 * The quick comments ("tucao") on a news item.
 */
public interface TucaoView {
    void showTucaos(List<TucaoEntity> list);

    /** Called once a tucao was added or supported; true reloads the list. */
    void loadTucaos(boolean refresh);
}
