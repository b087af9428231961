/*
 * Drives three chat scenarios against the local backend and IM relay, acting both as the signed-in
 * user in the app and as the other user's device. Each test first seeds server state (friendship,
 * gifts, gems, config), opens the chat through the messages tab or a helper, and acts on views
 * found by id or by shown text. It then polls with SignedIn.until until the relay, the server's
 * records or the screen show the result. Chats.OtherDevice collects what the other user receives,
 * which is how each send is checked.
 */
package com.melvalia.xmeet.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;

import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.FileElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;

import app.res2.ViewIds;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import localserver.ChatRoutes;
import localserver.ImRelay;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * D5: a female user sends a friend a secret photo from the "+" panel's Private photo sheet (chosen
 * from the album): it reaches the other user as a private file. A secret photo received stays closed until
 * the user opens it: the server then records it read and its sender is told. A gift request and a
 * user's card arrive as custom messages: the request, tapped, shows the gift and its price and sends
 * it (one that costs more than the gems left opens the top-up); the card opens that user's profile.
 * A woman who has not verified sends the day's messages the server allows, then the verify bar
 * shows, and shows again when she opens the chat later that day; its button leads to verification.
 */
@RunWith(AppTestRunner.class)
public class SecretPhotoTest {
    @Test
    public void aSecretPhotoFromTheAlbumGoesOutPrivate() throws Exception {
        int me = Chats.signedIn("Lena", 1);
        int other = Chats.otherUser("Marco", 0);
        // The two users are made friends on the server before the chat opens.
        localserver.LocalBackend.get().state.befriend(me, other);
        Chats.OtherDevice marco = new Chats.OtherDevice(other);
        // An incoming message gives the messages tab a conversation with Marco, which openChat
        // then finds by name.
        Chats.deliver(other, me, "Hi Lena");
        MeetNewSkinChaatActivity chat = Chats.openChat(Chats.messagesTab(), "Marco");

        Chats.click(chat.findViewById(ViewIds.iv_input_more));
        Chats.tap(chat.findViewById(ViewIds.vp_more_layout), "Private photo");
        // The "Private photo" tap opens a dialog, so the latest dialog is that sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        Chats.tap(sheet.getWindow().getDecorView(), "Choose from album");
        // Captures the album picker the app started for a result, so the same intent can be
        // answered with a file below.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "secret.png");
        // Writes a short file into the app's cache dir; the picker result below hands its file Uri
        // back to the chat.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        SignedIn.until(() -> !marco.received.isEmpty());
        Message secret = marco.received.get(0);
        assertTrue(secret.getElements().get(0) instanceof FileElement);
        // The second element is a custom element whose UTF-8 data is JSON; its "ext" field is
        // itself a JSON string, so it is parsed twice to reach the file's flags.
        JSONObject extras = new JSONObject(new String(((CustomElement) secret.getElements().get(1)).getData(), StandardCharsets.UTF_8));
        JSONObject file = new JSONObject(extras.getString("ext"));
        assertTrue("the photo went out as a secret one", file.getBoolean("private"));
        assertEquals("1", file.getString("type"));

        // Marco's device sends one back: the app shows it closed until it is opened, which the
        // server records (/pay_message/read) and Marco is told of.
        Message back = new Message();
        // Builds the reply from copies of each element of the sent secret message, so it carries
        // the same file and extras, with a fresh message id.
        for (MessageBaseElement element : secret.getElements()) back.addElement(element.copyForReceiver());
        back.setMsgID(UUID.randomUUID().toString());
        // The sender is Marco and the user id is Lena, so the relay routes it to her; the
        // timestamp is in seconds, hence the division of milliseconds by 1000.
        back.setSender(String.valueOf(other));
        back.setUserID(String.valueOf(me));
        back.setTimestamp(System.currentTimeMillis() / 1000);
        ImRelay.get().send(back, false, null);
        RecyclerView messages = chat.findViewById(ViewIds.rv_content_list);
        // A one-slot array because the lambda below can only capture effectively final locals, yet
        // must hand the found view back.
        View[] received = new View[1];
        SignedIn.until(() -> {
            // The list is laid out on each poll so that newly arrived rows get child views to
            // search.
            Chats.layOut(messages);
            for (int i = 0; i < messages.getChildCount(); i++) {
                View media = messages.getChildAt(i).findViewById(R.id.sy);
                // Of the rows that hold both views, the last one found wins, which is the newest
                // row on screen.
                if (media != null && messages.getChildAt(i).findViewById(R.id.w_) != null) received[0] = media;
            }
            return received[0] != null;
        });
        // Before the tap the server has no open recorded for this message, so the checks after the
        // click prove the tap caused it.
        assertFalse(ChatRoutes.mediaOpened(other, me, back.getMsgID()));
        Chats.click(received[0]);
        SignedIn.until(() -> ChatRoutes.mediaOpened(other, me, back.getMsgID()));
        // Marco's device must then receive a custom message whose data mentions kPhotoHasView.
        SignedIn.until(() -> marco.received.stream().anyMatch(m -> m.getElements().get(0) instanceof CustomElement
                && new String(((CustomElement) m.getElements().get(0)).getData(), StandardCharsets.UTF_8).contains("kPhotoHasView")));
    }

