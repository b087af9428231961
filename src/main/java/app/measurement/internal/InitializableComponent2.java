/*
 * Adds a one-time initialization lifecycle on top of ComponentDelegate. Building an instance
 * increments the manager's component count, and initializing it increments the manager's
 * initialized count. initialize runs the onInitialize hook before marking the component.
 * checkInitialized throws for methods that need initialization first.
 */
package app.measurement.internal;

public abstract class InitializableComponent2 extends ComponentDelegate {
    public boolean initialized;

    public InitializableComponent2(MeasurementManager measurementManager) {
        super(measurementManager);
        measurementManager.componentCount++;
    }

    public final void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean canInitialize();

    /**
     * When canInitialize returns false, the component is counted and marked initialized without
     * calling onInitialize. When it returns true, nothing changes and initialize can run later.
     * Any call after initialization throws.
     */
    public final void tryInitialize() {
        if (!this.initialized) {
            if (!canInitialize()) {
                this.measurementApp.initializedCount.incrementAndGet();
                this.initialized = true;
                return;
            }
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }

    public final void initialize() {
        if (!this.initialized) {
            // The hook runs before the count and flag change, so if it throws the component stays
            // uninitialized and a later initialize call can retry.
            onInitialize();
            this.measurementApp.initializedCount.incrementAndGet();
            this.initialized = true;
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }

    public void onInitialize() {
    }

    public final boolean isInitialized() {
        return this.initialized;
    }
}
