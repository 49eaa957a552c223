/*
 * Connects VideoEditActivity's annotated fields and handlers to the views of a source. The
 * add-photo image gets a debounced click to addPhoto and a long click to deletePhoto, the upload
 * button gets a debounced click to upload, and the title field gets only a reference. unbind
 * clears the four fields.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class VideoEditActivity$$ViewBinder<T extends VideoEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
    view = finder.findRequiredView(source, R.id.iv_addphoto, "field 'iv_add', method 'addPhoto', and method 'deletePhoto'");
    target.iv_add = finder.castView(view, R.id.iv_addphoto, "field 'iv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addPhoto(p0);
      }
    });
    // The listener returns deletePhoto's result, so true marks the long press as handled and no
    // normal click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.deletePhoto(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_upload_video, "field 'upload' and method 'upload'");
    target.upload = finder.castView(view, R.id.btn_upload_video, "field 'upload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.upload(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
  }

  @Override public void unbind(T target) {
    target.viewHead = null;
    target.iv_add = null;
    target.upload = null;
    target.et_title = null;
  }
}
