/*
 * Sets the cancel and restore subscription links on the privileges screen from a list of billing
 * purchases. It then hides both links for users whom the session does not mark as subscription
 * VIPs. It must run on the UI thread, which BillingSkusListener ensures.
 */
package app.privilege;

import android.widget.TextView;

import app.friend.UserSession;
import app.res2.ViewIds;
import app.util.ViewExtKt;

import com.android.billingclient.api.Purchase;
import com.melvalia.xmeet.pri.LikeNewSkinPrivillegesActivity;

import java.util.Iterator;
import java.util.List;

public final class UpdateSubsStateTask implements Runnable {
    public final LikeNewSkinPrivillegesActivity activity;
    public final List skus;

    public UpdateSubsStateTask(List skus, LikeNewSkinPrivillegesActivity activity) {
        this.skus = skus;
        this.activity = activity;
    }

    @Override
    public final void run() {
        List skus = this.skus;
        LikeNewSkinPrivillegesActivity activity = this.activity;
        int defaultFlag = LikeNewSkinPrivillegesActivity.defaultFlag;
        // skus must not be null; an empty list makes both links invisible while they still take up
        // space (4 is View.INVISIBLE).
        if (skus.isEmpty()) {
            ((TextView) activity._$_findCachedViewById(ViewIds.tv_vip_cancel_subs)).setVisibility(4);
            ((TextView) activity._$_findCachedViewById(ViewIds.tv_vip_restore_subs)).setVisibility(4);
        } else {
            Iterator it2 = skus.iterator();
            while (it2.hasNext()) {
                // Each element must be a billing Purchase, or the cast fails.
                Purchase sku = (Purchase) it2.next();
                ViewExtKt.logInfo(activity, "updateSubsState:->" + sku);
                // An auto-renewing purchase shows cancel and removes restore (0 is VISIBLE, 8 is
                // GONE); otherwise the reverse happens. Each purchase overwrites the previous one,
                // so the last list entry decides.
                if (sku.isAutoRenewing()) {
                    ((TextView) activity._$_findCachedViewById(ViewIds.tv_vip_cancel_subs)).setVisibility(0);
                    ((TextView) activity._$_findCachedViewById(ViewIds.tv_vip_restore_subs)).setVisibility(8);
                } else {
                    ((TextView) activity._$_findCachedViewById(ViewIds.tv_vip_cancel_subs)).setVisibility(8);
                    ((TextView) activity._$_findCachedViewById(ViewIds.tv_vip_restore_subs)).setVisibility(0);
                }
            }
        }
        // Applied last, so it overrides whatever the purchase loop chose.
        if (!UserSession.Companion.getInstance().isSubscriptionVip()) {
            ((TextView) activity._$_findCachedViewById(ViewIds.tv_vip_cancel_subs)).setVisibility(4);
            ((TextView) activity._$_findCachedViewById(ViewIds.tv_vip_restore_subs)).setVisibility(4);
        }
    }
}
