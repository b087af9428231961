/*
 * Presenter bound to a UserShowView, reporting match limits and recommendation display.
 */
package app.meet.match.view;

import app.ui.base.BasePresenter;

public interface MatchActionView extends BasePresenter<UserShowView> {

    void onMatchLimit(int slotId);

    void onRecommendShow(boolean isLoadMore);
}
