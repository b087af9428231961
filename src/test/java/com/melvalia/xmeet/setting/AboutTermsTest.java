package com.melvalia.xmeet.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        assertTrue("version shown: " + version, version.matches("v.+"));

        screen.findViewById(ViewIds.layout_terms).performClick();
        MeetWebViewAActivity page = SignedIn.open(MeetWebViewAActivity.class);
        assertTrue("the web view was not given the terms address: " + page.getIntent().getExtras(),
                page.getIntent().getExtras().toString().contains(screen.getString(R.string.f6)));
    }
}
