/*
 * Checks the task centre against the backend's tasks: the check-in amounts, the daily and one-time
 * sections, and that each task's button starts its feature's screen. The helpers find a task row
 * by its title, check that its button is visible, tap it and return the intent SignedIn.next
 * reports for the expected screen. A second test links a friend to the user's invite code and
 * expects the invite task to show its claim control instead of the button.
 */
package com.melvalia.xmeet.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.funme.lite.R;
import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;
import com.melvalia.xmeet.fs.FunNewQuickVideoCCoverActivity;
import com.melvalia.xmeet.invite.MeetNewSkinInviiteActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.Tasks;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * L1: the task centre, opened by a push's jump code, shows the check-in round and the user's tasks
 * as the servers hold them; each task's button opens its feature (MeTaskManager). A task a friend's
 * sign-up finished offers its reward instead.
 */
@RunWith(AppTestRunner.class)
public class TaskCentreTest {
    @Test
    public void theCentreListsTheTasksAndEachButtonOpensItsFeature() {
        SignedIn.user("Tina", 0);
        MeetNewTaskAActivity centre = Tasks.centre();
        // Day 1 of the check-in round is worth 5 and day 7 is worth 30.
        assertEquals("+5", Tasks.text(Tasks.day(centre, 1), R.id.aoj));
        assertEquals("+30", Tasks.text(Tasks.day(centre, 7), R.id.aoj));
        assertTrue(Chats.shows(centre.getWindow().getDecorView(), "Daily tasks"));
        assertTrue(Chats.shows(centre.getWindow().getDecorView(), "One-time tasks"));
        // Tasks.task gives null when no row carries the title, so this checks that the welcome
        // task is left out of the list.
        assertNull("the welcome task is not listed", Tasks.task(centre, "Welcome"));
        assertEquals("+2.5", Tasks.text(Tasks.task(centre, "Comment on a moment"), R.id.aoj));

        // The return value is the button's label, read again after the feature's screen has
        // opened.
        assertEquals("Invite", open(centre, "Invite friends", MeetNewSkinInviiteActivity.class));
        open(centre, "Complete your profile", LikeEditProfilleActivity.class);
        open(centre, "Verify your photo", LikeNewSkinRealAuthhIntroActivity.class);
        open(centre, "Record a video cover", FunNewQuickVideoCCoverActivity.class);
        // The moment task goes back to the main screen, marked with a jump code rather than
        // opening a screen of its own.
        Intent moments = next(centre, "Comment on a moment", MeetMainActtivity.class);
        assertEquals("JUMP_MOMENT", moments.getStringExtra("FROM_INNER_JUMP"));
    }

    @Test
    public void aFriendsSignUpMakesTheInviteTaskReadyToClaim() {
        int me = SignedIn.user("Ines", 1);
        BackendState state = LocalBackend.get().state;
        int friend = Chats.otherUser("Pia", 1);
        synchronized (state) {
            // A friend who holds the user's code in their profile counts as a finished sign-up for
            // the invite task.
            state.user(friend).profile.put("invite_code", state.user(me).inviteCode);
        }
        View invite = Tasks.task(Tasks.centre(), "Invite friends");
        assertTrue("claim shown", Tasks.shown(invite, R.id.a05));
        // The a05 claim control and the asr button are checked against each other: the claim shows
        // and the button is hidden.
        assertFalse("no button to open the task", Tasks.shown(invite, R.id.asr));
    }

    /** Taps the button of the task with this title; returns its label once the feature's screen opened. */
    private static String open(MeetNewTaskAActivity centre, String title, Class<? extends android.app.Activity> feature) {
        next(centre, title, feature);
        return Tasks.text(Tasks.task(centre, title), R.id.asr);
    }

    private static Intent next(MeetNewTaskAActivity centre, String title, Class<? extends android.app.Activity> feature) {
        // The row's button must be visible before it is tapped, otherwise a hidden button's click
        // would pass unnoticed.
        View button = Tasks.task(centre, title).findViewById(R.id.asr);
        assertTrue(title + " has its button", button.getVisibility() == View.VISIBLE);
        button.performClick();
        return SignedIn.next(feature);
    }
}
