package com.melvalia.xmeet.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.melvalia.xmeet.pu.fcm.FCMPushService;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Launch;
import com.melvalia.xmeet.testing.SignedIn;

import app.ads.launcher.AdPopupDialog;
import app.dialog.manager.DialogManager;
import app.home.listeners.BrowseRecommendedUsersTest;
import app.res2.ViewIds;
import app.subs.banner.VipRewardDialog;
import app.ui.dialog.RateLeadDialog;
import app.ui.dialog2.SameCityFriendDialog;
import decoration.ui.ExpiredDressDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import localserver.ShellRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * A5: the main screen's popups, each when its condition holds: the ad popup the servers hold
 * (slot 5) when the screen opens; then, as pushes come, the VIP reward, the expired-dress notice,
 * the same-city friend (one at a time: a second within 3 minutes waits) and the rate prompt after
 * a level-up (shown once in 14 days).
 */
@RunWith(AppTestRunner.class)
public class MainPopupsTest {
    @Test
    public void eachPopupShowsWhenItsConditionHolds() throws IOException {
        int me = SignedIn.user("Ida", 1);
        int near = BrowseRecommendedUsersTest.otherUser("Tomas", 0, "1993-03-03");
        synchronized (ShellRoutes.shell()) {
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("advertisement_id", 31);
            ad.put("image", ShellRoutes.shell().storeFile("popup.png", png()));
            ad.put("link", "me_setting");
            ad.put("start_time", System.currentTimeMillis() - 3600_000L);
            ad.put("end_time", System.currentTimeMillis() + 3600_000L);
            ad.put("location", 5);
            ad.put("gift_ids", List.of());
            ShellRoutes.shell().ads.add(ad);
        }

        Launch.main(Launch.fromIcon());
        dismiss(shown(AdPopupDialog.class));
        synchronized (ShellRoutes.shell()) {
            assertEquals(List.of(31), ShellRoutes.shell().adViews);
        }

        push("{\"event\":\"220\",\"chat_card_num\":2,\"boost_card_num\":1,\"diamond_num\":50,\"goods_type\":1}");
        Dialog reward = shown(VipRewardDialog.class);
        String rewards = ((TextView) reward.findViewById(ViewIds.tv_desc)).getText().toString();
        assertTrue(rewards, rewards.endsWith(" x 50\n" + reward.getContext().getString(com.funme.lite.R.string.a89) + " x 2"));
        reward.findViewById(ViewIds.tv_ok).performClick();

        push("{\"event\":\"213\",\"dress_list\":\"[{\\\"dress_type\\\":1,\\\"dress_code\\\":\\\"crown\\\",\\\"dress_name\\\":\\\"Crown\\\","
                + "\\\"expire_time_stamp\\\":1000,\\\"valid_period_time\\\":7}]\"}");
        dismiss(shown(ExpiredDressDialog.class));

        String sameCity = "{\"event\":\"123\",\"user_id\":" + near + ",\"nick_name\":\"Tomas\",\"gender\":0,\"msg\":\"Tomas is near you\"}";
        push(sameCity);
        Dialog friend = shown(SameCityFriendDialog.class);
        assertEquals("Tomas", ((TextView) friend.findViewById(ViewIds.tv_title)).getText().toString());
        dismiss(friend);
        push(sameCity);
        SignedIn.until(() -> DialogManager.INSTANCE.getQueueLiveData().getValue().stream().anyMatch(queued -> queued.type == 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a second same-city friend showed within 3 minutes", ShadowDialog.getLatestDialog() == friend);

        String levelUp = "{\"event\":\"205\",\"user_id\":" + me + ",\"level\":2}";
        push(levelUp);
        dismiss(shown(RateLeadDialog.class));
        push(levelUp);
        assertTrue("the rate prompt showed twice", ShadowDialog.getShownDialogs().stream().filter(RateLeadDialog.class::isInstance).count() == 1);
    }

    /** A push as Firebase Messaging hands it to the app: its payload under "extra", no notification part. */
    private static void push(String extra) {
        Robolectric.buildService(FCMPushService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("extra", extra).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The popup of this kind the main screen shows now (the last one opened). */
    private static Dialog shown(Class<? extends Dialog> kind) {
        SignedIn.until(() -> kind.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void dismiss(Dialog dialog) {
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] png() throws IOException {
        BufferedImage picture = new BufferedImage(6, 6, BufferedImage.TYPE_INT_RGB);
        picture.setRGB(2, 2, 0x3366FF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }
}
