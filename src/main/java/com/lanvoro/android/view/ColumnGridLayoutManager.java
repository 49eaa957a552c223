package com.lanvoro.android.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid of the given number of columns.
 */
public class ColumnGridLayoutManager extends GridLayoutManager {

    public ColumnGridLayoutManager(Context context, int columns) {
        super(context, columns);
    }
}
