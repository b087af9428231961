package com.melvalia.xmeet.de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.Taps;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;

import app.friend.UserProfile;
import app.home.listeners.BrowseRecommendedUsersTest;
import app.res2.ViewIds;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.GiftState;
import localserver.ImRelay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * F4: my decorations list the head frames and chat bubbles the server holds for the user; wearing
 * one saves it on the server and the user's profile holds it, and a worn bubble goes with each chat
 * message; one that ran out is refused.
 */
@RunWith(AppTestRunner.class)
public class MyDecorationsTest {
    @Test
    public void aWornDecorationIsSavedAndOneThatRanOutIsRefused() {
        GiftState gifts = GiftState.get();
        gifts.addGoods(GiftState.HEAD_FRAME, "frame_gold", "Gold Frame", "diamond", 30, 7);
        gifts.addGoods(GiftState.HEAD_FRAME, "frame_rose", "Rose Frame", "diamond", 20, 7);
        gifts.addGoods(GiftState.BUBBLE, "bubble_star", "Star Bubble", "diamond", 10, 7);
        int me = ChatTextTest.startedAndSignedIn("Nora");
        long week = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
        gifts.grantDress(me, "frame_gold", week);
        gifts.grantDress(me, "frame_rose", week);
        gifts.grantDress(me, "bubble_star", week);

        // What the own profile's "my decorations" button sends.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FunNewDecoratiionActivity.class)
                .putExtra("from", "detail").putExtra("tab", 0);
        FunNewDecoratiionActivity screen = Robolectric.buildActivity(FunNewDecoratiionActivity.class, open).setup().get();
        View list = screen.findViewById(ViewIds.vp_list);
        pick(screen, list, "Rose Frame");
        Taps.click(screen.findViewById(ViewIds.tv_wear_take_off));
        SignedIn.until(() -> "frame_rose".equals(UserProfile.Companion.getInstance().getPendant()));
        assertEquals("frame_rose", gifts.wornBy(me, GiftState.HEAD_FRAME));

        Taps.click(screen.findViewById(ViewIds.tab_bubble));
        pick(screen, list, "Star Bubble");
        Taps.click(screen.findViewById(ViewIds.tv_wear_take_off));
        SignedIn.until(() -> "bubble_star".equals(UserProfile.Companion.getInstance().getBubble()));
        assertEquals("bubble_star", gifts.wornBy(me, GiftState.BUBBLE));
        // The worn bubble goes with each chat message (its extras' "bb"), for the receiver to draw.
        int other = ChatTextTest.otherUser("Marco");
        List<Message> received = new Chats.OtherDevice(other).received;
        MeetNewSkinChaatActivity chat = Chats.chatWith(me, other, "Marco");
        ((MeetChatEditView) chat.findViewById(ViewIds.et_input)).getEditText().setText("Hi");
        chat.findViewById(ViewIds.iv_input_send).performClick();
        SignedIn.until(() -> !received.isEmpty());
        assertTrue(new String(((CustomElement) received.get(0).getElements().get(1)).getData(), StandardCharsets.UTF_8)
                .contains("\"bb\":\"bubble_star\""));

        // The gold frame ran out on the server while the list was open: wearing it is refused.
        Taps.click(screen.findViewById(ViewIds.tab_head_wear));
        gifts.grantDress(me, "frame_gold", System.currentTimeMillis() - 1);
        pick(screen, list, "Gold Frame");
        Taps.click(screen.findViewById(ViewIds.tv_wear_take_off));
        SignedIn.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("frame_rose", gifts.wornBy(me, GiftState.HEAD_FRAME));
        assertEquals("frame_rose", UserProfile.Companion.getInstance().getPendant());
    }

    /** Waits for the decoration's name in the shown list and taps its cell. */
    static void pick(android.app.Activity screen, View list, String name) {
        Taps.click(shown(screen, list, name));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row showing this name in the list, once laid out. */
    static View shown(android.app.Activity screen, View list, String name) {
        SignedIn.until(() -> {
            BrowseRecommendedUsersTest.layOut(screen.getWindow().getDecorView());
            return BrowseRecommendedUsersTest.withText(list, name) != null;
        });
        return BrowseRecommendedUsersTest.cardOf(BrowseRecommendedUsersTest.withText(list, name));
    }
}
