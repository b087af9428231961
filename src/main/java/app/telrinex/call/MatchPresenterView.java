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
}
