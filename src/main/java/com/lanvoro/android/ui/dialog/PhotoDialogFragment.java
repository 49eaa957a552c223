/*
 * Shows a three-button dialog: album and photo forward the choice to a listener and then close it,
 * while cancel only closes it. The listener is found in onCreateView, preferring a parent fragment
 * that implements OnPhotoSelectListener over the hosting activity, and it stays null if neither
 * does. onStart sizes the window to full width, clears its background, sets its animation style
 * and offsets it by the display height. It also stores the dialog that onClick later dismisses.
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

import com.lanvoro.android.R;

public class PhotoDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Implemented by the parent fragment or the activity. onClick calls at most one of these per
     * click, and none for cancel.
     */
    public interface OnPhotoSelectListener {
        void onAlbumSelected();

        void onPhotoSelected();
    }

    private Button photoButton;

    private Button albumButton;
    private Button cancelButton;

    private OnPhotoSelectListener listener;
    /**
     * Assigned in onStart. onClick relies on it, which holds because buttons only receive clicks
     * once the dialog is shown.
     */
    private Dialog dialog;

    @Override
    public void onClick(View v) {
        // With a null listener, album and photo still dismiss the dialog and do nothing else.
        switch (v.getId()) {
            case R.id.btn_album:
                if (listener != null) {
                    listener.onAlbumSelected();
                }
                dialog.dismiss();
                break;
            case R.id.btn_photo:
                if (listener != null) {
                    listener.onPhotoSelected();
                }
                dialog.dismiss();
                break;

            case R.id.btn_cancel:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the window gets its content, so this comes
        // before the inflate.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_photo, container);

        albumButton = (Button) view.findViewById(R.id.btn_album);
        photoButton = (Button) view.findViewById(R.id.btn_photo);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);

        albumButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // When both the parent fragment and the activity implement the interface, the parent
        // fragment wins.
        if (getParentFragment() instanceof OnPhotoSelectListener) {
            listener = (OnPhotoSelectListener) getParentFragment();
        } else if (getActivity() instanceof OnPhotoSelectListener) {
            listener = (OnPhotoSelectListener) getActivity();
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // ColorDrawable(0) is fully transparent, so only the inflated layout shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            Window win = dialog.getWindow();
            win.setWindowAnimations(R.style.PhotoDialogTheme);
            WindowManager.LayoutParams params = win.getAttributes();
            params.x = 0;
            // The vertical offset equals the full display height in pixels, e.g. 1920 on a
            // 1080x1920 screen.
            params.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
            // Pushes the edited attributes to the window.
            dialog.onWindowAttributesChanged(params);
        }
    }
}
