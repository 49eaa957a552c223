package com.lanvoro.android.event;

/**
 * An image at position was deleted.
 */
public class BusEvent {

    public int position;

    public BusEvent(int position) {
        this.position = position;
    }
}
