/*
 * Shows an update prompt built from a VersionEntity passed in through newInstance. The entity
 * travels as a Serializable argument under "item", is read back in onCreate, and fills the version
 * label and HTML description in onCreateView. Back presses and outside touches cannot close the
 * dialog. Cancel just closes it, while confirm closes it and starts ApkDownloadTask on a new
 * thread with the entity's download address and the activity.
 */
package com.lanvoro.android.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.VersionEntity;
import com.lanvoro.android.service.ApkDownloadTask;

public class VersionFragmentDialog extends DialogFragment implements View.OnClickListener {

    private Button confirmButton;
    private Button cancelButton;

    private TextView versionText;
    private TextView describeText;

    private VersionEntity entity;
    private Dialog dialog;

    /**
     * Build through this rather than the constructor, so the entity lives in the arguments bundle
     * that Android restores when the fragment is recreated.
     */
    public static VersionFragmentDialog newInstance(VersionEntity entity) {
        VersionFragmentDialog fragmentDialog = new VersionFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", entity);
        fragmentDialog.setArguments(bundle);
        return fragmentDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dialog.dismiss();
                break;
            case R.id.btn_confirm:
                dialog.dismiss();
                // Dismissal comes first. The task gets getActivity() as its context and runs off
                // the main thread.
                ApkDownloadTask apkDownload = new ApkDownloadTask(entity.getVersion_down(), getActivity());
                new Thread(apkDownload).start();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Arguments must contain "item", which newInstance guarantees. With the plain constructor
        // getArguments() is null and this line throws.
        entity = (VersionEntity) getArguments().getSerializable("item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent and returned as the dialog's content.
        View view = inflater.inflate(R.layout.dialog_version, null);

        versionText = (TextView) view.findViewById(R.id.tv_version);
        describeText = (TextView) view.findViewById(R.id.tv_describe);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The version number is inserted into the R.string.versioninfo format string.
        versionText.setText(String.format(getResources().getString(R.string.versioninfo), entity.getVersion_number()));
        // Version content is parsed as HTML, so tags in it style the description text.
        describeText.setText(Html.fromHtml(entity.getVersion_content()));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Forces a choice between the two buttons.
            dialog.setCancelable(false);
        }
    }

}
