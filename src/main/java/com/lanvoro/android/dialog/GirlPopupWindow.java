/*
 * Shows a dropdown popup half the screen wide with two filter choices and reports the pick through
 * a FilterListener. The constructor inflates popup_girl, binds its clicks and sizes the window,
 * and toggle opens the popup under an anchor or closes it. A tap on tv_all or tv_hot closes the
 * popup and reports 0 or 1. Every close, whether by tap, outside touch or toggle, also fires
 * onDismiss, which reports -1, so setListener has to be called before the popup is shown.
 */
package com.lanvoro.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;

public class GirlPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    private View               contentView;
    private FilterListener listener;
    private int                screenWidth;
    private int                screenHeight;

    public GirlPopupWindow(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's own layout size attributes give way to the
        // setWidth and setHeight values below.
        contentView = inflater.inflate(R.layout.popup_girl, null);
        ButterKnife.bind(this, contentView);
        screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();// 获取屏幕高度
        screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();

        setContentView(contentView);// 设置主view
        setWidth(screenWidth / 2);// 设置宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置高度
        setFocusable(true); // 设置pop可获取焦点
        setOutsideTouchable(true); // 设置点击外部消失
        setOnDismissListener(this); // 设置消失监听
        // 刷新状态
        update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置pop透明效果
        setBackgroundDrawable(dw);
    }

    /**
     * 控制窗口显示与隐藏
     * @param parent
     */
    public void toggle(View parent) {
        if (!isShowing()){
            // Offsets the popup from the anchor by the full screen width horizontally and by
            // nothing vertically.
            showAsDropDown(parent, screenWidth, 0);
        }else {
            dismiss();
        }
    }

    /**
     * 点击事件监听
     */
    public void setListener(FilterListener listener){
        this.listener = listener;
    }


    @OnClick({R.id.tv_hot, R.id.tv_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hot:
                dismiss();
                listener.onFilterSelected(1);
                break;
            case R.id.tv_all:
                dismiss();
                listener.onFilterSelected(0);
                break;
        }
    }

    /**
     * 窗口关闭监听
     */
    @Override
    public void onDismiss() {
        listener.onFilterSelected(-1);
    }

}
