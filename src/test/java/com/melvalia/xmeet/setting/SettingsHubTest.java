package com.melvalia.xmeet.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.res2.ViewIds;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * M1: the settings screen shows what the server holds for the user (the bound e-mail, the push
 * switch) and, when it closes, sends the switch the user turned off.
 */
@RunWith(AppTestRunner.class)
public class SettingsHubTest {
    @Test
    public void settingsShowTheServersValuesAndSaveTheToggledSwitch() {
        BackendState.User user = LocalBackend.get().state.user(SignedIn.user("Ann", 1));
        synchronized (LocalBackend.get().state) {
            user.email = "ann@example.com";
            user.settings.put("push_flag", true);
        }
        Robolectric.buildActivity(MeetMainActtivity.class).setup();

        ActivityController<LikeSettingAActivity> controller = Robolectric.buildActivity(LikeSettingAActivity.class).setup();
        SettingItemLayout email = controller.get().findViewById(ViewIds.item_email);
        SettingItemLayout push = controller.get().findViewById(ViewIds.item_notify);
        SignedIn.until(() -> "ann@example.com".equals(email.getContent()));
        assertTrue("the push switch is off", push.getSwitchState());

        push.performClick();
        controller.pause().stop().destroy();
        SignedIn.until(() -> Boolean.FALSE.equals(user.settings.get("push_flag")));
        assertEquals("ann@example.com", user.email);
    }
}
