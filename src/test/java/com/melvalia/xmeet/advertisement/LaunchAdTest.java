package com.melvalia.xmeet.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.setting.LikeSettingAActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Launch;
import com.melvalia.xmeet.testing.SignedIn;

import app.ads.launcher.AdCacheFileKt;
import app.res2.ViewIds;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import localserver.ShellRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A2: the launch ads the servers hold (slot 4) are fetched on a launch and their image kept; each
 * later launch opens the main screen with an ad over it, which opens its link when tapped, closes
 * when its countdown ends or when skipped; the app reports each view. An ad is shown once a day:
 * when all were shown, a launch goes straight to the main screen.
 */
@RunWith(AppTestRunner.class)
public class LaunchAdTest {
    @Test
    public void theLaunchAdShowsCountsDownAndIsReported() throws IOException {
        SignedIn.user("Lia", 1);
        String image = ShellRoutes.shell().storeFile("summer-sale.png", png());
        ShellRoutes.Shell shell = ShellRoutes.shell();
        synchronized (shell) {
            shell.ads.add(ad(7, image, "me_setting"));
            shell.ads.add(ad(8, image, ""));
            shell.ads.add(ad(9, image, "https://events.example.org/autumn"));
        }

        // The first launch finds no image kept yet: the main screen opens alone, and the image is fetched.
        Launch.fromIcon();
        assertEquals(1, Launch.opened.size());
        SignedIn.until(() -> AdCacheFileKt.getCachedAdFile(image) != null);

        // The next launch shows ad 7 over the main screen; a tap on it follows its link.
        Intent opened = Launch.fromIcon();
        ActivityController<MeetNewSkinLauncheerAdsActivity> shown = showAd("7");
        ActivityController<MeetMainActtivity> main = Launch.main(opened);
        shown.get().findViewById(ViewIds.iv_ad).performClick();
        assertTrue(shown.get().isFinishing());
        main.newIntent(SignedIn.next(MeetMainActtivity.class));
        SignedIn.next(LikeSettingAActivity.class);

        // Ad 7 was shown today; ad 8 shows next, and its countdown closes it.
        Launch.fromIcon();
        shown = showAd("8");
        assertEquals("Skip 5", ((TextView) shown.get().findViewById(ViewIds.tv_ad)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shown.get().isFinishing());

        // Then ad 9, which the user skips: it closes and opens nothing.
        Launch.fromIcon();
        shown = showAd("9");
        shown.get().findViewById(ViewIds.tv_ad).performClick();
        assertTrue(shown.get().isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // All were shown today: the launch opens the main screen alone.
        Launch.fromIcon();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, Launch.opened.size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        synchronized (shell) {
            assertEquals(List.of(7, 8, 9), shell.adViews);
        }
    }

    /** The ad screen the last launch opened with the main screen, for the ad with this id, created and showing the ad's image. */
    private static ActivityController<MeetNewSkinLauncheerAdsActivity> showAd(String id) {
        Intent intent = Launch.opened.stream().filter(started -> started.getComponent().getClassName()
                .equals(MeetNewSkinLauncheerAdsActivity.class.getName())).findFirst().orElseThrow();
        assertEquals(id, intent.getStringExtra("id"));
        ActivityController<MeetNewSkinLauncheerAdsActivity> shown =
                Robolectric.buildActivity(MeetNewSkinLauncheerAdsActivity.class, intent).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the ad screen closed", shown.get().isFinishing());
        ImageView picture = shown.get().findViewById(ViewIds.iv_ad);
        SignedIn.until(() -> picture.getDrawable() != null);
        return shown;
    }

    /** A launch ad (slot 4) running from an hour ago to an hour on. */
    private static Map<String, Object> ad(int id, String image, String link) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("advertisement_id", id);
        ad.put("title", "Ad " + id);
        ad.put("image", image);
        ad.put("link", link);
        ad.put("start_time", System.currentTimeMillis() - 3600_000L);
        ad.put("end_time", System.currentTimeMillis() + 3600_000L);
        ad.put("location", 4);
        ad.put("gift_ids", List.of());
        return ad;
    }

    private static byte[] png() throws IOException {
        BufferedImage picture = new BufferedImage(4, 8, BufferedImage.TYPE_INT_RGB);
        picture.setRGB(1, 1, 0xFF8800);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }
}
