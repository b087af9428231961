/*
 * Click handler for the result screen's close button; it runs the same back-press handling as the
 * back button, so both leave the screen the same way.
 */
package app.ui.listener;

import android.view.View;

import com.melvalia.xmeet.realauth.FunNewRealAuthReesultActivity;

public final class ResultCloseClickListener implements View.OnClickListener {
    public final FunNewRealAuthReesultActivity activity;

    public ResultCloseClickListener(FunNewRealAuthReesultActivity funNewRealAuthReesultActivity) {
        this.activity = funNewRealAuthReesultActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
