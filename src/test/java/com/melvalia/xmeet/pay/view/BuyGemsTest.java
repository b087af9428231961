package com.melvalia.xmeet.pay.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.PlayStore;
import com.melvalia.xmeet.testing.SignedIn;


import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * I1: the gems page lists the goods the server sells at the prices Play lists; a purchase the
 * user cancels leaves the balance as it was, and a paid one is verified on the server, which
 * credits the gems once, and the page shows the new balance. The Play Store's billing service is
 * bound as on a device, a binder of another process: the app's billing client calls it through
 * its transactions.
 */
@RunWith(AppTestRunner.class)
public class BuyGemsTest {
    @Test
    @AppTestRunner.PlayStoreInOwnProcess
    public void gemsBoughtOnTheGemsPageAreVerifiedAndShown() {
        int me = SignedIn.user("Owen", 0);
        BackendState state = LocalBackend.get().state;
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        LikeGetGemsAActivity gems = PlayStore.gemsPage(main);
        TextView balance = gems.findViewById(R.id.tv_my_gems);

        SignedIn.until(() -> gems.findViewById(R.id.recycler_view) != null && SignedIn.shows(gems.findViewById(R.id.recycler_view), "$19.99"));
        SignedIn.tap(gems.findViewById(R.id.recycler_view), "$9.99");
        SignedIn.until(() -> !gems.payInProgress);
        assertEquals(0.0, state.balance(me, "diamond"), 0);
        assertEquals("0", balance.getText().toString());

        PlayStore.pay();
        SignedIn.tap(gems.findViewById(R.id.recycler_view), "$9.99");
        PlayStore.confirm();
        SignedIn.until(() -> "359".contentEquals(balance.getText()));
        assertEquals(359.0, state.balance(me, "diamond"), 0);
    }
}