    @Test
    public void aGiftRequestIsAnsweredAndACardOpensItsProfile() throws Exception {
        localserver.GiftState gifts = localserver.GiftState.get();
        gifts.addTab(1, "Popular", 0);
        // Rose costs 2 gems and Crown 40 in tab 1; the request below for 3 roses thus costs 6.
        gifts.addGift(1, 501, "Rose", 2);
        gifts.addGift(1, 502, "Crown", 40);
        SendGiftTest.signedInWithGems("Tom", 100);
        // signedInWithGems returns the main screen, not the user, so the id is read from the
        // signed-in profile.
        int me = app.friend.UserProfile.Companion.getInstance().getUserId6();
        int mia = Chats.otherUser("Mia", 1);
        int ivy = Chats.otherUser("Ivy", 1);
        Chats.OtherDevice device = new Chats.OtherDevice(mia);
        // The gift request and the card both arrive as custom JSON messages from Mia; the card
        // names Ivy by her user id.
        Chats.deliverCustom(mia, me, "{\"type\":\"kRequestGift\",\"id\":501,\"giftName\":\"Rose\",\"giftSum\":3}");
        Chats.deliverCustom(mia, me, "{\"type\":\"kCard\",\"userId\":" + ivy + ",\"name\":\"Ivy\",\"age\":25}");
        MeetNewSkinChaatActivity chat = Chats.openChat(Chats.messagesTab(), "Mia");
        View list = chat.findViewById(ViewIds.rv_content_list);
        SignedIn.until(() -> Chats.shows(list, "Asked you for a gift: Rose x3") && Chats.shows(list, "Ivy, 25 · view profile"));

        Chats.tap(list, "Asked you for a gift: Rose x3");
        Dialog request = ShadowDialog.getLatestDialog();
        assertEquals("Rose", ((android.widget.TextView) request.findViewById(ViewIds.tv_gift_name)).getText().toString());
        // The price shown is quantity times unit price: 3 roses at 2 gems each gives "6".
        assertEquals("6", ((android.widget.TextView) request.findViewById(R.id.aju)).getText().toString());
        request.findViewById(ViewIds.tv_ok).performClick();
        SignedIn.until(() -> device.received.size() == 1);
        assertEquals(501, SendGiftTest.giftOf(device.received.get(0)).getInt("id"));
        assertEquals(3, SendGiftTest.giftOf(device.received.get(0)).getInt("giftSum"));
        // 100 gems less the 6 paid leaves 94.
        assertEquals(94, localserver.LocalBackend.get().state.balance(me, "diamond"), 0.001);

        // Three crowns cost 120 gems, more than are left: the top-up opens, nothing is sent.
        Chats.deliverCustom(mia, me, "{\"type\":\"kRequestGift\",\"id\":502,\"giftName\":\"Crown\",\"giftSum\":3}");
        SignedIn.until(() -> Chats.shows(list, "Asked you for a gift: Crown x3"));
        Chats.tap(list, "Asked you for a gift: Crown x3");
        ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_ok).performClick();
        SignedIn.next(com.melvalia.xmeet.pay.view.FunNewBuyDialoogActivity.class);
        assertEquals(94, localserver.LocalBackend.get().state.balance(me, "diamond"), 0.001);
        // Still only the rose message reached Mia's device.
        assertEquals(1, device.received.size());

        Chats.tap(list, "Ivy, 25 · view profile");
        Intent profile = SignedIn.next(com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity.class);
        // The profile screen is told whose profile to show through the ANIM_ID_FROM_PUSH extra,
        // which must hold Ivy's id.
        assertEquals(ivy, profile.getIntExtra("ANIM_ID_FROM_PUSH", 0));
        // The started intent is only recorded, so the profile activity is built from it to check
        // what it shows.
        Activity shown = org.robolectric.Robolectric.buildActivity(com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity.class, profile).setup().visible().get();
        SignedIn.until(() -> Chats.shows(shown.getWindow().getDecorView(), "Ivy"));
    }

    @Test
    public void anUnverifiedWomansMessagesOfTheDayEndAtTheVerifyBar() {
        // With the server's daily limit at 2, the first send leaves one message and the second
        // uses the day's allowance up.
        localserver.LocalBackend.get().state.configPairs.put("not_verify_female_msg_limit", "2");
        int me = Chats.signedIn("Mia", 1);
        int other = Chats.otherUser("Max", 0);
        Chats.OtherDevice max = new Chats.OtherDevice(other);
        MeetNewSkinChaatActivity chat = Chats.chatWith(me, other, "Max");
        View bar = chat.findViewById(ViewIds.ll_not_verify);
        // Before any send the bar is hidden.
        assertFalse(bar.isShown());
        send(chat, "Hi Max");
        SignedIn.until(() -> max.received.size() == 1);
        assertFalse("the bar showed before the day's messages were used", bar.isShown());
        send(chat, "How are you?");
        SignedIn.until(() -> max.received.size() == 2);
        assertTrue(bar.isShown());
        // Closing and reopening the chat checks that the bar's state comes back for the same day
        // rather than living only in the open screen.
        Chats.click(chat.findViewById(ViewIds.iv_close));

        MeetNewSkinChaatActivity again = Chats.openChat(Chats.messagesTab(), "Max");
        assertTrue(again.findViewById(ViewIds.ll_not_verify).isShown());
        Chats.click(again.findViewById(ViewIds.tv_verify_account));
        SignedIn.next(com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity.class);
    }

    /**
     * Types the text into the chat's input and taps send.
     */
    private static void send(MeetNewSkinChaatActivity chat, String text) {
        ((com.melvalia.xmeet.chat.ui.MeetChatEditView) chat.findViewById(ViewIds.et_input)).getEditText().setText(text);
        Chats.click(chat.findViewById(ViewIds.iv_input_send));
    }
}
