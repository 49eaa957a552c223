/*
 * Event with one public boolean, set in the constructor and read directly by subscribers.
 */
package com.lanvoro.android.event;

public class LogoutEvent {

    public boolean logout;

    public LogoutEvent(boolean logout) {
        this.logout = logout;
    }
}
