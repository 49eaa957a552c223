/*
 * Attaches a GivePointDialog to its inflated layout. bind looks up each required view by id in
 * source, casts it to the type of the matching dialog field and stores it there. For clickable
 * views it also installs a DebouncingOnClickListener that forwards to the dialog's handler:
 * tvCancel to cancelClick, tvConfirm to confirmClick, the four point tiles to onClick, and the
 * minus and plus buttons to reduceNumber and addNumber. unbind clears the same thirteen fields, so
 * the dialog stops holding the views.
 */
package com.lanvoro.android.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class GivePointDialog$$ViewBinder<T extends GivePointDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description if the id is absent, so a
    // layout without this view cannot be bound at all; the same holds for every lookup below.
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'cancelClick'");
    // castView checks the view against the field's type, and a mismatch in the layout is reported
    // with the field description rather than as a bare cast failure.
    target.tvCancel = (TextView) finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    // DebouncingOnClickListener lets only the first of several clicks in quick succession through,
    // so a double tap on Cancel calls cancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'confirmClick'");
    target.tvConfirm = (TextView) finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirmClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_currentpoint, "field 'tvCurrentPoint'");
    target.tvCurrentPoint = (TextView) finder.castView(view, R.id.tv_currentpoint, "field 'tvCurrentPoint'");
    view = finder.findRequiredView(source, R.id.et_pointnum, "field 'et_pointnum'");
    target.et_pointnum = (EditText) finder.castView(view, R.id.et_pointnum, "field 'et_pointnum'");
    // All four point tiles share the dialog's single onClick handler, which tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.tv_point_10, "field 'tv_10' and method 'onClick'");
    target.tv_10 = (TextView) finder.castView(view, R.id.tv_point_10, "field 'tv_10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point_20, "field 'tv_20' and method 'onClick'");
    target.tv_20 = (TextView) finder.castView(view, R.id.tv_point_20, "field 'tv_20'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point_50, "field 'tv_50' and method 'onClick'");
    target.tv_50 = (TextView) finder.castView(view, R.id.tv_point_50, "field 'tv_50'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point_100, "field 'tv_100' and method 'onClick'");
    target.tv_100 = (TextView) finder.castView(view, R.id.tv_point_100, "field 'tv_100'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_point, "field 'll_point'");
    target.ll_point = (LinearLayout) finder.castView(view, R.id.ll_point, "field 'll_point'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tv_explain'");
    target.tv_explain = (TextView) finder.castView(view, R.id.tv_explain, "field 'tv_explain'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = (TextView) finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.btn_reduce, "field 'btn_reduce' and method 'reduceNumber'");
    target.btn_reduce = (Button) finder.castView(view, R.id.btn_reduce, "field 'btn_reduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reduceNumber(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'addNumber'");
    target.btn_add = (Button) finder.castView(view, R.id.btn_add, "field 'btn_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addNumber(p0);
      }
    });
  }

  /**
   * Sets every field assigned in bind back to null, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvCurrentPoint = null;
    target.et_pointnum = null;
    target.tv_10 = null;
    target.tv_20 = null;
    target.tv_50 = null;
    target.tv_100 = null;
    target.ll_point = null;
    target.tv_explain = null;
    target.tv_number = null;
    target.btn_reduce = null;
    target.btn_add = null;
  }
}
