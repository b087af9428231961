package com.melvalia.xmeet.ag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.melvalia.xmeet.ag.voice.LikeNewAgoreVideooChatActivity;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.pay.view.FunNewBuyDialoogActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.call.CallSession;
import app.res2.ViewIds;

import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * E2: from the chat's call button the user calls another user who takes video calls; the other
 * device answers and joins the channel on the Agora stand-in; the call screen shows the remote
 * video large and the local preview small, and the call log is opened at the video price; hung
 * up, the other device hears it. Without the gems for a minute, the recharge offer opens instead.
 */
@RunWith(AppTestRunner.class)
public class VideoCallTest {
    @Test
    public void aVideoCallFromTheChatConnectsAndHangsUp() throws Exception {
        int me = ChatTextTest.startedAndSignedIn("Lena", id -> LocalBackend.get().state.credit(id, "diamond", 100, "top-up"));
        PeerDevice marco = new PeerDevice(marco(), me);
        Activity chat = openChat(marco.userId);
        chat.findViewById(ViewIds.iv_input_private_photo_or_call).performClick();

        SignedIn.until(() -> marco.received("request") != null);
        assertEquals("1", PeerDevice.field(marco.received("request"), "agore_type"));
        Activity call = Robolectric.buildActivity(LikeNewAgoreVideooChatActivity.class,
                SignedIn.next(LikeNewAgoreVideooChatActivity.class)).setup().get();
        marco.signal("{\"type\":\"kAgore\",\"inst\":\"answer\",\"channel_name\":\"video-1\",\"token\":\"t1\",\"agore_type\":1,\"callFromSelf\":false}");
        SignedIn.until(() -> CallSession.getInstance().inChannel && CallSession.getInstance().channelName.equals("video-1"));
        marco.engine.enableVideo();
        marco.engine.joinChannel("t1", "video-1", "", 0);
        SignedIn.until(() -> VoiceCallTest.logOf(me) != null);
        assertTrue(VoiceCallTest.logOf(me).video);
        assertEquals(40.0, VoiceCallTest.logOf(me).price, 0.001);
        FrameLayout large = call.findViewById(ViewIds.fl_other_surface);
        FrameLayout small = call.findViewById(ViewIds.fl_self_surface);
        SignedIn.until(() -> large.getChildCount() == 1 && large.getChildAt(0) instanceof SurfaceView);
        assertTrue(small.getChildAt(0) instanceof TextureView);

        Thread.sleep(600); // the app takes one tap each half second
        call.findViewById(ViewIds.iv_hang_up).performClick();
        SignedIn.until(() -> marco.received("end_call") != null && VoiceCallTest.logOf(me).ended);
        assertTrue(call.isFinishing());
        assertEquals(CallSession.STATE_IDLE, CallSession.getInstance().callState);
    }

    @Test
    public void tooFewGemsOpenTheRechargeOfferInstead() {
        int me = ChatTextTest.startedAndSignedIn("Lena", id -> LocalBackend.get().state.credit(id, "diamond", 30, "top-up"));
        PeerDevice marco = new PeerDevice(marco(), me);
        Activity chat = openChat(marco.userId);
        chat.findViewById(ViewIds.iv_input_private_photo_or_call).performClick();
        SignedIn.next(FunNewBuyDialoogActivity.class);
        assertNull(marco.received("request"));
        assertEquals(CallSession.STATE_IDLE, CallSession.getInstance().callState);
    }

    /** Another user, who takes voice and video calls. */
    static int marco() {
        int id = ChatTextTest.otherUser("Marco");
        LocalBackend.get().state.user(id).profile.put("voice_call_open", 1);
        LocalBackend.get().state.user(id).profile.put("video_call_open", 1);
        return id;
    }

    /** The chat with that user, as ChatStarter opens it, with microphone and camera allowed. */
    static Activity openChat(int other) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MeetNewSkinChaatActivity.class)
                .putExtra("key_user_id", String.valueOf(other)).putExtra("key_name", "Marco")
                .putExtra("key_face_url", "").putExtra("key_type", "TYPE_INITIATOR")
                .putExtra("open_chat_from", "profile").putExtra("key_from_util", true);
        Activity chat = Robolectric.buildActivity(MeetNewSkinChaatActivity.class, open).setup().get();
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }
}
