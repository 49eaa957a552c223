/*
 * Binds the header and the title, answer and integral edit fields of AddMineCardActivity by id;
 * findRequiredView fails if any of them is absent from the layout. unbind sets all four fields
 * back to null.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvoro.android.R;

public class AddMineCardActivity$$ViewBinder<T extends AddMineCardActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
		target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
		view = finder.findRequiredView(source, R.id.et_title, "field 'titleEdit'");
		target.titleEdit = finder.castView(view, R.id.et_title, "field 'titleEdit'");
		view = finder.findRequiredView(source, R.id.et_answer, "field 'answerEdit'");
		target.answerEdit = finder.castView(view, R.id.et_answer, "field 'answerEdit'");
		view = finder.findRequiredView(source, R.id.et_integral, "field 'integralEdit'");
		target.integralEdit = finder.castView(view, R.id.et_integral, "field 'integralEdit'");
	}

	@Override
	public void unbind(T target) {
		// After unbind, the text getters on AddMineCardActivity would dereference null fields, so
		// unbinding must follow the last read of the form.
		target.viewHead = null;
		target.titleEdit = null;
		target.answerEdit = null;
		target.integralEdit = null;
	}
}
