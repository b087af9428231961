/*
 * Provides a click handler that asks the adapter to revoke. It calls the adapter's onRevoke
 * callback only while the adapter's revokeEnabled flag is set.
 */
package app.match.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RetryClickListener implements View.OnClickListener {
    public final MatchUserAdapter owner;

    @Override
    public final void onClick(View view) {
        MatchUserAdapter matchUserAdapter = this.owner;
        Intrinsics.checkNotNullParameter(matchUserAdapter, "this$0");
        // Both conditions are read at click time: with revokeEnabled false, or with no callback
        // assigned, the click is ignored.
        if (matchUserAdapter.revokeEnabled) {
            final Function0<Unit> function0 = matchUserAdapter.onRevoke;
            if (function0 != null) {
                function0.invoke();
            }
        }
    }

    public RetryClickListener(MatchUserAdapter matchUserAdapter) {
        this.owner = matchUserAdapter;
    }
}
