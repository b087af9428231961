/*
 * Checks that a like push (event 102) becomes a system notification only after the like option is
 * turned on. The first push arrives with the option off and must leave no notification. The test
 * then flips the option with one click on the Message notifications screen, closes that screen,
 * and sends the same push again.
 */
package com.melvalia.xmeet.pu.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import app.res2.ViewIds;

import com.melvalia.xmeet.setting.MeetPushNotifyyActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** N1 with M2: the user's push options decide which pushes become system notifications. */
@RunWith(AppTestRunner.class)
public class LikePushOptionTest {
    /** A like push (event 102) is shown only while like notifications are on (Settings, Message notifications). */
    @Test
    public void aLikePushIsShownOnlyWhileLikeNotificationsAreOn() {
        SignedIn.user("Ann", 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only create() is run; the test then calls onMessageReceived on the service directly, as
        // Firebase Messaging would.
        FCMPushService service = Robolectric.buildService(FCMPushService.class).create().get();
        service.onMessageReceived(PushNotificationTest.push("102", "Bob likes you"));
        // Runs any posted work first, so the empty check sees the push's final effect and not a
        // pending one.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("shown with like notifications off", shadowOf(manager).getAllNotifications().isEmpty());

        ActivityController<MeetPushNotifyyActivity> settings = Robolectric.buildActivity(MeetPushNotifyyActivity.class).setup();
        // A single click turns the like option on, since the first check showed it starting off.
        settings.get().findViewById(ViewIds.item_like).performClick();
        // The settings screen is taken through pause, stop and destroy so that its lifecycle steps
        // have run before the next push.
        settings.pause().stop().destroy();
        service.onMessageReceived(PushNotificationTest.push("102", "Bob likes you"));
        // The notification may be posted later, so the test waits for it instead of checking at
        // once.
        SignedIn.until(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals("Bob likes you", shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

}
