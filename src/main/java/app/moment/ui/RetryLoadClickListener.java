/*
 * Click listener that, after a one-second throttle, hides the retry view and asks the presenter to
 * load moments again. With a target page, it sends the refreshing flag, cursor and that page.
 * Otherwise it sends the tab, page number, viewed moment ids and the ids of loaded moments outside
 * that set. Hiding the retry view is the only step that RetryClickListener does not also perform.
 */
package app.moment.ui;

import android.view.View;
import android.widget.TextView;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.res2.ViewIds;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import moment.api.MomentDetailView;

public final class RetryLoadClickListener implements View.OnClickListener {
    public final MomentSquareFragment fragment;
    @Override
    public final void onClick(View view) {
        MomentSquareFragment fragment = this.fragment;
        int defaultIndex = MomentSquareFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Ignore clicks within one second of the previous one
        if (Math.abs(System.currentTimeMillis() - fragment.lastClickTime) < 1000) {
            return;
        }
        // Stamped only after the throttle check passes, so rejected clicks do not extend the
        // window.
        fragment.lastClickTime = System.currentTimeMillis();
        ((TextView) fragment._$_findCachedViewById(ViewIds.tv_retry)).setVisibility(8);
        int targetPage = fragment.targetPage;
        // Any value other than -1 selects the shorter request, which carries only the refreshing
        // flag, cursor and page.
        if (targetPage != -1) {
            MomentDetailView momentDetailView = (MomentDetailView) fragment.presenter;
            if (momentDetailView != null) {
                momentDetailView.onMomentLiked(fragment.refreshing, fragment.cursor, targetPage);
            }
        } else {
            MomentDetailView momentDetailView = (MomentDetailView) fragment.presenter;
            if (momentDetailView != null) {
                boolean refreshing = fragment.refreshing;
                Long cursor = fragment.cursor;
                int tabType = fragment.tabType;
                int pageNumber = fragment.pageNumber;
                // toList passes a snapshot of the viewed ids, so later changes to the adapter's
                // set do not affect this request.
                List knownIds = CollectionsKt.toList(fragment.getAdapter().viewedMomentIds);
                List momentList = fragment.getAdapter().dataList;
                // Presized to the number of loaded moments.
                ArrayList loadedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(momentList, 10));
                Iterator momentIterator = momentList.iterator();
                while (momentIterator.hasNext()) {
                    loadedIds.add(Long.valueOf(((MeetMomeent) momentIterator.next()).getMomentId()));
                }
                // Ids of loaded moments that are not in the adapter's id set
                List otherIds = new ArrayList<>();
                Iterator idIterator = loadedIds.iterator();
                while (idIterator.hasNext()) {
                    Object next = idIterator.next();
                    long longValue = ((Number) next).longValue();
                    // For example, loaded ids [5, 7, 9] with viewed ids {7} give otherIds [5, 9],
                    // while knownIds still carries the whole viewed set.
                    if (!CollectionsKt.toList(fragment.getAdapter().viewedMomentIds).contains(Long.valueOf(longValue))) {
                        otherIds.add(next);
                    }
                }
                momentDetailView.onMomentsLoaded(refreshing, cursor, tabType, pageNumber, knownIds, otherIds);
            }
        }
    }

    public RetryLoadClickListener(MomentSquareFragment fragment) {
        this.fragment = fragment;
    }
}
