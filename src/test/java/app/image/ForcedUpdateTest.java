/*
 * Publishes a version with "suggest" set to 1 and then walks the same path as the optional case:
 * the launcher, the login screen taken from the launcher's recorded intent, and a poll for the
 * dialog. The test then checks that the Later button is gone and presses Back on the dialog. It
 * then clicks Update and checks that the store intent was started. Last, it checks that the dialog
 * is still showing, so neither Back nor Update dismissed it.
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
import android.view.View;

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
 * A6, a forced update (suggest 1): the prompt has no Later button, Back does not close it, and
 * after Update opened the store it stays, so the old version can't be used.
 */
@RunWith(AppTestRunner.class)
public class ForcedUpdateTest {
    @Test
    public void aForcedUpdateCannotBeDismissed() throws Exception {
        // There is no "version_name" here; the prompt is recognised only by the "detail" text.
        Map<String, Object> version = new HashMap<>();
        version.put("version_number", 5);
        version.put("suggest", 1);
        version.put("url", "https://play.google.com/store/apps/details?id=com.funme.lite");
        version.put("detail", "This version is no longer supported");
        LocalBackend.get().state.publishedVersion = version;

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(FunLauncherAActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, FunLauncherAActivity.class)).setup();
        // The launcher's request for the login screen is recorded only after this idle, and the
        // next line depends on it.
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(LikeNewSkinLoginMMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Dialog dialog = null;
        // This uses the same 200-round poll as the optional case: 5 s of real time and 10 s of
        // looper time at most.
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull("no update dialog", dialog);
        // The check is for GONE, not INVISIBLE, so the button takes no space in the dialog at all.
        assertEquals(View.GONE, dialog.findViewById(ViewIds.btn_cancel).getVisibility());

        // Back is sent straight to the dialog; a cancelable dialog would be dismissed here, and
        // the final isShowing check catches that.
        dialog.onBackPressed();
        dialog.findViewById(ViewIds.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertNotNull("Update opened nothing", store);
        assertEquals(version.get("url"), store.getDataString());
        // This is checked after both Back and Update, so it fails if either of them closed the
        // prompt.
        assertTrue("the forced prompt closed", dialog.isShowing());
    }
}
