package app.meet.call.view;

import android.app.Activity;

import app.ui.base.BasePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recording presenter that reports to CallSessionView. hasRecording tells whether a new video
 * waits to be saved.
 */
public interface CallRecordView extends BasePresenter<CallSessionView> {
    boolean hasRecording();

    void startRecording();

    void attachToActivity(Activity activity);

    /**
     * Callback receives a success flag and a string result.
     */
    void requestResult(Function2<? super Boolean, ? super String, Unit> function2);

    void delete();

    void bindActivity(Activity activity);
}
