package com.melvalia.xmeet.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.advertisement.FunNewRewardAAdActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import localserver.TaskRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * L5: the Me tab's reward-ad row (which the Me tab keeps hidden; its tap is what the row holds)
 * asks the servers for the reward ads and opens FunNewRewardAAdActivity: the top ad with the views
 * left today and its award's currency (coins for a woman, gems for a man), and the ads whose reward
 * needs several views with the user's progress. Watching starts (loading) while views are left;
 * with none left of the top ad the tap is refused.
 */
@RunWith(AppTestRunner.class)
public class RewardAdsTest {
    @Test
    public void theRewardAdsShowTheUsersViews() {
        int me = SignedIn.user("Rita", 1, id -> {
            for (int i = 0; i < 3; i++) TaskRoutes.watched(id, 2);
            TaskRoutes.watched(id, 3);
        });
        FunNewRewardAAdActivity ads = open();
        assertEquals("Reward videos left today: 6", text(ads.findViewById(ViewIds.tv_today_reward)));
        assertEquals(View.VISIBLE, ads.findViewById(ViewIds.ll_reward_ad).getVisibility());
        assertEquals("Watch a video to get coins", text(ads.findViewById(ViewIds.tv_reward)));
        assertEquals("5 left today", text(ads.findViewById(ViewIds.tv_reward_times)));
        ViewGroup list = ads.findViewById(ViewIds.rv_reward);
        View ready = list.getChildAt(0);
        assertEquals("3/3", text(ready.findViewById(R.id.arg)));
        assertEquals("+10.0", text(ready.findViewById(R.id.arb)));
        assertEquals(View.VISIBLE, ready.findViewById(R.id.u4).getVisibility());
        assertEquals("1/5", text(list.getChildAt(1).findViewById(R.id.arg)));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.u4).getVisibility());

        ads.findViewById(ViewIds.iv_reward).performClick();
        assertTrue("watching starts", ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ads.rewardListener != null);
    }

    @Test
    public void noTopAdViewsLeftIsRefused() {
        SignedIn.user("Marc", 0, id -> {
            for (int i = 0; i < TaskRoutes.topAdTimes; i++) TaskRoutes.watched(id, 1);
        });
        FunNewRewardAAdActivity ads = open();
        assertEquals("Watch a video to get gems", text(ads.findViewById(ViewIds.tv_reward)));
        assertEquals("0 left today", text(ads.findViewById(ViewIds.tv_reward_times)));
        ads.findViewById(ViewIds.iv_reward).performClick();
        assertEquals("No reward videos right now. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ads.rewardListener);
    }

    /** The Me tab's reward-ad row, tapped; the reward ads' screen once it shows the servers' answer. */
    private static FunNewRewardAAdActivity open() {
        MeetMainActtivity main = SignedIn.mainScreen();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        tabs.getTabAt(MeetMainActtivity.meTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the Me tab hides the row", View.GONE, main.findViewById(ViewIds.ll_my_ad).getVisibility());
        main.findViewById(ViewIds.ll_my_ad).performClick();
        Intent opened = SignedIn.next(FunNewRewardAAdActivity.class);
        FunNewRewardAAdActivity ads = Robolectric.buildActivity(FunNewRewardAAdActivity.class, opened).setup().visible().get();
        SignedIn.until(() -> {
            com.melvalia.xmeet.testing.Chats.layOut(ads.getWindow().getDecorView());
            return ads.adResponse != null && ((ViewGroup) ads.findViewById(ViewIds.rv_reward)).getChildCount() == 2;
        });
        return ads;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
