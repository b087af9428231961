package com.melvalia.xmeet.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.res2.ViewIds;

import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * M1: the settings screen (Me tab, settings button) shows what the server holds for the user (the
 * bound e-mail, the push switch) and, when the user leaves it, sends the switch turned off.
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
        LikeSettingAActivity settings = SignedIn.settings();
        SettingItemLayout email = settings.findViewById(ViewIds.item_email);
        SettingItemLayout push = settings.findViewById(ViewIds.item_notify);
        SignedIn.until(() -> "ann@example.com".equals(email.getContent()));
        assertTrue("the push switch is off", push.getSwitchState());

        push.performClick();
        SignedIn.back(settings);
        SignedIn.until(() -> Boolean.FALSE.equals(user.settings.get("push_flag")));
        assertEquals("ann@example.com", user.email);
    }
}
