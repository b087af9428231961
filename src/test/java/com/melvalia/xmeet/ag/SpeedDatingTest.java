/*
 * Two peer devices, Marco and then Sofia, are put in the match pool, and the user opens the
 * speed-dating panel through the assistant's chat link. Each match screen is found by idling the
 * main looper one second at a time and draining the intents the app starts. Marco's screen is
 * skipped, and the test waits until the skip action reaches the backend. Sofia's is called, after
 * which she must be a friend and her device must receive a request signal of video type.
 */
package com.melvalia.xmeet.ag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;

import com.google.gson.JsonObject;
import com.melvalia.xmeet.ag.telrinex.activity.LikeNewSkinSpeedDaatingActivity;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import java.time.Duration;

import localserver.CallRoutes;
import localserver.ImRelay;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * E4: the speed-dating panel, opened by the assistant's quick-video link in its chat, starts a search
 * (RateDialog's start); the stand-in pairs the user with whoever waits longest in its pool. The
 * first match is skipped (reported with /media_match/action), the next one called: the two become
 * friends (/match/direct_friend) and a video call request reaches the match.
 */
@RunWith(AppTestRunner.class)
public class SpeedDatingTest {
    @Test
    public void aMatchIsSkippedAndTheNextOneCalled() {
        // The user is credited 100 diamonds at sign-in, before the call to a match is placed.
        int me = ChatTextTest.startedAndSignedIn("Lena", id -> LocalBackend.get().state.credit(id, "diamond", 100, "top-up"));
        PeerDevice marco = new PeerDevice(VideoCallTest.marco(), me);
        PeerDevice sofia = new PeerDevice(ChatTextTest.otherUser("Sofia"), me);
        // Marco joins the pool before Sofia, so he has waited longest and is matched first; Sofia
        // comes second.
        CallRoutes.waitInPool(marco.userId);
        CallRoutes.waitInPool(sofia.userId);
        // Both microphone and camera are granted so that the call to the second match starts
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);

        ActivityController<MeetMainActtivity> main = Robolectric.buildActivity(MeetMainActtivity.class).setup();
        String assistant = main.get().getString(R.string.xf);
        // The assistant's IM account is given the app's own assistant name, which is the name the
        // chat is then opened by.
        ImRelay.get().updateProfile("assistant_prod", assistant, null, null, 0, false);
        // The link markup in the message shows as its text, so the chat displays "Meet someone
        // now: quick video".
        Chats.deliver("assistant_prod", me, "Meet someone now: <text=\"quick video\",app=\"qvideo\">");
        RecyclerView messages = Chats.openChat(Chats.messagesTab(main.get()), assistant).findViewById(ViewIds.rv_content_list);
        SignedIn.until(() -> Chats.shows(messages, "Meet someone now: quick video"));
        Chats.tapLink(messages);
        // The link tap starts the main screen again; delivering that intent as a new intent opens
        // the speed-dating panel.
        main.newIntent(SignedIn.next(MeetMainActtivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(ViewIds.iv_default_avatar).performClick();
        // The avatar tap shows the start dialog, and its OK button begins the search.
        Dialog start = ShadowDialog.getLatestDialog();
        start.findViewById(ViewIds.tv_ok).performClick();

        Activity first = matchShown();
        assertEquals("Marco", ((TextView) first.findViewById(ViewIds.tv_see_other_data_name)).getText().toString());
        first.findViewById(ViewIds.fl_see_other_data_skip).performClick();
        // The skip is reported to the backend asynchronously, so the test polls the recorded match
        // actions.
        SignedIn.until(() -> skipped(me, marco.userId));

        Activity second = matchShown();
        assertEquals("Sofia", ((TextView) second.findViewById(ViewIds.tv_see_other_data_name)).getText().toString());
        second.findViewById(ViewIds.fl_see_other_data_call).performClick();
        // The call button sends the request signal to Sofia's device through IM; it is looked up
        // by its inst value.
        SignedIn.until(() -> sofia.received("request") != null);
        assertTrue(LocalBackend.get().state.isFriend(me, sofia.userId));
        // An agore_type of "1" is the request's call type, and it is the value this video request
        // must carry.
        assertEquals("1", PeerDevice.field(sofia.received("request"), "agore_type"));
    }

    /** Lets the search's 3 s go by until a match's screen opens; returns that screen. */
    private static Activity matchShown() {
        // A one-element array lets the polling lambda keep the intent it finds.
        Intent[] shown = new Intent[1];
        SignedIn.until(() -> {
            // Each poll moves the clock one second, so the search's 3 s pass in about three polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next;
            // Every started intent is drained on each poll, keeping the last one aimed at the
            // speed-dating screen. Intents with no component are skipped.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(LikeNewSkinSpeedDaatingActivity.class.getName())) shown[0] = next;
            }
            return shown[0] != null;
        });
        return Robolectric.buildActivity(LikeNewSkinSpeedDaatingActivity.class, shown[0]).setup().get();
    }

    /**
     * True once any recorded match action came from this user and targeted this user id.
     */
    private static boolean skipped(int me, int target) {
        for (JsonObject action : CallRoutes.matchActions) {
            if (action.get("from_user_id").getAsInt() == me && action.get("target_id").getAsInt() == target) return true;
        }
        return false;
    }
}
