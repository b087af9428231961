/*
 * Checks that a newer version published on the local backend is offered as an optional prompt on
 * the first screen, and that its Update button opens the version's url. The test first builds the
 * launcher activity and then idles the main looper, so that the launcher's request to open the
 * login screen is recorded. That recorded intent is then used to build the login screen, since
 * Robolectric starts no activity by itself. The prompt shows up only after the backend answers on
 * another thread, so the test polls for it before checking its text and clicking Update.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.res2.ViewIds;

import com.melvalia.xmeet.launcher.FunLauncherAActivity;
import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;
import com.melvalia.xmeet.testing.AppTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A6: the update host has a newer version; the launch asks for it and the first screen offers it
 * in the optional dialog, whose Update button opens the store page.
 */
@RunWith(AppTestRunner.class)
public class AppUpdatePromptTest {
    @Test
    public void aNewerVersionIsOfferedAndUpdateOpensTheStore() throws Exception {
        // The map holds the fields of a published version, and "suggest" 0 asks for the optional
        // prompt; ForcedUpdateTest uses 1 for the forced one.
        Map<String, Object> version = new HashMap<>();
        version.put("version_name", "2.0");
        version.put("version_number", 2);
        version.put("suggest", 0);
        version.put("url", "https://play.google.com/store/apps/details?id=com.funme.lite");
        version.put("detail", "Faster chats");
        // The record is set before anything is launched, because the launch is what asks for it.
        LocalBackend.get().state.publishedVersion = version;

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, FunLauncherAActivity.class);
        Robolectric.buildActivity(FunLauncherAActivity.class, launch).setup();
        // Idling runs the launcher's posted work; without it getNextStartedActivity below can
        // return null and no login screen gets built.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(LikeNewSkinLoginMMainActivity.class, login).setup();

        // Up to 200 rounds of 25 ms real sleep plus 50 ms of looper time, which gives about 5 s of
        // wall time and 10 s of screen time for the backend's answer and the dialog to appear.
        Dialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull("no update dialog", dialog);
        assertTrue(dialog.isShowing());
        // The prompt's message view must carry the version's "detail" text unchanged.
        assertEquals("Faster chats", ((TextView) dialog.findViewById(ViewIds.tv_message)).getText().toString());

        dialog.findViewById(ViewIds.btn_ok).performClick();
        // The click's startActivity is only recorded once the looper has been idled.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertNotNull("Update opened nothing", store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data string must equal the published url exactly, character for character.
        assertEquals(version.get("url"), store.getDataString());
    }
}
