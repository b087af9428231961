/*
 * Posts two moments as the signed-in user and two as Lena with an uploaded photo. It reaches
 * Lena's posts from her card in the Square feed through her profile's moment strip, checking the
 * title and that only her posts show. It then opens My posts from the Me tab and deletes the first
 * post through its menu and a confirmation dialog. Finally it waits until the server no longer
 * holds that post and the list holds only the second.
 */
package com.melvalia.xmeet.square.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Moments;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import java.util.List;

import localserver.MomentRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * G5: another user's posts, opened from her avatar in the feed through her profile's moments; my
 * own posts from the Me tab's "My posts", where deleting one (after its confirmation) removes it
 * on the server and from the list.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = Moments.SCREEN)
public class UserMomentsTest {
    @Test
    public void herPostsAndMyPostsWithDeletingMine() {
        int me = SignedIn.user("Noah", 0);
        int lena = Moments.otherUser("Lena");
        // The photo is uploaded at 40 by 30, and the returned reference is used in both of Lena's
        // posts.
        String red = Moments.upload(Moments.photo("red.jpg", 0xCC2200, 40, 30), "user-img/lena/red.jpg", 40, 30);
        // Only the first post's id is kept, because it is the one deleted at the end.
        long first = MomentRoutes.post(me, "My first post", List.of(), "", List.of(), 0, 0);
        MomentRoutes.post(me, "My second post", List.of(), "", List.of(), 0, 0);
        MomentRoutes.post(lena, "Fresh bread", List.of(red), "", List.of(), 0, 0);
        MomentRoutes.post(lena, "Sunday at the lake", List.of(red), "", List.of(), 0, 0);

        MeetMainActtivity main = Moments.squareTab();
        Moments.tap(Moments.card(Moments.shownList(main.getWindow().getDecorView()), "Sunday at the lake").findViewById(R.id.n6));
        FunNewSkinUserProofileActivity profile = SignedIn.open(FunNewSkinUserProofileActivity.class);
        RecyclerView strip = profile.findViewById(ViewIds.recycler_moment);
        // Waits for the strip to hold at least one item, so the touch below lands on something.
        SignedIn.until(() -> Moments.idled() && strip.getAdapter().getItemCount() > 0);
        // A down and an up at the same point, 50 ms apart and sent straight to the strip, act as a
        // tap on it and open Lena's posts.
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        FunNewSkinUserMomenntSquareActivity hers = SignedIn.open(FunNewSkinUserMomenntSquareActivity.class);
        assertEquals("Lena's posts", ((TextView) hers.findViewById(ViewIds.tv_title)).getText().toString());
        RecyclerView herList = hers.findViewById(ViewIds.recycler_view);
        Moments.card(herList, "Sunday at the lake");
        Moments.card(herList, "Fresh bread");
        // The signed-in user's own posts must stay out of her list.
        assertFalse(Moments.shownMoments(herList).contains("My first post"));

        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        tabs.getTabAt(MeetMainActtivity.meTabIndex).view.performClick();
        // Idling the main looper lets the Me tab's views settle before My posts is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Moments.tap(main.findViewById(R.id.ll_my_post));
        FunNewSkinUserMomenntSquareActivity mine = SignedIn.open(FunNewSkinUserMomenntSquareActivity.class);
        assertEquals("Noah's posts", ((TextView) mine.findViewById(ViewIds.tv_title)).getText().toString());
        RecyclerView myList = mine.findViewById(ViewIds.recycler_view);
        Moments.card(myList, "My second post");
        Moments.tap(Moments.card(myList, "My first post").findViewById(R.id.vu));
        // Delete post leads to a confirmation dialog, which is the latest dialog from here on.
        SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete post");
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(SignedIn.shows(confirm, "Delete this post?"));
        SignedIn.tap(confirm, "Delete");
        // The server must drop the post first; after that, once the loopers are idle, the list has
        // to shrink to the second post alone.
        SignedIn.until(() -> MomentRoutes.moment(first) == null);
        SignedIn.until(() -> Moments.idled() && Moments.shownMoments(myList).equals(List.of("My second post")));
    }
}
