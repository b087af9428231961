/*
 * Declares the match screen's presenter, bound to a MatchListView and receiving location and
 * age-filter changes.
 */
package app.match.api;

import app.ui.base.BasePresenter;

public interface MatchControlView extends BasePresenter<MatchListView> {
    void onLocationChanged(double latitude, double longitude);

    void onFilterChanged(int age, int startAge, int endAge);
}
