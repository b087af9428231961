package com.melvalia.xmeet.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import app.res2.ViewIds;

import com.funme.lite.R;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.web.MeetWebViewAActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** M6: the About screen shows the version and opens the terms of service in the app's web view. */
@RunWith(AppTestRunner.class)
public class AboutTermsTest {
    @Test
    public void aboutShowsTheVersionAndOpensTheTerms() {
        Application app = RuntimeEnvironment.getApplication();
        FunAboutAcctivity screen = Robolectric.buildActivity(FunAboutAcctivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String version = ((TextView) screen.findViewById(ViewIds.tv_version)).getText().toString();
        assertTrue("version shown: " + version, version.matches("v.+"));

        screen.findViewById(ViewIds.layout_terms).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the terms opened no screen", started);
        assertEquals(MeetWebViewAActivity.class.getName(), started.getComponent().getClassName());
        Bundle extras = started.getExtras();
        assertNotNull(extras);
        assertTrue("the web view was not given the terms address: " + extras,
                extras.toString().contains(app.getString(R.string.f6)));
    }
}
