package com.melvalia.xmeet.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.melvalia.xmeet.pay.view.FunNewBuyDialoogActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Launch;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.Uploads;
import com.melvalia.xmeet.testing.WebPages;

import app.ads.launcher.AdPopupDialog;
import app.res2.ViewIds;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.ShellRoutes;
import localserver.TaskRoutes;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * L7: an event page the servers serve, opened from the main screen's ad popup, loads in
 * MeetWebViewAActivity; the page's bridge calls reach the app: the device's details come back to
 * the page, its recharge button opens the buy dialog, a toast shows the page's text (none for a
 * text the page left out or sent as no JSON), and close ends the screen.
 */
@RunWith(AppTestRunner.class)
public class WebEventPageTest {
    @Test
    public void theEventPageTalksToTheApp() throws Exception {
        // The page's address, used both as the ad's link and as what the web view must load.
        String page = TaskRoutes.eventPage("summer", "Summer festival");
        // The ad's image bytes, read back from a picture Uploads.photo writes into a temporary
        // file.
        byte[] picture = Files.readAllBytes(Uploads.photo(File.createTempFile("event-ad", ".png"), 8, 8, 0xFF9900).toPath());
        synchronized (ShellRoutes.shell()) {
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("advertisement_id", 51);
            ad.put("image", ShellRoutes.shell().storeFile("ad51.png", picture));
            ad.put("link", page);
            // The ad's window runs from a minute ago to an hour from now, so it is current when
            // the app asks for ads.
            ad.put("start_time", System.currentTimeMillis() - 60_000L);
            ad.put("end_time", System.currentTimeMillis() + 3600_000L);
            ad.put("location", 5);
            ad.put("gift_ids", List.of());
            ShellRoutes.shell().ads.add(ad);
        }
        SignedIn.user("Uma", 1);
        Launch.main(Launch.fromIcon());
        // The popup shows only after the app has fetched its ads, so the test waits for it before
        // looking it up.
        SignedIn.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(AdPopupDialog.class::isInstance));
        Dialog popup = ShadowDialog.getShownDialogs().stream().filter(AdPopupDialog.class::isInstance).findFirst().get();
        popup.findViewById(ViewIds.btn_ok).performClick();

        // The screen is built from the intent the app last started for MeetWebViewAActivity, so it
        // gets the page link the popup passed on.
        MeetWebViewAActivity web = Robolectric.buildActivity(MeetWebViewAActivity.class,
                SignedIn.next(MeetWebViewAActivity.class)).setup().visible().get();
        WebView view = web.findViewById(ViewIds.webview);
        assertEquals(page, WebPages.shown(view));
        // Robolectric's WebView fetches nothing, so the test fetches the page itself to check that
        // it is served and that its script makes the bridge call made next.
        String html = WebPages.get(page);
        assertTrue(html.contains("<title>Summer festival</title>"));
        assertTrue(html.contains("funme.actionToNative('GET_DEVICE_INFO'"));

        WebPages.call(web, "GET_DEVICE_INFO", "");
        JSONObject device = WebPages.answer(view, "GET_DEVICE_INFO");
        assertEquals("0", device.getString("entry"));
        // The answer must carry more than two keys, not just entry; on failure the whole JSON is
        // printed.
        assertTrue(device.toString(), device.length() > 2);

        // recharge is called from a thread other than the main one, as the page's script would
        // call it; the buy screen's intent is read afterwards.
        Thread script = new Thread(web::recharge);
        script.start();
        script.join();
        Intent buy = SignedIn.next(FunNewBuyDialoogActivity.class);
        assertEquals("18", buy.getStringExtra("ENTRANCE"));

        WebPages.call(web, "SHOW_TOAST", "{\"content\":\"See you soon\"}");
        assertEquals("See you soon", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts lets each of the next two checks see only what its own call showed.
        ShadowToast.reset();
        WebPages.call(web, "SHOW_TOAST", "{}");
        assertNull("no text, no toast", ShadowToast.getLatestToast());
        WebPages.call(web, "SHOW_TOAST", "See you soon");
        assertNull("a text that is not JSON shows no toast", ShadowToast.getLatestToast());

        // The screen is checked for finishing only after the main looper has been idled, so
        // whatever close posted there has run.
        script = new Thread(web::newTppClose);
        script.start();
        script.join();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }
}
