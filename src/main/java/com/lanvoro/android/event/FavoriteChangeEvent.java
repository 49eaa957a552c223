/*
 * Event that carries a list position and a state string; neither is checked here.
 */
package com.lanvoro.android.event;

public class FavoriteChangeEvent {

    public int position;
    public String state;

    public FavoriteChangeEvent(int position, String state) {
        this.position = position;
        this.state = state;
    }
}
