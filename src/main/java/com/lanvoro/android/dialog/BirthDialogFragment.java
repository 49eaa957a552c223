/*
 * Bottom-aligned dialog with a date picker for a birth date. onCreateView removes the title and
 * binds the picker; onStart styles the window; confirm formats the chosen date and passes it to
 * the host activity, which must implement ConfirmDialogListener, as result code 1.
 */
package com.lanvoro.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;

public class BirthDialogFragment extends DialogFragment {
    @Bind(R.id.dpBirth)
    DatePicker dpBirth;

    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * DatePicker months run 0 to 11, hence the + 1; no zero padding is added, so 5 January 1990
     * gives "1990-1-5".
     */
    public String getBirthDate() {
        int year = dpBirth.getYear();
        int month = dpBirth.getMonth() + 1;
        int day = dpBirth.getDayOfMonth();
        String birth = year + "-" + month + "-" + day;
        return birth;
    }
    @OnClick(R.id.btnConfirm)
    void onConfrim() {
        // Result code 1 lets the shared listener tell this date apart from other dialogs' results,
        // such as code 2 from the area dialog.
        String date = getBirthDate();
        ConfirmDialogListener activity = (ConfirmDialogListener) getActivity();
        activity.onDialogResult(1,date);
        dialog.dismiss();
    }

    @OnClick(R.id.btnCancel)
    void onCancel() {
        dialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before DialogFragment installs the returned view as the dialog's content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_birth, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stores the dialog both handlers dismiss; it exists only once the fragment has started.
        dialog = getDialog();

        if (dialog != null) {

            // stretch the dialog to the full width
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // set animation for fragment
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.PhotoDialogTheme);

            Activity activity = getActivity();
            WindowManager.LayoutParams attributes = window.getAttributes();

            // set the position of the dialog
            attributes.x = 0;
            // Offsetting y by the display height moves the window toward the bottom of the screen.
            attributes.y = activity.getWindowManager().getDefaultDisplay().getHeight();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.onWindowAttributesChanged(attributes);
        }
    }
}
