package common.api.internal;

/**
 * Implementations hold resources that are freed only by calling release.
 */
public interface Releasable {
    /**
     * Releases the resources held by implementing object.
     */
    void release();
}
