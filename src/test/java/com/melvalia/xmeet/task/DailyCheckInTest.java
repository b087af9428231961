package com.melvalia.xmeet.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.Tasks;

import app.res2.ViewIds;
import app.ui.dialog2.CheckinRewardDialog;

import java.time.Clock;
import java.time.Duration;

import localserver.LocalBackend;
import localserver.TaskRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * L2: today's cell of the task centre's check-in grid checks the user in: the day's gems are
 * credited and shown (CheckinRewardDialog) and the day is marked; a second tap the same day is
 * refused; the next day the next cell is today's, and a missed day starts the round anew.
 */
@RunWith(AppTestRunner.class)
public class DailyCheckInTest {
    @After
    public void today() {
        TaskRoutes.clock = Clock.systemDefaultZone();
    }

    @Test
    public void checkingInDayByDay() {
        int me = SignedIn.user("Dora", 0);
        MeetNewTaskAActivity centre = Tasks.centre();
        checkIn(centre, 1);
        assertEquals(5.0, LocalBackend.get().state.balance(me, "diamond"), 0);

        Tasks.day(centre, 1).performClick();
        assertEquals("Already checked in today", ShadowToast.getTextOfLatestToast());
        Tasks.day(centre, 2).performClick();
        assertEquals(5.0, LocalBackend.get().state.balance(me, "diamond"), 0);

        TaskRoutes.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1));
        checkIn(Tasks.centre(), 2);
        assertEquals(10.0, LocalBackend.get().state.balance(me, "diamond"), 0);

        // Two days later the round starts again at day 1.
        TaskRoutes.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(3));
        centre = Tasks.centre();
        assertFalse("day 1 no longer marked", Tasks.shown(Tasks.day(centre, 1), R.id.uo));
        checkIn(centre, 1);
        assertEquals(15.0, LocalBackend.get().state.balance(me, "diamond"), 0);
    }

    /** Taps the day's cell (today's); the reward dialog shows the day's gems, and the day is marked. */
    private static void checkIn(MeetNewTaskAActivity centre, int day) {
        View cell = Tasks.day(centre, day);
        String gems = Tasks.text(cell, R.id.aoj);
        cell.performClick();
        SignedIn.until(() -> ShadowDialog.getLatestDialog() instanceof CheckinRewardDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(gems, ((TextView) dialog.findViewById(ViewIds.tv_reward_num)).getText().toString());
        assertEquals("Diamonds", ((TextView) dialog.findViewById(ViewIds.tv_reward)).getText().toString());
        assertTrue("day " + day + " marked", Tasks.shown(Tasks.day(centre, day), R.id.uo));
        dialog.findViewById(ViewIds.iv_close).performClick();
    }
}
