/*
 * Covers the star sign-up reached by a host who is not a superstar: picking a call price is
 * refused with toast act, and the sign-up screen opens (signUpFrom). For a verified host, the page
 * at signInUrl offers sign-up; tapping tv_sign_in submits it, showing tv_under_review and setting
 * her starAudit entry to 3. EarningsRoutes.reviewStar then approves her, and a second price pick
 * opens the page at confirmUrl. Confirming loads approvedUrl and marks her a superstar both in
 * UserProfile and on the backend. An unverified host is instead sent to the real-auth intro, and
 * no starAudit entry is made.
 */
package com.melvalia.xmeet.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import app.friend.UserProfile;
import app.res2.ViewIds;

import com.funme.lite.R;
import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Hosts;
import com.melvalia.xmeet.testing.Pace;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.WebPages;

import localserver.EarningsRoutes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * K7: a host who is no superstar and picks a call price is sent to the star sign-up, which shows
 * the page the servers' stand-in serves for the status it holds: she signs up (under review), the
 * operator approves, she confirms and is a superstar. A host not verified yet is sent to verify.
 */
@RunWith(AppTestRunner.class)
public class StarSignUpTest {
    @BeforeClass
    public static void servers() throws Exception {
        Hosts.serversSetUp();
    }

    @Test
    public void aVerifiedHostSignsUpAndBecomesAStar() throws Exception {
        // Lena's second argument is 1, while the unverified host in the other test is built with
        // 0.
        int me = Hosts.host("Lena", 1, 0);
        MeetNewSkinChatPriiceSetActivity prices = Hosts.prices(Hosts.chatSettings(Hosts.meTab()));
        MeetNewSkinStarSiignUpActivity signUp = signUpFrom(prices);
        WebView page = signUp.findViewById(ViewIds.webview);
        // The web page loads asynchronously, so the wait needs both the button to be visible and
        // the WebView to show signInUrl.
        SignedIn.until(() -> signUp.findViewById(ViewIds.tv_sign_in).getVisibility() == View.VISIBLE
                && MeetNewSkinStarSiignUpActivity.signInUrl.equals(WebPages.shown(page)));
        assertTrue(WebPages.get(WebPages.shown(page)).contains("Become a superstar"));
        Pace.tap(signUp.findViewById(ViewIds.tv_sign_in));
        SignedIn.until(() -> signUp.findViewById(ViewIds.tv_under_review).getVisibility() == View.VISIBLE);
        assertEquals(signUp.getString(R.string.star_sign_up_submitted), ShadowToast.getTextOfLatestToast());
        assertEquals(3, (int) EarningsRoutes.starAudit.get(me));

        // The approval is made directly on the backend, as the operator's review would do.
        EarningsRoutes.reviewStar(me, true);
        // She is still no superstar on the client, so picking a price again is refused and reopens
        // the sign-up, now in its confirm state.
        MeetNewSkinStarSiignUpActivity confirm = signUpFrom(prices);
        WebView confirmPage = confirm.findViewById(ViewIds.webview);
        SignedIn.until(() -> confirm.findViewById(ViewIds.ll_confirm).getVisibility() == View.VISIBLE
                && MeetNewSkinStarSiignUpActivity.confirmUrl.equals(WebPages.shown(confirmPage)));
        Pace.tap(confirm.findViewById(ViewIds.ll_confirm));
        SignedIn.until(() -> MeetNewSkinStarSiignUpActivity.approvedUrl.equals(WebPages.shown(confirmPage)));
        assertEquals(confirm.getString(R.string.star_sign_up_success), ShadowToast.getTextOfLatestToast());
        assertTrue(WebPages.get(WebPages.shown(confirmPage)).contains("You are a superstar"));
        // Both the client profile and the backend must agree that she is now a superstar.
        assertTrue(UserProfile.getInstance().isSuperstar());
        assertTrue(EarningsRoutes.isStar(me));
    }

    @Test
    public void anUnverifiedHostIsSentToVerifyFirst() throws Exception {
        int me = Hosts.host("Mara", 0, 0);
        MeetNewSkinStarSiignUpActivity signUp = signUpFrom(Hosts.prices(Hosts.chatSettings(Hosts.meTab())));
        SignedIn.until(() -> signUp.findViewById(ViewIds.tv_sign_in).getVisibility() == View.VISIBLE);
        Pace.tap(signUp.findViewById(ViewIds.tv_sign_in));
        // The sign-up tap is expected to start the real-auth intro instead of submitting.
        SignedIn.next(LikeNewSkinRealAuthhIntroActivity.class);
        assertEquals(signUp.getString(R.string.star_sign_up_need_real_auth), ShadowToast.getTextOfLatestToast());
        // No starAudit entry means no application reached the backend.
        assertTrue(!EarningsRoutes.starAudit.containsKey(me));
    }

    /** A price picked by a host who is no superstar: refused with a toast, the sign-up opens. */
    private static MeetNewSkinStarSiignUpActivity signUpFrom(MeetNewSkinChatPriiceSetActivity prices) throws InterruptedException {
        // The voice wheel is set to 30; any pick by a non-superstar leads to the refusal checked
        // next.
        Hosts.pickPrice(prices, ViewIds.fl_voice_price, 30);
        assertEquals(prices.getString(R.string.act), ShadowToast.getTextOfLatestToast());
        return Robolectric.buildActivity(MeetNewSkinStarSiignUpActivity.class,
                SignedIn.next(MeetNewSkinStarSiignUpActivity.class)).setup().visible().get();
    }
}
