/*
 * Runnable that, when run, calls hideGiftShow on the call activity it was built with; it keeps no
 * other state and does nothing else.
 */
package app.call.audio;

import com.melvalia.xmeet.ag.audiochat.MeetNewAgoreAudiooChatActivity;

public final class ActivityRefreshTask implements Runnable {
    public final MeetNewAgoreAudiooChatActivity activity;

    public ActivityRefreshTask(final MeetNewAgoreAudiooChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        MeetNewAgoreAudiooChatActivity activity = this.activity;
        activity.hideGiftShow();
    }
}
