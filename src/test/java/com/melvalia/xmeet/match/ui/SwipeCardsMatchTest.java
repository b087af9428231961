/*
 * Drives the swipe cards end to end against the local backend. Three women are created, two of
 * whom liked the signed-in user first, and a launcher push with event 106 leads through the main
 * screen to the cards screen. The test taps Mira's card and checks that the backend records a
 * swipe but no like. It then taps Lena's and Nora's cards on another control and checks for mutual
 * friendship and a fresh MatchDialog each time, with Nora as the last card. topCard polls until a
 * given name sits at adapter position 0.
 */
package com.melvalia.xmeet.match.ui;

import static app.home.listeners.BrowseRecommendedUsersTest.layOut;
import static app.home.listeners.BrowseRecommendedUsersTest.otherUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.launcher.FunLauncherAActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.match.dialog.MatchDialog;
import app.res2.ViewIds;

import java.time.Duration;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * C4: the match push opens the swipe cards; a pass is only recorded, a like of someone who liked
 * me shows the match screen, on a card in the stack as on the last one.
 */
@RunWith(AppTestRunner.class)
public class SwipeCardsMatchTest {
    @Test
    public void passingThenLikingSomeoneWhoLikedMeShowsTheMatchAlsoOnTheLastCard() throws InterruptedException {
        BackendState state = LocalBackend.get().state;
        int mira = otherUser("Mira", 1, "1997-01-09");
        int lena = otherUser("Lena", 1, "1998-05-20");
        int nora = otherUser("Nora", 1, "1999-03-14");
        int me = SignedIn.user("Tom", 0);
        // Only Lena and Nora like me first, so liking them back is what makes a match. Mira's card
        // has no such like.
        state.like(lena, me);
        state.like(nora, me);

        // The user taps the match push (event 106): the launcher opens the main screen, which opens the cards.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(FunLauncherAActivity.class, new Intent(app, FunLauncherAActivity.class)
                .putExtra("extra", "{\"event\":\"106\"}")).setup();
        Robolectric.buildActivity(MeetMainActtivity.class, SignedIn.next(MeetMainActtivity.class)).setup();
        FunNewSkinMatcchActivity screen = Robolectric.buildActivity(FunNewSkinMatcchActivity.class,
                SignedIn.next(FunNewSkinMatcchActivity.class)).setup().get();
        RecyclerView cards = screen.findViewById(ViewIds.recycler_view);
        topCard(screen, cards, "Mira").findViewById(R.id.tk).performClick();
        SignedIn.until(() -> state.swipedBy(me).contains(mira));
        assertFalse(state.likes(me, mira));

        // The cards take one tap a second; the user waits a moment before the next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // idleFor moves only the looper's simulated clock, and the sleep lets real time pass as
        // well. A one-second limit measured on either clock is then over.
        Thread.sleep(1100);
        topCard(screen, cards, "Lena").findViewById(R.id.ve).performClick();
        SignedIn.until(() -> state.likes(me, lena));
        assertTrue(state.isFriend(me, lena));
        SignedIn.until(() -> ShadowDialog.getLatestDialog() instanceof MatchDialog);
        MatchDialog first = (MatchDialog) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.findViewById(ViewIds.tv_finish).performClick();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Thread.sleep(1100);
        topCard(screen, cards, "Nora").findViewById(R.id.ve).performClick();
        SignedIn.until(() -> state.isFriend(me, nora));
        // Comparing against first makes sure this is a second match dialog and not the one left
        // from Lena.
        SignedIn.until(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog() instanceof MatchDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The card on top of the stack once it shows this name. */
    private static View topCard(FunNewSkinMatcchActivity screen, RecyclerView cards, String name) {
        View root = screen.getWindow().getDecorView();
        // A one-element array carries the view out of the lambda, which may not assign a local
        // variable.
        View[] top = new View[1];
        SignedIn.until(() -> {
            // Layout is forced on each poll because the RecyclerView binds no holders until it is
            // laid out. Adapter position 0 is taken as the top card.
            layOut(root);
            RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(0);
            top[0] = holder == null ? null : holder.itemView;
            return top[0] != null && name.contentEquals(((TextView) top[0].findViewById(R.id.any)).getText());
        });
        assertEquals(View.VISIBLE, cards.getVisibility());
        return top[0];
    }
}
