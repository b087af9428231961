/*
 * A timer task that posts a GiftBatterDismissTask for this activity to the UI thread each time the
 * timer fires.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import java.util.TimerTask;

public final class UiRefreshTask extends TimerTask {
    public final MeetNewSkinChaatActivity activity;

    public UiRefreshTask(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.activity = meetNewSkinChaatActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        // run executes on the timer's thread, so the UI work is posted through runOnUiThread.
        meetNewSkinChaatActivity.runOnUiThread(new GiftBatterDismissTask(meetNewSkinChaatActivity));
    }
}
