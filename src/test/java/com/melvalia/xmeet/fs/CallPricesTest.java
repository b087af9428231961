package com.melvalia.xmeet.fs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.res2.ViewIds;

import com.funme.lite.R;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Hosts;
import com.melvalia.xmeet.testing.SignedIn;

import localserver.CallRoutes;
import localserver.EarningsRoutes;
import localserver.LocalBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/**
 * K4: a superstar's chat settings show what her calls earned today; she sets the price of voice
 * and of video calls with her on their wheels, and the servers' stand-in holds them as the prices
 * a caller pays her a minute (CallRoutes.hostPrices, which /price and the call log charge).
 */
@RunWith(AppTestRunner.class)
public class CallPricesTest {
    @BeforeClass
    public static void servers() throws Exception {
        Hosts.serversSetUp();
    }

    @Test
    public void aStarSetsHerVoiceAndVideoPrices() throws Exception {
        int me = Hosts.host("Lena", "CA", 1, 2400, id -> {
            EarningsRoutes.starAudit.put(id, 1);
            LocalBackend.get().state.credit(id, "integral", 900, "voice_call");
        });
        FunNewSkinFemaleSeettingActivity settings = Hosts.chatSettings(Hosts.meTab());
        TextView video = settings.findViewById(ViewIds.tv_total_video_integral);
        SignedIn.until(() -> settings.getString(R.string.ayj, "2400.00").contentEquals(video.getText()));
        assertEquals(settings.getString(R.string.ayj, "900.00"), ((TextView) settings.findViewById(ViewIds.tv_today_voice_integral)).getText().toString());

        MeetNewSkinChatPriiceSetActivity prices = Hosts.prices(settings);
        Hosts.pickPrice(prices, ViewIds.fl_voice_price, 30);
        TextView voicePrice = prices.findViewById(ViewIds.tv_voice_price);
        SignedIn.until(() -> prices.getString(R.string.o3, 30).contentEquals(voicePrice.getText()));
        assertEquals(prices.getString(R.string.price_update), ShadowToast.getTextOfLatestToast());
        Hosts.pickPrice(prices, ViewIds.fl_video_price, 60);
        TextView videoPrice = prices.findViewById(ViewIds.tv_video_price);
        SignedIn.until(() -> prices.getString(R.string.o3, 60).contentEquals(videoPrice.getText()));
        assertArrayEquals(new double[]{30, 60}, CallRoutes.hostPrices.get(me), 0);
    }
}
