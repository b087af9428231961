package com.melvalia.xmeet.widget.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.widget.TextView;

import app.widget.provider.WidgetProvider;

import com.funme.lite.R;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import java.util.LinkedHashMap;
import java.util.Map;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * N2: the home-screen widget shows a user the server recommends. The widget's periodic work
 * (WidgetWorker, every 10 minutes) loads the recommendations; here that load is called as the
 * worker calls it, and the widget redraws from the broadcast it sends.
 */
@RunWith(AppTestRunner.class)
public class HomeWidgetShowsRecommendedUserTest {
    @Test
    public void widgetShowsTheRecommendedUsersName() {
        SignedIn.user("Ann", 1);
        BackendState state = LocalBackend.get().state;
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("nick_name", "Bob");
        profile.put("gender", 0);
        profile.put("birthday", "1994-02-03");
        state.register(state.createAccount("mobile", "+15550100999"), profile);

        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
        // The home screen binds the widget with the provider's size.
        int widget = 1;
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, LikeMyWidgetPProvider.class);
        info.minWidth = 300;
        info.minHeight = 300;
        home.addBoundWidget(widget, info);

        WidgetProvider.getInstance().loadRecommendUsers(app);
        SignedIn.until(() -> home.getViewFor(widget) != null
                && "Bob".contentEquals(((TextView) home.getViewFor(widget).findViewById(R.id.aey)).getText()));
    }
}
