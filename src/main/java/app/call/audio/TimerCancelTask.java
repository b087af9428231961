/*
 * Runnable that, when run, cancels the animation held in the call activity's ani field; that field
 * must be set by then or the call throws.
 */
package app.call.audio;

import com.melvalia.xmeet.ag.audiochat.MeetNewAgoreAudiooChatActivity;

public final class TimerCancelTask implements Runnable {
    public final MeetNewAgoreAudiooChatActivity activity;

    public TimerCancelTask(final MeetNewAgoreAudiooChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        MeetNewAgoreAudiooChatActivity activity = this.activity;

        activity.ani.cancel();

    }
}
