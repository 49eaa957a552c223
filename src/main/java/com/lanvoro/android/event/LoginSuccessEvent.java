package com.lanvoro.android.event;

/**
 * A login finished; as a RefreshEvent it reloads the screens that follow the login.
 */
public class LoginSuccessEvent extends RefreshEvent {
}
