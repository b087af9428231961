/*
 * Posts moments with uploaded media and opens them from the square tab's feed. A photo moment's
 * first photo opens the image viewer, whose pager moves on to the second photo. A video moment
 * opens the full-screen player, which must load the uploaded clip and keep playing after its
 * screen is paused and resumed. Each wait calls Moments.idled() inside its condition, so loading
 * and playback can move on between checks.
 */
package com.melvalia.xmeet.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.funme.lite.R;
import com.melvalia.xmeet.imageviewer.extension.MeetMyImagesVieeweActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.player.FunMeExoPlay;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Moments;
import com.melvalia.xmeet.testing.SignedIn;

import app.imageviewer.ui.ImageViewerActivity;
import app.res2.ViewIds;

import java.util.List;

import localserver.MomentRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * G8: a moment's photo opens the image viewer on that photo, which pages to the moment's other
 * photo; a moment's video opens the full-screen player, which plays the file the storage serves.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = Moments.SCREEN)
public class MomentMediaFullScreenTest {
    @Test
    public void photosPageInTheViewerAndAVideoPlaysFullScreen() throws Exception {
        SignedIn.user("Noah", 0);
        int lena = Moments.otherUser("Lena");
        int tom = Moments.otherUser("Tom");
        String red = Moments.upload(Moments.photo("red.jpg", 0xCC2200, 40, 30), "user-img/lena/red.jpg", 40, 30);
        String blue = Moments.upload(Moments.photo("blue.jpg", 0x0044CC, 30, 40), "user-img/lena/blue.jpg", 30, 40);
        String video = Moments.upload(Moments.clip("clip.mp4"), "user-video/tom/clip.mp4", 64, 36);
        // Lena's moment holds both photos in order, red then blue, which is the order the viewer's
        // data positions 0 and 1 are checked against.
        MomentRoutes.post(lena, "Red and blue", List.of(red, blue), "", List.of(), 0, 0);
        MomentRoutes.post(tom, "Waves at the harbour", List.of(), video, List.of(), 0, 0);

        MeetMainActtivity main = Moments.squareTab();
        RecyclerView feed = Moments.shownList(main.getWindow().getDecorView());
        RecyclerView photos = Moments.card(feed, "Red and blue").findViewById(R.id.a9q);
        // Both thumbnails must be laid out in the photo list before the first one is tapped.
        SignedIn.until(() -> Moments.idled() && photos.getChildCount() == 2);
        Moments.tap(photos.getChildAt(0));
        MeetMyImagesVieeweActivity viewer = SignedIn.open(MeetMyImagesVieeweActivity.class);
        ImageViewerActivity images = viewer.getImageViewer();
        ViewPager2 pager = (ViewPager2) images.findCachedViewById(ViewIds.mImageViewerViewPage2);
        assertEquals(2, images.mImageList.size());
        // The pager's item is mapped through the adapter to a data position, so the test compares
        // data positions rather than raw pager items.
        assertEquals(0, images.adapter.getDataPosition(pager.getCurrentItem()));
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        Moments.idled();
        assertEquals(1, images.adapter.getDataPosition(pager.getCurrentItem()));
        // The URL is passed as the failure message, so a mismatch shows which URL the viewer
        // holds.
        assertTrue(images.mImageList.get(1).originUrl, images.mImageList.get(1).originUrl.contains("user-img/lena/blue.jpg"));

        Moments.tap(Moments.card(feed, "Waves at the harbour").findViewById(R.id.oj));
        MeetNewSkinExoPllayActivity player = SignedIn.open(MeetNewSkinExoPllayActivity.class);
        // Only the parts before '?' are compared, because the query strings may differ. The
        // uploaded URL must contain '?', or its substring call throws; the player's URL may lack
        // one and is then taken whole.
        assertEquals(video.substring(0, video.indexOf('?')), player.player.url.substring(0, player.player.url.indexOf('?') < 0 ? player.player.url.length() : player.player.url.indexOf('?')));
        Moments.surfaceShown(player.player);
        SignedIn.until(() -> Moments.idled() && player.player.playRecords.containsKey(player.player.url));
        // The duration must be 1000 ms, give or take 100 ms.
        assertEquals(1000, player.player.player.getDuration(), 100);
    }

    @Test
    public void theVideoPlaysAgainWhenTheScreenComesBack() throws Exception {
        SignedIn.user("Noah", 0);
        int tom = Moments.otherUser("Tom");
        String video = Moments.upload(Moments.clip("clip.mp4"), "user-video/tom/clip.mp4", 64, 36);
        MomentRoutes.post(tom, "Waves at the harbour", List.of(), video, List.of(), 0, 0);

        MeetMainActtivity main = Moments.squareTab();
        Moments.tap(Moments.card(Moments.shownList(main.getWindow().getDecorView()), "Waves at the harbour").findViewById(R.id.oj));
        ActivityController<MeetNewSkinExoPllayActivity> screen = Robolectric.buildActivity(MeetNewSkinExoPllayActivity.class,
                SignedIn.next(MeetNewSkinExoPllayActivity.class)).setup().visible();
        FunMeExoPlay player = screen.get().player;
        Moments.surfaceShown(player);
        // Playback counts as started once the player has recorded its own URL in playRecords.
        SignedIn.until(() -> Moments.idled() && player.playRecords.containsKey(player.url));

        // A dialog covers the player for a moment; once it is gone the video plays again.
        screen.pause().resume();
        // isPlaying is checked straight after resume, with no wait, so playback must restart
        // during the resume itself.
        assertTrue("the video stopped", player.isPlaying());
        SignedIn.until(() -> Moments.idled() && player.playRecords.containsKey(player.url));
    }
}
