/*
 * Zero-argument callback that finishes the stored cover activity when invoked and returns Unit, so
 * code that takes a Function0 can close that screen.
 */
package app.invite;

import com.melvalia.xmeet.fs.FunNewQuickVideoCCoverActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda implements Function0 {
    public final FunNewQuickVideoCCoverActivity activity;
    
    public FinishActivityAction(final FunNewQuickVideoCCoverActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
