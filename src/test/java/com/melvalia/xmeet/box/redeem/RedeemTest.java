package com.melvalia.xmeet.box.redeem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.listeners.BrowseRecommendedUsersTest;
import app.image.OssUploader;
import app.redeem.ui.InfoListAdapter;
import app.res2.ViewIds;

import com.funme.lite.R;
import com.melvalia.xmeet.box.balancerecord.MeetNewSkinBalanceRRecordActivity;
import com.melvalia.xmeet.box.bank.LikeNewBankAccouuntActivity;
import com.melvalia.xmeet.box.paypal.FunNewSkinMyPayyPalActivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Hosts;
import com.melvalia.xmeet.testing.Launch;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.WebPages;
import com.melvalia.xmeet.web.MeetWebViewAActivity;
import com.melvalia.xmeet.widget.MeetUserSignaatureView;

import java.io.File;
import java.nio.file.Files;

import kotlin.Pair;

import localserver.EarningsRoutes;
import localserver.LocalBackend;
import localserver.ObjectStorageRoutes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * K2: from the redeem page a host redeems her points to a PayPal or a bank account; the form
 * refuses an empty, too long or malformed account as its code says, the servers' stand-in records
 * the redemption and takes the points, and the result screen shows what it recorded. A second
 * request while one is being paid out is refused; the bank details are kept for the next time.
 * The result screen's points panel follows the servers' campaign.
 */
@RunWith(AppTestRunner.class)
public class RedeemTest {
    /**
     * Runs once for the class, so the redemptions list and campaigns persist across tests; each
     * test therefore reads only the last redemption.
     */
    @BeforeClass
    public static void servers() throws Exception {
        Hosts.serversSetUp();
    }

