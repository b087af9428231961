/*
 * Bridges profile results into the match screen. On success it combines the presenter's stored
 * matched-user fields with the fetched info and shows them. On failure it puts the manager back
 * into searching and restarts the search.
 */
package app.telrinex.call;

import com.melvalia.xmeet.ag.telrinex.activity.TelriNexPresenter;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;

import app.telrinex.TelriNexManager;
import app.util.Logger2;

/**
 * Passes preview results on to TelriNexPresenter and does nothing visible once the presenter
 * has exited.
 */
public final class TelriNexPreviewCallback implements MatchPresenter.PreviewCallback {
    public final TelriNexPresenter presenter;

    @Override
    public void onPreviewLoaded(LikeUserPrevviewInfo info) {

        TelriNexPresenter telriNexPresenter;

        if(this.presenter.exited) {
            Logger2.Companion.logError("agore", "拉取对方资料了，准备展示先看资料页了，可是男性已经退出了");
        } else {
            Logger2.Companion.logInfo("agore", "展示先看资料页");
            telriNexPresenter = this.presenter;
            TelriNexMatchView matchView = (TelriNexMatchView) telriNexPresenter.view;
            if(matchView != null) {
                // matchedUserId, matchedFacePath, matchedName and isFake are read from the
                // presenter at this moment, so they must already hold the current match; a null
                // view skips the display.
                matchView.showMatchUser(new MatchUserWrapper(telriNexPresenter.matchedUserId,telriNexPresenter.matchedFacePath,telriNexPresenter.matchedName,telriNexPresenter.isFake,info));
            }

        }
    }

    @Override
    public void onPreviewFailed() {
        if(!this.presenter.exited) {
            Logger2.Companion.logError("agore", "拉取资料失败，只能返回队列");
            // The manager's state is switched to searching before startSearch runs.
            TelriNexManager.getInstance().enterSearching();
            this.presenter.startSearch();
        }
    }

    public TelriNexPreviewCallback(TelriNexPresenter presenter) {
        this.presenter = presenter;
    }



}
