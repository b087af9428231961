/*
 * Checks that the gems history, opened from the gems page's history icon, shows the empty state
 * for a user with no records. It then loads the server's diamond movements newest first, in pages
 * of 200, and fetches the rest when the list is scrolled to its end. Two history screens are built
 * in turn, each from the intent the gems page has just started, so each click must come right
 * before its build.
 */
package com.melvalia.xmeet.pay.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.PlayStore;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * I4: the gems history, opened from the gems page, lists the user's gem movements that the server
 * recorded, newest first, a page of 200 at a time (the next page when the list is scrolled to its
 * end, then "no more"); a user without any shows the empty state.
 */
@RunWith(AppTestRunner.class)
public class GemsHistoryTest {
    @Test
    public void theHistoryListsTheGemMovementsNewestFirstPageByPage() {
        int me = SignedIn.user("Hana", 0);
        BackendState state = LocalBackend.get().state;
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        LikeGetGemsAActivity gems = PlayStore.gemsPage(main);

        gems.findViewById(R.id.iv_history).performClick();
        MeetMyGemsHistooryActivity empty = Robolectric.buildActivity(MeetMyGemsHistooryActivity.class,
                SignedIn.next(MeetMyGemsHistooryActivity.class)).setup().visible().get();
        SignedIn.until(() -> empty.findViewById(ViewIds.tv_no_record).getVisibility() == View.VISIBLE);

        // Rewards 1 to 205 make 205 diamond movements, five more than a page of 200. The integral
        // credit is another currency and must not be counted, since the totals expected below are
        // 200 and then 205.
        for (int i = 1; i <= 205; i++) state.credit(me, "diamond", i, "Reward " + i);
        state.credit(me, "integral", 5, "Points for a call");
        gems.findViewById(R.id.iv_history).performClick();
        MeetMyGemsHistooryActivity history = Robolectric.buildActivity(MeetMyGemsHistooryActivity.class,
                SignedIn.next(MeetMyGemsHistooryActivity.class)).setup().visible().get();
        MeetMyGemsHistooryActivity.HistoryAdapter rows = history.adapter;
        SignedIn.until(() -> rows.items.size() == 200);
        assertEquals("Reward 205", rows.items.get(0).getDescription());
        // Newest first puts reward 205 − 199 = 6 in row 199, so its amount is 6.
        assertEquals(6f, rows.items.get(199).getAmount(), 0);
        assertEquals(View.GONE, history.findViewById(ViewIds.tv_no_more).getVisibility());

        RecyclerView list = history.findViewById(ViewIds.rv_list);
        // Scrolling to the last of the 200 loaded rows fetches the next page, which holds the
        // remaining five and ends with the oldest, Reward 1.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        SignedIn.until(() -> rows.items.size() == 205);
        assertEquals("Reward 1", rows.items.get(204).getDescription());
        assertEquals(View.VISIBLE, history.findViewById(ViewIds.tv_no_more).getVisibility());
    }
}
