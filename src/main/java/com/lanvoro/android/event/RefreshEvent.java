/*
 * Each of the three constructors sets at most one field, so the fields it leaves unset keep false
 * and 0; LoginSuccessEvent builds through the no-argument form.
 */
package com.lanvoro.android.event;

/**
 * Login or profile changed: screens reload.
 */
public class RefreshEvent {

    public boolean needRefresh;
    public int position;

    public RefreshEvent() {
    }

    public RefreshEvent(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public RefreshEvent(int position) {
        this.position = position;
    }
}
