/*
 * Reports a single choice to the implementer as an int type code.
 */
package com.lanvoro.android.ui.callback;

public interface ChoiceCallback {

    void onChoiceMade(int type);

}
