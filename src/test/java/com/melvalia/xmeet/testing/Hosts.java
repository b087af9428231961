package com.melvalia.xmeet.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import app.config2.FeatureRegistry;
import app.friend.UserProfile;
import app.home.listeners.BrowseRecommendedUsersTest;
import app.res2.ViewIds;
import app.ui.widget.cell.adapter.CellAdapter;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.fs.FunNewSkinFemaleSeettingActivity;
import com.melvalia.xmeet.fs.MeetNewSkinChatPriiceSetActivity;
import com.melvalia.xmeet.fs.ui.pickerview.view.ScrollPickerView;
import com.melvalia.xmeet.web.MeetWebViewAActivity;

import java.util.Map;

import localserver.BackendState;
import localserver.EarningsRoutes;
import localserver.LocalBackend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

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
        return host(name, country, authState, points, id -> { });
    }

    /** As host, with more of her server side set up before she signs in. */
    public static int host(String name, String country, int authState, double points, java.util.function.IntConsumer more) {
        return Chats.signedIn(name, 1, id -> {
            BackendState state = LocalBackend.get().state;
            synchronized (state) {
                state.user(id).profile.put("country", country);
                state.user(id).profile.put("authenticate_state", authState);
            }
            if (points > 0) state.credit(id, "integral", points, "video_call");
            more.accept(id);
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

    /** The chat settings, opened from the Me tab's "female settings" row. */
    public static FunNewSkinFemaleSeettingActivity chatSettings(MeetMainActtivity main) throws InterruptedException {
        Pace.tap(main.findViewById(R.id.ll_female_set));
        return Robolectric.buildActivity(FunNewSkinFemaleSeettingActivity.class,
                SignedIn.next(FunNewSkinFemaleSeettingActivity.class)).setup().visible().get();
    }

    /** The call prices, opened from the chat settings. */
    public static MeetNewSkinChatPriiceSetActivity prices(FunNewSkinFemaleSeettingActivity settings) throws InterruptedException {
        Pace.tap(settings.findViewById(ViewIds.fl_chat_price));
        return Robolectric.buildActivity(MeetNewSkinChatPriiceSetActivity.class,
                SignedIn.next(MeetNewSkinChatPriiceSetActivity.class)).setup().visible().get();
    }

    /** Picks a price on the price's wheel (the voice or video row's picker) and taps OK. */
    public static void pickPrice(MeetNewSkinChatPriiceSetActivity prices, int row, int price) throws InterruptedException {
        Pace.tap(prices.findViewById(row));
        Dialog picker = ShadowDialog.getLatestDialog();
        SignedIn.until(() -> {
            BrowseRecommendedUsersTest.layOut(picker.getWindow().getDecorView());
            return ((ScrollPickerView) picker.findViewById(ViewIds.spv_price_select)).itemHeight > 0;
        });
        ScrollPickerView wheel = picker.findViewById(ViewIds.spv_price_select);
        CellAdapter<?> cells = (CellAdapter<?>) wheel.getAdapter();
        // The wheel scrolls until the price sits in its middle row.
        int row0 = cells.items.indexOf(price) - cells.columns / 2;
        wheel.scrollBy(0, row0 * wheel.itemHeight - ScrollPickerView.getScrollOffset(wheel));
        BrowseRecommendedUsersTest.layOut(picker.getWindow().getDecorView());
        Pace.tap(picker.findViewById(ViewIds.tv_ok));
    }
}
