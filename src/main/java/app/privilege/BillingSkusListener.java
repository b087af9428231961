/*
 * Receives purchase results from billing and hands the purchase list to UpdateSubsStateTask on the
 * privileges screen's UI thread.
 */
package app.privilege;

import app.billing.BillingResult;
import app.billing.PurchasesListener;

import com.melvalia.xmeet.pri.LikeNewSkinPrivillegesActivity;

import java.util.List;

public final class BillingSkusListener implements PurchasesListener {
    public final LikeNewSkinPrivillegesActivity activity;

    public BillingSkusListener(LikeNewSkinPrivillegesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesResult(BillingResult billingResult, List skus) {
        LikeNewSkinPrivillegesActivity activity = this.activity;
        int defaultFlag = LikeNewSkinPrivillegesActivity.defaultFlag;
        // Views may only be touched on the main thread; runOnUiThread runs the task at once when
        // already there, otherwise it posts it.
        activity.runOnUiThread(new UpdateSubsStateTask(skus, activity));
    }
}
