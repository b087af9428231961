/*
 * Holds only the fragment reference. The recycler view is looked up when the task runs, not when
 * it is created, so the call uses whatever view the fragment has at that moment.
 */
package app.moment.ui;

import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import app.moment.filter.MomentAutoPlayManager;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted task that passes the recycler view to MomentAutoPlayManager.onListRefreshed.
 */
public final class RecyclerRefreshRunnable implements Runnable {
    public final MomentSquareFragment fragment;
    @Override
    public final void run() {
        MomentSquareFragment fragment = this.fragment;
        int defaultIndex = MomentSquareFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        XFunmeRecyclerView xFunmeRecyclerView = (XFunmeRecyclerView) fragment._$_findCachedViewById(ViewIds.recycler_view);
        // If no view with that id is found, the lookup yields null and the auto-play manager is
        // not called.
        if (xFunmeRecyclerView != null) {
            MomentAutoPlayManager momentVideoManager2 = MomentAutoPlayManager.INSTANCE;
            MomentAutoPlayManager.onListRefreshed(xFunmeRecyclerView);
        }
    }

    public RecyclerRefreshRunnable(MomentSquareFragment fragment) {
        this.fragment = fragment;
    }
}
