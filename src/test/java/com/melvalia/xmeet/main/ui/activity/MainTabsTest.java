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

import localserver.LocalBackend;
import localserver.ShellRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A3: the main screen has its four tabs, each shows its own page, and the Messages tab's badge
 * counts the unread messages the IM service brought. A user whose country group has the Square
 * off gets no Square tab.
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

    /** A3: a user whose country's group has the Square off (the servers' /country_group, read at the phone login) gets no Square tab. */
    @Test
    public void aUserInAGroupWithTheSquareOffHasNoSquareTab() {
        ShellRoutes.shell().countryGroup("t3", false, true, "IN");
        SignedIn.user("Nora", 0, id -> LocalBackend.get().state.user(id).profile.put("country", "IN"));
        MeetMainActtivity main = SignedIn.mainScreen();
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(ChatTabsFragment.class), shownPages(main));
    }

    private static List<Class<?>> shownPages(MeetMainActtivity main) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.i7 && !fragment.isHidden()) shown.add(fragment.getClass());
        }
        return shown;
    }
}
