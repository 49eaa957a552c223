/*
 * Shows a full-width dialog that cannot be cancelled, offers two actions and reports the choice to
 * the host activity. onCreateView inflates dialog_lack_integral and underlines tvAnswer, and
 * onStart sizes the window and keeps the dialog reference that the click handlers close it
 * through. btnGet calls onGet2 and tvAnswer calls onAnswer2 on the activity, which must implement
 * IntegralDialogListener, and each then dismisses; ivCancel only dismisses.
 */
package com.lanvoro.android.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;

public class LackIntegralDialogFragment extends DialogFragment {

    @Bind(R.id.tvAnswer)
    TextView tvAnswer;

    interface IntegralDialogListener {
        /**
         * 获取积分
         */
        void onGet2();

        /**
         * 打答题赚积分
         */
        void onAnswer2();
    }

    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 标题栏去除
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_lack_integral, container);
        ButterKnife.bind(this, view);
        // tvAnswer 要添加下划线
        tvAnswer.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setFlags above replaces every paint flag with the underline alone, so anti-aliasing has
        // to be switched back on afterwards.
        tvAnswer.getPaint().setAntiAlias(true);
        return view;
    }

    @OnClick(R.id.btnGet)
    void onGet() {
        ((IntegralDialogListener) getActivity()).onGet2();
        dialog.dismiss();
    }

    @OnClick(R.id.ivCancel)
    void onCancel() {
        dialog.dismiss();
    }

    @OnClick(R.id.tvAnswer)
    void onAnswer() {
        ((IntegralDialogListener) getActivity()).onAnswer2();
        dialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stored here because all three click handlers dismiss through this field, and it is set
        // by the time the dialog is visible.
        dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 点击对话框之外的地方不消失
            dialog.setCancelable(false);
        }
    }
}
