/*
 * Event that carries only a cardId, the id that deleteCard and openCard take.
 */
package com.lanvoro.android.event;

public class CardChangeEvent {

    public String cardId;

    public CardChangeEvent(String cardId) {
        this.cardId = cardId;
    }
}
