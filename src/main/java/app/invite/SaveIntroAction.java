/*
 * Zero-argument callback that shows the loading indicator and asks the presenter, viewed as a
 * CallRecordView, for a result. It passes a SaveIntroResultAction, which later hides loading and
 * reports the outcome.
 */
package app.invite;

import com.melvalia.xmeet.fs.FunNewQuickVideoCCoverActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.meet.call.view.CallRecordView;

public final class SaveIntroAction extends Lambda implements Function0 {
    public final FunNewQuickVideoCCoverActivity activity;
    
    public SaveIntroAction(final FunNewQuickVideoCCoverActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public Object invoke() {
        this.activity.showLoading();
        final FunNewQuickVideoCCoverActivity activity = this.activity;
        final CallRecordView callRecordView = (CallRecordView)activity.presenter;
        if (callRecordView != null) {
            // The new callback captures this same activity, so its toasts and its finish act on
            // this screen.
            callRecordView.requestResult(new SaveIntroResultAction(activity));
        }
        return Unit.INSTANCE;
    }
}
