/*
 * Shows details of an available version and starts a download when the user confirms. newInstance
 * stores the VersionEntity in the arguments, onCreate reads it back, and onCreateView fills the
 * version label and HTML-rendered description from it. onStart captures the dialog, widens it to
 * full width and makes it non-cancelable. onClick then either cancels the dialog, or dismisses it
 * and runs a DownloadRunnable on a new thread with the entity's download address and the activity.
 * onDestroyView unbinds the views.
 */
package com.lanvoro.android.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.VersionEntity;
import com.lanvoro.android.http.DownloadRunnable;

public class VersionFragentDialog  extends DialogFragment
{
    /**
     * The fragment must be created through this factory, because onCreate expects the entity under
     * the "item" argument key that is set here.
     */
    public static VersionFragentDialog newInstance(VersionEntity entity)
    {
        VersionFragentDialog dialog=new VersionFragentDialog();
        Bundle bundle=new Bundle();
        bundle.putSerializable("item",entity);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Bind(R.id.tv_version) TextView versionText;
    @Bind(R.id.tv_describe) TextView desText;


    @OnClick({R.id.tvCancel,R.id.tvConfirm}) public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.tvCancel :
                dialog.cancel();
                break;
            case R.id.tvConfirm :
                dialog.dismiss();
                // The download runs on a separate Thread rather than the UI thread. The dialog is
                // dismissed before the thread starts, so the window closes right away.
                DownloadRunnable thread=new DownloadRunnable(entity.getVersion_down(),getActivity());
                new Thread(thread).start();
                break;
        }
    }
    private Dialog dialog;
    private VersionEntity entity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entity=(VersionEntity)getArguments().getSerializable("item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_version,null);
        ButterKnife.bind(this, view);
        // The label is a fixed Chinese caption followed by the entity's version number, and the
        // description is passed through Html.fromHtml so its markup is rendered.
        versionText.setText("版本："+entity.getVersion_number());
        desText.setText(Html.fromHtml(entity.getVersion_content()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    @Override
    public void onStart()
    {
        super.onStart();
        dialog=getDialog();
        if(dialog!=null)
        {
            int width= ViewGroup.LayoutParams.MATCH_PARENT;
            int height= ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width,height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            dialog.setCancelable(false);
        }
    }
}
