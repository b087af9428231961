package app.measurement.internal;

/**
 * A WorkerTask whose work is a timeout: onTimeout runs when the delay passes without a cancel.
 */
public abstract class AvatarClickCallback extends WorkerTask {
    public AvatarClickCallback(Component component) {
        super(component);
    }

    public abstract void onTimeout();

    @Override
    public final void execute() {
        onTimeout();
    }
}
