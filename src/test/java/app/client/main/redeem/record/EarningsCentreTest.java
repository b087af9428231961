package app.client.main.redeem.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import app.config2.FeatureRegistry;
import app.friend.UserProfile;
import app.res2.ViewIds;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Pace;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.WebPages;
import com.melvalia.xmeet.web.MeetWebViewAActivity;

import java.util.Map;

import localserver.BackendState;
import localserver.EarningsRoutes;
import localserver.LocalBackend;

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
 * through the app's bridge and shows her points and the goods they redeem for. An unverified host
 * is sent to verification instead.
 */
@RunWith(AppTestRunner.class)
public class EarningsCentreTest {
    /** The servers' setting that shows hosts the entrance (A/B config 937), set before the app starts. */
    @BeforeClass
    public static void entranceOn() throws Exception {
        LocalBackend.start().state.abParameters.put("937", Map.of("show_entrance", "1"));
        EarningsRoutes.offer("usd5", "5 dollars", 5000, 5);
        EarningsRoutes.offer("usd10", "10 dollars", 10000, 10);
    }

    /** A host (female, her country Canada, where her phone is from) signed in, her points and verification set on the server. */
    public static int host(String name, int authState, double points) {
        return ChatTextTest.startedAndSignedIn(name, id -> {
            BackendState state = LocalBackend.get().state;
            synchronized (state) {
                state.user(id).profile.put("gender", 1);
                state.user(id).profile.put("country", "CA");
                state.user(id).profile.put("authenticate_state", authState);
            }
            if (points > 0) state.credit(id, "integral", points, "video_call");
        });
    }

    /** The main screen on the Me tab, once the profile and the servers' settings have come. */
    public static MeetMainActtivity meTab() {
        SignedIn.until(() -> UserProfile.getInstance().getGender() == 1 && !UserProfile.getInstance().ipCountry.isEmpty()
                && FeatureRegistry.isShow937Entrance());
        MeetMainActtivity main = SignedIn.mainScreen();
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        tabs.getTabAt(MeetMainActtivity.meTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void hostOpensTheRedeemPageWhichGetsHerToken() throws Exception {
        host("Lena", 1, 12000);
        MeetMainActtivity main = meTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_box).getVisibility());
        Pace.tap(main.findViewById(R.id.fl_box));
        MeetWebViewAActivity web = Robolectric.buildActivity(MeetWebViewAActivity.class, SignedIn.next(MeetWebViewAActivity.class)).setup().get();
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
    public void anUnverifiedHostIsSentToVerification() throws Exception {
        host("Mara", 0, 0);
        MeetMainActtivity main = meTab();
        Pace.tap(main.findViewById(R.id.fl_box));
        SignedIn.next(LikeNewSkinRealAuthhIntroActivity.class);
        assertEquals(main.getString(R.string.awm), ShadowToast.getTextOfLatestToast());
    }
}
