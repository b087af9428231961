package app.telrinex.call;

import app.ui.base.BaseView;

/**
 * Display contract for the matching screen: card, progress, matched user and failure.
 */
public interface TelriNexMatchView extends BaseView {
    void showMatchCard();
    void hideMatchCard();
    void showMatchingProgress();
    void showMatchUser(MatchUserWrapper user);
    void showMatchFailed();
    void hideMatchingProgress();

    /** Camera, microphone (and storage) were granted after a tap to start: matching is offered. */
    default void onMediaPermissionsGranted() {
        showMatchingProgress();
    }
}
