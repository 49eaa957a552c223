/*
 * Binds the header, the mobile text and the password row of AccoutManageActivity into its fields.
 * Clicks on the mobile text and on the update-password and forget-password texts go to the
 * activity's onClick through DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class AccoutManageActivity$$ViewBinder<T extends AccoutManageActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
		target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
		view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mobileText' and method 'onClick'");
		target.mobileText = finder.castView(view, R.id.tv_mobile, "field 'mobileText'");
		// The same view found for the mobileText field also receives the click listener.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_password, "field 'passwordLayout'");
		target.passwordLayout = finder.castView(view, R.id.ll_password, "field 'passwordLayout'");
		// Found only so it can get a listener; no field holds this view, so unbind does not touch
		// it.
		view = finder.findRequiredView(source, R.id.tv_update_password, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Only the fields are cleared; the click listeners set in bind stay on their views.
	 */
	@Override
	public void unbind(T target) {
		target.viewHead = null;
		target.mobileText = null;
		target.passwordLayout = null;
	}
}
