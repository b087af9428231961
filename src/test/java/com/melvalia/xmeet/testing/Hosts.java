package com.melvalia.xmeet.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.config2.FeatureRegistry;
import app.friend.UserProfile;
import app.res2.ViewIds;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.web.MeetWebViewAActivity;

import java.util.Map;

import localserver.BackendState;
import localserver.EarningsRoutes;
import localserver.LocalBackend;

import org.robolectric.Robolectric;

/** Hosts (female users who earn points) and the way to their earnings and host tools from the Me tab. */
public final class Hosts {
    private Hosts() {
    }

    /**
     * The servers' side before the app starts (call it from @BeforeClass): hosts are shown their
     * earnings entrance and settings (A/B config 937), and points redeem for 5 or 10 dollars.
     */
    public static void serversSetUp() throws Exception {
        LocalBackend.start().state.abParameters.put("937", Map.of("show_entrance", "1"));
        EarningsRoutes.offer("usd5", "5 dollars", 5000, 5);
        EarningsRoutes.offer("usd10", "10 dollars", 10000, 10);
    }

    /** A host (female; her country Canada, where her phone is from) started and signed in, her verification and points set on the server. */
    public static int host(String name, int authState, double points) {
        return host(name, "CA", authState, points);
    }

    /** As host, with the country her profile names. */
    public static int host(String name, String country, int authState, double points) {
        return Chats.signedIn(name, 1, id -> {
            BackendState state = LocalBackend.get().state;
            synchronized (state) {
                state.user(id).profile.put("country", country);
                state.user(id).profile.put("authenticate_state", authState);
            }
            if (points > 0) state.credit(id, "integral", points, "video_call");
        });
    }

    /** The main screen on the Me tab, once the profile and the servers' settings have come. */
    public static MeetMainActtivity meTab() {
        SignedIn.until(() -> UserProfile.getInstance().getGender() == 1 && !UserProfile.getInstance().ipCountry.isEmpty()
                && FeatureRegistry.isShow937Entrance());
        MeetMainActtivity main = SignedIn.mainScreen();
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        tabs.getTabAt(MeetMainActtivity.meTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The redeem page, opened from the Me tab's balance box. */
    public static MeetWebViewAActivity redeemPage(MeetMainActtivity main) throws InterruptedException {
        Pace.tap(main.findViewById(R.id.fl_box));
        return Robolectric.buildActivity(MeetWebViewAActivity.class, SignedIn.next(MeetWebViewAActivity.class)).setup().get();
    }
}
