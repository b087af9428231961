/*
 * Click listener that passes a view click on to the activity's onBackPressed, so the clicked view
 * acts like the Back key.
 */
package app.ui.wallet;

import android.view.View;

import com.melvalia.xmeet.box.currency.MeetNewCurrenccyActivity;

public final class BackClickListener implements View.OnClickListener {
    public final MeetNewCurrenccyActivity activity;

    public BackClickListener(MeetNewCurrenccyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
