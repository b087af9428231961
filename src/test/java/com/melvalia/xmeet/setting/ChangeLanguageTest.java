package com.melvalia.xmeet.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.res2.ViewIds;
import app.util.LocaleManager;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * M5: the language screen (Settings, Language): Done is enabled only for a language other than
 * the current one; picking Spanish and pressing Done applies it and reopens Main.
 */
@RunWith(AppTestRunner.class)
public class ChangeLanguageTest {
    @Test
    public void pickingALanguageAppliesItAndReopensMain() {
        Application app = RuntimeEnvironment.getApplication();
        FunNewSkinLanguuageActivity screen = Robolectric.buildActivity(FunNewSkinLanguuageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView done = screen.findViewById(ViewIds.tv_done);
        assertFalse("Done is enabled before another language is picked", done.isEnabled());

        screen.findViewById(ViewIds.tv_spanish).performClick();
        assertTrue("Done stays disabled after picking Spanish", done.isEnabled());
        screen.findViewById(ViewIds.tv_english).performClick();
        assertFalse("Done is enabled with the current language picked again", done.isEnabled());
        screen.findViewById(ViewIds.tv_spanish).performClick();
        done.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("Done opened no screen", started);
        assertEquals(MeetMainActtivity.class.getName(), started.getComponent().getClassName());
        assertEquals("es", LocaleManager.INSTANCE.getCurLanguage());
        assertEquals("es", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
