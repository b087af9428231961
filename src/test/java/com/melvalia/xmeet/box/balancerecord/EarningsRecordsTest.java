/*
 * Drives a host's two records screens against the in-process backend. The test seeds a points
 * ledger and redemptions directly in the backend state, opens the redeem web page, and fires its
 * bridge calls. For each activity the app asks to start, it builds that activity from the intent
 * SignedIn.next hands back. Lists fill asynchronously from the backend, so every check on their
 * contents waits in SignedIn.until before reading. The servers are set up once for the class, and
 * each test makes its own host.
 */
package com.melvalia.xmeet.box.balancerecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.client.main.redeem.record.adapter.RedeemRecordAdapter;
import app.res2.ViewIds;
import app.ui.wallet.TransactionAdapter;

import com.melvalia.xmeet.box.currency.MeetNewCurrenccyActivity;
import com.melvalia.xmeet.box.redeem.FunNewSkinMyRedeemmResultActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Hosts;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.WebPages;
import com.melvalia.xmeet.web.MeetWebViewAActivity;

import app.home.listeners.BrowseRecommendedUsersTest;

import localserver.BackendState;
import localserver.EarningsRoutes;
import localserver.LocalBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * K3: from the redeem page a host opens her redeem records and her points records: they list what
 * the servers' stand-in holds (her redemptions, newest first, and her points' movements); a
 * redemption still being paid out opens its result. A host with no records sees the empty views.
 */
@RunWith(AppTestRunner.class)
public class EarningsRecordsTest {
    /**
     * Runs once before both tests, so the backend routes are shared and each test only adds its
     * own host and records.
     */
    @BeforeClass
    public static void servers() throws Exception {
        Hosts.serversSetUp();
    }

    @Test
    public void theRecordsListWhatTheServersHold() throws Exception {
        int me = Hosts.host("Lena", 1, 0);
        BackendState state = LocalBackend.get().state;
        // Three ledger movements are recorded in order: two credits, then the 5000 deduction. The
        // points list must show the deduction first and the first credit last, so it runs newest
        // first.
        state.credit(me, "integral", 6000, "video_call");
        state.credit(me, "integral", 900, "voice_call");
        state.deduct(me, "integral", 5000, "redeem 5 dollars");
        EarningsRoutes.madeEarlier(me, "usd5", "lena@example.com", 1);
        // This redemption is made after the other, so with the newest first it must be row 0, and
        // its "$10" row is the one tapped to open the result.
        EarningsRoutes.Redemption pending = EarningsRoutes.madeEarlier(me, "usd10", "lena.berg@example.com", 0);
        MeetWebViewAActivity page = Hosts.redeemPage(Hosts.meTab());

        // The bridge call only asks the app to start the records screen; the activity is built
        // here from the intent it sent.
        WebPages.call(page, "REDEEM_RECORDS", "{}");
        MeetNewSkinBalanceRRecordActivity redemptions = Robolectric.buildActivity(MeetNewSkinBalanceRRecordActivity.class,
                SignedIn.next(MeetNewSkinBalanceRRecordActivity.class)).setup().visible().get();
        RedeemRecordAdapter rows = redemptions.adapter;
        SignedIn.until(() -> rows.getItemCount() == 2);
        assertEquals(pending.id, rows.records.get(0).getId());
        RecyclerView list = redemptions.findViewById(ViewIds.rv_history);
        // Lays out the RecyclerView so its rows exist as views that SignedIn.tap can find by their
        // text.
        BrowseRecommendedUsersTest.layOut(list);
        SignedIn.tap(list, "$10");
        FunNewSkinMyRedeemmResultActivity result = Robolectric.buildActivity(FunNewSkinMyRedeemmResultActivity.class,
                SignedIn.next(FunNewSkinMyRedeemmResultActivity.class)).setup().get();
        TextView account = result.findViewById(ViewIds.tv_paypal_account);
        // getText returns a CharSequence, so contentEquals compares its characters rather than the
        // object.
        SignedIn.until(() -> "lena.berg@example.com".contentEquals(account.getText()));

        WebPages.call(page, "CURRENCY_RECORDS", "{}");
        MeetNewCurrenccyActivity points = Robolectric.buildActivity(MeetNewCurrenccyActivity.class,
                SignedIn.next(MeetNewCurrenccyActivity.class)).setup().get();
        TransactionAdapter movements = points.adapter.getValue();
        SignedIn.until(() -> movements.getItemCount() == 3);
        assertEquals("redeem 5 dollars", movements.getItem(0).getDescription());
        // The deduction shows as a signed amount of -5000; the delta of 0 demands an exact match.
        assertEquals(-5000, movements.getItem(0).getAmount(), 0);
        assertEquals("video_call", movements.getItem(2).getDescription());
    }

    /**
     * With an empty ledger, the empty-state text must become visible while the list itself stays
     * GONE.
     */
    @Test
    public void aHostWithoutRecordsSeesTheEmptyViews() throws Exception {
        Hosts.host("Mara", 1, 0);
        MeetWebViewAActivity page = Hosts.redeemPage(Hosts.meTab());
        WebPages.call(page, "CURRENCY_RECORDS", "{}");
        MeetNewCurrenccyActivity points = Robolectric.buildActivity(MeetNewCurrenccyActivity.class,
                SignedIn.next(MeetNewCurrenccyActivity.class)).setup().get();
        SignedIn.until(() -> points.findViewById(ViewIds.tv_no_record).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, points.findViewById(ViewIds.recycler_view).getVisibility());
        assertTrue(points.adapter.getValue().getItemCount() == 0);
    }
}