    @Test
    public void aPayPalRedemptionIsRecordedAndShown() throws Exception {
        // The host starts with 12000 points. Redeeming usd5 must leave 7000, which shows the
        // redemption takes 5000.
        int me = Hosts.host("Lena", 1, 12000);
        MeetWebViewAActivity page = Hosts.redeemPage(Hosts.meTab());
        WebPages.call(page, "REDEEM", "{\"goods_id\":\"usd5\",\"method\":\"paypal\"}");
        FunNewSkinMyPayyPalActivity form = Robolectric.buildActivity(FunNewSkinMyPayyPalActivity.class,
                SignedIn.next(FunNewSkinMyPayyPalActivity.class)).setup().visible().get();
        EditText account = form.findViewById(ViewIds.et_phone);
        // With the account field still empty, the redeem button must be disabled.
        assertFalse("an empty account may be sent", form.findViewById(ViewIds.tv_redeem).isEnabled());
        // An over-long address is refused by the form with the R.string.tt toast, before any
        // confirm dialog opens.
        account.setText("lena.berg.from.the.north.of.canada.in.winter@example.com");
        tap(form.findViewById(ViewIds.tv_redeem));
        assertEquals(form.getString(R.string.tt), ShadowToast.getTextOfLatestToast());

        account.setText("lena@example.com");
        tap(form.findViewById(ViewIds.tv_redeem));
        // A valid account opens a confirm dialog whose text names the amount and the account.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(ViewIds.tv_text)).getText().toString().contains("$5 in your PayPal account lena@example.com"));
        tap(confirm.findViewById(ViewIds.tv_ok));
        FunNewSkinMyRedeemmResultActivity result = Robolectric.buildActivity(FunNewSkinMyRedeemmResultActivity.class,
                SignedIn.next(FunNewSkinMyRedeemmResultActivity.class)).setup().get();
        TextView shownAccount = result.findViewById(ViewIds.tv_paypal_account);
        // The result screen fills from the backend asynchronously, so the test polls until the
        // account appears.
        SignedIn.until(() -> "lena@example.com".contentEquals(shownAccount.getText()));
        assertEquals("$5.00", ((TextView) result.findViewById(ViewIds.tv_cash_withdraw)).getText().toString());
        assertEquals(result.getString(R.string.az5), ((TextView) result.findViewById(ViewIds.tv_tips)).getText().toString());
        EarningsRoutes.Redemption made = last();
        assertEquals(me, made.userId);
        assertEquals("lena@example.com", made.account.get("paypal").getAsString());
        // 12000 - 5000 = 7000.
        assertEquals(7000, LocalBackend.get().state.balance(me, "integral"), 0);

        // A second request while the first is paid out: refused, the form cleared and the tip shown.
        tap(form.findViewById(ViewIds.tv_redeem));
        // The first request is still pending, so this confirm leads to a refusal: the form clears
        // its field and shows a dialog with the R.string.aeh text.
        tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_ok));
        SignedIn.until(() -> account.getText().length() == 0);
        assertEquals(form.getString(R.string.aeh), ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_text)).getText().toString());
        // The same object is still last in the list, so no second redemption was recorded.
        assertEquals(made, last());
    }

    @Test
    public void aBankRedemptionIsRecordedAndItsAccountKept() throws Exception {
        int me = Hosts.host("Mara", 1, 12000);
        MeetWebViewAActivity page = Hosts.redeemPage(Hosts.meTab());
        LikeNewBankAccouuntActivity form = bankForm(page);
        // The bank form opens prefilled with country CA and currency CAD.
        assertEquals("CA", ((TextView) form.findViewById(ViewIds.tv_country)).getText().toString());
        assertEquals("CAD", ((TextView) form.findViewById(ViewIds.tv_ac)).getText().toString());
        ((EditText) form.findViewById(ViewIds.et_rc)).setText("12345");
        ((EditText) form.findViewById(ViewIds.et_account)).setText("20481632");
        ((EditText) form.findViewById(ViewIds.et_account_first_name)).setText("Mara");
        ((EditText) form.findViewById(ViewIds.et_account_last_name)).setText("Lind");
        ((EditText) form.findViewById(ViewIds.et_bank_name)).setText("Maple Bank");
        // Draws a stroke, so the form has a signature to save and upload.
        sign(form.findViewById(ViewIds.signature));
        // A five-digit routing code is refused with the R.string.g9 toast and an inline error. The
        // nine-digit code set below passes.
        form.findViewById(ViewIds.btn_redeem).performClick();
        assertEquals(form.getString(R.string.g9), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, form.findViewById(ViewIds.tv_rc_error).getVisibility());

        ((EditText) form.findViewById(ViewIds.et_rc)).setText("123456789");
        form.findViewById(ViewIds.btn_redeem).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog lists eight rows of the entered details.
        assertEquals(8, ((RecyclerView) confirm.findViewById(ViewIds.recycler_view)).getAdapter().getItemCount());
        confirm.findViewById(ViewIds.btn_sure).performClick();
        FunNewSkinMyRedeemmResultActivity result = Robolectric.buildActivity(FunNewSkinMyRedeemmResultActivity.class,
                SignedIn.next(FunNewSkinMyRedeemmResultActivity.class)).setup().get();
        TextView amount = result.findViewById(ViewIds.tv_cash);
        // The amount is compared through R.string.ai5 formatted with "$10.00", so the check does
        // not depend on the string's wording.
        SignedIn.until(() -> amount.getText().toString().equals(result.getString(R.string.ai5, "$10.00")));
        InfoListAdapter rows = (InfoListAdapter) ((RecyclerView) result.findViewById(ViewIds.recycler_view)).getAdapter();
        // The result rows are label/value pairs; the account number must appear under the
        // R.string.ahw label.
        assertTrue(rows.items.contains(new Pair<>(result.getString(R.string.ahw), "20481632")));
        EarningsRoutes.Redemption made = last();
        assertEquals(me, made.userId);
        assertEquals("123456789", made.account.get("bank_code").getAsString());
        String signature = made.account.get("signature").getAsString();
        assertArrayEquals(Files.readAllBytes(new File(form.getCacheDir(), "sign.png").toPath()),
                ObjectStorageRoutes.get().object(signature.substring(OssUploader.urlPrefix.length())));
        // 12000 - 10000 = 2000.
        assertEquals(2000, LocalBackend.get().state.balance(me, "integral"), 0);

        // A fresh bank form must come back filled with the account and bank name sent last time.
        LikeNewBankAccouuntActivity again = bankForm(page);
        assertEquals("20481632", ((EditText) again.findViewById(ViewIds.et_account)).getText().toString());
        assertEquals("Maple Bank", ((EditText) again.findViewById(ViewIds.et_bank_name)).getText().toString());
    }

    /**
     * K2: the result page's "receive points" panel shows while the servers run the campaign
     * (/activity, id 119) and not after it ended, when the app starts again.
     */
    @Test
    public void theResultPagesPointsPanelShowsOnlyDuringTheCampaign() throws Exception {
        long now = System.currentTimeMillis();
        // Campaign 119 runs from an hour before now to an hour after, so it is live when the
        // result page loads.
        EarningsRoutes.campaign(119, now - 3_600_000, now + 3_600_000, "https://localhost/events/invite");
        int me = Hosts.host("Lena", 1, 0);
        // Made with a last argument of 0, like the pending redemption in the records test, so the
        // records list has one row whose result page holds the panel.
        EarningsRoutes.madeEarlier(me, "usd5", "lena@example.com", 0);
        assertEquals(View.VISIBLE, pointsPanel());

        // Moves the campaign's window to end an hour ago. Launch.fromIcon starts the app again so
        // it reads the campaign anew.
        EarningsRoutes.campaign(119, now - 7_200_000, now - 3_600_000, "https://localhost/events/invite");
        Launch.fromIcon();
        assertEquals(View.GONE, pointsPanel());
    }

    /** The pending redemption's result page, opened from the redeem page's records: its points panel's visibility. */
    private static int pointsPanel() throws InterruptedException {
        // Reopens the redeem page from the me tab on every call, so the helper works both before
        // and after the relaunch.
        MeetWebViewAActivity page = Hosts.redeemPage(Hosts.meTab());
        WebPages.call(page, "REDEEM_RECORDS", "{}");
        MeetNewSkinBalanceRRecordActivity records = Robolectric.buildActivity(MeetNewSkinBalanceRRecordActivity.class,
                SignedIn.next(MeetNewSkinBalanceRRecordActivity.class)).setup().visible().get();
        // Waits for the single redemption this host has.
        SignedIn.until(() -> records.adapter.getItemCount() == 1);
        RecyclerView list = records.findViewById(ViewIds.rv_history);
        BrowseRecommendedUsersTest.layOut(list);
        SignedIn.tap(list, "$5");
        FunNewSkinMyRedeemmResultActivity result = Robolectric.buildActivity(FunNewSkinMyRedeemmResultActivity.class,
                SignedIn.next(FunNewSkinMyRedeemmResultActivity.class)).setup().get();
        // Lets pending work finish, so the panel's visibility reflects the campaign reply and not
        // the layout default.
        SignedIn.settled();
        return result.findViewById(ViewIds.fl_point_receive).getVisibility();
    }

    private static LikeNewBankAccouuntActivity bankForm(MeetWebViewAActivity page) throws InterruptedException {
        // The bank flow always redeems usd10, which is worth 10000 points, as the balance check
        // shows.
        WebPages.call(page, "REDEEM", "{\"goods_id\":\"usd10\",\"method\":\"bank\"}");
        return Robolectric.buildActivity(LikeNewBankAccouuntActivity.class,
                SignedIn.next(LikeNewBankAccouuntActivity.class)).setup().visible().get();
    }

    /**
     * Reads the shared list's last element; the list must be non-empty, or get(-1) throws.
     */
    private static EarningsRoutes.Redemption last() {
        return EarningsRoutes.redemptions.get(EarningsRoutes.redemptions.size() - 1);
    }

    /** A finger draws a stroke on the signature pad. */
    private static void sign(MeetUserSignaatureView pad) {
        // Every event shares this down time, and each later event is 20 ms after the one before.
        long time = SystemClock.uptimeMillis();
        // Four points: the first becomes ACTION_DOWN, the last ACTION_UP, and the two between
        // ACTION_MOVE.
        float[][] points = {{20, 30}, {80, 60}, {140, 25}, {200, 70}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, action, points[i][0], points[i][1], 0));
        }
    }

    /** A tap a second after the last: the PayPal form drops taps that come sooner. */
    private static void tap(View view) throws InterruptedException {
        // 1050 ms keeps each tap past the one-second gap the form requires.
        Thread.sleep(1050);
        view.performClick();
        // Drains the main looper so that the toasts and dialogs the click posts are shown before
        // the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
