/*
 * Binds the new-post screen's header, topic label, title and content inputs and photo grid to the
 * activity's fields. bind finds each required view by id in source and casts it to the field's
 * type. The topic label also gets a debouncing click listener that calls the activity's
 * no-argument onClick. unbind clears all five view fields and leaves the listener on the topic
 * label.
 */
package com.lanvoro.android.ui.main.bbs.widget.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;
import com.lanvoro.android.base.HeaderView;

public class BbsAddActivity$$ViewBinder<T extends BbsAddActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.viewHead = (HeaderView) finder.castView((View) finder.findRequiredView(source, R.id.view_head, "field 'viewHead'"), R.id.view_head, "field 'viewHead'");
		View view;
		// One lookup gives both the topicText field and the view that receives the click listener.
		view = (View) finder.findRequiredView(source, R.id.tv_topic, "field 'topicText' and method 'onClick'");
		target.topicText = (TextView) finder.castView(view, R.id.tv_topic, "field 'topicText'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				// The clicked view is not passed on, because the target's onClick takes no
				// argument.
				target.onClick();
			}
		});
		target.contentEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'contentEdit'"), R.id.et_content, "field 'contentEdit'");
		target.titleEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_title, "field 'titleEdit'"), R.id.et_title, "field 'titleEdit'");
		target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_photo, "field 'recyclerView'"), R.id.rv_photo, "field 'recyclerView'");
	}

	@Override
	public void unbind(T target) {
		target.viewHead = null;
		target.topicText = null;
		target.contentEdit = null;
		target.titleEdit = null;
		target.recyclerView = null;
	}
}
