/*
 * A signed-in user on the main screen gets two VIP reward pushes delivered straight into the push
 * service. The first carries no diamonds and no chat cards and must leave no VipRewardDialog
 * showing. The second carries 50 and 2; it must raise a VipRewardDialog whose description lists
 * both counts and which closes on its OK button. The main looper is idled after each step so that
 * work the app posts to the main thread runs before the checks.
 */
package app.subs.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.pu.fcm.FCMPushService;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * J5: a VIP reward push (event 220) queues the reward notice for the main screen, which shows the
 * gems and chat cards it brought; a reward with neither shows no notice.
 */
@RunWith(AppTestRunner.class)
public class VipRewardNoticeTest {
    @Test
    public void aVipRewardPushShowsItsNotice() {
        SignedIn.user("Rosa", 0);
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().visible().get();
        // Runs the main screen's posted startup work before the tab click, so the tab layout is
        // ready.
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(ViewIds.tab_layout)).getTabAt(3).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FCMPushService service = Robolectric.buildService(FCMPushService.class).create().get();

        // A reward with zero diamonds and zero chat cards is the case that must raise no notice.
        service.onMessageReceived(reward(0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // This also passes when no dialog was ever shown, since getLatestDialog then returns null
        // and instanceof is false.
        assertFalse(ShadowDialog.getLatestDialog() instanceof VipRewardDialog && ShadowDialog.getLatestDialog().isShowing());

        service.onMessageReceived(reward(50, 2));
        // The notice may appear only after asynchronous work, so the test polls for it rather than
        // idling once.
        SignedIn.until(() -> ShadowDialog.getLatestDialog() instanceof VipRewardDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog notice = ShadowDialog.getLatestDialog();
        // Traced from reward(50, 2): the diamond count 50 and the chat card count 2 each take one
        // line of the description.
        assertEquals("Diamonds x 50\nChat card x 2", ((TextView) notice.findViewById(ViewIds.tv_desc)).getText().toString());
        notice.findViewById(ViewIds.tv_ok).performClick();
        assertFalse(notice.isShowing());
    }

    /** A data push of the VIP reward, as Firebase Messaging hands it over. */
    private static RemoteMessage reward(int diamonds, int chatCards) {
        // Every data value is passed as a string, as RemoteMessage data maps hold strings only.
        return new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("event", "220")
                .addData("diamond_num", String.valueOf(diamonds))
                .addData("chat_card_num", String.valueOf(chatCards))
                .addData("boost_card_num", "0")
                .addData("goods_type", "1")
                .build();
    }
}
