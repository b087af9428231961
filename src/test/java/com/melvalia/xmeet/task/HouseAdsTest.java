package com.melvalia.xmeet.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunGiftAddView;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.HouseAds;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.Launch;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.web.MeetWebViewAActivity;

import app.ads.launcher.AdDialog;
import app.ads.launcher.AdPopupDialog;
import app.ads.launcher.InAppAdManager;
import app.chat.gift.GiftManager;
import app.home.listeners.BrowseRecommendedUsersTest;
import app.res2.ViewIds;

import java.io.IOException;
import java.time.Duration;

import localserver.GiftState;
import localserver.ShellRoutes;
import localserver.TaskRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * L6: the house ads the servers hold by slot: the main screen's ad popup (slot 5), whose button
 * opens its link's page, the Recommend list's banner (slot 0, after the fifth card), whose tap
 * opens its web page, the list's in-feed ad (slot 6) after a long scroll, which opens its tab, and
 * the chat's gift panel (slot 10). An ad whose time has not come shows no popup.
 */
@RunWith(AppTestRunner.class)
public class HouseAdsTest {
    /** The servers take the ads down; the app's next run starts without the ads it held in memory. */
    @After
    public void takeDownTheAds() {
        synchronized (ShellRoutes.shell()) {
            ShellRoutes.shell().ads.removeIf(ad -> ((Number) ad.get("advertisement_id")).intValue() > 40);
        }
        InAppAdManager.cachedAds.clear();
        GiftManager.adsList.clear();
    }

    @Test
    public void thePopupAndTheListBannerOpenTheirTargets() throws IOException {
        String[] names = {"Ana", "Bo", "Cy", "Di", "Ed", "Flo", "Gus", "Ilse", "Jo", "Kai", "Lu", "Mo"};
        for (int i = 0; i < names.length; i++) {
            BrowseRecommendedUsersTest.otherUser(names[i], 1, "1995-06-1" + (i % 10));
        }
        String page = TaskRoutes.eventPage("spring", "Spring party");
        HouseAds.hold(41, 0, page, 0, "png");
        HouseAds.hold(42, 5, "me_setting", 0, "png");
        HouseAds.hold(44, 6, "chat_tab", 0, "png");
        SignedIn.user("Hal", 0);

        Intent launched = Launch.fromIcon();
        // The launch's own calls (the profile, then the new-user goods) are in before the main
        // screen: the gift-pack state they post travels on the LiveData that carries the list's
        // banner ads, and a list page that starts observing after both sees only the later one.
        SignedIn.settled();
        MeetMainActtivity main = Launch.main(launched).get();
        Dialog popup = popup();
        assertTrue(popup.isShowing());
        popup.findViewById(ViewIds.btn_ok).performClick();
        Intent settings = SignedIn.next(MeetMainActtivity.class);
        assertEquals("jump_me_setting", settings.getStringExtra("from_little_helper_jump"));
        assertFalse(popup.isShowing());

        RecyclerView list = main.findViewById(ViewIds.recommend_list);
        ViewPager2[] banner = new ViewPager2[1];
        SignedIn.until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            banner[0] = find(list, ViewPager2.class);
            return banner[0] != null && ((ViewGroup) banner[0].getChildAt(0)).getChildCount() > 0;
        });
        ((ViewGroup) banner[0].getChildAt(0)).getChildAt(0).performClick();
        Intent web = SignedIn.next(MeetWebViewAActivity.class);
        assertEquals(page, web.getStringExtra("extra_url"));

        // A fling down the list, farther than its reload distance, brings the in-feed ad (slot 6).
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollBy(0, 2500);
        SignedIn.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowDialog.getLatestDialog() instanceof AdDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_ok).performClick();
        assertEquals("JUMP_MESSAGE_TAB", SignedIn.next(MeetMainActtivity.class).getStringExtra("from_little_helper_jump"));
    }

    @Test
    public void anAdWhoseTimeHasNotComeShowsNoPopup() throws IOException {
        HouseAds.hold(43, 5, "me_setting", 3600_000L, "svga");
        SignedIn.user("Ivo", 0);
        Launch.main(Launch.fromIcon());
        SignedIn.until(() -> InAppAdManager.INSTANCE.hasCachedAds(5));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(AdPopupDialog.class::isInstance));
    }

    /**
     * The chat's gift panel shows the house ad of its slot (10), which the session's start loads
     * three seconds on, under the gifts; a tap opens its page.
     */
    @Test
    public void theGiftPanelOfAChatShowsItsAd() throws IOException {
        String page = TaskRoutes.eventPage("gala", "Gift gala");
        HouseAds.hold(45, 10, page, 0, "png");
        GiftState.get().addTab(1, "Popular", 0);
        GiftState.get().addGift(1, 501, "Rose", 2);
        int me = Chats.signedIn("Hal", 0);
        int other = Chats.otherUser("Nia", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SignedIn.until(() -> !GiftManager.adsList.isEmpty());
        MeetNewSkinChaatActivity chat = Chats.chatWith(me, other, "Nia");
        Chats.click(chat.findViewById(ViewIds.iv_input_gift));
        ViewPager2 pager = ((FunGiftAddView) chat.findViewById(ViewIds.layout_gift_ad)).getAdPager();
        SignedIn.until(() -> {
            Chats.layOut(chat.getWindow().getDecorView());
            return pager.getVisibility() == View.VISIBLE && ((ViewGroup) pager.getChildAt(0)).getChildCount() > 0;
        });
        ((ViewGroup) pager.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(page, SignedIn.next(MeetWebViewAActivity.class).getStringExtra("extra_url"));
    }

    private static Dialog popup() {
        SignedIn.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(AdPopupDialog.class::isInstance));
        return ShadowDialog.getShownDialogs().stream().filter(AdPopupDialog.class::isInstance).findFirst().get();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
