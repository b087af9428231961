package com.melvalia.xmeet.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.launcher.FunLauncherAActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;

import app.home.listeners.ChatTabsFragment;
import app.home.listeners.MeFragment;
import app.home.listeners.MomentSquareFragment;
import app.home.listeners.RecommendFragment;
import app.res2.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A3: the main screen has its four tabs, each shows its own page, and the Messages tab's badge
 * counts the unread messages the IM service brought.
 */
@RunWith(AppTestRunner.class)
public class MainTabsTest {
    @Test
    public void theFourTabsShowTheirPagesAndMessagesCountsUnread() {
        int me = SignedIn.user("Nora", 0);
        int other = Chats.otherUser("Jonas", 1);
        Chats.deliver(other, me, "Hello Nora");
        Chats.deliver(other, me, "Are you there?");
        // The user starts the app: the launcher sets up IM and restores the session.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(FunLauncherAActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), FunLauncherAActivity.class)).setup();
        Intent opened = SignedIn.next(MeetMainActtivity.class);
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        assertEquals(4, tabs.getTabCount());
        Class<?>[] pages = {RecommendFragment.class, MomentSquareFragment.class, ChatTabsFragment.class, MeFragment.class};
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getTabAt(i).view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("tab " + i, List.of(pages[i]), shownPages(main));
        }

        TextView badge = tabs.getTabAt(MeetMainActtivity.messageTabIndex).getCustomView().findViewById(R.id.at5);
        SignedIn.until(() -> badge.getVisibility() == View.VISIBLE && "2".contentEquals(badge.getText()));
    }

    private static List<Class<?>> shownPages(MeetMainActtivity main) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.i7 && !fragment.isHidden()) shown.add(fragment.getClass());
        }
        return shown;
    }
}
