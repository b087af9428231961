package decoration.ui;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds the live stream of dress update events.
 */
public final class DecorationStoreHolder {
    public static final DecorationStoreHolder INSTANCE = null;
    /**
     * A new observer receives the last event at once. StoreStateObserver skips events tagged
     * "DecorationStore".
     */
    public static final MutableLiveData<DecorationUpdate> liveData = new MutableLiveData<>();
}
