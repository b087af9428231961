package app.client.main.redeem.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import app.res2.ViewIds;

import com.funme.lite.R;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.launcher.FunLauncherAActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Hosts;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.WebPages;
import com.melvalia.xmeet.web.MeetWebViewAActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * K1: a verified host whose country is the one she uses the app from opens her earnings from the
 * Me tab's balance box: the redeem page the servers' stand-in serves, which gets her access token
 * through the app's bridge and shows her points and the goods they redeem for. A host whose country
 * is not the one she uses the app from sees no box, and the wallet push's entrance refuses her.
 */
@RunWith(AppTestRunner.class)
public class EarningsCentreTest {
    @BeforeClass
    public static void servers() throws Exception {
        Hosts.serversSetUp();
    }

    @Test
    public void hostOpensTheRedeemPageWhichGetsHerToken() throws Exception {
        Hosts.host("Lena", 1, 12000);
        MeetMainActtivity main = Hosts.meTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_box).getVisibility());
        MeetWebViewAActivity web = Hosts.redeemPage(main);
        WebView view = web.findViewById(ViewIds.webview);
        String address = WebPages.shown(view);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.g5), address);
        assertTrue(WebPages.get(address).contains("funme.actionToNative('GET_ACCESS_TOKEN'"));

        WebPages.call(web, "GET_ACCESS_TOKEN", "{}");
        String token = WebPages.answer(view, "GET_ACCESS_TOKEN").getString("access_token");
        JSONObject page = new JSONObject(WebPages.get(address + "/data?access_token=" + token));
        assertEquals(12000, page.getDouble("points"), 0);
        assertEquals("usd10", page.getJSONArray("goods").getJSONObject(1).getString("id"));
        assertNull("a wrong token was served", WebPages.get(address + "/data?access_token=x" + token));
    }

    @Test
    public void aHostAwayFromHerCountryIsRefused() throws Exception {
        Hosts.host("Mara", "PH", 1, 12000);
        MeetMainActtivity main = Hosts.meTab();
        assertEquals(View.GONE, main.findViewById(R.id.fl_box).getVisibility());
        // The wallet push (event 121), tapped: the main screen opens the entrance, which refuses.
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(FunLauncherAActivity.class, new Intent(app, FunLauncherAActivity.class)
                .putExtra("extra", "{\"event\":\"121\"}")).setup();
        Robolectric.buildActivity(MeetMainActtivity.class, SignedIn.next(MeetMainActtivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.r_), ShadowToast.getTextOfLatestToast());
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(MeetWebViewAActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
