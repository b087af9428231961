/*
 * Drives the subscription guide along the app's launch path: a launcher intent carrying the guide
 * push as its "extra", then the main screen built from the intent the launcher started, then the
 * guide built from the intent that path started. With the guide open it checks Play's price, the
 * countdown and that a cancelled purchase leaves the backend without VIP. It then gives the user a
 * VIP end time in the shared backend state, relaunches until the profile reports VIP, sends the
 * same push again and asserts that no started intent targets the guide.
 */
package com.melvalia.xmeet.sub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.vending.billing.PlayBillingService;
import com.melvalia.xmeet.launcher.FunLauncherAActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.friend.UserProfile;
import app.res2.ViewIds;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * J2: a push with the subscription guide's code opens the timed guide for a user without VIP, with
 * the 7-day plan at Play's price and the time left; a cancelled purchase leaves the user without
 * VIP. Once the server counts the user as VIP, the same push opens no guide.
 */
@RunWith(AppTestRunner.class)
public class SubscriptionGuideTest {
    /**
     * Sent twice, each time as the launcher intent's "extra" string: event "1000" with the
     * "subscription_guide" opt_code.
     */
    private static final String GUIDE_PUSH = "{\"event\":\"1000\",\"opt_code\":\"subscription_guide\"}";

    @Test
    public void theGuideOpensFromItsPushOnlyForUsersWithoutVip() {
        int me = SignedIn.user("Ines", 1);
        BackendState state = LocalBackend.get().state;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // Order matters: each activity is built from the intent the one before it started, so the
        // launcher must run before SignedIn.next can find the main screen's intent, and the main
        // screen before the guide's.
        Robolectric.buildActivity(FunLauncherAActivity.class, new Intent(app, FunLauncherAActivity.class).putExtra("extra", GUIDE_PUSH)).setup();
        Robolectric.buildActivity(MeetMainActtivity.class, SignedIn.next(MeetMainActtivity.class)).setup();
        FunNewSkinSubsGuuideActivity guide = Robolectric.buildActivity(FunNewSkinSubsGuuideActivity.class,
                SignedIn.next(FunNewSkinSubsGuuideActivity.class)).setup().visible().get();
        TextView price = guide.findViewById(ViewIds.tv_cancel_anytime);
        // The guide first shows other text; this waits for Play's price of the 7-day plan.
        SignedIn.until(() -> price.getText().toString().contains("$29.99"));
        // Moves the main looper's clock two seconds so the countdown ticks; a one-day window less
        // about two seconds still reads "23h 59m" in its first 7 characters.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        String left = ((TextView) guide.findViewById(ViewIds.tv_time_left)).getText().toString();
        assertEquals("23h 59m", left.substring(0, 7));

        // Count taken before the tap, so a rise of exactly one shows that this tap reached billing
        // and was cancelled.
        int cancelled = PlayBillingService.get().cancelledPurchases();
        guide.findViewById(ViewIds.btn_subscribe).performClick();
        SignedIn.until(() -> PlayBillingService.get().cancelledPurchases() == cancelled + 1);
        assertFalse(state.isVip(me));
        guide.findViewById(ViewIds.btn_close).performClick();

        // The server makes the user VIP; the app learns it when it loads the profile again.
        state.setVipUntil(me, System.currentTimeMillis() + 24 * 3600 * 1000L);
        // A launch without the push reloads the profile; the wait below makes sure the second push
        // meets a user the app already counts as VIP.
        Robolectric.buildActivity(FunLauncherAActivity.class, new Intent(app, FunLauncherAActivity.class)).setup();
        Robolectric.buildActivity(MeetMainActtivity.class, SignedIn.next(MeetMainActtivity.class)).setup();
        SignedIn.until(() -> UserProfile.getInstance().isVip());
        Robolectric.buildActivity(FunLauncherAActivity.class, new Intent(app, FunLauncherAActivity.class).putExtra("extra", GUIDE_PUSH)).setup();
        Robolectric.buildActivity(MeetMainActtivity.class, SignedIn.next(MeetMainActtivity.class)).setup();
        // Three seconds of looper time let any delayed start run before the started intents are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Intent started;
        // Drains every intent the application recorded; an intent without a component counts as
        // not the guide. The loop only ends on null, so the assertNull after it always holds once
        // the loop finishes.
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            assertFalse(started.toString(), FunNewSkinSubsGuuideActivity.class.getName().equals(
                    started.getComponent() == null ? null : started.getComponent().getClassName()));
        }
        assertNull(started);
    }
}
