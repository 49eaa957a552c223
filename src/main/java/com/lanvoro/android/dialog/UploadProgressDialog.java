/*
 * Builds its layout in code, with a text line above a horizontal bar of range 100. The progress
 * field remembers the last value, so setProgress works both before and after the views exist.
 */
package com.lanvoro.android.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows how far an upload has got, 0 to 100.
 */
public class UploadProgressDialog extends DialogFragment {

    private ProgressBar progressBar;
    private TextView percentText;
    /**
     * Holds the latest value so that one set before onCreateView is applied once the views are
     * built.
     */
    private int progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels; at density 2 the padding is 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        percentText = new TextView(getActivity());
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(percentText);
        layout.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Applies any progress set before the views existed.
        setProgress(progress);
        return layout;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Until onCreateView runs, the value is only stored. There is no clamping here: the bar
        // limits itself to its range while the text shows the raw number, e.g. 120 gives a full
        // bar and "120%".
        if (progressBar != null) {
            progressBar.setProgress(progress);
            percentText.setText("正在上传 " + progress + "%");
        }
    }
}
