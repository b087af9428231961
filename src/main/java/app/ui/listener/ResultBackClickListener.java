/*
 * Click handler that sends a tap on the result screen's back button to the activity's back-press
 * handling, so it acts like the system back key.
 */
package app.ui.listener;

import android.view.View;

import com.melvalia.xmeet.realauth.FunNewRealAuthReesultActivity;

public final class ResultBackClickListener implements View.OnClickListener {
    public final FunNewRealAuthReesultActivity activity;

    public ResultBackClickListener(FunNewRealAuthReesultActivity funNewRealAuthReesultActivity) {
        this.activity = funNewRealAuthReesultActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
