package app.meet.call.view;

import app.ui.base.BaseView;

/**
 * Receives recording events: started, cleared and finished.
 */
public interface CallSessionView extends BaseView {
    void onRecordStarted();

    void onRecordCleared();

    void onRecordFinished(int i, String str, boolean z);
}
