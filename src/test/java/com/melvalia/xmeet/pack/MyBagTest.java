package com.melvalia.xmeet.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.SendGiftTest;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.pack.ui.MeetNewVipCardInnfoActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.PlayStore;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.Taps;
import com.tencent.imsdk.message.Message;

import app.home.listeners.BrowseRecommendedUsersTest;
import app.res2.ViewIds;

import java.util.List;

import localserver.BackendState;
import localserver.GiftState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * F3: my bag (Me, "My bags") lists the gifts and props the server holds for the user; a bag gift
 * given in a chat is taken out of the bag on the server, more than the bag holds is refused; the
 * VIP trial card opens its page, whose plan, paid, uses the card up on the server.
 */
@RunWith(AppTestRunner.class)
public class MyBagTest {
    @Test
    public void theBagListsGiftsAndPropsAndABagGiftGivenLeavesIt() throws Exception {
        GiftState gifts = GiftState.get();
        gifts.addTab(1, "Popular", 0);
        gifts.addGift(1, 501, "Rose", 2);
        gifts.addGift(0, 601, "Teddy", 0).put("show_types", List.of(3));
        BackendState state = LocalBackend.get().state;
        int me = ChatTextTest.startedAndSignedIn("Lena");
        state.changeBagGift(me, 501, 3);
        state.changeBagGift(me, 601, 2);
        state.changeBagItem(me, "chat_card", 5);
        state.changeBagItem(me, "vip_trial_card", 1);

        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        tabs.getTabAt(MeetMainActtivity.meTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(ViewIds.ll_my_bags).performClick();
        FunMyBagsAcctivity bag = Robolectric.buildActivity(FunMyBagsAcctivity.class, SignedIn.next(FunMyBagsAcctivity.class)).setup().get();
        View pages = bag.findViewById(ViewIds.viewpager);
        shows(bag, pages, "Rose", "x3");
        shows(bag, pages, "Teddy", "x2");
        Taps.click(bag.findViewById(ViewIds.tv_property_bag));
        shows(bag, pages, bag.getString(com.funme.lite.R.string.chat_card), "x5");
        shows(bag, pages, bag.getString(com.funme.lite.R.string.vip_trial_card), "x1");
        Taps.click(BrowseRecommendedUsersTest.cardOf(BrowseRecommendedUsersTest.withText(pages, bag.getString(com.funme.lite.R.string.vip_trial_card))));
        // Its plan, paid, uses the card: the server takes it from the bag (and makes the user VIP), and the bag lists it no more.
        MeetNewVipCardInnfoActivity card = Robolectric.buildActivity(MeetNewVipCardInnfoActivity.class,
                SignedIn.next(MeetNewVipCardInnfoActivity.class)).setup().visible().get();
        SignedIn.until(() -> card.getSubscriptionConnect().skuDetailsList != null);
        PlayStore.pay();
        card.findViewById(ViewIds.tv_ok).performClick();
        PlayStore.confirm();
        SignedIn.until(() -> state.bagItems(me).getOrDefault("vip_trial_card", 0) == 0);
        assertTrue(state.isVip(me));
        SignedIn.until(() -> {
            BrowseRecommendedUsersTest.layOut(bag.getWindow().getDecorView());
            return BrowseRecommendedUsersTest.withText(pages, bag.getString(com.funme.lite.R.string.vip_trial_card)) == null;
        });
        shows(bag, pages, bag.getString(com.funme.lite.R.string.chat_card), "x5");

        // In a chat, the gift panel's bag gives a teddy; nine roses, more than it holds, are refused.
        int other = ChatTextTest.otherUser("Marco");
        List<Message> received = new Chats.OtherDevice(other).received;
        MeetNewSkinChaatActivity chat = Chats.chatWith(me, other, "Marco");
        fromBag(chat, "Teddy", "1");
        Taps.click(chat.findViewById(ViewIds.tv_gift_send));
        SignedIn.until(() -> received.size() == 1);
        assertEquals(601, SendGiftTest.giftOf(received.get(0)).getInt("id"));
        assertEquals(1, (int) state.bagGifts(me).get(601));
        fromBag(chat, "Rose", "9");
        assertEquals(1, chat.pageCount);
        SignedIn.until(() -> chat.getString(com.funme.lite.R.string.yf).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, (int) state.bagGifts(me).get(501));
        assertEquals(1, received.size());
    }

    /** Opens the gift panel's bag and picks the gift and the quantity. */
    static void fromBag(MeetNewSkinChaatActivity chat, String gift, String quantity) {
        Taps.click(chat.findViewById(ViewIds.iv_input_gift));
        chat.findViewById(ViewIds.fl_gift_bag).performClick();
        View panel = chat.findViewById(ViewIds.vp_gift);
        SignedIn.until(() -> {
            BrowseRecommendedUsersTest.layOut(chat.getWindow().getDecorView());
            return BrowseRecommendedUsersTest.withText(panel, gift) != null;
        });
        Taps.press(BrowseRecommendedUsersTest.cardOf(BrowseRecommendedUsersTest.withText(panel, gift)).findViewById(com.funme.lite.R.id.k8));
        Taps.click(chat.findViewById(ViewIds.tv_gift_sum));
        SignedIn.tap(chat.getGiftPopup().getContentView(), quantity);
    }

    /** Waits until the shown page lists the item with its count. */
    static void shows(android.app.Activity screen, View pages, String name, String count) {
        SignedIn.until(() -> {
            BrowseRecommendedUsersTest.layOut(screen.getWindow().getDecorView());
            android.widget.TextView label = BrowseRecommendedUsersTest.withText(pages, name);
            return label != null && BrowseRecommendedUsersTest.withText(BrowseRecommendedUsersTest.cardOf(label), count) != null;
        });
    }
}
