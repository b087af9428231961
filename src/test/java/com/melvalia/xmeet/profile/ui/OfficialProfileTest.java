/*
 * Checks that an official account's posts reach the square feed and lead to the official profile
 * and then to that account's posts list. The test posts two single-photo moments as official
 * account 7 and adds one user post. It then taps a view on the newest official card and waits for
 * the profile's moment strip to show both posts. Finally it taps the photo list and looks for each
 * official post on the screen that opens next.
 */
package com.melvalia.xmeet.profile.ui;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.square.ui.activity.FunNewSkinUserMomenntSquareActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Moments;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import java.util.List;

import localserver.MomentRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * G6: the official account's newest post shows in the feed; its avatar opens the official
 * profile (MeetNewSkinOfficialPProfileActivity) with the posts' photos, which open all the
 * account's posts.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = Moments.SCREEN)
public class OfficialProfileTest {
    @Test
    public void theOfficialProfileAndItsPosts() {
        SignedIn.user("Noah", 0);
        String tips = Moments.upload(Moments.photo("tips.jpg", 0x22AA44, 40, 30), "official/tips.jpg", 40, 30);
        String welcome = Moments.upload(Moments.photo("welcome.jpg", 0xAA2266, 40, 30), "official/welcome.jpg", 40, 30);
        MomentRoutes.postOfficial(7, "Tips for a good profile", List.of(tips), "");
        // Posted after the tips post, so this is the newest official post, the one the feed card
        // is looked up by.
        MomentRoutes.postOfficial(7, "Welcome to the square", List.of(welcome), "");
        // The hot feed pins the newest official post above a refreshed page of users' posts.
        MomentRoutes.post(Moments.otherUser("Lena"), "Sunday at the lake", List.of(), "", List.of(), 0, 0);

        MeetMainActtivity main = Moments.squareTab();
        View card = Moments.card(Moments.shownList(main.getWindow().getDecorView()), "Welcome to the square");
        // The tap on the card's n6 view starts the official profile; the next line builds the
        // screen that this tap requested.
        Moments.tap(card.findViewById(R.id.n6));
        MeetNewSkinOfficialPProfileActivity official = SignedIn.open(MeetNewSkinOfficialPProfileActivity.class);
        RecyclerView photos = official.findViewById(ViewIds.recycler_moment);
        // The photo list is filled only after the profile's data arrives, so counting before the
        // strip is visible could see an empty adapter.
        SignedIn.until(() -> Moments.idled() && official.findViewById(ViewIds.ll_moment).getVisibility() == View.VISIBLE);
        // Two items, one for each official post, as each post carries one photo.
        assertEquals(2, photos.getAdapter().getItemCount());

        // A down and then an up 50 ms later at the same point (5, 5) act as a tap near the
        // top-left corner of the photo list.
        photos.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        photos.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        FunNewSkinUserMomenntSquareActivity posts = SignedIn.open(FunNewSkinUserMomenntSquareActivity.class);
        RecyclerView list = posts.findViewById(ViewIds.recycler_view);
        // Each card is looked up by its text, so both posts must be listed here and not only the
        // newest.
        Moments.card(list, "Welcome to the square");
        Moments.card(list, "Tips for a good profile");
    }
}
