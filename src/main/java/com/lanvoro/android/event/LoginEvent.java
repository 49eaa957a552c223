/*
 * Event with one public boolean, set in the constructor and read directly by subscribers.
 */
package com.lanvoro.android.event;

public class LoginEvent {

    public boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }
}
