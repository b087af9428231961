package com.melvalia.xmeet.setting.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import app.res2.ViewIds;

import com.melvalia.xmeet.setting.FeedbackViewGroup;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import java.util.Map;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** M7: feedback from Settings: a category, the text and an e-mail address; Send delivers it to the server and closes the form. */
@RunWith(AppTestRunner.class)
public class SendFeedbackTest {
    @Test
    public void sentFeedbackReachesTheServer() {
        int me = SignedIn.user("Ann", 1);
        LikeNewFeedbacckActivity screen = fillAndSend();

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
    }

    /** Opens feedback as Settings does, picks the second category, types text and address, and presses Send. */
    static LikeNewFeedbacckActivity fillAndSend() {
        Intent fromSettings = new Intent(RuntimeEnvironment.getApplication(), LikeNewFeedbacckActivity.class).putExtra("KEY_FROM", 1);
        LikeNewFeedbacckActivity screen = Robolectric.buildActivity(LikeNewFeedbacckActivity.class, fromSettings).setup().get();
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
