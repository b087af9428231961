/*
 * Click handler that sends a tap on the guide screen straight to the activity's back-press
 * handling, so the on-screen back button acts like the system back key.
 */
package app.ui.listener;

import android.view.View;

import com.melvalia.xmeet.realauth.MeetNewRealAuthGuuideActivity;

public final class GuideBackClickListener implements View.OnClickListener {
    public final MeetNewRealAuthGuuideActivity activity;

    public GuideBackClickListener(MeetNewRealAuthGuuideActivity meetNewRealAuthGuuideActivity) {
        this.activity = meetNewRealAuthGuuideActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
