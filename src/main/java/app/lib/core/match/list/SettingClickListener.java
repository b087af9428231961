package app.lib.core.match.list;

import android.view.View;

import app.match.api.MatchControlView;
import app.res2.ViewIds;

import com.melvalia.xmeet.match.ui.MatchFragment;

/**
 * The button of the match screen's empty state. Whether the list came back empty or the request
 * failed, a click hides that state, shows the matching view and asks for cards again.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final MatchFragment fragment;

    public SettingClickListener(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MatchFragment matchFragment = this.fragment;
        matchFragment._$_findCachedViewById(ViewIds.layout_empty).setVisibility(View.GONE);
        matchFragment._$_findCachedViewById(ViewIds.matching_view).setVisibility(View.VISIBLE);
        MatchControlView presenter = (MatchControlView) matchFragment.presenter;
        if (presenter != null) {
            presenter.onLocationChanged(0.0, 0.0);
        }
    }
}
