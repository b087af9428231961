package com.melvalia.xmeet.chat.util.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvalia.xmeet.ag.PeerDevice;
import com.melvalia.xmeet.ag.VoiceCallTest;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.chat.SendGiftTest;
import com.melvalia.xmeet.pay.view.FunNewBuyDialoogActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.Taps;
import com.tencent.imsdk.message.Message;

import app.chat.gift.GiftManager;
import app.chat.gift.GiftTabsRefreshAction;
import app.friend.UserProfile;
import app.home.listeners.BrowseRecommendedUsersTest;
import app.res2.ViewIds;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.BackendState;
import localserver.GiftState;
import localserver.ImRelay;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * F1 in a call: the gift screen (LikeNewSkinSendGGiftActivity, opened from the call's gift button)
 * lists the server's gifts; a gift sent takes its price from the gems on the server and reaches
 * the other user as an IM gift message; one dearer than the gems left opens the top-up.
 */
@RunWith(AppTestRunner.class)
public class SendGiftInCallTest {
    @Test
    public void giftsFromTheGiftScreenAreChargedAndReachTheOtherUser() throws Exception {
        GiftState gifts = GiftState.get();
        gifts.addTab(1, "Popular", 0);
        gifts.addGift(1, 501, "Rose", 2);
        gifts.addGift(1, 502, "Crown", 40);
        gifts.addGift(1, 503, "Castle", 300);
        BackendState state = LocalBackend.get().state;
        SendGiftTest.signedInWithGems("Lena", 100);
        int me = UserProfile.Companion.getInstance().getUserId6();
        int other = ChatTextTest.otherUser("Marco");
        List<Message> received = new Chats.OtherDevice(other).received;

        send(other, "Rose");
        SignedIn.until(() -> received.size() == 1);
        assertEquals(501, SendGiftTest.giftOf(received.get(0)).getInt("id"));
        assertEquals(98, state.balance(me, "diamond"), 0.001);
        send(other, "Crown");
        SignedIn.until(() -> received.size() == 2);
        assertEquals(502, SendGiftTest.giftOf(received.get(1)).getInt("id"));
        assertEquals(58, state.balance(me, "diamond"), 0.001);

        send(other, "Castle");
        SignedIn.next(FunNewBuyDialoogActivity.class);
        assertEquals(58, state.balance(me, "diamond"), 0.001);
        assertEquals(2, received.size());
    }

    /**
     * The receiver's side: in an answered voice call, a gift the other user sends is claimed
     * without a tap (GiftAutoAcceptManager, started as the call connects): the gift's record is
     * claimed on the server and its points are the receiver's.
     */
    @Test
    public void aGiftFromThePeerInACallIsAcceptedWithoutATap() {
        GiftState gifts = GiftState.get();
        gifts.addGift(0, 601, "Kiss", 20);
        BackendState state = LocalBackend.get().state;
        int me = ChatTextTest.startedAndSignedIn("Lena", id -> state.credit(id, "diamond", 100, "top-up"));
        PeerDevice marco = new PeerDevice(ChatTextTest.otherUser("Marco"), me);
        VoiceCallTest.answeredVoiceCall(marco);
        SignedIn.until(() -> VoiceCallTest.logOf(me) != null);

        int record = gifts.give(marco.userId, me, 601, 3);
        marco.signal("{\"type\":\"gift\",\"id\":601,\"giftName\":\"Kiss\",\"giftSum\":3,\"giftID\":\"" + record + "\"}");
        SignedIn.until(() -> (Boolean) gifts.record(record).get("claimed"));
        assertEquals(30, state.balance(me, "integral"), 0.001);
    }

    /** The gem balance on the gift screen opens the top-up, also while the empty bag is shown. */
    @Test
    public void theGemBalanceOpensTheTopUpFromAnEmptyBag() {
        GiftState.get().addTab(1, "Popular", 0);
        GiftState.get().addGift(1, 501, "Rose", 2);
        SendGiftTest.signedInWithGems("Lena", 1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LikeNewSkinSendGGiftActivity.class)
                .putExtra("target_id", String.valueOf(ChatTextTest.otherUser("Marco"))).putExtra("gender", 1)
                .putExtra("from", "agore_audio").putExtra("type", "send_gift").putExtra("face", "");
        LikeNewSkinSendGGiftActivity screen = Robolectric.buildActivity(LikeNewSkinSendGGiftActivity.class, open).setup().get();
        Taps.click(screen.findViewById(ViewIds.fl_gift_bag));
        Taps.click(screen.findViewById(ViewIds.tv_gift_diamond_bottom));
        SignedIn.next(FunNewBuyDialoogActivity.class);
    }

    /**
     * The gift screen opened from the call's gift button and closed with Back leaves no tab
     * refresh listener (GiftManager.tabsRefreshListeners) that holds the closed screen.
     */
    @Test
    public void aClosedGiftScreenLeavesNoTabRefreshListener() {
        GiftState.get().addTab(1, "Popular", 0);
        GiftState.get().addGift(1, 501, "Rose", 2);
        int me = ChatTextTest.startedAndSignedIn("Lena");
        Activity call = VoiceCallTest.answeredVoiceCall(new PeerDevice(ChatTextTest.otherUser("Marco"), me));
        SignedIn.settled();
        Taps.click(call.findViewById(ViewIds.iv_gift));
        LikeNewSkinSendGGiftActivity screen = SignedIn.open(LikeNewSkinSendGGiftActivity.class);
        SignedIn.back(screen);
        assertTrue(screen.isDestroyed());
        for (Object listener : GiftManager.tabsRefreshListeners) {
            assertFalse(listener instanceof GiftTabsRefreshAction && ((GiftTabsRefreshAction) listener).$activity == screen);
        }
    }

    /** Opens the gift screen as the audio call's gift button does, picks the gift and sends it. */
    static void send(int other, String gift) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LikeNewSkinSendGGiftActivity.class)
                .putExtra("target_id", String.valueOf(other)).putExtra("gender", 1).putExtra("from", "agore_audio")
                .putExtra("type", "send_gift").putExtra("select_gift_id", 1).putExtra("select_gift_sum", 1)
                .putExtra("face", "");
        LikeNewSkinSendGGiftActivity screen = Robolectric.buildActivity(LikeNewSkinSendGGiftActivity.class, open).setup().get();
        View panel = screen.findViewById(ViewIds.vp_gift);
        SignedIn.until(() -> {
            BrowseRecommendedUsersTest.layOut(screen.getWindow().getDecorView());
            return BrowseRecommendedUsersTest.withText(panel, gift) != null;
        });
        Taps.press(BrowseRecommendedUsersTest.cardOf(BrowseRecommendedUsersTest.withText(panel, gift)).findViewById(com.funme.lite.R.id.k8));
        Taps.click(screen.findViewById(ViewIds.tv_gift_send));
    }
}

