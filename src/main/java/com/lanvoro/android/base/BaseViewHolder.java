/*
 * Wraps one list row and caches its child views by id in a SparseArray, so findViewById runs once
 * per found id for each holder. Every setter returns the holder, so calls chain, e.g.
 * helper.setText(a, s).setVisible(b, true). The image setters pass the found ImageView and the
 * holder's context to ImageLoader.
 */
package com.lanvoro.android.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvoro.android.util.ImageLoader;

import java.io.File;

/**
 * A list row that finds its views once and fills them through chained setters.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * The same view as itemView, kept under this name for callers.
     */
    public View convertView;
    private final Context context;
    /**
     * View id to child view, filled lazily by getView.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        this.convertView = view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // findViewById may return null; that null is stored but reads back as null, so an id
        // missing from the row is searched again on each call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: if the caller's type does not match the view's class, the
        // ClassCastException occurs where the result is used.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    /** Text colour from a colour resource. */
    public BaseViewHolder setColorRes(int viewId, int colorRes) {
        // getColor(int) resolves the colour without a theme.
        return setTextColor(viewId, context.getResources().getColor(colorRes));
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public BaseViewHolder setImageUrl(int viewId, String url) {
        ImageLoader.loadImageUrl(context, url, (ImageView) getView(viewId));
        return this;
    }

    public BaseViewHolder loadImage(int viewId, String url, int placeholder) {
        ImageLoader.loadImage(context, url, (ImageView) getView(viewId), placeholder);
        return this;
    }

    public BaseViewHolder setAvatarUrl(int viewId, String url) {
        ImageLoader.loadAvatarUrl(context, url, (ImageView) getView(viewId));
        return this;
    }

    /** A null file leaves the image empty. */
    public BaseViewHolder setImageFile(int viewId, File file) {
        // Clearing the drawable keeps a recycled row from showing the previous row's picture.
        if (file == null) {
            ((ImageView) getView(viewId)).setImageDrawable(null);
        } else {
            ImageLoader.loadImage(context, file, (ImageView) getView(viewId));
        }
        return this;
    }

    public BaseViewHolder setImageUrl(int viewId, String url, int placeholder) {
        // This overload with a placeholder does the same as loadImage.
        return loadImage(viewId, url, placeholder);
    }
}
