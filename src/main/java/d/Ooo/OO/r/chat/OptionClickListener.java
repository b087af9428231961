/*
 * Click handler that passes the option at index in MediaRecorder2.OPTIONS to onOptionSelected on
 * the recorder's listener.
 */
package d.Ooo.OO.r.chat;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final MediaRecorder2 recorder;
    public final int index;

    public OptionClickListener(MediaRecorder2 mediaRecorder2, int index) {
        this.recorder = mediaRecorder2;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        MediaRecorder2.OptionListener record;
        if ((record = this.recorder.listener) != null) {
            // index must lie within OPTIONS; the array is read only when a listener is set.
            record.onOptionSelected(MediaRecorder2.OPTIONS[this.index]);
            return;
        }
    }
}
