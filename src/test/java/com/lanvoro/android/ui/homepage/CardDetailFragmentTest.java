/*
 * Tests the card detail dialog shown for one card of seeded girl "1". A touch on the card's answer
 * view asks to scratch it; with enough points a confirm dialog appears, and confirming spends 10
 * points on the backend and opens the card. With too few points a toast is shown instead and no
 * dialog. The close listener records whether the card changed, and the backend is queried
 * afterwards to check the stored points and open flags.
 */
package com.lanvoro.android.ui.homepage;

import static com.lanvoro.android.ui.homepage.FocusScreens.click;
import static com.lanvoro.android.ui.homepage.FocusScreens.closeAll;
import static com.lanvoro.android.ui.homepage.FocusScreens.open;
import static com.lanvoro.android.ui.homepage.FocusScreens.row;
import static com.lanvoro.android.ui.homepage.FocusScreens.waitUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.entity.MineCardEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.homepage.widget.activity.CardDetailFragment;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.remote.StandInTest;

import org.junit.Test;
import org.junit.After;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/** Scratching a girl's card: it costs its points after a confirmation, and needs enough of them. */
public class CardDetailFragmentTest extends StandInTest {

    /**
     * Destroys the screens opened with open() so they stop listening on the event bus before the
     * next test.
     */
    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * Stays null until the close listener fires, so the Boolean.TRUE and Boolean.FALSE checks also
     * prove the listener was called.
     */
    private Boolean closedScratched;



    /** The first card (10 points) of seeded girl 1 as the signed-in user sees it. */
    private CardDetailFragment showCard(final AppCompatActivity activity) throws Exception {
        // Asks the backend for page 1, up to 20 cards, of girl "1" as the signed-in user, and
        // keeps the one whose id is "701".
        MineCardEntity card = null;
        // The cards are fetched for App.uid, so their open flags are the ones this user sees.
        for (MineCardEntity c : value(new SocialRepositoryImpl().getCards(App.uid, "1", 1, 20))) {
            card = "701".equals(c.getCard_id()) ? c : card;
        }
        // The girl id "1" is passed along with the card so the fragment knows whose card it is.
        CardDetailFragment fragment = CardDetailFragment.newInstance(card, "1");
        // The listener stores the scratched flag it gets when the dialog closes.
        fragment.setCloseListener(new CardDetailFragment.CloseListener() {
            @Override
            public void onCardChanged(boolean scratched) {
                closedScratched = scratched;
            }
        });
        fragment.show(activity.getSupportFragmentManager(), null);
        // Idling runs the pending fragment transaction so the dialog's view exists before the
        // tests look it up.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static void touch(CardDetailFragment fragment) {
        // Down time and event time are both set to the current uptime.
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (10, 10) inside the answer view is sent, with no ACTION_UP; a
        // single down is enough to start the scratch request.
        fragment.getView().findViewById(R.id.tv_answer)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idles so the points check and any dialog or toast it shows are run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment confirmDialog(AppCompatActivity activity) {
        // Looks through the activity's fragments for a confirm dialog and returns null when none
        // was added.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.lanvoro.android.dialog.ConfirmDialog) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void confirmedScratchSpendsThePointsAndOpensTheCard() throws Exception {
        // Signs in a seeded account, logged in by mobile number, that holds enough points for the
        // 10-point card.
        final UserEntity user = signIn(login("13800000002"));
        // Reads the current balance from the backend rather than from App, so the later comparison
        // starts from the stored value.
        final int before = Integer.parseInt(value(new AccountRepositoryImpl().refreshUser(user.getUid(), user.getToken())).getPoint());
        AppCompatActivity activity = open(AppCompatActivity.class, null);
        // The theme is set on a bare AppCompatActivity before the dialog is shown in it.
        activity.setTheme(R.style.AppTheme);
        CardDetailFragment fragment = showCard(activity);

        touch(fragment);
        final Fragment confirm = confirmDialog(activity);
        click(confirm.getView().findViewById(R.id.tvConfirm));
        // The spend is answered on the main looper, so the test waits until App's points differ
        // from the starting balance.
        waitUntil(() -> !App.getPoints().equals(String.valueOf(before)));
        // Closing the dialog fires the close listener with the scratched flag.
        click(fragment.getView().findViewById(R.id.iv_delete));

        assertEquals(Boolean.TRUE, closedScratched);
        // Worked example: a balance of 50 before the scratch must read "40" on the backend
        // afterwards.
        assertEquals(String.valueOf(before - 10), value(new AccountRepositoryImpl().refreshUser(user.getUid(), user.getToken())).getPoint());
        for (MineCardEntity c : value(new SocialRepositoryImpl().getCards(user.getUid(), "1", 1, 20))) {
            // Card "701" must now be open ("1") while every other card of the girl stays unopened
            // ("0").
            assertEquals("701".equals(c.getCard_id()) ? "1" : "0", c.getIs_open());
        }
    }

    @Test
    public void anUnopenedCardHoldsItsAnswerUnderTheCoating() throws Exception {
        // A newly registered user has not opened the card, so the coating and its hidden answer
        // are shown.
        signIn(register("pw"));
        AppCompatActivity activity = open(AppCompatActivity.class, null);
        activity.setTheme(R.style.AppTheme);
        View dialog = showCard(activity).getView();
        View card = dialog.findViewById(R.id.tv_answer);
        // its date as a date, as the card rows show it
        assertEquals("2023-11-16", ((TextView) dialog.findViewById(R.id.tv_time)).getText().toString());

        // Drawing the view once onto a bitmap of its own size runs its draw path, which fills the
        // field read below.
        card.draw(new Canvas(Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888)));
        // The hidden answer text is read from the view's private field, since it is drawn rather
        // than set on a TextView.
        assertEquals("Ridge path", ReflectionHelpers.getField(card, "bottomText"));
    }

    @Test
    public void tooFewPointsSayItAndAskNothing() throws Exception {
        // A newly registered user lacks the 10 points the card costs.
        signIn(register("pw"));
        AppCompatActivity activity = open(AppCompatActivity.class, null);
        activity.setTheme(R.style.AppTheme);
        CardDetailFragment fragment = showCard(activity);

        touch(fragment);

        // The points check shows this toast instead of asking for confirmation.
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        // No confirm dialog may be added when the points fall short.
        assertNull(confirmDialog(activity));
        click(fragment.getView().findViewById(R.id.iv_delete));
        // Closing an unscratched card reports false to the listener.
        assertEquals(Boolean.FALSE, closedScratched);
    }
}
