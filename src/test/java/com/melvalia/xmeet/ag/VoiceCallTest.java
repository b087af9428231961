package com.melvalia.xmeet.ag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melvalia.xmeet.ag.audiochat.MeetNewAgoreAudiooChatActivity;
import com.melvalia.xmeet.ag.invite.MeetNewSkinAgoreInnviteActivity;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import java.time.Duration;

import localserver.CallRoutes;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * E3 and E1: another user's call signal opens the incoming call screen; answered, the voice call
 * joins the channel on the Agora stand-in, its timer runs and its minutes are charged on the
 * servers' stand-in; hung up, the caller hears it and the screens close. Without the gems for a
 * minute the servers open no call log and the call ends. Refused, the caller hears that instead.
 */
@RunWith(AppTestRunner.class)
public class VoiceCallTest {
    @Test
    public void anAnsweredVoiceCallRunsIsChargedAndHangsUp() throws Exception {
        int me = ChatTextTest.startedAndSignedIn("Lena", id -> LocalBackend.get().state.credit(id, "diamond", 100, "top-up"));
        PeerDevice marco = new PeerDevice(ChatTextTest.otherUser("Marco"), me);
        Activity call = answeredVoiceCall(marco);
        SignedIn.until(() -> logOf(me) != null);
        TextView time = call.findViewById(ViewIds.tv_time);
        long end = System.currentTimeMillis() + 11_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(500);
        }
        String shown = time.getText().toString();
        assertTrue("the call's timer runs: " + shown, shown.matches("\\d\\d:\\d\\d.*") && !shown.startsWith("00:00"));

        call.findViewById(ViewIds.iv_hang_up).performClick();
        SignedIn.until(() -> marco.received("end_call") != null && logOf(me).ended);
        assertTrue(call.isFinishing());
        assertEquals(1, logOf(me).chargedMinutes);
        assertEquals(80.0, LocalBackend.get().state.balance(me, "diamond"), 0.001);
    }

    @Test
    public void tooFewGemsForAMinuteEndTheAnsweredCall() {
        int me = ChatTextTest.startedAndSignedIn("Lena", id -> LocalBackend.get().state.credit(id, "diamond", 5, "top-up"));
        PeerDevice marco = new PeerDevice(ChatTextTest.otherUser("Marco"), me);
        Activity call = answeredVoiceCall(marco);
        SignedIn.until(() -> marco.received("end_call") != null);
        assertTrue(call.isFinishing());
        assertEquals(null, logOf(me));
        assertEquals(5.0, LocalBackend.get().state.balance(me, "diamond"), 0.001);
    }

    @Test
    public void aRefusedCallTellsTheCaller() {
        int me = ChatTextTest.startedAndSignedIn("Lena");
        PeerDevice marco = new PeerDevice(ChatTextTest.otherUser("Marco"), me);
        marco.signal("{\"type\":\"kAgore\",\"inst\":\"request\",\"agore_type\":1}");
        Activity invite = Robolectric.buildActivity(MeetNewSkinAgoreInnviteActivity.class,
                SignedIn.next(MeetNewSkinAgoreInnviteActivity.class)).setup().get();
        invite.findViewById(ViewIds.ll_reject).performClick();
        SignedIn.until(() -> marco.received("refuse") != null);
        assertEquals("1", PeerDevice.field(marco.received("refuse"), "agore_type"));
        assertTrue(invite.isFinishing());
    }

    /**
     * The other device calls (voice); the incoming call screen shows its user, the app's user
     * answers, and the other device joins the channel the answer names. Returns the call screen
     * once the other device sees the app's user in the channel.
     */
    public static Activity answeredVoiceCall(PeerDevice marco) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        marco.signal("{\"type\":\"kAgore\",\"inst\":\"request\",\"agore_type\":0}");
        Activity invite = Robolectric.buildActivity(MeetNewSkinAgoreInnviteActivity.class,
                SignedIn.next(MeetNewSkinAgoreInnviteActivity.class)).setup().get();
        assertEquals("Marco", ((TextView) invite.findViewById(ViewIds.tv_name)).getText().toString());
        invite.findViewById(ViewIds.ll_answer).performClick();
        SignedIn.until(() -> marco.received("answer") != null);
        assertTrue(invite.isFinishing());
        Activity call = Robolectric.buildActivity(MeetNewAgoreAudiooChatActivity.class,
                SignedIn.next(MeetNewAgoreAudiooChatActivity.class)).setup().get();
        marco.engine.joinChannel(PeerDevice.field(marco.received("answer"), "token"),
                PeerDevice.field(marco.received("answer"), "channel_name"), "", 0);
        SignedIn.until(() -> !marco.joined.isEmpty());
        return call;
    }

    public static CallRoutes.CallLog logOf(int payer) {
        synchronized (CallRoutes.logs) {
            CallRoutes.CallLog last = null;
            for (CallRoutes.CallLog log : CallRoutes.logs.values()) if (log.payer == payer) last = log;
            return last;
        }
    }
}
