package com.melvalia.xmeet.ag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.ag.voice.LikeNewAgoreVideooChatActivity;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.pay.view.FunNewBuyDialoogActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.call.CallSession;
import app.call.invite.CallInviteDialog;
import app.res2.ViewIds;

import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * E2: from the chat's call button the user calls another user who takes video calls, choosing
 * the video call in the chat's call dialog (E3's CallInviteDialog, at the peer's price); the other
 * device answers and joins the channel on the Agora stand-in; the call screen shows the remote
 * video large and the local preview small, and the call log is opened at the video price; hung
 * up, the other device hears it. Without the gems for a minute, the recharge offer opens instead;
 * a user whose call config refuses video calls is not called (E7).
 */
@RunWith(AppTestRunner.class)
public class VideoCallTest {
    @Test
    public void aVideoCallFromTheChatConnectsAndHangsUp() throws Exception {
        int me = ChatTextTest.startedAndSignedIn("Lena", id -> LocalBackend.get().state.credit(id, "diamond", 100, "top-up"));
        PeerDevice marco = new PeerDevice(marco(), me);
        Activity chat = openChat(marco.userId);
        Dialog offer = callDialog(chat);
        assertEquals(View.GONE, offer.findViewById(R.id.ll_voice_call).getVisibility());
        assertEquals("40", ((TextView) offer.findViewById(R.id.tv_video_price)).getText().toString());
        choose(offer, R.id.ll_video_call);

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
        choose(callDialog(openChat(marco.userId)), R.id.ll_video_call);
        SignedIn.next(FunNewBuyDialoogActivity.class);
        assertNull(marco.received("request"));
        assertEquals(CallSession.STATE_IDLE, CallSession.getInstance().callState);
    }

    /** E7: a user whose saved call config refuses video calls: the chat tells so and calls nobody. */
    @Test
    public void aUserWhoRefusesVideoCallsIsNotCalled() {
        int me = ChatTextTest.startedAndSignedIn("Lena", id -> LocalBackend.get().state.credit(id, "diamond", 100, "top-up"));
        PeerDevice marco = new PeerDevice(marco(), me);
        LocalBackend.get().state.user(marco.userId).profile.put("video_call_open", 0);
        LocalBackend.get().state.user(marco.userId).profile.put("voice_call_open", 0);
        Activity chat = openChat(marco.userId);
        ShadowToast.reset();
        chat.findViewById(ViewIds.iv_input_private_photo_or_call).performClick();
        SignedIn.until(() -> "She has not turned on calls yet.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof CallInviteDialog);
        assertNull(marco.received("request"));
        assertEquals(CallSession.STATE_IDLE, CallSession.getInstance().callState);
        assertEquals("the call button shows that the peer takes no calls", R.drawable.a3r, shadowOf(
                ((ImageView) chat.findViewById(ViewIds.iv_input_private_photo_or_call)).getDrawable()).getCreatedFromResId());
    }

    /** E3: in a chat that the peer began (a reply chat), the call dialog says whether answering is free. */
    @Test
    public void aReplyChatsCallDialogShowsTheFreeCallTip() {
        ChatTextTest.startedAndSignedIn("Lena", id -> LocalBackend.get().state.credit(id, "diamond", 100, "top-up"));
        Dialog offer = callDialog(openChat(marco(), "TYPE_REPLY"));
        TextView tip = offer.findViewById(R.id.tv_free_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("Free to answer", tip.getText().toString());
    }

    /** The chat's call button: the call dialog (CallInviteDialog) once the peer's call config is read. */
    static Dialog callDialog(Activity chat) {
        chat.findViewById(ViewIds.iv_input_private_photo_or_call).performClick();
        SignedIn.until(() -> ShadowDialog.getLatestDialog() instanceof CallInviteDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** A tap on one of the dialog's calls, after the app's half second between taps. */
    static void choose(Dialog offer, int row) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        offer.findViewById(row).performClick();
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
        return openChat(other, "TYPE_INITIATOR");
    }

    /** The same chat, begun by the user (TYPE_INITIATOR) or by the other (TYPE_REPLY). */
    static Activity openChat(int other, String type) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MeetNewSkinChaatActivity.class)
                .putExtra("key_user_id", String.valueOf(other)).putExtra("key_name", "Marco")
                .putExtra("key_face_url", "").putExtra("key_type", type)
                .putExtra("open_chat_from", "profile").putExtra("key_from_util", true);
        Activity chat = Robolectric.buildActivity(MeetNewSkinChaatActivity.class, open).setup().get();
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }
}
