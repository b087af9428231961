/*
 * Click handler for a close control; like the back handler it only calls the result screen's
 * onBackPressed, so closing and going back behave the same.
 */
package app.redeem.listener;

import android.view.View;

import com.melvalia.xmeet.box.redeem.FunNewSkinMyRedeemmResultActivity;

public final class CloseClickListener implements View.OnClickListener {

    public final FunNewSkinMyRedeemmResultActivity activity;

    public CloseClickListener(FunNewSkinMyRedeemmResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FunNewSkinMyRedeemmResultActivity.Companion companion = FunNewSkinMyRedeemmResultActivity.Companion;
        activity.onBackPressed();
    }
}
