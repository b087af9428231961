package com.melvalia.xmeet.pu.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * N1: a push message (as Firebase Messaging hands it to the app's service) is shown as a system
 * notification whose tap opens the main screen at the target the event names; an IM message that
 * arrives while the app is in front shows as an in-app alert naming its sender, whose tap opens
 * the chat (A4).
 */
@RunWith(AppTestRunner.class)
public class PushNotificationTest {
    @Test
    public void aPushMessageIsShownAndItsTapOpensItsTarget() {
        SignedIn.user("Ann", 1);
        Robolectric.buildService(FCMPushService.class).create().get().onMessageReceived(push("104", "New visitor"));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        SignedIn.until(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New visitor", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MeetMainActtivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("jump_me_tab", tap.getStringExtra("FROM_SPLASH_PUSH_JUMP"));
    }

    @Test
    public void anImMessageWhileTheAppIsInFrontShowsAnAlertThatOpensTheChat() {
        int me = ChatTextTest.startedAndSignedIn("Ann");
        int other = ChatTextTest.otherUser("Tom");
        ActivityController<MeetMainActtivity> main = Robolectric.buildActivity(MeetMainActtivity.class).setup().visible();
        Chats.deliver(other, me, "Are you free tonight?");

        SignedIn.until(() -> main.get().findViewById(ViewIds.tv_alert_title) != null);
        String alert = ((TextView) main.get().findViewById(ViewIds.tv_alert_title)).getText().toString();
        assertTrue(alert, alert.startsWith("Tom:"));

        // A tap on the alert hands the chat jump to the main screen (singleTask: as a new intent), which opens the chat.
        main.get().findViewById(ViewIds.ll_alert_bg).performClick();
        main.newIntent(SignedIn.next(MeetMainActtivity.class));
        assertEquals(String.valueOf(other), SignedIn.next(MeetNewSkinChaatActivity.class).getStringExtra("key_user_id"));
    }

    /** A message as Firebase Messaging hands it over: a notification part and the event code. */
    static RemoteMessage push(String event, String title) {
        return new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("gcm.n.e", "1")
                .addData("gcm.n.title", title)
                .addData("gcm.n.body", "Open the app to see more")
                .addData("event", event)
                .build();
    }
}
