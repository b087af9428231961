/*
 * Tracks the activities of a call in one shared list, created lazily on first use. finishAll
 * finishes every listed activity, empties the list, and then tells the shared CallSession that the
 * call is closed.
 */
package app.call;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ActivityStack {
    public static final ActivityStack INSTANCE = null;
    public static final Lazy<ActivityStack> instanceLazy = LazyKt.lazy(ActivityStack::new);
    public final ArrayList<Activity> activities = new ArrayList<>();

    public static final ActivityStack getInstance() {
        return instanceLazy.getValue();
    }

    public final void finishAll() {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            iterator.next().finish();
        }
        // The list is emptied after the loop, not during it, so the iterator stays valid while
        // each activity is finished.
        activities.clear();
        CallSession.companion.getInstance().onCallClosed();
    }

    public final boolean hasActivities() {
        return !activities.isEmpty();
    }
}
