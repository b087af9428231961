package com.melvalia.xmeet.squarenotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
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
 * G7: another user's like and another's comment on my moment show as the Square tab's bell badge
 * (2); the bell opens the notifications with both, and the badge clears once they are read.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = Moments.SCREEN)
public class MomentNotificationsTest {
    @Test
    public void aLikeAndACommentShowOnTheBellAndClearWhenRead() {
        int lena = Moments.otherUser("Lena");
        int tom = Moments.otherUser("Tom");
        // Before I log in: my moment, liked by Lena and commented on by Tom.
        int me = SignedIn.user("Noah", 0, user -> {
            long mine = MomentRoutes.post(user, "Snow on the hills", List.of(), "", List.of(), 0, 0);
            MomentRoutes.like(lena, mine, true);
            MomentRoutes.comment(tom, mine, 0, "Wish I was there");
        });

        MeetMainActtivity main = Moments.squareTab();
        TextView badge = main.findViewById(ViewIds.vw_right_icon_red_point);
        SignedIn.until(() -> Moments.idled() && badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        Moments.tap(main.findViewById(ViewIds.iv_notice));
        FunNewMomentSquareeNotifyActivity notices = SignedIn.open(FunNewMomentSquareeNotifyActivity.class);

        Moments.waitFor(notices, "Wish I was there");
        List<String> shown = Moments.texts(notices.findViewById(ViewIds.xrv_notify));
        assertTrue(shown.toString(), shown.containsAll(List.of("Lena", "Tom")));
        SignedIn.until(() -> Moments.idled() && badge.getVisibility() == View.GONE);
        assertEquals(0, MomentRoutes.unreadOf(me));
    }
}
