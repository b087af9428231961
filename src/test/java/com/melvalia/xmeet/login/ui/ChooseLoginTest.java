/*
 * A single walk through the login page. It checks that the language label starts as English and
 * clicks the terms link inside the consent text. It checks the URL the web page receives, then
 * taps contact-us and checks the feedback screen's KEY_FROM. Finally it picks French from the
 * language popup and checks the newly opened login page. Each opened screen comes from
 * SignedIn.open, and the language pick is read back from LocaleManager.
 */
package com.melvalia.xmeet.login.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.web.MeetWebViewAActivity;

import com.melvalia.xmeet.setting.feedback.LikeNewFeedbacckActivity;
import app.res2.ViewIds;
import app.util.LocaleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * B1: on the login page the launcher opens, a user reads the terms, contacts support and picks the
 * app language; each screen opened stays open.
 */
@RunWith(AppTestRunner.class)
public class ChooseLoginTest {

    @Test
    public void pickLanguageReadTermsAndContactSupport() {
        LikeNewSkinLoginMMainActivity screen = SignedIn.loginPage();
        TextView language = screen.findViewById(ViewIds.tv_language);
        assertEquals("English", language.getText().toString());

        // The terms link in the consent line opens the terms page.
        TextView consent = screen.findViewById(ViewIds.tv_privacy);
        // The consent line is a Spanned that carries clickable spans for its links.
        Spanned text = (Spanned) consent.getText();
        // Locates the terms text, R.string.aua, inside the full consent line so its span can be
        // found by position.
        int at = text.toString().indexOf(screen.getString(R.string.aua));
        // Takes the spans covering the first character of the terms text; [0] is the terms link,
        // and the call throws if no clickable span is there.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(consent);
        MeetWebViewAActivity page = SignedIn.open(MeetWebViewAActivity.class);
        // The terms page must be handed the URL from R.string.f6.
        assertEquals(screen.getString(R.string.f6), page.getIntent().getStringExtra("extra_url"));

        screen.findViewById(ViewIds.tv_contract_us).performClick();
        // KEY_FROM must be 2. The default 0 makes a missing extra fail.
        assertEquals(2, SignedIn.open(LikeNewFeedbacckActivity.class).getIntent().getIntExtra("KEY_FROM", 0));

        language.performClick();
        // The most recently shown popup is the language list that the label click opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        SignedIn.tap(popup.getContentView(), screen.getString(R.string.b_lang_fr));
        // The login page opened after the pick is checked, not the old instance, since its label
        // is the one that must show the new language.
        LikeNewSkinLoginMMainActivity again = SignedIn.open(LikeNewSkinLoginMMainActivity.class);
        assertEquals("fr", LocaleManager.INSTANCE.getCurLanguage());
        assertEquals("Français", ((TextView) again.findViewById(ViewIds.tv_language)).getText().toString());
    }
}
