package com.melvalia.xmeet.setting.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.ViewIds;

import com.melvalia.xmeet.setting.FeedbackViewGroup;
import com.melvalia.xmeet.setting.LikeSettingAActivity;
import com.melvalia.xmeet.setting.feedback.detail.FunNewFeedbackDeetailActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.chat.ui.MeetChatEditView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import localserver.BackendState;
import localserver.LocalBackend;
import localserver.SettingsRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * M7: feedback from Settings: a category, the text and an e-mail address; Send delivers it to the
 * server and closes the form. When the support team has answered, My feedback marks it, its thread
 * shows the answer, and the user's reply there reaches the server.
 */
@RunWith(AppTestRunner.class)
public class SendFeedbackTest {
    @Test
    public void sentFeedbackIsAnsweredAndTheUserRepliesInItsThread() throws InterruptedException {
        int me = SignedIn.user("Ann", 1);
        LikeSettingAActivity settings = SignedIn.settings();
        LikeNewFeedbacckActivity screen = fillAndSend(settings);
        SignedIn.until(screen::isFinishing);
        BackendState state = LocalBackend.get().state;
        synchronized (state) {
            assertEquals(1, state.feedback.size());
            Map<String, Object> sent = state.feedback.get(0);
            assertEquals(me, sent.get("user_id"));
            assertEquals(1, sent.get("feedback_type"));
            assertEquals("Photos do not load", sent.get("content"));
            assertEquals("ann@example.com", sent.get("email"));
        }

        SettingsRoutes.supportReply(state, 1, "Thanks, this is mended in the next version");
        // The settings screen takes no second tap within half a second of the last (real time).
        Thread.sleep(600);
        settings.findViewById(ViewIds.item_feedback).performClick();
        LikeNewFeedbacckActivity again = SignedIn.open(LikeNewFeedbacckActivity.class);
        again.findViewById(ViewIds.tv_my_feedback).performClick();
        View page = again.getWindow().getDecorView();
        // The pager slides to the page as frames pass.
        SignedIn.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shows(page, "Photos do not load");
        });
        RecyclerView mine = again.findViewById(ViewIds.rv_my_feedback);
        View row = SignedIn.find(mine, "Photos do not load");
        while (row.findViewById(ViewIds.view_red_point) == null) row = (View) row.getParent();
        assertEquals("the answer is not marked new", View.VISIBLE, row.findViewById(ViewIds.view_red_point).getVisibility());
        SignedIn.tap(mine, "Photos do not load");

        FunNewFeedbackDeetailActivity thread = SignedIn.open(FunNewFeedbackDeetailActivity.class);
        RecyclerView replies = thread.findViewById(ViewIds.rv_conversation);
        SignedIn.until(() -> shows(replies, "Thanks, this is mended in the next version"));
        ((MeetChatEditView) thread.findViewById(ViewIds.et_input)).getEditText().setText("Great, thank you");
        thread.findViewById(ViewIds.iv_send).performClick();
        SignedIn.until(() -> {
            synchronized (state) {
                List<?> thread1 = (List<?>) state.feedback.get(0).get("replies");
                return thread1.size() == 2 && ((Map<?, ?>) thread1.get(1)).get("content").equals("Great, thank you");
            }
        });
        SignedIn.until(() -> shows(replies, "Great, thank you"));
    }

    /** Lays the view out, as a frame drawn, and looks for the text in it. */
    private static boolean shows(View list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return SignedIn.find(list, text) != null;
    }

    /** Opens feedback from Settings, picks the second category, types text and address, and presses Send. */
    static LikeNewFeedbacckActivity fillAndSend(LikeSettingAActivity settings) {
        settings.findViewById(ViewIds.item_feedback).performClick();
        LikeNewFeedbacckActivity screen = SignedIn.open(LikeNewFeedbacckActivity.class);
        SignedIn.until(() -> screen.findViewById(ViewIds.btn_send) != null);
        Button send = screen.findViewById(ViewIds.btn_send);
        FeedbackViewGroup categories = screen.findViewById(ViewIds.feedback_view_group);
        categories.getChildAt(1).performClick();
        ((EditText) screen.findViewById(ViewIds.edit_content)).setText("Photos do not load");
        ((EditText) screen.findViewById(ViewIds.edit_email)).setText("ann@example.com");
        assertTrue("Send stays disabled with the form filled", send.isEnabled());
        send.performClick();
        return screen;
    }
}
