/*
 * Wraps a single UserBean reference in winner, which is returned exactly as stored and is null
 * until setWinner is called.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class EventDrawBean implements Serializable {

    private UserBean winner;

    public UserBean getWinner() {
        return winner;
    }

    public void setWinner(UserBean winner) {
        this.winner = winner;
    }

}
