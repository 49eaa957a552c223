/*
 * Fills the header holder's six view fields from a source view and sends taps on the more-videos
 * button to the holder's onClick; unbind clears the fields again. The activity passes the inflated
 * header as the source, so every id looked up here must exist in the header layout rather than in
 * the activity's own content.
 */
package com.lanvoro.android.ui.homepage.widget.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class StarHomePageActivity$ViewHolder$$ViewBinder<T extends StarHomePageActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: an id missing from the header layout throws with the quoted
        // field description, so no field is left null.
        target.headBacgroundImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_headbg, "field 'headBacgroundImage'"), R.id.iv_headbg, "field 'headBacgroundImage'");
        target.avaterImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_avater, "field 'avaterImage'"), R.id.iv_avater, "field 'avaterImage'");
        target.nameText = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'nameText'"), R.id.tv_name, "field 'nameText'");
        target.describeText = finder.castView((View) finder.findRequiredView(source, R.id.tv_describe, "field 'describeText'"), R.id.tv_describe, "field 'describeText'");
        target.fansText = finder.castView((View) finder.findRequiredView(source, R.id.tv_fans, "field 'fansText'"), R.id.tv_fans, "field 'fansText'");
        target.videoRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_video, "field 'videoRecyclerView'"), R.id.rv_video, "field 'videoRecyclerView'");
        // The more-videos view gets a listener but no field, which is why unbind clears six fields
        // rather than seven.
        View view = (View) finder.findRequiredView(source, R.id.tv_video_more, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener stays on its view.
        target.headBacgroundImage = null;
        target.avaterImage = null;
        target.nameText = null;
        target.describeText = null;
        target.fansText = null;
        target.videoRecyclerView = null;
    }
}
