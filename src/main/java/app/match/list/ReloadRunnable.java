/*
 * Provides a Runnable that triggers a MatchFragment's shaking guide when executed. It holds the
 * fragment strongly for as long as the runnable itself is referenced.
 */
package app.match.list;

import com.melvalia.xmeet.match.ui.MatchFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ReloadRunnable implements Runnable {
    public final MatchFragment fragment;

    @Override
    public final void run() {
        MatchFragment matchFragment = this.fragment;
        KProperty<Object>[] kPropertyArr = MatchFragment.propertyRefs;
        Intrinsics.checkNotNullParameter(matchFragment, "this$0");
        matchFragment.playShakingGuide();
    }

    public ReloadRunnable(MatchFragment matchFragment) {
        this.fragment = matchFragment;
    }
}
