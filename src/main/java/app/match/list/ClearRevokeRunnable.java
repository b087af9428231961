/*
 * Empties the match fragment's pending list and then posts a FlagHolder event with enabled set to
 * false on the default EventBus.
 */
package app.match.list;

import app.obf.core.util.FlagHolder;

import com.melvalia.xmeet.match.ui.MatchFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;

public final class ClearRevokeRunnable implements Runnable {
    public final MatchFragment fragment;

    @Override
    public final void run() {
        MatchFragment fragment = this.fragment;
        KProperty<Object>[] properties = MatchFragment.propertyRefs;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The list is cleared before the event is posted, so subscribers that handle the event
        // find it already empty.
        fragment.getPendingList().clear();
        EventBus eventBus = EventBus.getDefault();
        FlagHolder event = new FlagHolder();
        event.enabled = false;
        eventBus.post(event);
    }

    public ClearRevokeRunnable(MatchFragment fragment) {
        this.fragment = fragment;
    }
}
