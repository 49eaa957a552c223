/*
 * Name and icon strings exposed by getters only; the class itself never assigns them.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class RuneBean implements Serializable {

    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
