package app.video.player.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps at most capacity entries by key, dropping the least recently used one when full.
 */
public final class FixedSizeCache<T> extends LinkedHashMap<String, T> {
    private final int capacity;

    public FixedSizeCache(int capacity) {
        super(capacity, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, T> eldest) {
        return size() > capacity;
    }
}
