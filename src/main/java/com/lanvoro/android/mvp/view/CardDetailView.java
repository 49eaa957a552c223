package com.lanvoro.android.mvp.view;

/**
 * The scratch card dialog: asks to confirm spending points, then may be scratched once opened.
 */
public interface CardDetailView {
    void onScratchComplete();

    void showToast(String msg);

    void showConsumeConfirm();
}
