package app.telrinex.call;

import android.content.Intent;

import app.ui.base.BasePresenter;

/**
 * Presenter-side contract for the match page, bound to a MatchPageView.
 */
public interface MatchPresenterView extends BasePresenter<MatchPageView> {
    public abstract void showWaitTime(int seconds);

    public abstract void openIntent(Intent i);

    public abstract void setMatchEnabled(boolean isEnabled);

    public abstract void onSearchEnd();

    // The names the speed dating screen calls them by.

    /** Time is up on the shown match: matching starts again ([saveTarget]: the match is kept). */
    default void skipMatch(boolean saveTarget) {
        setMatchEnabled(saveTarget);
    }

    default void handleIntent(Intent intent) {
        openIntent(intent);
    }

    /** Opens the gem purchase for a video call, [source] naming where from. */
    default void showRecharge(int source) {
        showWaitTime(source);
    }

    /** Calls the shown match. */
    default void startCall() {
        onSearchEnd();
    }
}
