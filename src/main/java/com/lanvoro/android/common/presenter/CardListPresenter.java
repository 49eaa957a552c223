package com.lanvoro.android.common.presenter;

import com.lanvoro.android.http.RefreshEnum;

/**
 * A user's scratch cards: list them, publish a new one, delete the selected one.
 */
public interface CardListPresenter {
    void loadCards(String uid, RefreshEnum refreshEnum);

    void publish();

    void deleteCard();
}
