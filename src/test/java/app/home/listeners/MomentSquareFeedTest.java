package app.home.listeners;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.player.FunMeExoPlay;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Moments;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.widget.FunTabeeView;

import app.moment.filter.CachedVideoPlayer;
import app.res2.ViewIds;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import localserver.MomentRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * G1: started with the device's place known, the Square tab shows the moments other users posted:
 * hot (most liked first), nearby (nearest first, only those posted with a place) and latest
 * (newest first); a like on a card reaches the server and shows the new count, and a like on a
 * moment deleted meanwhile takes its card away; on Wi-Fi the video of a card in view plays in the
 * card, through the app's player on the file the storage serves.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = Moments.SCREEN)
public class MomentSquareFeedTest {
    @Test
    public void hotNearbyAndLatestShowOthersMomentsALikeCountsAndAVideoPlays() throws Exception {
        int me = SignedIn.user("Noah", 0);
        int lena = Moments.otherUser("Lena");
        int mia = Moments.otherUser("Mia");
        int tom = Moments.otherUser("Tom");
        String red = Moments.upload(Moments.photo("red.jpg", 0xCC2200, 40, 30), "user-img/lena/red.jpg", 40, 30);
        File clip = Moments.clip("clip.mp4");
        String video = Moments.upload(clip, "user-video/tom/clip.mp4", 64, 36);
        long lenas = MomentRoutes.post(lena, "Sunday at the lake", List.of(red), "", List.of(), -79.40, 43.66);
        long mias = MomentRoutes.post(mia, "Fresh bread from the market", List.of(), "", List.of(), 0, 0);
        long toms = MomentRoutes.post(tom, "Waves at the harbour", List.of(), video, List.of(), -123.1, 49.28);
        MomentRoutes.like(lena, mias, true);
        MomentRoutes.like(tom, mias, true);
        MomentRoutes.like(mia, toms, true);

        Moments.onWifi();
        MeetMainActtivity main = Moments.startedAt(43.65, -79.38);
        View root = main.getWindow().getDecorView();
        // Hot: most liked first.
        RecyclerView hot = Moments.shownList(root);
        Moments.card(hot, "Sunday at the lake");
        assertEquals(List.of("Fresh bread from the market", "Waves at the harbour", "Sunday at the lake"), Moments.shownMoments(hot));
        TextView likes = Moments.card(hot, "Sunday at the lake").findViewById(R.id.an1);
        assertEquals("Like", likes.getText().toString());
        likes.performClick();
        SignedIn.until(() -> MomentRoutes.moment(lenas).likes.contains(me));
        assertEquals("1", ((TextView) Moments.card(hot, "Sunday at the lake").findViewById(R.id.an1)).getText().toString());

        // The video in view plays in its card: the app's player reads the file the storage serves.
        View harbour = Moments.card(hot, "Waves at the harbour");
        FunMeExoPlay player = CachedVideoPlayer.Companion.getSharedPlayer();
        Moments.scroll(hot, 10);
        SignedIn.until(() -> player.getParent() == harbour.findViewById(R.id.oj));
        Moments.surfaceShown(player);
        SignedIn.until(() -> Moments.idled() && player.playRecords.containsKey(player.url));
        // What it plays is the storage's file, or the video cache's copy of it.
        try (java.io.InputStream played = new java.net.URL(player.url).openStream()) {
            assertArrayEquals(Files.readAllBytes(clip.toPath()), played.readAllBytes());
        }
        assertEquals(1000, player.player.getDuration(), 100);

        // Nearby: the moments posted with a place, nearest first.
        ((FunTabeeView) main.findViewById(ViewIds.tab_nearly)).performClick();
        SignedIn.until(() -> Moments.idled() && Moments.shownMoments(root).equals(List.of("Sunday at the lake", "Waves at the harbour")));
        // Latest: newest first.
        ((FunTabeeView) main.findViewById(ViewIds.tab_new)).performClick();
        SignedIn.until(() -> Moments.idled() && Moments.shownMoments(root).equals(List.of("Waves at the harbour", "Fresh bread from the market", "Sunday at the lake")));

        // Mia has deleted hers meanwhile: a like on it is refused, and its card goes, saying so.
        MomentRoutes.delete(mia, mias);
        Moments.card(Moments.shownList(root), "Fresh bread from the market").findViewById(R.id.an1).performClick();
        SignedIn.until(() -> Moments.idled() && Moments.shownMoments(root).equals(List.of("Waves at the harbour", "Sunday at the lake")));
        assertEquals("This post has been deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "+xxhdpi")
    public void theSquareTabsTitlesShowAtTheirSizeOnADenseScreen() {
        SignedIn.user("Noah", 0);
        MeetMainActtivity main = Moments.squareTab();
        TextView title = main.findViewById(ViewIds.tab_for_you).findViewById(R.id.au0);
        // The tab style's 17sp, at three pixels a point.
        assertEquals(51f, title.getTextSize(), 0.5f);
    }
}
