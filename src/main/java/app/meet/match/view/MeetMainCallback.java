/*
 * Presenter for an AdView, given the main activity and told when it starts.
 */
package app.meet.match.view;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;

import app.ui.base.BasePresenter;

public interface MeetMainCallback extends BasePresenter<AdView> {

    void attachActivity(MeetMainActtivity meetMainActtivity);

    void onMainStart();
}
