/*
 * Click handler that closes FunNewSkinLogiinActivity by calling finish on the activity it was
 * given.
 */
package app.login.listener;

import android.view.View;

import com.melvalia.xmeet.login.ui.FunNewSkinLogiinActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final FunNewSkinLogiinActivity activity;

    public CloseClickListener(FunNewSkinLogiinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FunNewSkinLogiinActivity self = this.activity;
        // finish only schedules the close; the activity's remaining lifecycle runs after onClick
        // returns.
        self.finish();
    }
}
