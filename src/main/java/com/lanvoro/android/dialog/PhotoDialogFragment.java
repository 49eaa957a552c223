/*
 * Shows a full-width dialog with two photo choices and a cancel button, and forwards the choice to
 * the host activity, which must implement CoverPickListener. btnTakePhoto calls the activity's
 * onTakePhoto and btnCamera calls its onPickAlbum. Each handler, cancel included, then dismisses
 * through the dialog reference that onStart stores. onStart also sets the window's animation style
 * and position.
 */
package com.lanvoro.android.dialog;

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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;

public class PhotoDialogFragment extends DialogFragment {
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 标题栏去除
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_photo, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btnTakePhoto)
    void onTakePhoto() {
        ((CoverPickListener) getActivity()).onTakePhoto();
        dialog.dismiss();
    }

    @OnClick(R.id.btnCamera)
    void onCamare() {
        ((CoverPickListener) getActivity()).onPickAlbum();
        dialog.dismiss();
    }

    @OnClick(R.id.btnCancel)
    void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The click handlers dismiss through this field, so it has to be set here before any tap.
        dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 确定弹出框的出现位置
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.PhotoDialogTheme);  // 添加窗口动画
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = getActivity().getWindowManager().getDefaultDisplay().getHeight(); // 纵坐标为屏幕高度
            // Width and height repeat the setLayout values above, so both paths give a full-width
            // window that is only as tall as its content.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The attribute object was edited in place, and this call passes the changed values
            // back so the window's layout picks them up.
            dialog.onWindowAttributesChanged(params);

        }
    }


}
