package com.lanvoro.android.event;

public class LoginSuccessEvent {
}
