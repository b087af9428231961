package app.vision.codec;

/**
 * Names what a LatencyTracker logs; logging is limited per key, and two keys of the same name are
 * the same key.
 */
public final class ModelKey {
    public final String name;

    public ModelKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModelKey && ((ModelKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
