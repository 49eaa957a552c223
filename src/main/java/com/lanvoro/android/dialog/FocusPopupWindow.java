/*
 * Drop-down popup, half the screen wide, offering three filters. Each filter tap dismisses the
 * popup and then reports a code to the listener: 0 for tv_all, 1 for tv_girl, 2 for tv_star.
 * Because every dismissal also reports -1 through onDismiss, a tap delivers -1 followed by its own
 * code, and closing without choosing delivers only -1.
 */
package com.lanvoro.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;

public class FocusPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    private View contentView;
    private int screenHeight, popupWidth;
    private FilterListener listener;

    public FocusPopupWindow(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_focus, null);
        ButterKnife.bind(this, contentView);
        screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        // popupWidth holds the full display width; the popup itself gets half of it.
        popupWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(contentView);
        this.setWidth(popupWidth / 2);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so a tap outside or the back key closes it and triggers
        // onDismiss.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(this);
        this.update();

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
    }

    public void toggle(View anchor) {
        if (!this.isShowing()) {
            int toLeft = popupWidth;
            // The x offset equals the full display width, shifting the popup that far right of the
            // anchor's left edge.
            showAsDropDown(anchor, toLeft, 0);

        } else {
            this.dismiss();
        }
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * setListener must be called before the popup can be tapped or dismissed, since both paths
     * call the listener without a null check.
     */
    @OnClick({R.id.tv_all, R.id.tv_star, R.id.tv_girl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                this.dismiss();
                listener.onFilterSelected(0);
                break;
            case R.id.tv_star:
                this.dismiss();
                listener.onFilterSelected(2);
                break;
            case R.id.tv_girl:
                this.dismiss();
                listener.onFilterSelected(1);
                break;
        }
    }

    @Override
    public void onDismiss() {
        listener.onFilterSelected(-1);
    }
}
