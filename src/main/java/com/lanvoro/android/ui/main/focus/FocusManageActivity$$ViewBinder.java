/*
 * Binds FocusManageActivity's header: bind looks up the required view_head view, casts it to
 * HeaderView and stores it in viewHead, and unbind sets the field back to null.
 */
package com.lanvoro.android.ui.main.focus;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvoro.android.R;
import com.lanvoro.android.base.HeaderView;

public class FocusManageActivity$$ViewBinder<T extends FocusManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
        target.viewHead = (HeaderView) finder.castView(view, R.id.view_head, "field 'viewHead'");
    }

    @Override
    public void unbind(T target) {
        target.viewHead = null;
    }
}
