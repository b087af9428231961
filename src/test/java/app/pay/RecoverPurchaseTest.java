package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.PlayBillingService;

import com.funme.lite.R;
import com.melvalia.xmeet.db.CommonDatabase;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity;
import com.melvalia.xmeet.setting.LikeSettingAActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.PlayStore;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import localserver.BackendState;
import localserver.LocalBackend;
import localserver.PayRoutes;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * I5: a paid purchase whose verification did not go through (the server refused that call) is
 * kept in the purchases table; restoring purchases in the settings verifies it, the gems arrive,
 * and restoring again credits nothing more. A paid purchase whose result never reached the app (the
 * Play Store's process ended while its purchase screen was open) is still owned: when the app's
 * billing connects again (as at a start, here after the Play Store's service came back) it finds,
 * verifies and consumes it, and the gems arrive once.
 */
@RunWith(AppTestRunner.class)
public class RecoverPurchaseTest {
    @Test
    public void aRefusedVerificationAndALostPurchaseAreVerifiedLaterAndCreditedOnce() throws InterruptedException {
        int me = SignedIn.user("Otto", 0);
        BackendState state = LocalBackend.get().state;
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        LikeGetGemsAActivity gems = PlayStore.gemsPage(main);
        SignedIn.until(() -> SignedIn.shows(gems.findViewById(R.id.recycler_view), "$9.99"));

        PayRoutes.of(state).refuseNextVerification();
        PlayStore.pay();
        SignedIn.tap(gems.findViewById(R.id.recycler_view), "$9.99");
        PlayStore.confirm();
        SignedIn.until(() -> !gems.payInProgress);
        assertEquals(0.0, state.balance(me, "diamond"), 0);
        assertEquals(1, CommonDatabase.instance.getMessageDao().getAll().size());

        main.findViewById(R.id.iv_setting).performClick();
        LikeSettingAActivity settings = Robolectric.buildActivity(LikeSettingAActivity.class,
                SignedIn.next(LikeSettingAActivity.class)).setup().visible().get();
        Thread.sleep(600); // taps closer than half a second apart count as one
        settings.findViewById(ViewIds.item_restore).performClick();
        SignedIn.until(() -> settings.getString(R.string.agd).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(359.0, state.balance(me, "diamond"), 0);
        SignedIn.until(() -> "359".contentEquals(((TextView) main.findViewById(R.id.tv_box_sum)).getText()));
        assertEquals(0, CommonDatabase.instance.getMessageDao().getAll().size());

        ShadowToast.reset();
        Thread.sleep(600);
        settings.findViewById(ViewIds.item_restore).performClick();
        SignedIn.until(() -> settings.getString(R.string.agd).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(359.0, state.balance(me, "diamond"), 0);
        assertEquals(1, state.flowsOf(me).size());

        PlayStore.pay();
        SignedIn.tap(gems.findViewById(R.id.recycler_view), "$9.99");
        SignedIn.next(ProxyBillingActivity.class);
        ComponentName playStore = new ComponentName(PlayBillingService.PACKAGE, PlayBillingService.class.getName());
        for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            connection.onServiceDisconnected(playStore);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the app reconnects after five seconds
        SignedIn.until(() -> "718".contentEquals(((TextView) gems.findViewById(R.id.tv_my_gems)).getText()));
        assertEquals(718.0, state.balance(me, "diamond"), 0);
        assertEquals(2, state.flowsOf(me).size());
        assertTrue(PlayBillingService.get().purchases().stream().allMatch(purchase -> purchase.consumed));
    }
}
