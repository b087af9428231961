/*
 * Click handler for the photo verification screen's back button; it finishes the activity directly
 * rather than going through back-press handling.
 */
package app.ui.listener;

import android.view.View;

import com.melvalia.xmeet.realauth.MeetNewSkinRealAAuthActivity;

public final class SkinAuthBackClickListener implements View.OnClickListener {
    public final MeetNewSkinRealAAuthActivity activity;

    public SkinAuthBackClickListener(MeetNewSkinRealAAuthActivity meetNewSkinRealAAuthActivity) {
        this.activity = meetNewSkinRealAAuthActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
