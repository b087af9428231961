/*
 * Checks that About shows a version starting with "v" and that the terms row opens the app's web
 * view with the terms address (string f6) somewhere in its extras. A second test has the web
 * view's client told that the renderer process crashed, and checks that the page is then
 * destroyed.
 */
package com.melvalia.xmeet.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import android.widget.TextView;

import app.res2.ViewIds;

import com.funme.lite.R;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.web.MeetWebViewAActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** M6: Settings, About shows the version and opens the terms of service in the app's web view. */
@RunWith(AppTestRunner.class)
public class AboutTermsTest {
    @Test
    public void aboutShowsTheVersionAndOpensTheTerms() {
        SignedIn.user("Ann", 1);
        SignedIn.settings().findViewById(ViewIds.item_about).performClick();
        FunAboutAcctivity screen = SignedIn.open(FunAboutAcctivity.class);
        String version = ((TextView) screen.findViewById(ViewIds.tv_version)).getText().toString();
        // The pattern "v.+" needs at least one character after the "v", so a bare "v" fails.
        assertTrue("version shown: " + version, version.matches("v.+"));

        screen.findViewById(ViewIds.layout_terms).performClick();
        MeetWebViewAActivity page = SignedIn.open(MeetWebViewAActivity.class);
        // The address is searched for in the extras' string form, so it passes whatever extra key
        // carries it.
        assertTrue("the web view was not given the terms address: " + page.getIntent().getExtras(),
                page.getIntent().getExtras().toString().contains(screen.getString(R.string.f6)));
    }

    @Test
    public void theTermsCloseWhenThePageRendererCrashes() {
        SignedIn.user("Ann", 1);
        SignedIn.settings().findViewById(ViewIds.item_about).performClick();
        SignedIn.open(FunAboutAcctivity.class).findViewById(ViewIds.layout_terms).performClick();
        MeetWebViewAActivity page = SignedIn.open(MeetWebViewAActivity.class);
        WebView view = page.findViewById(ViewIds.webview);
        // The system tells the page's client that the web renderer process crashed.
        shadowOf(view).getWebViewClient().onRenderProcessGone(view, new RenderProcessGoneDetail() {
            // didCrash returns true, so the client sees an actual crash rather than the system
            // ending the renderer.
            @Override public boolean didCrash() { return true; }
            @Override public int rendererPriorityAtExit() { return 0; }
        });
        // SignedIn.left lets the page's closing run its course before the destroyed check.
        SignedIn.left(page);
        assertTrue(page.isDestroyed());
    }
}
