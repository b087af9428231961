/*
 * Click handler that starts a subscription straight from the activity, without the dialog, for the
 * product of the selected card.
 */
package d.Ooo.OO.subscribe.dialog;

import android.view.View;

import com.melvalia.xmeet.sub.activity.LikeNewSkinSubbsActivity;

import app.subscription.SubsViewBean;
import app.subs.banner.CardSelector;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class PurchaseClickListener implements View.OnClickListener {
    public final LikeNewSkinSubbsActivity activity;

    public PurchaseClickListener(LikeNewSkinSubbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LikeNewSkinSubbsActivity activity = this.activity;
        KProperty<Object>[] properties = LikeNewSkinSubbsActivity.PROPERTIES;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // false here marks a direct purchase; ActivityCallback.onPurchase sets true for one
        // started from the dialog.
        activity.redemptionFlow = false;
        CardSelector selector = activity.pagerAdapter;
        // Throws UninitializedPropertyAccessException while pagerAdapter is unset.
        if (selector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subsViewCombine");
            throw null;
        }

        SubsViewBean data = selector.getSelectedView().getData();
        // No subscription starts if the selected card has no data or its productId is null.
        if (data != null) {
            String productId = data.productId;
            if (productId != null) {
                activity.continueSubscribe(productId);
            }
        }
    }
}
