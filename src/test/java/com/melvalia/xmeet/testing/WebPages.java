package com.melvalia.xmeet.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import app.webbridge.JsBridgeActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import localserver.LocalBackend;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web pages the app's web views open, and the page's side of the app's JS bridge. Robolectric's
 * WebView loads no page and runs no script, so a test reads the address the view was given, fetches
 * that page from the servers' stand-in (the pages' host name is this machine, where the stand-in
 * listens; the app's resources name no port) and makes the bridge calls its script makes.
 */
public final class WebPages {
    private WebPages() {
    }

    /** The address the web view was last told to load. */
    public static String shown(WebView view) {
        return shadowOf(view).getLastLoadedUrl();
    }

    /** What the stand-in serves at the address (its path and query): the body, or null for a refusal. */
    public static String get(String address) throws IOException {
        URI uri = URI.create(address);
        URL local = new URL(LocalBackend.get().baseUrl + uri.getRawPath().substring(1)
                + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
        HttpURLConnection connection = (HttpURLConnection) local.openConnection();
        try {
            if (connection.getResponseCode() >= 400) return null;
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** The page's script calls the bridge, from its own thread as a page does; the app then runs what it posted. */
    public static void call(JsBridgeActivity screen, String action, String param) throws InterruptedException {
        Thread script = new Thread(() -> screen.actionToNative(action, param));
        script.start();
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The data of the app's last answer to the page (actionToJs(action, data)), waited for; null for another answer. */
    public static JSONObject answer(WebView view, String action) throws JSONException {
        String prefix = "actionToJs('" + action + "','";
        SignedIn.until(() -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).startsWith(prefix));
        String script = shadowOf(view).getLastEvaluatedJavascript();
        return new JSONObject(script.substring(prefix.length(), script.length() - 2));
    }
}
