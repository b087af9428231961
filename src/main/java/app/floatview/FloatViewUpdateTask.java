/*
 * Runnable that refreshes a VideoFloatView's video content by calling updateVideo when run.
 */
package app.floatview;

public final class FloatViewUpdateTask implements Runnable {
    public final VideoFloatView view;

    public FloatViewUpdateTask(final VideoFloatView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        VideoFloatView view = this.view;
        view.updateVideo();
    }
}
