package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * The diamonds an entry holds.
 */
public class BagBean implements Serializable {

    private int diamond;

    public int getDiamond() {
        return diamond;
    }
}
