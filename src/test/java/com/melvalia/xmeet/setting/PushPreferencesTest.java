/*
 * Seeds the local backend with push turned on and the option string "0,2,", opens Settings and
 * then Message notifications, and checks three switches against that string. It then turns one
 * switch off and checks that the server's string has shrunk once the user has backed out of both
 * screens.
 */
package com.melvalia.xmeet.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.res2.ViewIds;

import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * M2: Settings, Message notifications: the eight switches show the server's push options; one
 * turned off is saved to the server when the user leaves Settings.
 */
@RunWith(AppTestRunner.class)
public class PushPreferencesTest {
    @Test
    public void switchesShowTheServersOptionsAndATurnedOffOneIsSaved() {
        BackendState.User user = LocalBackend.get().state.user(SignedIn.user("Ann", 1));
        synchronized (LocalBackend.get().state) {
            user.settings.put("push_flag", true);
            user.settings.put("push_options", "0,2,");
        }
        LikeSettingAActivity settings = SignedIn.settings();
        SettingItemLayout allPush = settings.findViewById(ViewIds.item_notify);
        // The main push switch showing on means the server's values have loaded before the
        // sub-screen is opened.
        SignedIn.until(allPush::getSwitchState);

        settings.findViewById(ViewIds.item_message).performClick();
        MeetPushNotifyyActivity push = SignedIn.open(MeetPushNotifyyActivity.class);
        SettingItemLayout message = push.findViewById(ViewIds.item_message);
        SettingItemLayout match = push.findViewById(ViewIds.item_match);
        SettingItemLayout like = push.findViewById(ViewIds.item_like);
        // With "0,2," the message and like switches show on and match shows off; tapping like
        // drops its 2, which leaves "0,".
        assertTrue("message notifications show off", message.getSwitchState());
        assertFalse("match notifications show on", match.getSwitchState());
        assertTrue("like notifications show off", like.getSwitchState());

        like.performClick();
        // Both screens are left before the check, since the change is sent on leaving, so the test
        // polls the user's settings.
        SignedIn.back(push);
        SignedIn.back(settings);
        SignedIn.until(() -> "0,".equals(user.settings.get("push_options")));
    }
}
