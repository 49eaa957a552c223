/*
 * Connects ImageShowActivity's pager, counter text, photo container and the remove and download
 * buttons to their layout views by id. Clicks on both buttons go to the activity's single onClick,
 * which tells them apart by view id. unbind sets every bound field back to null.
 */
package com.lanvoro.android.ui.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;
import com.lanvoro.android.ui.album.widget.ExtendedViewPager;

public class ImageShowActivity$$ViewBinder<T extends ImageShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'numberText'");
    target.numberText = finder.castView(view, R.id.tv_number, "field 'numberText'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    // The description names both the field and the method, so an error for a missing view reports
    // both bindings that needed it.
    view = finder.findRequiredView(source, R.id.iv_remove, "field 'removeImage' and method 'onClick'");
    target.removeImage = finder.castView(view, R.id.iv_remove, "field 'removeImage'");
    // DebouncingOnClickListener drops a click that follows another before the main thread
    // re-enables it, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_download, "field 'downloadImage' and method 'onClick'");
    target.downloadImage = finder.castView(view, R.id.iv_download, "field 'downloadImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.numberText = null;
    target.photo = null;
    target.removeImage = null;
    target.downloadImage = null;
  }
}
