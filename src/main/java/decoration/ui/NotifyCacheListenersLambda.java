/*
 * Zero-argument callback that delivers a finished load for one key to the listeners waiting in
 * DecorationCache's static pendingCallbacks map. It calls onLoaded on each callback whose weak
 * reference is still live, then removes the key's whole list, so those registrations are not
 * called again for this load.
 */
package decoration.ui;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotifyCacheListenersLambda extends Lambda implements Function0 {
    public final String key;

    @Override
    public Object invoke() {
        DecorationCache cache = DecorationCache.instance;
        String targetKey = this.key;
        HashMap<String, ArrayList<WeakReference<DecorationCache.LoadCallback>>> pendingCallbacks =
                DecorationCache.pendingCallbacks;

        // Notify every callback still alive for this key, then drop them all
        if (pendingCallbacks.containsKey(targetKey)) {
            ArrayList<WeakReference<DecorationCache.LoadCallback>> callbacks =
                    pendingCallbacks.get(targetKey);
            // Throws NullPointerException if the key maps to a null list.
            Intrinsics.checkNotNull(callbacks);

            for (WeakReference<DecorationCache.LoadCallback> weakRef : callbacks) {
                DecorationCache.LoadCallback callback = weakRef.get();
                if (callback != null) {
                    // The path is looked up again for each callback, and a null path is sent as an
                    // empty string.
                    String cachedPath = cache.getCachedPath(targetKey);
                    callback.onLoaded(targetKey, cachedPath != null ? cachedPath : "");
                }
            }

            DecorationCache.pendingCallbacks.remove(targetKey);
        }

        return Unit.INSTANCE;
    }

    public NotifyCacheListenersLambda(String key) {
        super(0);
        this.key = key;
    }
}
