/*
 * Provides a click handler on the match screen's empty state that restarts matching. It flags the
 * fragment, swaps the empty layout for the matching view and notifies the presenter.
 */
package app.match.list;

import android.view.View;

import app.match.api.MatchControlView;
import app.res2.ViewIds;

import com.melvalia.xmeet.match.ui.MatchFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class StartMatchClickListener implements View.OnClickListener {
    public final MatchFragment fragment;

    @Override
    public final void onClick(View view) {
        MatchFragment matchFragment = this.fragment;
        KProperty<Object>[] kPropertyArr = MatchFragment.propertyRefs;
        Intrinsics.checkNotNullParameter(matchFragment, "this$0");

        // Set before the presenter is called, so anything reading hasLoadedMore during the
        // resulting load already sees true.
        matchFragment.hasLoadedMore = true;

        // Both visibility changes are made together, so only the matching view or the empty layout
        // is shown, never both.
        matchFragment._$_findCachedViewById(ViewIds.matching_view).setVisibility(View.VISIBLE);
        matchFragment._$_findCachedViewById(ViewIds.layout_empty).setVisibility(View.GONE);
        MatchControlView presenter = (MatchControlView) matchFragment.presenter;

        if (presenter != null) {
            // Sends zero latitude and longitude rather than a real location. Without an attached
            // presenter, the views still switch but no request starts.
            presenter.onLocationChanged(0.0, 0.0);
        }
    }

    public StartMatchClickListener(MatchFragment matchFragment) {
        this.fragment = matchFragment;
    }
}
