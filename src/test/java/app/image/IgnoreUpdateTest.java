package app.image;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.res2.ViewIds;

import com.melvalia.xmeet.launcher.FunLauncherAActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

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
 * A6, Later on the optional prompt of a signed-in user: that version is not offered again on the
 * next start, and a newer one is.
 */
@RunWith(AppTestRunner.class)
public class IgnoreUpdateTest {
    @Test
    public void laterSkipsThatVersionButNotANewerOne() throws Exception {
        SignedIn.user("Ida", 0);
        publish(2);
        Dialog first = start("Version 2");
        assertNotNull("no update dialog", first);
        first.findViewById(ViewIds.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        assertNull("Later opened a screen", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertNull("the ignored version was offered again", start("Version 2"));

        publish(3);
        assertNotNull("a newer version was not offered", start("Version 3"));
    }

    private static void publish(int number) {
        Map<String, Object> version = new HashMap<>();
        version.put("version_number", number);
        version.put("suggest", 0);
        version.put("url", "https://play.google.com/store/apps/details?id=com.funme.lite");
        version.put("detail", "Version " + number);
        LocalBackend.get().state.publishedVersion = version;
    }

    /** Starts the app (launcher, then the main screen) and returns the update prompt with this text it shows, if any. */
    private static Dialog start(String text) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowDialog.reset();
        Robolectric.buildActivity(FunLauncherAActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, FunLauncherAActivity.class)).setup();
        Robolectric.buildActivity(MeetMainActtivity.class, SignedIn.next(MeetMainActtivity.class)).setup();
        // The answer of the update host comes on another thread; the main screen asks for the
        // prompt a second after it opens. Three seconds of the screen's time are let pass.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView message = dialog.findViewById(ViewIds.tv_message);
                if (dialog.isShowing() && message != null && text.contentEquals(message.getText())) return dialog;
            }
        }
        return null;
    }
}
