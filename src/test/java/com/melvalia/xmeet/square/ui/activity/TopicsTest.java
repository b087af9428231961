/*
 * Sets up one topic created with true as its third argument and five created with false, adds
 * posts from two other users under them, and walks from the Square tab's topic list to the Weekend
 * trips page. From a card there it reports the moment through ReportDialog and checks that Submit
 * sends nothing without a reason, or with "Other" but no text. It also checks that the note
 * reaching ChatRoutes names the reporter, the author, the reason and the moment. It then joins the
 * topic, adds four more in the picker, sees a sixth refused, and posts, checking the five topic
 * ids in pick order.
 */
package com.melvalia.xmeet.square.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.report.MeetNewSkinRepoortActivity;
import com.melvalia.xmeet.square_send.FunNewSkinMomentMorreTopicActivity;
import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Moments;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.Taps;

import app.profile.input.ReportDialog;
import app.res2.ViewIds;

import java.util.ArrayList;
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
 * G4: the Square tab's topic button lists the hot and the other topics; a topic's page shows the
 * moments posted with it; joining it opens the editor with the topic picked, where "more topics"
 * takes up to five (a sixth is refused) and the moment goes out with the five. D8: a moment on the
 * topic page is reported from its menu through ReportDialog (Submit waits for a reason, and "Other"
 * for its text), which reaches the feedback host.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = Moments.SCREEN)
