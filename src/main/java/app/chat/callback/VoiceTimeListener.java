/*
 * Receives voice recorder progress in milliseconds and posts each update to the activity's UI
 * thread. There, only while isAudioMuted is true, TimeUpdate shows the elapsed seconds in the
 * voice time label and stops the record button at 60 seconds.
 */
package app.chat.callback;

import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.LikFunRecordButton;

import app.chat.util.VoiceRecorder;
import app.common.view.CommonHelpers;
import app.res2.ViewIds;

public final class VoiceTimeListener implements VoiceRecorder.ProgressListener {
    public final MeetNewSkinChaatActivity $activity;

    public static final class TimeUpdate implements Runnable {
        public final long $millis;
        public final MeetNewSkinChaatActivity $activity;

        public TimeUpdate(long j, MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
            this.$millis = j;
            this.$activity = meetNewSkinChaatActivity;
        }

        @Override
        public final void run() {
            // Example: 12345 ms gives 12.345 s, shown as 12.3 by the %.1f format. The int cast
            // below truncates, so any value from 60.0 up to just under 61 s triggers the stop.
            float secondsf = ((float) this.$millis) / 1000.0f;
            if (this.$activity.isAudioMuted) {
                ((TextView) this.$activity._$_findCachedViewById(ViewIds.tv_chat_voice_time)).setText(this.$activity.getString(R.string.oc, CommonHelpers.formatMessage(new Object[]{Float.valueOf(secondsf)}, 1, "%.1f", "format(format, *args)")));
                // Recording stops once it reaches 60 seconds.
                if (((int) secondsf) == 60) {
                    ((LikFunRecordButton) this.$activity._$_findCachedViewById(ViewIds.rb_voice_bn)).stopRecord();
                }
            }
        }
    }

    public VoiceTimeListener(MeetNewSkinChaatActivity $receiver) {
        this.$activity = $receiver;
    }

    @Override // app.chat.util.VoiceRecorder.ProgressListener
    public void onProgress(long millis) {
        MeetNewSkinChaatActivity activity = this.$activity;
        // Views must be changed on the main thread; runOnUiThread runs TimeUpdate there, at once
        // if this call is already on that thread.
        activity.runOnUiThread(new TimeUpdate(millis, activity));
    }
}
