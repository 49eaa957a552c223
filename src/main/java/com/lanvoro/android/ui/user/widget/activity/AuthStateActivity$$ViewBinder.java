/*
 * Binds the header, the auth button and the state text of AuthStateActivity, failing through
 * findRequiredView when any view is missing. Auth-button clicks go to the activity's onClick
 * through DebouncingOnClickListener, which ignores rapid repeats.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class AuthStateActivity$$ViewBinder<T extends AuthStateActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
		target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
		view = finder.findRequiredView(source, R.id.btn_auth, "field 'btn_auth' and method 'onClick'");
		target.btn_auth = finder.castView(view, R.id.btn_auth, "field 'btn_auth'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
		target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
	}

	/**
	 * The three fields are nulled, but the click listener stays on the button.
	 */
	@Override
	public void unbind(T target) {
		target.viewHead = null;
		target.btn_auth = null;
		target.tv_state = null;
	}
}
