/*
 * Plain LinearLayoutManager with its default vertical orientation; it adds no layout behaviour of
 * its own.
 */
package com.lanvoro.android.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list.
 */
public class CenteredLayoutManager extends LinearLayoutManager {

    public CenteredLayoutManager(Context context) {
        super(context);
    }
}
