/*
 * Records microphone audio to AAC files under a base directory and reports elapsed time while
 * recording. The constructor and each startRecording build a new MediaRecorder, releasing any
 * previous one. startRecording also replaces the ProgressTimer thread, which calls the listener
 * about every 100 ms with the milliseconds since start. stopRecording stops and releases the
 * recorder, ends the timer and returns the output path and elapsed time as a RecordData. Called
 * before any start, it returns a null path and a duration measured from time 0.
 */
package app.chat.util;

import android.media.MediaRecorder;

import app.common.view.CommonHelpers;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceRecorder {
    public String basePath;
    public MediaRecorder recorder;
    /**
     * Set by the owner and read from the timer thread on every tick; a null listener just skips
     * the report.
     */
    public ProgressListener listener;
    public String outputPath;
    public ProgressTimer progressTimer;
    public long startTime;

    public VoiceRecorder(String basePath) {
        this.basePath = basePath;
        initRecorder();
    }

    public interface ProgressListener {
        void onProgress(long elapsedMillis);
    }

    public final void startRecording() {
        initRecorder();
        this.startTime = System.currentTimeMillis();
        // For example, basePath "/data/rec" at millis 12345 gives "/data/rec/voice_12345.aac".
        String filePath = this.basePath + File.separator + "voice_" + System.currentTimeMillis() + ".aac";
        this.outputPath = filePath;
        try {
            MediaRecorder mediaRecorder = this.recorder;
            if (mediaRecorder != null) {
                mediaRecorder.setOutputFile(filePath);
            }
            MediaRecorder mediaRecorder2 = this.recorder;
            if (mediaRecorder2 != null) {
                mediaRecorder2.prepare();
            }
            MediaRecorder mediaRecorder3 = this.recorder;
            if (mediaRecorder3 != null) {
                mediaRecorder3.start();
            }
        } catch (Exception unused) {
            this.outputPath = null;
        }
        // Interrupting the old timer makes its sleep throw, which sets its stopped flag and ends
        // its loop, so two timers do not keep reporting.
        ProgressTimer previousTimer = this.progressTimer;
        if (previousTimer != null) {
            previousTimer.interrupt();
        }
        ProgressTimer newTimer = new ProgressTimer();
        this.progressTimer = newTimer;
        if (newTimer != null) {
            newTimer.start();
        }
    }

    /**
     * The old instance is released before the new one is configured; the output file is set later,
     * in startRecording.
     */
    public final void initRecorder() {
        // Microphone source, default container, AAC encoder.
        if (this.recorder != null) {
            this.recorder.release();
        }
        MediaRecorder mediaRecorder = new MediaRecorder();
        this.recorder = mediaRecorder;
        if (mediaRecorder != null) {
            mediaRecorder.setAudioSource(1);
        }
        MediaRecorder mediaRecorder2 = this.recorder;
        if (mediaRecorder2 != null) {
            mediaRecorder2.setOutputFormat(0);
        }
        MediaRecorder mediaRecorder3 = this.recorder;
        if (mediaRecorder3 != null) {
            mediaRecorder3.setAudioEncoder(3);
        }
    }

    /** Reports the elapsed recording time to the listener every 100 ms until stopped. */
    public final class ProgressTimer extends Thread {
        public boolean stopped;

        @Override
        public void run() {
            while (!this.stopped) {
                try {
                    Thread.sleep(100);
                    long currentTimeMillis = System.currentTimeMillis();
                    if (!this.stopped) {
                        VoiceRecorder voiceRecorder = VoiceRecorder.this;
                        ProgressListener progressListener = voiceRecorder.listener;
                        if (progressListener != null) {
                            // The listener runs on this timer thread, not on the caller's; for
                            // example, a start at 1000 and a tick at 1300 report 300.
                            progressListener.onProgress(currentTimeMillis - voiceRecorder.startTime);
                        }
                    }
                } catch (InterruptedException unused) {
                    this.stopped = true;
                }
            }
        }
    }

    public static final class RecordData {
        public final long duration;
        public final String path;

        // Default-argument constructor: bit 2 of the mask selects the default duration.
        public RecordData(String path, long duration, int mask) {
            // For example, mask 2 with duration 500 stores 0, while mask 0 keeps 500; other bits
            // are ignored.
            duration = (mask & 2) != 0 ? 0L : duration;
            this.path = path;
            this.duration = duration;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RecordData)) {
                return false;
            }
            RecordData recordData = (RecordData) obj;
            return Intrinsics.areEqual(this.path, recordData.path) && this.duration == recordData.duration;
        }

        @Override
        public int hashCode() {
            String path = this.path;
            int pathHash = path == null ? 0 : path.hashCode();
            return Long.hashCode(this.duration) + (pathHash * 31);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("RecordData(r=");
            sb.append(this.path);
            sb.append(", duration=");
            return CommonHelpers.appendLongChar(sb, this.duration, ')');
        }

        public RecordData(String path, long duration) {
            this.path = path;
            this.duration = duration;
        }
    }

    /**
     * Each step tolerates failure. stop throws when nothing valid was recorded and release may
     * also throw; both are swallowed so that the timer is still ended and a result is returned.
     */
    public final RecordData stopRecording() {
        try {
            MediaRecorder mediaRecorder = this.recorder;
            if (mediaRecorder != null) {
                mediaRecorder.stop();
            }
        } catch (Exception unused) {
        }
        try {
            MediaRecorder mediaRecorder2 = this.recorder;
            if (mediaRecorder2 != null) {
                mediaRecorder2.release();
            }
        } catch (Exception unused) {
        }
        this.recorder = null;
        ProgressTimer timer = this.progressTimer;
        if (timer != null) {
            timer.stopped = true;
        }
        if (timer != null) {
            timer.interrupt();
        }
        this.progressTimer = null;
        // Duration is wall time since startRecording; for example, starting at 2000 and stopping
        // at 5500 gives 3500 ms.
        return new RecordData(this.outputPath, System.currentTimeMillis() - this.startTime);
    }

    /**
     * Stops the recording and returns its file and length, as stopRecording does.
     */
    public final RecordData getRecordResult() {
        return stopRecording();
    }
}
