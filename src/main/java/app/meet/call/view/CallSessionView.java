package app.meet.call.view;

import app.ui.base.BaseView;

/**
 * Receives recording events: started, no cover, and finished.
 */
public interface CallSessionView extends BaseView {
    void onRecordStart();

    void showEmptyCover();

    void onRecordFinished(int coverStatus, String videoCover, boolean unsaved);
}
