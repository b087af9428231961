package com.melvalia.xmeet.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.melvalia.xmeet.launcher.FunLauncherAActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.pay.view.FunNewBuyDialoogActivity;
import com.melvalia.xmeet.report.LikeNewChatMessageRRecordActivity;
import com.melvalia.xmeet.report.MeetNewSkinRepoortActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.Taps;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;

import app.friend.UserProfile;
import app.friend.Wallet;
import app.home.listeners.BrowseRecommendedUsersTest;
import app.res2.ViewIds;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.BackendState;
import localserver.GiftState;
import localserver.ImRelay;
import localserver.LocalBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * F1: in the chat with another user, the gift panel shows the servers' gifts in their tab; a gift
 * sent with a quantity takes its price from the sender's gems on the server and reaches the other
 * user as an IM gift message; a gift that costs more than the gems left opens the top-up. The
 * receiver sees a gift that arrives in the chat, which claims it, and plays its effect.
 */
@RunWith(AppTestRunner.class)
public class SendGiftTest {
    @Test
    public void giftsSentFromThePanelAreChargedAndReachTheOtherUser() throws Exception {
        GiftState gifts = GiftState.get();
        gifts.addTab(1, "Popular", 0);
        gifts.addGift(1, 501, "Rose", 2);
        gifts.addGift(1, 502, "Crown", 40);
        BackendState state = LocalBackend.get().state;
        signedInWithGems("Lena", 100);
        int me = UserProfile.Companion.getInstance().getUserId6();
        int other = ChatTextTest.otherUser("Marco");
        List<Message> received = new Chats.OtherDevice(other).received;
        MeetNewSkinChaatActivity chat = Chats.chatWith(me, other, "Marco");

        send(chat, "Rose", "9");
        SignedIn.until(() -> received.size() == 1);
        JSONObject rose = giftOf(received.get(0));
        assertEquals(501, rose.getInt("id"));
        assertEquals(9, rose.getInt("giftSum"));
        assertEquals(82, state.balance(me, "diamond"), 0.001);

        send(chat, "Crown", "1");
        SignedIn.until(() -> received.size() == 2);
        assertEquals(502, giftOf(received.get(1)).getInt("id"));
        assertEquals(42, state.balance(me, "diamond"), 0.001);

        // Nine crowns cost 360 gems: the top-up opens and nothing is charged.
        send(chat, "Crown", "9");
        SignedIn.next(FunNewBuyDialoogActivity.class);
        assertEquals(42, state.balance(me, "diamond"), 0.001);
        assertEquals(2, received.size());
    }

    /** The combo button that shows after a gift sends the same gift and quantity again, paid with gems. */
    @Test
    public void theComboButtonSendsTheSameGiftAgain() throws Exception {
        GiftState.get().addTab(1, "Popular", 0);
        GiftState.get().addGift(1, 501, "Rose", 2);
        BackendState state = LocalBackend.get().state;
        signedInWithGems("Lena", 100);
        int me = UserProfile.Companion.getInstance().getUserId6();
        int other = ChatTextTest.otherUser("Marco");
        List<Message> received = new Chats.OtherDevice(other).received;
        MeetNewSkinChaatActivity chat = Chats.chatWith(me, other, "Marco");
        send(chat, "Rose", "9");

        View combo = chat.findViewById(ViewIds.fL_gift_batter);
        SignedIn.until(() -> received.size() == 1 && combo.getVisibility() == View.VISIBLE);
        Taps.click(combo);
        SignedIn.until(() -> received.size() == 2);
        assertEquals(501, giftOf(received.get(1)).getInt("id"));
        assertEquals(9, giftOf(received.get(1)).getInt("giftSum"));
        assertEquals(64, state.balance(me, "diamond"), 0.001);
    }

