package encoding.protobuf;

/**
 * Read-only map from optional module names to their module ids.
 */
public abstract class ModuleMap {
    /**
     * The value stored under key, or null when there is none.
     */
    public abstract Object get(Object key);
}
