/*
 * Shows a title-less confirmation dialog with play and cancel buttons and reports the user's
 * choice to the hosting activity. onCreateView inflates the layout and binds the clicks. onStart
 * stretches the window to full width, clears its background and makes the dialog non-cancelable.
 * It also stores the dialog in a field that both click handlers later dismiss. The host activity
 * must implement PlayActionListener, because each handler casts getActivity() to it.
 */
package com.lanvoro.android.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;

/**
 *  视频播放确定
 */
public class PlayContinueDialogFragment  extends DialogFragment
{
    /**
     * Set in onStart and read by both click handlers to close the window, so it is null until
     * onStart has run.
     */
    private Dialog dialog;

    @Override
    public View onCreateView(final  LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_play_confirm,container);
        ButterKnife.bind(this,view);

        return view;
    }
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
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
    interface PlayActionListener
    {
        void continuePlay();
        void stopPlay();
    }
    @OnClick(value = R.id.btnPlay) void onContinuePlay()
    {
        PlayActionListener listener= (PlayActionListener) getActivity();
        listener.continuePlay();
        dialog.dismiss();
    }
    @OnClick(value = R.id.btnCancel) void onStopPlay()
    {
        PlayActionListener listener= (PlayActionListener) getActivity();
        listener.stopPlay();
        dialog.dismiss();
    }
}