public class TopicsTest {
    @Test
    public void aTopicsPageAndPickingUpToFiveTopics() {
        int trips = MomentRoutes.addTopic("Weekend trips", 1, true, "Where did you go?");
        List<Integer> others = new ArrayList<>();
        for (String name : List.of("Music", "Food", "Pets", "Books", "Games")) others.add(MomentRoutes.addTopic(name, 1, false, ""));
        int lena = Moments.otherUser("Lena");
        int tom = Moments.otherUser("Tom");
        // The seaside moment's id is kept for the report detail checked later.
        long seaside = Moments.post(lena, "At the seaside", List.of(), "", trips);
        Moments.post(tom, "Hiking in the hills", List.of(), "", trips);
        // Posted under Music and not Weekend trips, so the topic page must leave it out.
        Moments.post(tom, "My new guitar", List.of(), "", others.get(0));
        int me = SignedIn.user("Noah", 0);

        MeetMainActtivity main = Moments.squareTab();
        Moments.tap(main.findViewById(ViewIds.iv_topic));
        MeetNewSkinMomentSquareeTopicListActivity list = SignedIn.open(MeetNewSkinMomentSquareeTopicListActivity.class);
        Moments.layOut(list.getWindow().getDecorView());
        List<String> rows = Moments.texts(list.findViewById(ViewIds.rv_topic_list));
        assertTrue(rows.toString(), rows.containsAll(List.of("Hot topics", "#Weekend trips", "Topics", "#Music", "#Food")));
        SignedIn.tap(list.findViewById(ViewIds.rv_topic_list), "#Weekend trips");

        FunNewSkinMomentSquaareTopicActivity page = SignedIn.open(FunNewSkinMomentSquaareTopicActivity.class);
        RecyclerView feed = page.findViewById(ViewIds.xrv_moment);
        Moments.card(feed, "At the seaside");
        Moments.card(feed, "Hiking in the hills");
        assertFalse(Moments.texts(feed).contains("My new guitar"));

        Moments.tap(Moments.card(feed, "At the seaside").findViewById(R.id.vu));
        SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Report post");
        // The report dialog is found by type among all shown dialogs, because once the report
        // screen has opened the latest dialog need not be it.
        ReportDialog report = (ReportDialog) ShadowDialog.getShownDialogs().stream().filter(shown -> shown instanceof ReportDialog).findFirst().get();
        // The report screen opens over the dialog too; the user comes back from it to the dialog.
        MeetNewSkinRepoortActivity screen = Robolectric.buildActivity(MeetNewSkinRepoortActivity.class,
                SignedIn.next(MeetNewSkinRepoortActivity.class)).create().start().postCreate(null).resume().get();
        // Leaving the report screen brings the dialog back to the front for the rest of the
        // checks.
        SignedIn.back(screen);
        assertTrue(screen.isFinishing());
        View dialog = report.getWindow().getDecorView();
        View submit = report.findViewById(ViewIds.tv_submit);
        Moments.layOut(dialog);
        // Pressed before any reason is picked; the later checks show that this sent nothing.
        Taps.press(submit);
        SignedIn.tap(dialog, "Fraud or scam");
        assertTrue(submit.isEnabled());
        SignedIn.tap(dialog, "Other");
        Taps.press(submit);
        // With Other picked and no text, Submit neither closes the dialog nor sends a note.
        assertTrue(report.isShowing() && ChatRoutes.reportNotes.isEmpty());
        EditText text = report.findViewById(ViewIds.et_input);
        // The text field fades in, so the test types only once the field is fully opaque and the
        // loopers are idle.
        SignedIn.until(() -> Moments.idled() && text.getAlpha() == 1);
        text.setText("She copies my photos");
        Taps.press(submit);
        SignedIn.until(() -> !ChatRoutes.reportNotes.isEmpty());
        assertEquals(String.valueOf(me), ChatRoutes.reportNotes.get(0).get("reporter"));
        // The detail puts the author's id and name on the first line, the typed reason on the
        // second, and the reported moment's id at the end.
        assertEquals("[RP{MeetMomeent}]:" + lena + " Lena\n\"reason\":She copies my photos\n\"comments_ID:\"" + seaside,
                ChatRoutes.reportNotes.get(0).get("detail"));
        assertFalse(report.isShowing());

        // Join opens the editor with Weekend trips already picked, so four more picks reach the
        // limit of five.
        MeetNewSkinSendMoomentActivity editor = Moments.newPost(page.findViewById(ViewIds.tv_join_in));
        Moments.pickPhotos(editor, Moments.photo("sea.jpg", 0x2266AA, 40, 30));
        Moments.tap(editor.findViewById(ViewIds.tv_more_topic));
        FunNewSkinMomentMorreTopicActivity more = SignedIn.open(FunNewSkinMomentMorreTopicActivity.class);
        View topics = more.findViewById(ViewIds.rv_main);
        for (String name : List.of("#Music", "#Food", "#Pets", "#Books")) {
            // The picker is laid out again before each tap so the next topic's row is measured and
            // can be found.
            Moments.layOut(more.getWindow().getDecorView());
            SignedIn.tap(topics, name);
        }
        Moments.layOut(more.getWindow().getDecorView());
        SignedIn.tap(topics, "#Games");
        assertEquals("You can pick up to 5 topics", ShadowToast.getTextOfLatestToast());
        Moments.tap(more.findViewById(ViewIds.iv_back));
        // Robolectric does not carry a finished activity's result back to its caller, so the
        // picker's result is handed to the editor by hand.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        Moments.layOut(editor.getWindow().getDecorView());
        // Weekend trips comes first, followed by the four picks in the order they were tapped.
        assertEquals(List.of("#Weekend trips", "#Music", "#Food", "#Pets", "#Books"), Moments.texts(editor.findViewById(ViewIds.fbl_select)));

        ((MeetChatEditView) editor.findViewById(ViewIds.et_context_input)).editText.setText("The sea again");
        Moments.tap(editor.findViewById(ViewIds.tv_post));
        SignedIn.until(() -> Moments.idled() && !MomentRoutes.momentsOf(me).isEmpty());
        // The ids follow the same order: trips, then Music, Food, Pets and Books; Games was
        // refused and is absent.
        assertEquals(List.of(trips, others.get(0), others.get(1), others.get(2), others.get(3)), MomentRoutes.momentsOf(me).get(0).topicIds);
    }
}