    /** The Back key closes an open gift panel, and the chat stays open. */
    @Test
    public void backClosesTheGiftPanelFirst() {
        GiftState.get().addTab(1, "Popular", 0);
        GiftState.get().addGift(1, 501, "Rose", 2);
        int me = ChatTextTest.startedAndSignedIn("Lena");
        MeetNewSkinChaatActivity chat = Chats.chatWith(me, ChatTextTest.otherUser("Marco"), "Marco");
        Taps.click(chat.findViewById(ViewIds.iv_input_gift));
        View panel = chat.findViewById(ViewIds.fl_gift_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());

        pressBack(chat);
        SignedIn.until(() -> panel.getVisibility() == View.GONE);
        assertFalse(chat.isFinishing());
    }

    /** The device's Back key, pressed and released on the screen. */
    static void pressBack(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The receiver's side: a gift with an SVGA effect (its file on the servers' storage, fetched at
     * sign-in) arrives in the open chat of a user who takes calls as a row and is claimed on the
     * server; tapping the row plays the gift's effect.
     */
    @Test
    public void aReceivedGiftShowsAndPlaysItsEffect() throws Exception {
        GiftState gifts = GiftState.get();
        String effect = stored("gift/comet.svga", "funnewskin_neww_box.svga");
        gifts.addGift(0, 701, "Comet", 30).putAll(java.util.Map.of("dynamic_type", 1, "dynamic_image", effect));
        int me = ChatTextTest.startedAndSignedIn("Lena");
        int other = ChatTextTest.otherUser("Marco");
        LocalBackend.get().state.user(other).profile.put("video_call_open", 1);
        MeetNewSkinChaatActivity chat = Chats.chatWith(me, other, "Marco");
        String file = app.chat.gift.GiftManager.buildDynamicPath(effect);
        SignedIn.until(() -> new java.io.File(file).isFile());

        int record = gifts.give(other, me, 701, 2);
        Chats.deliverCustom(other, me, "{\"type\":\"gift\",\"id\":701,\"giftName\":\"Comet\",\"giftSum\":2,\"giftID\":\"" + record + "\"}");
        View messages = chat.findViewById(ViewIds.rv_content_list);
        SignedIn.until(() -> Chats.shows(messages, "Comet x2"));
        SignedIn.until(() -> (Boolean) gifts.record(record).get("claimed"));
        com.melvalia.xmeet.widget.LikeNewGiftSShowView shown = chat.findViewById(ViewIds.fl_show_gift);
        List<Integer> frames = new CopyOnWriteArrayList<>();
        shown.getAnim().setListen(new com.opensource.svgaplayer.SVGACallback() {
            @Override public void onStep(int frame, double percentage) { frames.add(frame); }
            @Override public void onFinished() { }
            @Override public void onPause() { }
            @Override public void onStart() { }
            @Override public void onRepeat() { }
        });
        Chats.tap(messages, "Comet x2");
        SignedIn.until(() -> frames.size() > 1);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(file, shown.getAnim().getCurSrc());
    }

