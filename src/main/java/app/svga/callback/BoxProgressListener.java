package app.svga.callback;

import com.opensource.svgaplayer.SVGACallback;

/**
 * The box-opening animation's listener under the names the task screen uses: the box is open when
 * the animation finishes, a pause counts as cancelled, a repeat as one run finished, and each step
 * reports the frame and its progress.
 */
public interface BoxProgressListener extends SVGACallback {
    void onBoxOpened();

    /** The animation starts playing. */
    void onStart();

    void onCancel();

    void onFinish();

    void onProgress(int frame, double progress);

    @Override
    default void onFinished() {
        onBoxOpened();
    }

    @Override
    default void onPause() {
        onCancel();
    }

    @Override
    default void onRepeat() {
        onFinish();
    }

    @Override
    default void onStep(int frame, double percentage) {
        onProgress(frame, percentage);
    }
}
