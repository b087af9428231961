package app.moment.ui;

import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import app.moment.filter.MomentAutoPlayManager;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted task that passes the recycler view to MomentAutoPlayManager.onListRefreshed. Unlike
 * RecyclerRefreshRunnable, it has no null branch, so the view must exist when it runs.
 */
public final class RecyclerScrollRunnable implements Runnable {
    public final MomentSquareFragment fragment;
    @Override
    public final void run() {
        MomentSquareFragment fragment = this.fragment;
        int defaultIndex = MomentSquareFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MomentAutoPlayManager momentVideoManager2 = MomentAutoPlayManager.INSTANCE;
        XFunmeRecyclerView xFunmeRecyclerView = (XFunmeRecyclerView) fragment._$_findCachedViewById(ViewIds.recycler_view);
        Intrinsics.checkNotNullExpressionValue(xFunmeRecyclerView, "recycler_view");
        MomentAutoPlayManager.onListRefreshed(xFunmeRecyclerView);
    }

    public RecyclerScrollRunnable(MomentSquareFragment fragment) {
        this.fragment = fragment;
    }
}
