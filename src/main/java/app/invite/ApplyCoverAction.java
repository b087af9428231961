/*
 * Zero-argument callback that hands the cover activity to its presenter, viewed as a
 * CallRecordView, through attachToActivity; when the presenter is null, invoke does nothing and
 * still returns Unit.
 */
package app.invite;

import com.melvalia.xmeet.fs.FunNewQuickVideoCCoverActivity;

import app.ui.base.MvpActivity;
import app.meet.call.view.CallRecordView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyCoverAction extends Lambda implements Function0 {
    public final FunNewQuickVideoCCoverActivity activity;
    
    @Override
    public Object invoke() {
        final CallRecordView callRecordView = (CallRecordView)this.activity.presenter;
        if (callRecordView != null) {
            callRecordView.attachToActivity((MvpActivity)this.activity);
        }
        return Unit.INSTANCE;
    }
    
    /**
     * super(0) gives the Kotlin Lambda base class an arity of zero, which matches Function0.
     */
    public ApplyCoverAction(final FunNewQuickVideoCCoverActivity activity) {
        super(0);
        this.activity = activity;
    }
}
