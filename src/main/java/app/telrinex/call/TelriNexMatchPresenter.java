package app.telrinex.call;

import app.ui.base.BasePresenter;

/**
 * Presenter contract for the matching screen, driving a TelriNexMatchView.
 */
public interface TelriNexMatchPresenter extends BasePresenter<TelriNexMatchView> {
    void refreshMatch();

    void setMatchingEnabled(boolean enabled);

    void startMatching();

    void loadMatchUser(String userId);

    void stopMatching();
}
