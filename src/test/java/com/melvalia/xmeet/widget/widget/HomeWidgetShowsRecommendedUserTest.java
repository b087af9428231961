package com.melvalia.xmeet.widget.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.funme.lite.R;
import app.widget.provider.WidgetProvider;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.launcher.FunLauncherAActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * N2: the home-screen widget, once placed, schedules its work (WidgetWorker, through WorkManager)
 * 10 minutes on; the work loads the users the server recommends (called here as the worker calls
 * it) and the widget shows one; a tap on it starts the app, whose main screen opens that user's
 * profile.
 */
@RunWith(AppTestRunner.class)
public class HomeWidgetShowsRecommendedUserTest {
    @Test
    public void theWidgetShowsARecommendedUserAndItsTapOpensTheProfile() throws Exception {
        SignedIn.user("Ann", 1);
        BackendState state = LocalBackend.get().state;
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("nick_name", "Bob");
        profile.put("gender", 0);
        profile.put("birthday", "1994-02-03");
        state.register(state.createAccount("mobile", "+15550100999"), profile);

        // The home screen binds the widget with the provider's size, and the provider is enabled.
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
        int widget = 1;
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, LikeMyWidgetPProvider.class);
        info.minWidth = 300;
        info.minHeight = 300;
        home.addBoundWidget(widget, info);
        new LikeMyWidgetPProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        WorkInfo work = WorkManager.getInstance(app).getWorkInfoById(WidgetProvider.getInstance().workId).get();
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        assertTrue(work.getTags().contains(WidgetWorker.class.getName()));

        // The work runs 10 minutes on (WorkManager's clock is the device's): it loads the users.
        WidgetProvider.getInstance().loadRecommendUsers(app);
        SignedIn.until(() -> home.getViewFor(widget) != null
                && "Bob".contentEquals(((TextView) home.getViewFor(widget).findViewById(R.id.aey)).getText()));

        // The tap sends the widget's broadcast; the system hands it to the provider it names
        // (Robolectric delivers only by intent filter), which starts the launcher with the user.
        home.getViewFor(widget).findViewById(R.id.a46).performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        new LikeMyWidgetPProvider().onReceive(app, sent.get(sent.size() - 1));
        Intent launch = SignedIn.next(FunLauncherAActivity.class);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(FunLauncherAActivity.class, launch).setup();
        Robolectric.buildActivity(MeetMainActtivity.class, SignedIn.next(MeetMainActtivity.class)).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent opened = SignedIn.next(FunNewSkinUserProofileActivity.class);
        assertEquals("Bob", ((MeetUserShoowInfo) opened.getSerializableExtra("CURRENT_ITEM")).getNickname());
    }
}
