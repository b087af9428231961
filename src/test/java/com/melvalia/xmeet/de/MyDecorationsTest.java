package com.melvalia.xmeet.de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.Taps;

import app.friend.UserProfile;
import app.home.listeners.BrowseRecommendedUsersTest;
import app.res2.ViewIds;

import localserver.GiftState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * F4: my decorations list the head frames and chat bubbles the server holds for the user; wearing
 * one saves it on the server and the user's profile shows it; one that ran out is refused.
 */
@RunWith(AppTestRunner.class)
public class MyDecorationsTest {
    @Test
    public void aWornDecorationIsSavedAndOneThatRanOutIsRefused() {
        GiftState gifts = GiftState.get();
        gifts.addGoods(GiftState.HEAD_FRAME, "frame_gold", "Gold Frame", "diamond", 30, 7);
        gifts.addGoods(GiftState.HEAD_FRAME, "frame_rose", "Rose Frame", "diamond", 20, 7);
        gifts.addGoods(GiftState.BUBBLE, "bubble_star", "Star Bubble", "diamond", 10, 7);
        int me = SignedIn.user("Nora", 1);
        long week = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
        gifts.grantDress(me, "frame_gold", week);
        gifts.grantDress(me, "frame_rose", week);
        gifts.grantDress(me, "bubble_star", week);

        // What the own profile's "my decorations" button sends.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FunNewDecoratiionActivity.class)
                .putExtra("from", "detail").putExtra("tab", 0);
        FunNewDecoratiionActivity screen = Robolectric.buildActivity(FunNewDecoratiionActivity.class, open).setup().get();
        View list = screen.findViewById(ViewIds.vp_list);
        pick(screen, list, "Rose Frame");
        Taps.click(screen.findViewById(ViewIds.tv_wear_take_off));
        SignedIn.until(() -> "frame_rose".equals(gifts.wornBy(me, GiftState.HEAD_FRAME)));
        assertEquals("frame_rose", UserProfile.Companion.getInstance().getPendant());

        Taps.click(screen.findViewById(ViewIds.tab_bubble));
        pick(screen, list, "Star Bubble");
        Taps.click(screen.findViewById(ViewIds.tv_wear_take_off));
        SignedIn.until(() -> "bubble_star".equals(gifts.wornBy(me, GiftState.BUBBLE)));
        assertEquals("bubble_star", UserProfile.Companion.getInstance().getBubble());

        // The gold frame ran out on the server while the list was open: wearing it is refused.
        Taps.click(screen.findViewById(ViewIds.tab_head_wear));
        gifts.grantDress(me, "frame_gold", System.currentTimeMillis() - 1);
        pick(screen, list, "Gold Frame");
        Taps.click(screen.findViewById(ViewIds.tv_wear_take_off));
        SignedIn.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("frame_rose", gifts.wornBy(me, GiftState.HEAD_FRAME));
        assertEquals("frame_rose", UserProfile.Companion.getInstance().getPendant());
    }

    /** Waits for the decoration's name in the shown list and taps its cell. */
    static void pick(android.app.Activity screen, View list, String name) {
        SignedIn.until(() -> {
            BrowseRecommendedUsersTest.layOut(screen.getWindow().getDecorView());
            return BrowseRecommendedUsersTest.withText(list, name) != null;
        });
        Taps.click(BrowseRecommendedUsersTest.cardOf(BrowseRecommendedUsersTest.withText(list, name)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
