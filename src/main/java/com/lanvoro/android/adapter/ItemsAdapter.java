/*
 * A base for ListView and GridView adapters over a list. It reuses the row view Android passes
 * back, inflating one from the fixed layout only when none is given, and leaves filling the row to
 * the subclass's bind. Positions double as item ids.
 */
package com.lanvoro.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView or GridView adapter over a list of items, each row inflated from one layout and filled by bind.
 */
public abstract class ItemsAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected List<T> list;
    private final int layout;

    protected ItemsAdapter(Context context, List<T> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView are only called for positions below
        // this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Android hands back an old row for reuse, so inflation happens only for new rows.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        bind(view, list.get(position));
        return view;
    }

    /**
     * Receives a reused view as well as new ones, so it must set every view it touches, or the
     * previous item's values remain.
     */
    protected abstract void bind(View view, T item);
}
