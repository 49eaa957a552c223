/*
 * Wires the settings screen's views to SettingActivity. bind looks up each required id, stores six
 * views in fields, and gives six views a debounced listener that forwards the tap to the single
 * onClick method, which tells them apart by view id. unbind clears only the six fields; the
 * listeners stay on the views.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails for an id absent from the inflated layout, so every id below must
     * exist in activity_setting.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
        target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
        view = finder.findRequiredView(source, R.id.tv_app_name, "field 'appNameText'");
        target.appNameText = finder.castView(view, R.id.tv_app_name, "field 'appNameText'");
        view = finder.findRequiredView(source, R.id.tv_app_vesion, "field 'appVersionText'");
        target.appVersionText = finder.castView(view, R.id.tv_app_vesion, "field 'appVersionText'");
        // Account management and cache text are both kept as fields and made clickable; the
        // activity hides the first when needed and writes the cache size into the second.
        view = finder.findRequiredView(source, R.id.tv_account_manager, "field 'accountManageText' and method 'onClick'");
        target.accountManageText = finder.castView(view, R.id.tv_account_manager, "field 'accountManageText'");
        // A debounced listener ignores a second tap that comes before the first has been handled,
        // so a quick double tap runs onClick once instead of opening a screen twice or repeating a
        // logout.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_clean_cache, "field 'cleanCacheText' and method 'onClick'");
        target.cleanCacheText = finder.castView(view, R.id.tv_clean_cache, "field 'cleanCacheText'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'logoImage'");
        target.logoImage = finder.castView(view, R.id.iv_logo, "field 'logoImage'");
        // The remaining four rows have no field, only the shared onClick listener.
        view = finder.findRequiredView(source, R.id.tv_check_version, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_about_us, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                }
        );
    }

    /**
     * Nulls the same six fields that bind set, so the activity keeps no views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.viewHead = null;
        target.appNameText = null;
        target.appVersionText = null;
        target.accountManageText = null;
        target.cleanCacheText = null;
        target.logoImage = null;
    }
}
