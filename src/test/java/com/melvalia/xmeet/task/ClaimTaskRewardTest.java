/*
 * Four tests check task rewards against the backend's task routes. Each signs in a user whose task
 * state is set in a callback before login, drives the task centre, the main screen or the reward
 * box, and reads balances from the backend state. TaskRoutes.clock is static and shared: one test
 * moves it a day forward, and the @After method puts it back. claim taps a row's claim button,
 * builds the box from the next started intent, waits in opened and closes the box. opened polls by
 * advancing the main looper until the reward layout shows, then checks that the closed box is
 * hidden and the reward text matches.
 */
package com.melvalia.xmeet.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.dc.FunNewTaskComplleteActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.Tasks;

import app.res2.ViewIds;
import app.ui.dialog2.TaskRewardDialog;

import java.time.Clock;
import java.time.Duration;

import localserver.BackendState;
import localserver.LocalBackend;
import localserver.TaskRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * L3: a finished task's claim button on the task centre claims its reward: the box opens
 * (FunNewTaskComplleteActivity), the reward shows and the balance rises by it, and the task shows
 * as done. The welcome task's reward is claimed on the main screen (TaskRewardDialog), and a
 * verified user is offered the photo task's reward after signing in (the box's claim button). A
 * daily task claimed after its day ended is refused, and the list offers the task again.
 */
@RunWith(AppTestRunner.class)
public class ClaimTaskRewardTest {
    /**
     * Runs after every test, failed or not, so an offset clock never leaks into the next test.
     */
    @After
    public void today() {
        TaskRoutes.clock = Clock.systemDefaultZone();
    }

    @Test
    public void claimingFinishedTasksOnTheCentre() {
        BackendState state = LocalBackend.get().state;
        // Marks task "14" finished on the backend before sign-in, so the centre loads with it
        // claimable.
        int me = SignedIn.user("Cleo", 1, id -> TaskRoutes.finish(id, "14"));
        int friend = Chats.otherUser("Pia", 1);
        // Writes my invite code into the friend's profile under the state's lock, giving "Invite
        // friends" an invite to claim.
        synchronized (state) {
            state.user(friend).profile.put("invite_code", state.user(me).inviteCode);
        }
        MeetNewTaskAActivity centre = Tasks.centre();
        // Box reward "+30" and 30 diamonds; the next claim credits 2.5 of "integral".
        claim(centre, "Invite friends", "+30");
        assertEquals(30.0, state.balance(me, "diamond"), 0);
        claim(Tasks.centre(), "Comment on a moment", "+2.5");
        assertEquals(2.5, state.balance(me, "integral"), 0);
        // Reloads the centre after both claims. The one-time invite row is gone, and the comment
        // row shows its done mark.
        centre = Tasks.centre();
        assertNull("a received one-time task leaves the list", Tasks.task(centre, "Invite friends"));
        assertTrue("comment done", Tasks.shown(Tasks.task(centre, "Comment on a moment"), R.id.alx));
    }

    @Test
    public void aDailyTaskClaimedAfterItsDayIsRefused() {
        BackendState state = LocalBackend.get().state;
        int me = SignedIn.user("Dana", 1, id -> TaskRoutes.finish(id, "14"));
        MeetNewTaskAActivity centre = Tasks.centre();
        // The clock moves after the list has loaded, so the row still offers the claim while the
        // server judges it a day later.
        TaskRoutes.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1));
        Tasks.task(centre, "Comment on a moment").findViewById(R.id.a05).performClick();
        // The row shows R.id.asr again, the error toast is shown and no integral is credited.
        SignedIn.until(() -> Tasks.shown(Tasks.task(centre, "Comment on a moment"), R.id.asr));
        assertEquals("Network error. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(0.0, state.balance(me, "integral"), 0);
    }

    @Test
    public void theWelcomeRewardShowsOnTheMainScreen() {
        // Task "1" finished before sign-in leads to the welcome dialog on the main screen.
        int me = SignedIn.user("Walt", 0, id -> TaskRoutes.finish(id, "1"));
        SignedIn.mainScreen();
        SignedIn.until(() -> welcome() != null);
        Dialog dialog = welcome();
        assertEquals("Reward: 20 coins", ((TextView) dialog.findViewById(ViewIds.tv_reward)).getText().toString());
        // The credit is polled, so the check does not depend on it landing together with the
        // dialog.
        SignedIn.until(() -> LocalBackend.get().state.balance(me, "diamond") == 20);
        dialog.findViewById(ViewIds.tv_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aVerifiedUserIsOfferedThePhotoTasksReward() {
        BackendState state = LocalBackend.get().state;
        // authenticate_state is set to 1 in the profile before login; the main screen then starts
        // the box on its own.
        int me = SignedIn.user("Vera", 1, id -> state.user(id).profile.put("authenticate_state", 1));
        SignedIn.mainScreen();
        FunNewTaskComplleteActivity popup = Robolectric.buildActivity(FunNewTaskComplleteActivity.class,
                SignedIn.next(FunNewTaskComplleteActivity.class)).setup().visible().get();
        assertEquals("Verify your photo", ((TextView) popup.findViewById(ViewIds.tv_reward_task)).getText().toString());
        popup.findViewById(ViewIds.tv_receive_reward).performClick();
        opened(popup, "+20");
        assertEquals(20.0, state.balance(me, "diamond"), 0);
    }

    /**
     * Looks through every shown dialog, not just the latest, so a later dialog cannot hide the
     * welcome one; returns null when none is found.
     */
    private static Dialog welcome() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof TaskRewardDialog) return dialog;
        return null;
    }

    /** Taps the task's claim button; the box opens and shows the reward. */
    private static void claim(MeetNewTaskAActivity centre, String title, String reward) {
        View row = Tasks.task(centre, title);
        // A done mark before the claim would make the later checks meaningless.
        assertFalse("no done mark yet", Tasks.shown(row, R.id.alx));
        row.findViewById(R.id.a05).performClick();
        FunNewTaskComplleteActivity box = Robolectric.buildActivity(FunNewTaskComplleteActivity.class,
                SignedIn.next(FunNewTaskComplleteActivity.class)).setup().visible().get();
        opened(box, reward);
        box.findViewById(ViewIds.tv_ok).performClick();
    }

    /** Waits for the box to open; the reward shows. */
    private static void opened(FunNewTaskComplleteActivity box, String reward) {
        SignedIn.until(() -> {
            // Each poll advances the main looper by 100 ms, so timed work, such as the box
            // opening, can run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return box.findViewById(ViewIds.ll_task_reward).getVisibility() == View.VISIBLE;
        });
        // Once the reward shows, the closed box view is gone.
        assertEquals(View.GONE, box.findViewById(ViewIds.cl_box).getVisibility());
        assertEquals(reward, ((TextView) box.findViewById(ViewIds.tv_reward_num)).getText().toString());
    }
}
