/*
 * Plays a report through the chat, chat settings, report and chat record screens. Each screen is
 * built explicitly with Robolectric from the intent the previous screen started, taken from
 * SignedIn.next. The record screen's result is fed back to the report screen by hand. The report
 * that is sent is then read from ChatRoutes.reports and checked field by field against the users,
 * the categories and the picked message id.
 */
package com.melvalia.xmeet.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.funme.lite.R;
import com.google.gson.JsonObject;
import com.melvalia.xmeet.chat.LikeNewSkinChatSetttingActivity;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import localserver.ChatRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * D8: from the chat settings the user reports the other user: sending before a reason is chosen is
 * refused; with a reason and the message picked from the chat record, the server receives the
 * report with that message, and the report screen closes.
 */
@RunWith(AppTestRunner.class)
public class ReportUserTest {
    @Test
    public void aReportWithAReasonAndAPickedMessageReachesTheServer() {
        // The ids of both users are kept, because the sent report must name the signed-in user as
        // reporter and the other user as target.
        int me = Chats.signedIn("Lena", 0);
        int other = Chats.otherUser("Marco", 1);
        // Chats.deliver returns the message id, which must come back as msg_id in the report's
        // chat_record_list.
        String scam = Chats.deliver(other, me, "Send me gems and I will call you");
        MeetNewSkinChaatActivity chat = Chats.openChat(Chats.messagesTab(), "Marco");
        Chats.click(chat.findViewById(ViewIds.iv_set));
        LikeNewSkinChatSetttingActivity settings = Robolectric.buildActivity(LikeNewSkinChatSetttingActivity.class,
                SignedIn.next(LikeNewSkinChatSetttingActivity.class)).setup().get();
        Chats.click(settings.findViewById(ViewIds.tv_report));
        // Not laid out as a window: under Robolectric the bundled bold font reports its weight (700)
        // as its style, which the title's StyleSpan cannot draw with.
        MeetNewSkinRepoortActivity report = Robolectric.buildActivity(MeetNewSkinRepoortActivity.class,
                SignedIn.next(MeetNewSkinRepoortActivity.class)).create().start().postCreate(null).resume().get();

        // Sending with no reason chosen shows the toast with string aki and sends nothing.
        report.findViewById(ViewIds.tv_send).performClick();
        assertEquals(report.getString(R.string.aki), ShadowToast.getTextOfLatestToast());
        // The type and then the reason are tapped by their shown text; they come back as
        // main_category and secondary_category.
        Chats.tap(report.findViewById(ViewIds.rv_type), "Deception");
        Chats.tap(report.findViewById(ViewIds.rv_reason), "Scam");
        Chats.click(report.findViewById(ViewIds.ll_chat_message));
        ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
        // The record screen is made visible so that its message list is laid out and the message
        // text can be found in it.
        LikeNewChatMessageRRecordActivity record = Robolectric.buildActivity(LikeNewChatMessageRRecordActivity.class, pick.intent).setup().visible().get();
        View messages = record.findViewById(ViewIds.xrv_message);
        SignedIn.until(() -> Chats.shows(messages, "Send me gems and I will call you"));
        Chats.tap(messages, "Send me gems and I will call you");
        record.findViewById(ViewIds.iv_right_icon).performClick();
        // The confirm icon finishes the record screen, which then holds its result.
        SignedIn.until(record::isFinishing);
        // That result is delivered to the report screen for the same request that started the
        // record screen.
        shadowOf(report).receiveResult(pick.intent, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());

        report.findViewById(ViewIds.tv_send).performClick();
        // The report reaches the local server only after sending, so the test waits until a report
        // has arrived.
        SignedIn.until(() -> !ChatRoutes.reports.isEmpty());
        JsonObject sent = ChatRoutes.reports.get(0);
        assertEquals(me, sent.get("reporter").getAsInt());
        assertEquals(other, sent.get("target_user_id").getAsInt());
        assertEquals("Deception", sent.get("main_category").getAsString());
        assertEquals("Scam", sent.get("secondary_category").getAsString());
        assertEquals(scam, sent.getAsJsonArray("chat_record_list").get(0).getAsJsonObject().get("msg_id").getAsString());
        // Once the report has been sent, the report screen finishes.
        SignedIn.until(report::isFinishing);
        assertTrue(report.isFinishing());
    }
}
