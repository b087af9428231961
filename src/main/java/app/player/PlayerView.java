/*
 * Display states a player view can switch between, plus setting a cover image and pushing playback
 * progress.
 */
package app.player;

import android.view.ViewGroup;

public interface PlayerView {
    ViewGroup getView();

    void hideControls();

    void setVideoCover(String url);

    void showBuffering();

    void showControls();

    void showPaused();

    void showPlaying();

    void updateProgress(int position, int duration);
}
