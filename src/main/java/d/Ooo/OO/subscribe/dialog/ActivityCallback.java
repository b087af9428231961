/*
 * Connects SubscribeDialog's callbacks to the subscription activity. Closing the dialog finishes
 * the activity, and purchasing from it starts a subscription for the product of the currently
 * selected card.
 */
package d.Ooo.OO.subscribe.dialog;

import com.melvalia.xmeet.sub.activity.LikeNewSkinSubbsActivity;

import app.subscription.SubsViewBean;
import app.subs.banner.CardSelector;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityCallback implements SubscribeDialog.Callback {
    public final LikeNewSkinSubbsActivity activity;

    public ActivityCallback(LikeNewSkinSubbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        this.activity.finish();
    }

    @Override
    public void onPurchase() {
        LikeNewSkinSubbsActivity activity = this.activity;
        // Marks this purchase as coming through the dialog; PurchaseClickListener sets the same
        // flag to false for a purchase started without it.
        activity.redemptionFlow = true;
        CardSelector selector = activity.pagerAdapter;
        // pagerAdapter is a late-initialised property; while it is still null this throws
        // UninitializedPropertyAccessException.
        if (selector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subsViewCombine");
            throw null;
        }

        if (selector.getSelectedView().getData() != null) {
            LikeNewSkinSubbsActivity current = this.activity;
            CardSelector currentSelector = current.pagerAdapter;
            if (currentSelector == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subsViewCombine");
                throw null;
            }

            SubsViewBean data = currentSelector.getSelectedView().getData();
            // Nothing happens when the selected card has no data or its productId is null.
            if (data != null) {
                String productId = data.productId;
                if (productId != null) {
                    current.continueSubscribe(productId);
                }
            }
        }
    }
}
