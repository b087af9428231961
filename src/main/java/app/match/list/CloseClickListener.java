/*
 * Provides a click handler that closes the screen hosting a MatchFragment by finishing its
 * activity.
 */
package app.match.list;

import android.view.View;

import com.melvalia.xmeet.match.ui.MatchFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class CloseClickListener implements View.OnClickListener {
    public final MatchFragment fragment;

    @Override
    public final void onClick(View view) {
        MatchFragment matchFragment = this.fragment;
        KProperty<Object>[] kPropertyArr = MatchFragment.propertyRefs;
        Intrinsics.checkNotNullParameter(matchFragment, "this$0");
        // requireActivity throws IllegalStateException when the fragment is not attached, so a
        // click after detach fails instead of doing nothing.
        matchFragment.requireActivity().finish();
    }

    public CloseClickListener(MatchFragment matchFragment) {
        this.fragment = matchFragment;
    }
}
