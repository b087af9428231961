package app.push.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.SendGiftTest;
import com.melvalia.xmeet.db.CommonDatabase;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.pu.fcm.FCMPushService;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.Launch;
import com.melvalia.xmeet.testing.SignedIn;

import app.friend.UserProfile;
import app.home.listeners.BrowseRecommendedUsersTest;
import app.res2.ViewIds;

import java.util.List;
import java.util.Map;

import localserver.GiftState;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * F2: a gift dear enough is broadcast through the server, whose push shows it as a banner over the
 * main screen; tapping the sender's name opens the sender's profile; away from the main screen a
 * broadcast waits in CommonDatabase's giftBroadcastDao until the main screen shows again, and
 * the next start of the app restores it from there; one pushed more than a day late is dropped.
 */
@RunWith(AppTestRunner.class)
public class GiftBroadcastTest {
    @Test
    public void aDearGiftIsBroadcastAsABannerThatOpensTheSendersProfile() throws Exception {
        GiftState gifts = GiftState.get();
        gifts.addTab(1, "Popular", 0);
        gifts.addGift(1, 501, "Rose", 2);
        gifts.addGift(1, 502, "Crown", 40);
        ActivityController<MeetMainActtivity> screen = SendGiftTest.signedInWithGems("Lena", 100);
        MeetMainActtivity main = screen.get();
        int me = UserProfile.Companion.getInstance().getUserId6();
        int other = com.melvalia.xmeet.chat.ChatTextTest.otherUser("Marco");
        Chats.deliver(other, me, "Hi!");
        MeetNewSkinChaatActivity chat = Chats.openChat(Chats.messagesTab(main), "Marco");

        // A rose (2 gems) is below the broadcast's minimum; a crown (40) is broadcast.
        SendGiftTest.send(chat, "Rose", "1");
        SendGiftTest.send(chat, "Crown", "1");
        SignedIn.until(() -> gifts.broadcasts().size() == 1);
        JSONObject sent = new JSONObject(gifts.broadcasts().get(0));
        assertEquals(me, sent.getInt("send_id"));
        assertEquals(502, sent.getInt("gift_id"));

        List<Map<String, String>> pushes = gifts.takePushes(me);
        assertEquals(1, pushes.size());
        FCMPushService service = Robolectric.buildService(FCMPushService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(pushes.get(0)).build());
        ViewGroup banners = main.findViewById(ViewIds.layout_anim_vg);
        SignedIn.until(() -> banners.getChildCount() > 0);
        TextView text = banners.findViewById(com.funme.lite.R.id.aja);
        assertTrue(text.getText().toString(), text.getText().toString().startsWith("Lena"));
        assertTrue(text.getText().toString(), text.getText().toString().contains("Marco Crown x1"));
        SignedIn.until(() -> CommonDatabase.instance.giftBroadcastDao().getAll().isEmpty());
        // The user leaves the main screen while the banner shows.
        screen.pause();

        // The sender's name is the banner's first word: a tap there opens the sender's profile.
        BrowseRecommendedUsersTest.layOut(main.getWindow().getDecorView());
        long now = SystemClock.uptimeMillis();
        int x = text.getTotalPaddingLeft() + 2, y = text.getTotalPaddingTop() + 2;
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent profile = SignedIn.next(FunNewSkinUserProofileActivity.class);
        assertTrue(profile.getExtras().keySet().stream().anyMatch(key -> Integer.valueOf(me).equals(profile.getExtras().get(key))));
        banners.removeAllViews();
        Thread.sleep(2500);

        // Away from the main screen a broadcast is kept in the database, not shown; one pushed two
        // days late is dropped.
        sent.put("push_time", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        service.onMessageReceived(push(sent));
        sent.put("push_time", System.currentTimeMillis());
        sent.put("gift_id", 501);
        service.onMessageReceived(push(sent));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CommonDatabase.instance.giftBroadcastDao().getAll().size());
        assertEquals(0, banners.getChildCount());

        // Back on the main screen it shows, and leaves the database.
        screen.resume();
        SignedIn.until(() -> banners.getChildCount() > 0);
        assertTrue(text.getText().toString(), text.getText().toString().contains("Marco Rose x1"));
        SignedIn.until(() -> CommonDatabase.instance.giftBroadcastDao().getAll().isEmpty());

        // Away again, a broadcast is kept; the app is closed (its queues go with the process) and
        // started anew: the start restores the kept broadcast and the new main screen shows it.
        screen.pause();
        sent.put("gift_id", 502);
        service.onMessageReceived(push(sent));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CommonDatabase.instance.giftBroadcastDao().getAll().size());
        screen.stop().destroy();
        BroadcastManager.normalGiftQueue.clear();
        RuntimeEnvironment.getApplication().onCreate();
        ViewGroup restored = Launch.main(Launch.fromIcon()).get().findViewById(ViewIds.layout_anim_vg);
        SignedIn.until(() -> restored.getChildCount() > 0);
        TextView shown = restored.findViewById(com.funme.lite.R.id.aja);
        assertTrue(shown.getText().toString(), shown.getText().toString().contains("Marco Crown x1"));
        SignedIn.until(() -> CommonDatabase.instance.giftBroadcastDao().getAll().isEmpty());
    }

    private static RemoteMessage push(JSONObject broadcast) {
        return new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("event", "206").addData("attach_info", broadcast.toString()).build();
    }
}
