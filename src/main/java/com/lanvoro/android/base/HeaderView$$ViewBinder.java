/*
 * Fills HeaderView's annotated fields by looking up each child view by id in the given source, and
 * clears them again on unbind. bind must run before any HeaderView setter uses a field, and unbind
 * leaves all eleven fields null, so setters called after unbind would find null views.
 */
package com.lanvoro.android.base;

import android.view.View;

import com.lanvoro.android.R;

public class HeaderView$$ViewBinder<T extends HeaderView> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is not found in source; castView converts the view
   * to the field's type, and the quoted field name is used in error messages.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvLeft, "field 'leftTextView'");
    target.leftTextView = finder.castView(view, R.id.tvLeft, "field 'leftTextView'");
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'leftImageView'");
    target.leftImageView = finder.castView(view, R.id.ivLeft, "field 'leftImageView'");
    view = finder.findRequiredView(source, R.id.llLeft, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.llLeft, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.llLeftView, "field 'leftView'");
    target.leftView = finder.castView(view, R.id.llLeftView, "field 'leftView'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'rightTextView'");
    target.rightTextView = finder.castView(view, R.id.tvRight, "field 'rightTextView'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'rightImageView'");
    target.rightImageView = finder.castView(view, R.id.ivRight, "field 'rightImageView'");
    view = finder.findRequiredView(source, R.id.llRight, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.llRight, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.llRightView, "field 'rightViewe'");
    target.rightViewe = finder.castView(view, R.id.llRightView, "field 'rightViewe'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.tvTitle, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.llTtileView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.llTtileView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.iv_point, "field 'pointImage'");
    target.pointImage = finder.castView(view, R.id.iv_point, "field 'pointImage'");
  }

  /**
   * Releases the references to the child views, undoing bind field by field.
   */
  @Override public void unbind(T target) {
    target.leftTextView = null;
    target.leftImageView = null;
    target.leftButton = null;
    target.leftView = null;
    target.rightTextView = null;
    target.rightImageView = null;
    target.rightButton = null;
    target.rightViewe = null;
    target.titleTextView = null;
    target.titleView = null;
    target.pointImage = null;
  }
}
