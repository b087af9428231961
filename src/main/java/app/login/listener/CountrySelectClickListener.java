/*
 * Click handler that opens the country picker screen for a result, using the activity's firstVisit
 * flag to ignore repeat taps, and posts FunLoginReenableRunnable 300 ms later.
 */
package app.login.listener;

import android.content.Intent;
import android.view.View;

import com.melvalia.xmeet.login.ui.FunNewSkinLogiinActivity;
import com.melvalia.xmeet.login.ui.MeetNewSkinLoginSelecctCountryActivity;

public final class CountrySelectClickListener implements View.OnClickListener {
    public final FunNewSkinLogiinActivity activity;

    public CountrySelectClickListener(FunNewSkinLogiinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FunNewSkinLogiinActivity self = this.activity;
        // While firstVisit is false the click does nothing; clearing it before starting the picker
        // stops a double tap from opening two pickers.
        if (self.firstVisit) {
            self.firstVisit = false;
            // Request code 1 identifies this result when the picker returns to the activity.
            self.startActivityForResult(
                    new Intent(self, MeetNewSkinLoginSelecctCountryActivity.class), 1);
            view.postDelayed(new FunLoginReenableRunnable(self), 300L);
        }
    }
}