    /**
     * The sender's side: a gift the other user claimed while the chat was closed is accepted once
     * the chat has opened again (/gift_giving_records): the chat's record (chat settings, Report,
     * the record picker) shows it so.
     */
    @Test
    public void aGiftClaimedWhileTheChatWasClosedShowsAccepted() throws Exception {
        GiftState gifts = GiftState.get();
        gifts.addTab(1, "Popular", 0);
        gifts.addGift(1, 501, "Rose", 2);
        BackendState state = LocalBackend.get().state;
        int me = Chats.signedIn("Tom", 0, id -> state.credit(id, "diamond", 100, "top-up"));
        int other = Chats.otherUser("Mia", 1);
        List<Message> received = new Chats.OtherDevice(other).received;
        Chats.deliver(other, me, "Hi!");
        MeetMainActtivity main = Chats.messagesTab();
        MeetNewSkinChaatActivity chat = Chats.openChat(main, "Mia");
        send(chat, "Rose", "1");
        SignedIn.until(() -> received.size() == 1);
        Taps.click(chat.findViewById(ViewIds.iv_close));
        assertTrue(gifts.claim(state, other, giftOf(received.get(0)).getInt("giftID")));

        MeetNewSkinChaatActivity again = Chats.openChat(Chats.messagesTab(main), "Mia");
        SignedIn.settled();
        Chats.click(again.findViewById(ViewIds.iv_set));
        LikeNewSkinChatSetttingActivity settings = Robolectric.buildActivity(LikeNewSkinChatSetttingActivity.class,
                SignedIn.next(LikeNewSkinChatSetttingActivity.class)).setup().get();
        Chats.click(settings.findViewById(ViewIds.tv_report));
        MeetNewSkinRepoortActivity report = Robolectric.buildActivity(MeetNewSkinRepoortActivity.class,
                SignedIn.next(MeetNewSkinRepoortActivity.class)).create().start().postCreate(null).resume().get();
        Chats.click(report.findViewById(ViewIds.ll_chat_message));
        LikeNewChatMessageRRecordActivity record = Robolectric.buildActivity(LikeNewChatMessageRRecordActivity.class,
                shadowOf(report).getNextStartedActivityForResult().intent).setup().visible().get();
        SignedIn.until(() -> Chats.shows(record.findViewById(ViewIds.xrv_message), "Mia accepted your Rose"));
    }

    /** Puts the app asset's bytes in the object storage (the servers' files) under key; returns its address. */
    static String stored(String key, String asset) throws Exception {
        byte[] bytes = RuntimeEnvironment.getApplication().getAssets().open(asset).readAllBytes();
        String url = LocalBackend.get().baseUrl + key;
        javax.net.ssl.HttpsURLConnection put = (javax.net.ssl.HttpsURLConnection) new java.net.URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(bytes);
        assertEquals(200, put.getResponseCode());
        return url;
    }

    /**
     * A user who signed in and bought gems on another device: the app, started again from its
     * launcher with the stored session, reads the wallet. Returns the main screen it opened.
     */
    public static ActivityController<MeetMainActtivity> signedInWithGems(String name, double gems) {
        int me = ChatTextTest.startedAndSignedIn(name);
        LocalBackend.get().state.credit(me, "diamond", gems, "gems bought");
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the sign-in opened
        }
        Robolectric.buildActivity(FunLauncherAActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, FunLauncherAActivity.class)).setup();
        ActivityController<MeetMainActtivity> main = Robolectric.buildActivity(MeetMainActtivity.class, SignedIn.next(MeetMainActtivity.class)).setup();
        SignedIn.until(() -> Wallet.COMPANION.getInstance().totalBalance() == (float) gems);
        return main;
    }

    /** Opens the gift panel, picks the gift and the quantity on it and taps send. */
    public static void send(MeetNewSkinChaatActivity chat, String gift, String quantity) {
        Taps.click(chat.findViewById(ViewIds.iv_input_gift));
        View panel = chat.findViewById(ViewIds.vp_gift);
        SignedIn.until(() -> {
            BrowseRecommendedUsersTest.layOut(chat.getWindow().getDecorView());
            return BrowseRecommendedUsersTest.withText(panel, gift) != null;
        });
        Taps.press(BrowseRecommendedUsersTest.cardOf(BrowseRecommendedUsersTest.withText(panel, gift)).findViewById(com.funme.lite.R.id.k8));
        Taps.click(chat.findViewById(ViewIds.tv_gift_sum));
        assertTrue(chat.getGiftPopup().isShowing());
        SignedIn.tap(chat.getGiftPopup().getContentView(), quantity);
        Taps.click(chat.findViewById(ViewIds.tv_gift_send));
    }

    /** The gift a received IM message carries (its custom element's JSON). */
    public static JSONObject giftOf(Message message) throws Exception {
        byte[] data = ((CustomElement) message.getElements().get(0)).getData();
        return new JSONObject(new String(data, StandardCharsets.UTF_8));
    }
}
