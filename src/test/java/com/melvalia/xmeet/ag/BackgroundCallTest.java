/*
 * The user is signed in with diamonds, the overlay permission is denied, and the call service is
 * bound by hand. An answered voice call from a peer device then posts the ongoing-call
 * notification. Pressing back on the call screen opens the overlay permission screen, whose button
 * must ask the system overlay settings for a result. The permission is granted before that result
 * comes back, after which the call must keep running in a floating window attached to a window.
 * The notification's content intent must then start the audio call screen again.
 */
package com.melvalia.xmeet.ag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.melvalia.xmeet.ag.audiochat.MeetNewAgoreAudiooChatActivity;
import com.melvalia.xmeet.ag.float_.MeetMyFloatPermisssionActivity;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.call.CallSession;
import app.floatview.FloatViewManager;
import app.floatview.InCallFloatView;
import app.res2.ViewIds;

import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/**
 * E5: a connected call shows its ongoing-call notification; leaving the call screen without the
 * overlay permission asks for it (MeetMyFloatPermisssionActivity); once granted, the call goes on in
 * a floating window, and the notification's action brings the call screen back.
 */
@RunWith(AppTestRunner.class)
public class BackgroundCallTest {
    @Test
    public void aCallLeftRunsOnInAFloatingWindowAndComesBack() throws Exception {
        // The callback gets the new user's id and credits 100 diamonds at sign-in, before any call
        // is placed.
        int me = ChatTextTest.startedAndSignedIn("Lena", id -> LocalBackend.get().state.credit(id, "diamond", 100, "top-up"));
        PeerDevice marco = new PeerDevice(ChatTextTest.otherUser("Marco"), me);
        Context app = RuntimeEnvironment.getApplication();
        // Denied before the call starts, so that leaving the call screen leads to the permission
        // request.
        overlays(app, false);
        // What the system does when the app binds the call service (Robolectric binds none itself).
        LikeNewSkinAgooreService service = Robolectric.buildService(LikeNewSkinAgooreService.class).create().get();
        // The service's binder is registered so that any bindService call for this component gets
        // this instance, which is also the one whose notification manager is checked below.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, LikeNewSkinAgooreService.class), service.onBind(null));
        Activity call = VoiceCallTest.answeredVoiceCall(marco);
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted asynchronously once the call connects, so the test polls for
        // id 100.
        SignedIn.until(() -> shadowOf(notifications).getNotification(100) != null);
        Notification ongoing = shadowOf(notifications).getNotification(100);
        // The text is compared with the app's own string resource, so the check holds in any
        // locale the runner uses.
        assertEquals(app.getString(com.funme.lite.R.string.ayb), shadowOf(ongoing).getContentText().toString());

        // Leaving the call screen while the overlay permission is denied is what starts
        // MeetMyFloatPermisssionActivity.
        call.onBackPressed();
        Activity ask = Robolectric.buildActivity(MeetMyFloatPermisssionActivity.class,
                SignedIn.next(MeetMyFloatPermisssionActivity.class)).setup().get();
        ask.findViewById(ViewIds.button).performClick();
        // The button starts the system settings screen for a result, and the intent's action must
        // be the overlay permission page.
        Intent settings = shadowOf(ask).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // Granted before the result is delivered, so a permission check done when the result
        // arrives sees it allowed.
        overlays(app, true);
        shadowOf(ask).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(ask.isFinishing());
        // A non-null parent shows that the floating view's view was added to a window, not just
        // created.
        SignedIn.until(() -> FloatViewManager.Companion.getInstance(0).getFloatView() instanceof InCallFloatView
                && FloatViewManager.Companion.getInstance(0).getFloatView().getView().getParent() != null);
        // The call is still in voice state after its screen was left.
        assertEquals(CallSession.STATE_VOICE, CallSession.getInstance().callState);

        // Sending the notification's pending intent is what a tap on it does; it must start the
        // audio call screen.
        ongoing.contentIntent.send();
        SignedIn.next(MeetNewAgoreAudiooChatActivity.class);
    }

    /** The user's overlay permission for the app ("display over other apps"), as the system keeps it. */
    private static void overlays(Context app, boolean allowed) {
        // Both the Settings flag and the app-op mode are set, since an overlay check may read
        // either one.
        ShadowSettings.setCanDrawOverlays(allowed);
        // MODE_ERRORED stands for a denied app op and MODE_ALLOWED for a granted one.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }
}
