/*
 * Presenter for a MeetUserListView with refresh, start, stop and detach hooks.
 */
package app.meet.match.view;

import app.ui.base.BasePresenter;

public interface MeetMainView extends BasePresenter<MeetUserListView> {

    void onDetach();

    void onRefresh();

    void onStart();

    void onStop();
}
