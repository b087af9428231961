package app.match.list;

import app.obf.core.util.FlagHolder;

import com.melvalia.xmeet.match.ui.MatchFragment;

import i.u.oo.Intrinsics;
import i.z.KProperty;

import n.o.o.EventBus;

/**
 * Empties the fragment's revoke list, then posts a FlagHolder with flag false on the event bus.
 */
public final class ClearRevokeRunnable implements Runnable {
    public final MatchFragment fragment;

    @Override
    public final void run() {
        MatchFragment fragment = this.fragment;
        KProperty<Object>[] properties = MatchFragment.propertyRefs;
        Intrinsics.ooO(fragment, "this$0");
        // The list is cleared before the event is posted, so receivers see it empty.
        fragment.getRevokeList().clear();
        EventBus eventBus = EventBus.O();
        FlagHolder event = new FlagHolder();
        event.flag = false;
        eventBus.Oo(event);
    }

    public ClearRevokeRunnable(MatchFragment fragment) {
        this.fragment = fragment;
    }
}
