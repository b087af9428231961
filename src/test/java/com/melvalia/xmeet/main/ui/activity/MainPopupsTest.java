package com.melvalia.xmeet.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.SendGiftTest;
import com.melvalia.xmeet.pack.MeetNewSkinGiftPPackActivity;
import com.melvalia.xmeet.pu.fcm.FCMPushService;
import com.melvalia.xmeet.setting.LikeSettingAActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.HouseAds;
import com.melvalia.xmeet.testing.Launch;
import com.melvalia.xmeet.testing.SignedIn;

import app.ads.launcher.AdPopupDialog;
import app.dialog.manager.DialogManager;
import app.home.listeners.BrowseRecommendedUsersTest;
import app.res2.ViewIds;
import app.subs.banner.VipRewardDialog;
import app.ui.dialog.RateLeadDialog;
import app.ui.dialog2.SameCityFriendDialog;
import app.ui.dialog2.WelcomeDialog;
import decoration.ui.ExpiredDressDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;


import localserver.BackendState;
import localserver.GiftState;
import localserver.ImRelay;
import localserver.LocalBackend;
import localserver.ShellRoutes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A5: the main screen's popups, each when its condition holds: the ad popup the servers hold
 * (slot 5) when the screen opens, whose button follows its link; then, as pushes come, the VIP
 * reward, the expired-dress notice, the same-city friend (one at a time: a second within 3 minutes
 * waits) and the rate prompt after a level-up (shown once in 14 days). For a new user, the guide's
 * welcome gift brings the welcome, and a gift sent in a chat offers the gift pack the A/B host
 * names (once a chat).
 */
@RunWith(AppTestRunner.class)
public class MainPopupsTest {
    /** The A/B host names the pack offered after a gift (giftpack1_purchase, in 999..2000) as the app starts; the servers hold the pack. */
    @BeforeClass
    public static void giftPackOffer() throws IOException {
        BackendState state = LocalBackend.start().state;
        synchronized (state) {
            state.abParameters.put("991", Map.of("giftpack1_purchase", "1500"));
            state.giftPacks.add(Map.of("gift_packs_id", 1500, "gift_num_list", List.of(Map.of("gift_id", 501, "num", 3)),
                    "price_info", Map.of("price", 300, "currency_code", "diamond")));
        }
    }

