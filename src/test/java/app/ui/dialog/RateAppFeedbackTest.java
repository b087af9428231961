package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import app.dialog.manager.CounterDialogObserver;
import app.res2.ViewIds;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * M8: the rate prompt on the main screen; "don't like" leads to the feedback dialog, whose text
 * reaches the server, and both dialogs close. The prompt is opened as the main screen's popup
 * queue opens it (CounterDialogObserver); the Play Store branch can't run here.
 */
@RunWith(AppTestRunner.class)
public class RateAppFeedbackTest {
    @Test
    public void notLikingTheAppSendsFeedback() {
        int me = SignedIn.user("Ann", 1);
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        new CounterDialogObserver(main).onChanged(null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof RateLeadDialog);

        prompt.findViewById(ViewIds.tv_no_like).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback instanceof FeedbackDialog);
        ((EditText) feedback.findViewById(ViewIds.et)).setText("Too few people nearby");
        feedback.findViewById(ViewIds.tv_ok).performClick();

        BackendState state = LocalBackend.get().state;
        SignedIn.until(() -> {
            synchronized (state) {
                return !state.feedback.isEmpty();
            }
        });
        assertEquals("Too few people nearby", state.feedback.get(0).get("content"));
        assertEquals(me, state.feedback.get(0).get("user_id"));
        assertFalse("the feedback dialog stayed open", feedback.isShowing());
        assertFalse("the rate prompt stayed open", prompt.isShowing());
    }
}
