package com.lanvoro.android.view;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

/**
 * A thin line between the rows of a vertical list.
 */
public class ListDivider {
    private final Context context;

    public ListDivider(Context context) {
        this.context = context;
    }

    public RecyclerView.ItemDecoration build() {
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }
}