    @Test
    public void eachPopupShowsWhenItsConditionHolds() throws IOException {
        int me = SignedIn.user("Ida", 1);
        int near = BrowseRecommendedUsersTest.otherUser("Tomas", 0, "1993-03-03");
        HouseAds.hold(31, 5, "me_setting", 0, "png");

        ActivityController<MeetMainActtivity> main = Launch.main(Launch.fromIcon());
        // Its button follows its link (HelperBannerNavigator): the main screen, singleTask, gets the jump and opens the settings.
        shown(AdPopupDialog.class).findViewById(ViewIds.btn_ok).performClick();
        main.newIntent(SignedIn.next(MeetMainActtivity.class));
        SignedIn.next(LikeSettingAActivity.class);
        synchronized (ShellRoutes.shell()) {
            assertEquals(List.of(31), ShellRoutes.shell().adViews);
        }

        push("{\"event\":\"220\",\"chat_card_num\":2,\"boost_card_num\":1,\"diamond_num\":50,\"goods_type\":1}");
        Dialog reward = shown(VipRewardDialog.class);
        String rewards = ((TextView) reward.findViewById(ViewIds.tv_desc)).getText().toString();
        assertTrue(rewards, rewards.endsWith(" x 50\n" + reward.getContext().getString(com.funme.lite.R.string.a89) + " x 2"));
        reward.findViewById(ViewIds.tv_ok).performClick();
        // A subscription's reward (212) brings no gems, whatever the push says.
        push("{\"event\":\"212\",\"chat_card_num\":3,\"diamond_num\":50,\"goods_type\":2}");
        Dialog subscribed = shown(VipRewardDialog.class);
        assertTrue(subscribed != reward);
        assertEquals(reward.getContext().getString(com.funme.lite.R.string.a89) + " x 3",
                ((TextView) subscribed.findViewById(ViewIds.tv_desc)).getText().toString());
        subscribed.findViewById(ViewIds.tv_ok).performClick();

        push("{\"event\":\"213\",\"dress_list\":\"[{\\\"dress_type\\\":1,\\\"dress_code\\\":\\\"crown\\\",\\\"dress_name\\\":\\\"Crown\\\","
                + "\\\"expire_time_stamp\\\":1000,\\\"valid_period_time\\\":7}]\"}");
        dismiss(shown(ExpiredDressDialog.class));

        String sameCity = "{\"event\":\"123\",\"user_id\":" + near + ",\"nick_name\":\"Tomas\",\"gender\":0,\"msg\":\"Tomas is near you\"}";
        push(sameCity);
        Dialog friend = shown(SameCityFriendDialog.class);
        assertEquals("Tomas", ((TextView) friend.findViewById(ViewIds.tv_title)).getText().toString());
        dismiss(friend);
        push(sameCity);
        SignedIn.until(() -> DialogManager.INSTANCE.getQueueLiveData().getValue().stream().anyMatch(queued -> queued.type == 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a second same-city friend showed within 3 minutes", ShadowDialog.getLatestDialog() == friend);

        String levelUp = "{\"event\":\"205\",\"user_id\":" + me + ",\"level\":2}";
        push(levelUp);
        dismiss(shown(RateLeadDialog.class));
        push(levelUp);
        assertTrue("the rate prompt showed twice", ShadowDialog.getShownDialogs().stream().filter(RateLeadDialog.class::isInstance).count() == 1);
    }

    @Test
    public void theGuidesGiftWelcomesAndAGiftSentInAChatOffersTheGiftPack() throws Exception {
        BackendState state = LocalBackend.get().state;
        GiftState.get().addTab(1, "Popular", 0);
        GiftState.get().addGift(1, 501, "Rose", 2);
        int me = Chats.signedIn("Nora", 0, id -> {
            JumpCodePushTest.whitelisted(id);
            LocalBackend.get().state.credit(id, "diamond", 100, "gems bought");
        });
        ActivityController<MeetMainActtivity> main = Robolectric.buildActivity(MeetMainActtivity.class).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();

        // The guide's text is a plain message; the guide's gift to a new user brings the welcome, which leads to the guide's chat.
        Chats.deliver("guider_test", me, "Hi, I'm your guide.");
        SignedIn.until(() -> main.get().findViewById(ViewIds.tv_alert_title) != null);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(WelcomeDialog.class::isInstance));
        CustomElement gift = new CustomElement();
        gift.setData("{\"type\":\"gift\",\"id\":501,\"giftName\":\"Rose\",\"giftSum\":1}".getBytes(StandardCharsets.UTF_8));
        Message welcome = new Message();
        welcome.addElement(gift);
        welcome.setMsgID(UUID.randomUUID().toString());
        welcome.setSender("guider_test");
        welcome.setUserID(String.valueOf(me));
        welcome.setTimestamp(System.currentTimeMillis() / 1000);
        ImRelay.get().send(welcome, false, null);
        Dialog shown = shown(WelcomeDialog.class);
        assertEquals("Welcome, Nora!", ((TextView) shown.findViewById(ViewIds.tv_welcome)).getText().toString());
        shown.findViewById(ViewIds.btn_ok).performClick();
        assertEquals("guider_test", SignedIn.next(MeetNewSkinChaatActivity.class).getStringExtra("key_user_id"));

        // A gift sent in a chat offers the pack (once a chat): its screen shows the pack's price.
        int other = Chats.otherUser("Marco", 1);
        MeetNewSkinChaatActivity chat = Chats.chatWith(me, other, "Marco");
        SendGiftTest.send(chat, "Rose", "1");
        MeetNewSkinGiftPPackActivity pack = Robolectric.buildActivity(MeetNewSkinGiftPPackActivity.class,
                SignedIn.next(MeetNewSkinGiftPPackActivity.class)).setup().visible().get();
        assertEquals("300", ((TextView) pack.findViewById(ViewIds.tv_price)).getText().toString());
        pack.finish();
        SendGiftTest.send(chat, "Rose", "1");
        SignedIn.until(() -> state.balance(me, "diamond") == 96);
        shadowOf(Looper.getMainLooper()).idle();
        for (android.content.Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertTrue("the pack was offered twice in one chat", !started.getComponent().getClassName().equals(MeetNewSkinGiftPPackActivity.class.getName()));
        }
    }

    /** A push as Firebase Messaging hands it to the app: its payload under "extra", no notification part. */
    private static void push(String extra) {
        Robolectric.buildService(FCMPushService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("extra", extra).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The popup of this kind the main screen shows now (the last one opened). */
    private static Dialog shown(Class<? extends Dialog> kind) {
        SignedIn.until(() -> kind.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void dismiss(Dialog dialog) {
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
