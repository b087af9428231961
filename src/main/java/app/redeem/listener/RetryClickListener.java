/*
 * Click handler for retry that calls the result screen's handleNotificationPermission, the same
 * action the reload handler takes.
 */
package app.redeem.listener;

import android.view.View;

import com.melvalia.xmeet.box.redeem.FunNewSkinMyRedeemmResultActivity;

public final class RetryClickListener implements View.OnClickListener {

    public final FunNewSkinMyRedeemmResultActivity activity;

    public RetryClickListener(FunNewSkinMyRedeemmResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FunNewSkinMyRedeemmResultActivity.Companion companion = FunNewSkinMyRedeemmResultActivity.Companion;
        activity.handleNotificationPermission();
    }
}
