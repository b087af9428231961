package com.melvalia.xmeet.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.PlayBillingService;

import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity;

import app.res2.ViewIds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The Play Store's side of a purchase on the device. The billing stand-in (PlayBillingService)
 * answers every purchase cancelled; pay() is the test's call that makes the next one paid, and
 * confirm() goes through the screens of that paid purchase: the billing library's
 * ProxyBillingActivity that the app started opens the Play purchase screen, whose result (the
 * purchase) goes back to it, and it hands the purchase on to the app.
 */
public final class PlayStore {
    private PlayStore() {
    }

    /** The main screen's Me tab, My gems: the page where the user buys gems. */
    public static LikeGetGemsAActivity gemsPage(MeetMainActtivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(ViewIds.tab_layout)).getTabAt(3).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(com.funme.lite.R.id.ll_my_gems).performClick();
        return SignedIn.open(LikeGetGemsAActivity.class);
    }

    /** The next purchase the user starts is paid. */
    public static void pay() {
        PlayBillingService.get().payNextPurchase();
    }

    /** Follows the paid purchase the app just started through the Play screens. */
    public static void confirm() {
        Intent proxyIntent = SignedIn.next(ProxyBillingActivity.class);
        Activity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, proxyIntent).setup().get();
        Intent screen = null;
        for (Intent started; screen == null && (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (PlayBillingService.PURCHASE_ACTION.equals(started.getAction())) screen = started;
        }
        if (screen == null) throw new AssertionError("the Play purchase screen did not open");
        shadowOf(proxy).callOnActivityResult(100, Activity.RESULT_OK, new Intent().putExtras(screen.getExtras()));
        SignedIn.until(() -> true);
    }
}
