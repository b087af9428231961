package app.home.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Launch;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

/**
 * N6: the redeem entrance follows the servers' switch (the configuration pair
 * "exchange_whitelist", /config/pair/{key}): a woman not on the list sees neither her earnings box
 * nor her settings on the Me tab; once the servers list her, her next start shows both, and the
 * box leads her to verify herself first.
 */
@RunWith(AppTestRunner.class)
public class RedeemEntranceFlagTest {
    @Test
    public void theWhitelistOpensTheRedeemEntrance() {
        BackendState state = LocalBackend.get().state;
        synchronized (state) {
            state.configPairs.put("exchange_whitelist", "99999");
        }
        int me = SignedIn.user("Mia", 1);
        ActivityController<MeetMainActtivity> main = Launch.main(Launch.fromIcon());
        View me1 = meTab(main.get());
        assertEquals(View.GONE, me1.findViewById(R.id.fl_box).getVisibility());
        assertEquals(View.GONE, me1.findViewById(R.id.ll_female_set).getVisibility());
        main.pause().stop().destroy();

        synchronized (state) {
            state.configPairs.put("exchange_whitelist", "99999," + me);
        }
        main = Launch.main(Launch.fromIcon());
        View me2 = meTab(main.get());
        SignedIn.until(() -> me2.findViewById(R.id.fl_box).getVisibility() == View.VISIBLE
                && me2.findViewById(R.id.ll_female_set).getVisibility() == View.VISIBLE);
        me2.findViewById(R.id.fl_box).performClick();
        SignedIn.next(LikeNewSkinRealAuthhIntroActivity.class);
    }

    /** The Me tab, opened as the user taps it; its view. */
    private static View meTab(MeetMainActtivity main) {
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        tabs.getTabAt(MeetMainActtivity.meTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getMeFragment().requireView();
    }
}
