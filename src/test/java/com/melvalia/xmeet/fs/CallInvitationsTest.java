package com.melvalia.xmeet.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.home.listeners.BrowseRecommendedUsersTest;
import app.res2.ViewIds;

import com.funme.lite.R;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Chats;
import com.melvalia.xmeet.testing.Hosts;
import com.melvalia.xmeet.testing.Pace;
import com.melvalia.xmeet.testing.SignedIn;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import localserver.BackendState;
import localserver.EarningsRoutes;
import localserver.LocalBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * K5: a superstar's invitation screen lists the users online now and her matches, as the servers'
 * stand-in holds them; the users she selects get a call invitation through IM and the stand-in
 * records them. The next time, those invited today are no longer offered and her quota is less.
 */
@RunWith(AppTestRunner.class)
public class CallInvitationsTest {
    @BeforeClass
    public static void servers() throws Exception {
        Hosts.serversSetUp();
    }

    @Test
    public void selectedUsersGetAnInvitationThroughIm() throws Exception {
        BackendState state = LocalBackend.get().state;
        int tom = Chats.otherUser("Tom", 0);
        int sam = Chats.otherUser("Sam", 0);
        int ben = Chats.otherUser("Ben", 0);
        for (int online : new int[]{tom, sam}) state.user(online).loggedIn = true;
        Chats.OtherDevice tomsPhone = new Chats.OtherDevice(tom);
        Chats.OtherDevice samsPhone = new Chats.OtherDevice(sam);
        int me = Hosts.host("Lena", "CA", 1, 0, id -> {
            EarningsRoutes.starAudit.put(id, 1);
            state.befriend(id, ben);
        });
        FunNewSkinFemaleSeettingActivity settings = Hosts.chatSettings(Hosts.meTab());
        MeetNewSkinFemaleInvviteSetActivity invite = open(settings);
        RecyclerView online = page(invite, 0);
        SignedIn.until(() -> online.getAdapter() != null && online.getAdapter().getItemCount() == 2);
        SignedIn.until(() -> page(invite, 1).getAdapter().getItemCount() == 1);
        row(online, "Tom").performClick();
        row(online, "Sam").performClick();
        assertEquals(invite.getString(R.string.ama, 2, 20), text(invite, ViewIds.tv_cur_select_sum));
        Pace.tap(invite.findViewById(ViewIds.tv_invite));
        // The screen tells of the invitations sent a moment after sending them (0.1 s a user).
        SignedIn.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return invite.getString(R.string.b7).equals(ShadowToast.getTextOfLatestToast());
        });
        for (Chats.OtherDevice phone : new Chats.OtherDevice[]{tomsPhone, samsPhone}) {
            SignedIn.until(() -> callRequests(phone.received) == 1);
        }
        SignedIn.until(() -> List.of(tom, sam).equals(EarningsRoutes.invited.get(me)));

        MeetNewSkinFemaleInvviteSetActivity again = open(settings);
        SignedIn.until(() -> invite.getString(R.string.ama, 0, 18).equals(text(again, ViewIds.tv_cur_select_sum)));
        assertEquals(0, page(again, 0).getAdapter().getItemCount());
        assertTrue(callRequests(tomsPhone.received) == 1);
    }

    private static MeetNewSkinFemaleInvviteSetActivity open(FunNewSkinFemaleSeettingActivity settings) throws InterruptedException {
        Pace.tap(settings.findViewById(ViewIds.fl_video_invitation));
        return Robolectric.buildActivity(MeetNewSkinFemaleInvviteSetActivity.class,
                SignedIn.next(MeetNewSkinFemaleInvviteSetActivity.class)).setup().visible().get();
    }

    /** The pager's list of page 0 (online) or 1 (matches), laid out. */
    private static RecyclerView page(MeetNewSkinFemaleInvviteSetActivity invite, int position) {
        ViewPager pager = invite.findViewById(ViewIds.vp_list);
        pager.setCurrentItem(position, false);
        BrowseRecommendedUsersTest.layOut(invite.getWindow().getDecorView());
        return ((android.view.View) ((app.moment.photo.PhotoPagerAdapter) pager.getAdapter()).viewCache.get(position)).findViewById(R.id.aa1);
    }

    /** The row of the list that shows the name (a tap on the row selects; on the name, opens the profile). */
    private static android.view.View row(RecyclerView list, String name) {
        android.view.View view = BrowseRecommendedUsersTest.withText(list, name);
        while (view.getParent() != list) view = (android.view.View) view.getParent();
        return view;
    }

    private static String text(MeetNewSkinFemaleInvviteSetActivity invite, int id) {
        return ((TextView) invite.findViewById(id)).getText().toString();
    }

    /** The call requests (kAgore "request") among the messages a device received. */
    private static int callRequests(List<Message> received) {
        int count = 0;
        for (Message message : received) {
            if (message.getElements().get(0) instanceof CustomElement
                    && new String(((CustomElement) message.getElements().get(0)).getData(), StandardCharsets.UTF_8).contains("\"inst\":\"request\"")) {
                count++;
            }
        }
        return count;
    }
}
