package com.lanvoro.android.event;

import com.squareup.otto.Bus;

/**
 * The app's one Otto bus. Subscribers register in their lifecycle and use @Subscribe.
 */
public class EventBus {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
