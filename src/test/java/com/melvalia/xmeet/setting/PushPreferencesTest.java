package com.melvalia.xmeet.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
        Robolectric.buildActivity(MeetMainActtivity.class).setup();
        ActivityController<LikeSettingAActivity> settings = Robolectric.buildActivity(LikeSettingAActivity.class).setup();
        SettingItemLayout allPush = settings.get().findViewById(ViewIds.item_notify);
        SignedIn.until(allPush::getSwitchState);

        settings.get().findViewById(ViewIds.item_message).performClick();
        Intent intent = SignedIn.next(MeetPushNotifyyActivity.class);
        ActivityController<MeetPushNotifyyActivity> push = Robolectric.buildActivity(MeetPushNotifyyActivity.class, intent).setup();
        SettingItemLayout message = push.get().findViewById(ViewIds.item_message);
        SettingItemLayout match = push.get().findViewById(ViewIds.item_match);
        SettingItemLayout like = push.get().findViewById(ViewIds.item_like);
        assertTrue("message notifications show off", message.getSwitchState());
        assertFalse("match notifications show on", match.getSwitchState());
        assertTrue("like notifications show off", like.getSwitchState());

        like.performClick();
        push.pause().stop().destroy();
        settings.pause().stop().destroy();
        SignedIn.until(() -> "0,".equals(user.settings.get("push_options")));
    }
}
