/*
 * Checks that a push's payload handed to the launcher under "extra" picks the Messages tab. The
 * launcher is built with event 16, SignedIn.next captures the main-screen intent it starts, and
 * that intent builds the main screen, whose selected tab must equal messageTabIndex.
 */
package com.melvalia.xmeet.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.launcher.FunLauncherAActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A4: a tapped push notification (event 16, a new message) starts the app on the Messages tab. */
@RunWith(AppTestRunner.class)
public class PushOpensItsTabTest {
    @Test
    public void aMessagePushOpensTheMessagesTab() {
        SignedIn.user("Vera", 0);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The payload uses the same "extra" key the FCM service is handed in MainPopupsTest: a
        // JSON string with event 16 and content id 7.
        Intent push = new Intent(app, FunLauncherAActivity.class).putExtra("extra", "{\"event\":\"16\",\"content_id\":\"7\"}");
        Robolectric.buildActivity(FunLauncherAActivity.class, push).setup();
        Intent opened = SignedIn.next(MeetMainActtivity.class);

        // The launcher only starts the main screen. Building it from the captured intent is how
        // the payload reaches it.
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        assertEquals(MeetMainActtivity.messageTabIndex, tabs.getSelectedTabPosition());
    }
}
