/*
 * Marker event that carries no data, so its type alone is the message.
 */
package com.lanvoro.android.event;

public class UserInfoEvent {
}
