/*
 * Click handler that chooses between offering the retention SubscribeDialog and closing the
 * activity. The dialog is created, given the selected card's price and shown only when no dialog
 * exists yet, the build is not restricted, the user has no subscription and the user is not
 * counted as a trial user.
 */
package d.Ooo.OO.subscribe.dialog;

import android.view.View;
import android.widget.TextView;

import com.melvalia.xmeet.sub.activity.LikeNewSkinSubbsActivity;

import app.account.AccountHelper;
import app.subscription.SubsManager;
import app.subscription.SubsViewBean;
import app.subs.banner.CardSelector;
import app.ui.dialog.UserSession;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.Objects;

public final class SubscribeClickListener implements View.OnClickListener {
    public final LikeNewSkinSubbsActivity activity;

    public SubscribeClickListener(LikeNewSkinSubbsActivity activity) {
        this.activity = activity;
    }

    // Shows the retention dialog once to eligible users, otherwise closes the page
    @Override
    public final void onClick(View view) {
        LikeNewSkinSubbsActivity activity = this.activity;
        KProperty<Object>[] properties = LikeNewSkinSubbsActivity.PROPERTIES;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AccountHelper accountHelper = AccountHelper.INSTANCE;
        Objects.requireNonNull(accountHelper);
        // With the store flag on, trialUserPref alone decides; with it off, a stored user value of
        // "0" also counts as trial. Example: flag off, stored value "0", trialUserPref false gives
        // true, so the page just closes.
        boolean trialUser = AccountHelper.INSTANCE.getSubsStayDialogStoreEnabled()
                ? ((Boolean) activity.trialUserPref.getValue(LikeNewSkinSubbsActivity.PROPERTIES[0])).booleanValue()
                : Intrinsics.areEqual((String) UserSession.Companion.getInstance().userFromPref.getValue(UserSession.PROPERTIES[4]), "0") ? true
                : ((Boolean) activity.trialUserPref.getValue(LikeNewSkinSubbsActivity.PROPERTIES[0])).booleanValue();
        // Once the dialog field is set, this handler finishes the activity instead of showing it
        // again.
        if (activity.dialog == null && !accountHelper.isRestrictVersion() && !SubsManager.Companion.getInstance().isSubscribedUser() && !trialUser) {
            if (activity.dialog == null) {
                activity.dialog = new SubscribeDialog(activity);
                activity.dialog.callback = new ActivityCallback(activity);
            }

            CardSelector selector = activity.pagerAdapter;
            if (selector == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subsViewCombine");
                throw null;
            }

            SubsViewBean data = selector.getSelectedView().getData();
            if (data != null) {
                SubscribeDialog priceDialog = activity.dialog;
                if (priceDialog != null) {
                    // The description is copied from the activity's text_cancel view; if the
                    // selected card has no data, setPriceInfo is skipped and the dialog shows its
                    // layout's own text.
                    priceDialog.setPriceInfo(data.price, data.productId,
                            ((TextView) activity._$_findCachedViewById(ViewIds.text_cancel)).getText().toString());
                }
            }

            SubscribeDialog dialog = activity.dialog;
            if (dialog == null) {
                return;
            }

            dialog.show();
        }
        else {
            activity.finish();
        }
    }
}
