package com.lanvoro.android.dialog;

/**
 * The choice made in a filter popup; -1 when it closed without one.
 */
public interface FilterListener {
    void onFilterSelected(int position);
}
