/*
 * Zero-argument callback that releases the player view found by ViewIds.mep_view, shows the
 * loading indicator, then asks the presenter, viewed as a CallRecordView, to delete. The release
 * and the loading indicator happen even when the presenter is null.
 */
package app.invite;

import com.melvalia.xmeet.fs.FunNewQuickVideoCCoverActivity;
import com.melvalia.xmeet.player.FunMeExoPlay;

import app.meet.call.view.CallRecordView;
import app.res2.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteVideoAction extends Lambda implements Function0 {
    public final FunNewQuickVideoCCoverActivity activity;
    
    @Override
    public Object invoke() {
        final FunNewQuickVideoCCoverActivity activity = this.activity;
        ((FunMeExoPlay)activity._$_findCachedViewById(ViewIds.mep_view)).release();
        // The player is released first, so playback has stopped before loading is shown and the
        // delete request starts.
        this.activity.showLoading();
        final FunNewQuickVideoCCoverActivity activity2 = this.activity;
        final CallRecordView callRecordView = (CallRecordView)activity2.presenter;
        if (callRecordView != null) {
            callRecordView.delete();
        }
        return Unit.INSTANCE;
    }
    
    public DeleteVideoAction(final FunNewQuickVideoCCoverActivity activity) {
        super(0);
        this.activity = activity;
    }
}
