/*
 * Builds the tucao chips for one news item: each chip is inflated from item_tucao, given its text
 * and count, and added to the FlowLayout. buildTucaoViews just calls build.
 */
package com.lanvoro.android.ui.detail.widget.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.TucaoEntity;
import com.lanvoro.android.view.FlowLayout;

import java.util.List;

/**
 * Fills a FlowLayout with one chip per tucao (its text and support count); tapping a chip
 * supports that tucao.
 */
public class TucaoFlowBuilder {

    public static void buildTucaoViews(String modId, String newsId, FragmentActivity activity, List<TucaoEntity> tucaos,
                                       FlowLayout layout, TucaoListener listener) {
        build(modId, newsId, activity, tucaos, layout, listener);
    }

    public static void build(final String modId, final String newsId, FragmentActivity activity, List<TucaoEntity> tucaos,
                             FlowLayout layout, final TucaoListener listener) {
        // Clearing the layout first means a second call replaces the chips instead of appending to
        // them.
        layout.removeAllViews();
        for (final TucaoEntity tucao : tucaos) {
            // The chip is inflated with attachToRoot false, so it gets the layout's params but is
            // attached only by addView below.
            View chip = LayoutInflater.from(activity).inflate(R.layout.item_tucao, layout, false);
            ((TextView) chip.findViewById(R.id.tv_tucao_content)).setText(tucao.getContent());
            ((TextView) chip.findViewById(R.id.tv_tucao_count)).setText(tucao.getLikes_count());
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener the chips are shown but taps do nothing.
                    if (listener != null) {
                        // The count is stored as text and parsed on each tap. "12" gives 12, and
                        // text that is not a decimal integer throws NumberFormatException.
                        listener.support(modId, newsId, tucao.getTopic_id(), Integer.parseInt(tucao.getLikes_count()));
                    }
                }
            });
            layout.addView(chip);
        }
    }
}
