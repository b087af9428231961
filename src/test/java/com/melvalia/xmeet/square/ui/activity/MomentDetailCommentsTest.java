package com.melvalia.xmeet.square.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.report.MeetNewSkinRepoortActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.Moments;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import java.util.List;

import localserver.ChatRoutes;
import localserver.MomentRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * G2: a tapped moment opens with its comments; a comment, a reply to another user's comment and a
 * like on it reach the server and show; my comment is deleted on the server and goes; an empty
 * comment is refused; reporting the moment and translating it (it is in another language) are
 * offered.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = Moments.SCREEN)
public class MomentDetailCommentsTest {
    @Test
    public void commentReplyLikeAndDeleteReachTheServer() {
        int me = SignedIn.user("Noah", 0);
        int lena = Moments.otherUser("Lena");
        int tom = Moments.otherUser("Tom");
        long lenas = MomentRoutes.post(lena, "Un domingo en el lago con mis amigos", List.of(), "", List.of(), 0, 0);
        long toms = MomentRoutes.comment(tom, lenas, 0, "Looks cold!");

        MeetMainActtivity main = Moments.squareTab();
        Moments.card(Moments.shownList(main.getWindow().getDecorView()), "Un domingo en el lago con mis amigos").performClick();
        Intent opened = SignedIn.next(LikeNewMomentSquareeDetailActivity.class);
        LikeNewMomentSquareeDetailActivity detail = Robolectric.buildActivity(LikeNewMomentSquareeDetailActivity.class, opened).setup().visible().get();
        RecyclerView list = detail.findViewById(ViewIds.recycler_view);
        Moments.card(list, "Un domingo en el lago con mis amigos");
        View tomsComment = Moments.card(list, "Looks cold!");

        // Reporting and translating (the moment is in Spanish) are offered on another user's moment.
        SignedIn.until(() -> Moments.card(list, "Un domingo en el lago con mis amigos").findViewById(R.id.ag1).isShown());
        Moments.tap(detail.findViewById(ViewIds.iv_right_icon));
        assertTrue(Moments.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Report post"));
        // Reported with a reason on the report screen (D8), the moment reaches the server's reports.
        SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Report post");
        MeetNewSkinRepoortActivity report = Robolectric.buildActivity(MeetNewSkinRepoortActivity.class,
                SignedIn.next(MeetNewSkinRepoortActivity.class)).create().start().postCreate(null).resume().get();
        Chats.tap(report.findViewById(ViewIds.rv_type), "Deception");
        Chats.tap(report.findViewById(ViewIds.rv_reason), "Scam");
        report.findViewById(ViewIds.tv_send).performClick();
        SignedIn.until(() -> !ChatRoutes.reports.isEmpty());
        assertEquals(lena, ChatRoutes.reports.get(0).get("target_user_id").getAsInt());
        assertEquals(lenas, ChatRoutes.reports.get(0).get("target_id").getAsLong());

        EditText input = ((MeetChatEditView) detail.findViewById(ViewIds.et_input)).editText;
        View send = detail.findViewById(ViewIds.iv_input_send);
        input.setText("   ");
        Moments.tap(send);
        assertEquals("Please write something first", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MomentRoutes.commentsOf(lenas).size());

        input.setText("Lovely view!");
        Moments.tap(send);
        SignedIn.until(() -> MomentRoutes.commentsOf(lenas).size() == 2);
        MomentRoutes.Comment mine = MomentRoutes.commentsOf(lenas).get(1);
        assertEquals(me, mine.userId);
        assertEquals("Lovely view!", mine.content);
        Moments.card(list, "Lovely view!");

        // A reply to Tom's comment, and a like on it.
        Moments.tap(tomsComment);
        input.setText("It was warm in the sun");
        Moments.tap(send);
        SignedIn.until(() -> MomentRoutes.commentsOf(lenas).size() == 3);
        assertEquals(toms, MomentRoutes.commentsOf(lenas).get(2).replyTo);
        Moments.tap(Moments.card(list, "Looks cold!").findViewById(R.id.an1));
        SignedIn.until(() -> MomentRoutes.comment(toms).likes.contains(me));

        // My comment, long-pressed, is deleted.
        Moments.card(list, "Lovely view!").performLongClick();
        SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete");
        SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete");
        SignedIn.until(() -> MomentRoutes.comment(mine.id) == null);
        SignedIn.until(() -> Moments.idled() && !Moments.texts(list).contains("Lovely view!"));
    }
}
