/*
 * Extends BaseRecycleAdapter so that each data row's view type is its item's getItemType(), and
 * each new holder inflates the layout registered for that type; subclasses register every type
 * with addItemType before any row is created.
 */
package com.lanvoro.android.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.lanvoro.android.entity.MultiItemEntity;

import java.util.List;

/**
 * List adapter whose rows pick their layout by the item's type (addItemType).
 */
public abstract class BaseMultiItemRecycleAdapter<T extends MultiItemEntity> extends BaseRecycleAdapter<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemRecycleAdapter(List<T> data) {
        // Layout id 0 is passed because onCreateDefViewHolder below never reads mLayoutResId.
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // A type must not equal HEADER_VIEW, LOADING_VIEW or EMPTY_VIEW, or onCreateViewHolder
        // builds that special row instead.
        return mData.get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // layouts.get returns 0 for a type never given to addItemType, and 0 names no layout.
        return new BaseViewHolder(mContext, mLayoutInflater.inflate(layouts.get(viewType), parent, false));
    }
}
