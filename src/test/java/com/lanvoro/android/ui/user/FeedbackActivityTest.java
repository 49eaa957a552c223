/*
 * Opens FeedbackActivity under Robolectric for a freshly registered, signed-in account and checks
 * both outcomes of the send button. Real text is sent, and the screen closes with a thanks toast.
 * Text made only of spaces is refused with a prompt toast, and the screen stays open.
 */
package com.lanvoro.android.ui.user;

import android.content.Intent;
import android.widget.EditText;

import com.lanvoro.android.R;
import com.lanvoro.android.ui.user.widget.activity.FeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class FeedbackActivityTest extends UserCentreTest {

    /**
     * Registers a new account each time because the backend's state lasts for the whole run.
     * setup() takes the activity through create, start and resume.
     */
    private FeedbackActivity open() throws Exception {
        signIn(register("secret1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    @Test
    public void sendsTheFeedbackAndCloses() throws Exception {
        final FeedbackActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("The fans list could show dates.");
        // the other version's title bar of this layout stays hidden
        assertFalse(activity.findViewById(R.id.view_title).isShown());
        activity.findViewById(R.id.llRight).performClick();
        // Sending goes through the backend, so the test waits until the activity is finishing
        // before it reads the latest toast.
        until(activity::isFinishing);
        assertEquals("谢谢反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        FeedbackActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("   ");
        // Three spaces count as empty, so the click only shows the prompt toast and the activity
        // does not finish.
        activity.findViewById(R.id.llRight).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
