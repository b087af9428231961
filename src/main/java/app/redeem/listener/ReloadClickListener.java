/*
 * Click handler for reload that asks the result screen to run handleNotificationPermission; the
 * retry handler does the same, so both buttons share one path.
 */
package app.redeem.listener;

import android.view.View;

import com.melvalia.xmeet.box.redeem.FunNewSkinMyRedeemmResultActivity;

public final class ReloadClickListener implements View.OnClickListener {

    public final FunNewSkinMyRedeemmResultActivity activity;

    public ReloadClickListener(FunNewSkinMyRedeemmResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FunNewSkinMyRedeemmResultActivity.Companion companion = FunNewSkinMyRedeemmResultActivity.Companion;
        activity.handleNotificationPermission();
    }
}
