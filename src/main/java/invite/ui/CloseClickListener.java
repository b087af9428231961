/*
 * Closes the invite screen by finishing its activity when the bound view is tapped.
 */
package invite.ui;

import android.view.View;

import com.melvalia.xmeet.invite.MeetNewSkinInviiteActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final MeetNewSkinInviiteActivity activity;

    public CloseClickListener(MeetNewSkinInviiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
