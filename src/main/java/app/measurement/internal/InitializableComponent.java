/*
 * Base for components that run a one-time doInitialize step: building one adds to the owning
 * manager's component count, checkInitialized throws until the initialized flag is set, and
 * initialize throws on any call once the flag is set.
 */
package app.measurement.internal;

public abstract class InitializableComponent extends BaseComponent {

    public boolean initialized;

    public InitializableComponent(MeasurementManager measurementManager) {
        super(measurementManager);
        measurementApp.componentCount += 1;
    }

    public abstract boolean doInitialize();

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {

        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!doInitialize()) {
            MeasurementManager app = this.measurementApp;
            app.initAttempts.incrementAndGet();
            initialized = true;
        }
    }
}
