/*
 * Offers a choice between a video post and an image-text post in a title-less, full-width,
 * non-cancelable dialog with a transparent window background. The two choice buttons call the
 * hosting activity through ReleaseActionListener and then dismiss the dialog. The cancel icon only
 * dismisses. The dialog reference used for dismissing is captured in onStart, so the handlers rely
 * on onStart having run first.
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

public class ReleaseDialogFragment  extends DialogFragment
{
    private Dialog dialog;
    @Override
    public View onCreateView(final  LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view= inflater.inflate(R.layout.dialog_release,container);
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
            // MATCH_PARENT width with WRAP_CONTENT height stretches the window across the screen
            // while keeping it only as tall as its content.
            dialog.getWindow().setLayout(width,height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            dialog.setCancelable(false);
        }
    }
    /**
     * Contract the host activity must implement: onVideo and onImageText cast getActivity() to
     * this type, so any other host gets a ClassCastException.
     */
    public interface ReleaseActionListener
    {
        void playVideo();
        void playImageText();
    }
    @OnClick(value = R.id.btnVideo)
    void onVideo()
    {
        ReleaseActionListener listener= (ReleaseActionListener) getActivity();
        listener.playVideo();
        dialog.dismiss();
    }
    @OnClick(value = R.id.btnImageText)
    void onImageText()
    {
        ReleaseActionListener listener= (ReleaseActionListener) getActivity();
        listener.playImageText();
        dialog.dismiss();
    }
    @OnClick(value = R.id.ivCancel)
    void onCancel()
    {
        dialog.dismiss();
    }
}
