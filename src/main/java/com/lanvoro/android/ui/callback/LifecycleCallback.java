/*
 * Notifies the implementer when something is created and when it is destroyed.
 */
package com.lanvoro.android.ui.callback;

public interface LifecycleCallback {

    void onCreated();

    void onDestroyed();

}
