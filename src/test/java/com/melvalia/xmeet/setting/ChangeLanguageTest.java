/*
 * Opens Language from Settings and checks that Done is enabled only while a language other than
 * the current one is picked. It then picks Spanish, presses Done, and checks that "es" is in force
 * for LocaleManager, for the main screen that reopens, and for the application's resources.
 */
package com.melvalia.xmeet.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.res2.ViewIds;
import app.util.LocaleManager;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * M5: Settings, Language: Done is enabled only for a language other than the current one; picking
 * Spanish and pressing Done applies it and starts the main screen again.
 */
@RunWith(AppTestRunner.class)
public class ChangeLanguageTest {
    @Test
    public void pickingALanguageAppliesItAndReopensMain() {
        SignedIn.user("Ann", 1);
        SignedIn.settings().findViewById(ViewIds.item_language).performClick();
        FunNewSkinLanguuageActivity screen = SignedIn.open(FunNewSkinLanguuageActivity.class);
        TextView done = screen.findViewById(ViewIds.tv_done);
        // Each assertion's message describes the failing state, so it reads the opposite of what
        // is asserted.
        assertFalse("Done is enabled before another language is picked", done.isEnabled());

        screen.findViewById(ViewIds.tv_spanish).performClick();
        assertTrue("Done stays disabled after picking Spanish", done.isEnabled());
        // English is the current language here, so picking it again disables Done.
        screen.findViewById(ViewIds.tv_english).performClick();
        assertFalse("Done is enabled with the current language picked again", done.isEnabled());
        screen.findViewById(ViewIds.tv_spanish).performClick();
        // Spanish is picked again first, so Done is enabled when it is pressed.
        done.performClick();

        MeetMainActtivity main = SignedIn.open(MeetMainActtivity.class);
        // The language is checked in three places: the app's locale manager, the reopened main
        // screen's configuration and the application's configuration.
        assertEquals("es", LocaleManager.INSTANCE.getCurLanguage());
        assertEquals("es", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("es", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
