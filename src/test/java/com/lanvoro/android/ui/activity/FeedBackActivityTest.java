/*
 * Robolectric tests of the feedback screen's submit path. After signing up and typing text, a tap
 * on the right-hand control of the screen's own title bar sends the feedback. The first test waits
 * for the activity to finish, which should happen only after a successful send. The second stops
 * the backend first and expects a failure toast, a closed loading dialog and an activity that
 * stays open.
 */
package com.lanvoro.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanvoro.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedBackActivityTest extends ScreenTest {

    @Test
    public void sendsTheFeedbackAndCloses() throws Exception {
        signUp();
        final FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("Circle posts could show the place.");
        // The submit control is the ll_right view inside this screen's view_title bar, and it must
        // be visible before it is tapped.
        View submit = activity.findViewById(R.id.view_title).findViewById(R.id.ll_right);
        assertTrue(submit.isShown());
        // its own title bar takes the place of the program's header, above the edit box
        assertFalse(activity.findViewById(R.id.view_head).isShown());
        assertTrue(activity.findViewById(R.id.view_title).getBottom() <= activity.findViewById(R.id.et_feedback_content).getTop());
        tap(submit);
        // it closes only once the server took the feedback
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void aFailedSendClosesTheLoadingBoxAndSaysSo() throws Exception {
        signUp();
        final FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("Circle posts could show the place.");
        // the server can't be reached
        BackendServer.stop();
        tap(activity.findViewById(R.id.view_title).findViewById(R.id.ll_right));
        // The wait is for any toast to appear, and its text is checked only afterwards. The latest
        // dialog is taken to be the loading box, which must be closed even though the send failed.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("提交反馈信息失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
