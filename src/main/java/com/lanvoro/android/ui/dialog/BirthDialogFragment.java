/*
 * Bottom-anchored dialog holding a DatePicker capped at the current time and opening on a fixed
 * default date. onCreateView binds the picker and buttons, and onStart styles the window and
 * stores the Dialog. The confirm button formats the picked date as year-month-day text for the
 * OnBirthSelectedListener before dismissing.
 */
package com.lanvoro.android.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;

import com.lanvoro.android.R;

/**
 * 日期选择对话框
 */
public class BirthDialogFragment extends DialogFragment implements View.OnClickListener {
    private OnBirthSelectedListener listener;//回调监听器，通知获取的日期值
    private Dialog dialog;
    private DatePicker datePicker;
    private Button confirmButton;
    private Button cancelButton;

    /**
     * Pads single-digit values with one leading zero: 7 gives "07", 0 gives "00", and 12 stays
     * "12".
     */
    private String fillLeftZero(int data) {
        String d_str = "";
        if (data < 10) // 如果是1-9，则前面补0
        {
            d_str = "0" + data;
        } else {
            d_str = String.valueOf(data);
        }
        return d_str;
    }

    /**
     * DatePicker months are zero-based, hence the +1, so month index 0 is written as "01". Day 5
     * becomes "05", and the year goes in unpadded, joined with hyphens.
     */
    public String getSelectedDate() {
        final StringBuilder date = new StringBuilder()
                .append(datePicker.getYear()).append("-")
                .append(fillLeftZero(datePicker.getMonth() + 1)).append("-")
                .append(fillLeftZero(datePicker.getDayOfMonth()));
        return date.toString();
    }

    public void setOnBirthSelectedListener(OnBirthSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (listener != null) {
                    listener.onBirthSelected(getSelectedDate());
                }
                // dialog is set in onStart, so both buttons rely on it having run.
                dialog.dismiss();
                break;
            case R.id.btn_cancel:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_birth, container);
        datePicker = (DatePicker) view.findViewById(R.id.dp_birth);
        // Moments after the current time cannot be picked.
        datePicker.setMaxDate(System.currentTimeMillis());
        // Opens on month index 9, which the picker shows as the tenth month. The null listener
        // means changes are only read when confirm is pressed.
        datePicker.init(1990, 9, 12, null);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.PhotoDialogTheme);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            // Same window placement as the other bottom dialogs: full width, content height, x of
            // 0 and a vertical offset equal to the display height.
            wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.onWindowAttributesChanged(wl);
        }
    }

    /**
     * Receives the date as year-month-day text with a zero-padded month and day.
     */
    public interface OnBirthSelectedListener {
        void onBirthSelected(String birthStr);
    }
}
