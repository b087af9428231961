package com.melvalia.xmeet.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;
import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;
import com.melvalia.xmeet.invite.MeetNewSkinInviiteActivity;
import com.melvalia.xmeet.match.ui.FunNewSkinMatcchActivity;
import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.setting.LikeSettingAActivity;
import com.melvalia.xmeet.setting.feedback.LikeNewFeedbacckActivity;
import com.melvalia.xmeet.square.ui.activity.FunNewSkinMomentSquaareTopicActivity;
import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Launch;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.web.MeetWebViewAActivity;

import app.res2.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A4: a tapped push of a jump code (event 1000, "opt_code") or of a new viewer (event 114) starts
 * the app, and the main screen opens the page or tab that the code names; a code that names no
 * page, or a link that is not https, leaves the user on the main screen.
 */
@RunWith(AppTestRunner.class)
public class JumpCodePushTest {
    @Test
    public void eachJumpCodeOpensItsPage() {
        SignedIn.user("Iris", 1);
        opened(jump("me_setting"), LikeSettingAActivity.class);
        assertEquals(77, opened(jump("detail_page:77"), FunNewSkinUserProofileActivity.class)
                .getIntExtra(FunNewSkinUserProofileActivity.KEY_CURRENT_USER_ID_FROM_PUSH, 0));
        assertEquals(42L, opened(jump("moment:42"), LikeNewMomentSquareeDetailActivity.class).getLongExtra("MOMENT_ID", 0));
        assertEquals(3, opened(jump("topic_moment_id:3"), FunNewSkinMomentSquaareTopicActivity.class).getIntExtra("key_topic_key", -1));
        assertEquals("code", opened(jump("dress_store"), LikeNewDecorationSStoreActivity.class).getStringExtra("from"));
        assertEquals("https://events.example.org/summer", opened(jump("https://events.example.org/summer"), MeetWebViewAActivity.class)
                .getStringExtra("extra_url"));
        opened(jump("invite"), MeetNewSkinInviiteActivity.class);
        opened(jump("me_edit"), LikeEditProfilleActivity.class);
        opened(jump("pay_page"), LikeGetGemsAActivity.class);
        opened(jump("match_pageshow"), FunNewSkinMatcchActivity.class);
        opened(jump("me_setting_feedback"), LikeNewFeedbacckActivity.class);
        assertEquals(MeetMainActtivity.messageTabIndex, tabShown(jump("chat_tab")));

        // A viewer push opens the viewer's profile.
        assertEquals(5150, opened("{\"event\":\"114\",\"viewer_id\":5150,\"content_id\":\"9\"}", FunNewSkinUserProofileActivity.class)
                .getIntExtra(FunNewSkinUserProofileActivity.KEY_CURRENT_USER_ID_FROM_PUSH, 0));

        // Codes that name nothing stay on the main screen, on its first tab.
        for (String code : new String[]{"no_such_page", "http://events.example.org/plain"}) {
            assertEquals(code, 0, tabShown(jump(code)));
            assertNull(code, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    private static String jump(String code) {
        return "{\"event\":\"1000\",\"opt_code\":\"" + code + "\",\"content_id\":\"5\"}";
    }

    /** The main screen the push opened, shown; the tab it shows. */
    private static int tabShown(String push) {
        ActivityController<MeetMainActtivity> main = Launch.main(Launch.fromPush(push));
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.get().findViewById(ViewIds.tab_layout);
        int shown = tabs.getSelectedTabPosition();
        main.pause().stop().destroy();
        return shown;
    }

    /** The intent of the page the main screen opened for the push, when it is of this class (and the app declares it). */
    private static Intent opened(String push, Class<? extends Activity> page) {
        ActivityController<MeetMainActtivity> main = Launch.main(Launch.fromPush(push));
        Intent intent = SignedIn.next(page);
        assertNotNull("not in the manifest: " + page.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        main.pause().stop().destroy();
        return intent;
    }
}
