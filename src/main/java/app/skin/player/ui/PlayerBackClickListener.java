/*
 * Back button for the player screen; a click calls the activity's onBackPressed so it behaves like
 * the system back key, including any override the activity defines.
 */
package app.skin.player.ui;

import android.view.View;

import com.melvalia.xmeet.player.activity.MeetNewSkinExoPllayActivity;

public final class PlayerBackClickListener implements View.OnClickListener {
    public final MeetNewSkinExoPllayActivity activity;

    public PlayerBackClickListener(MeetNewSkinExoPllayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinExoPllayActivity activity = this.activity;
        int defaultInt = MeetNewSkinExoPllayActivity.DEFAULT_INT;
        activity.onBackPressed();
    }
}
