/*
 * Only logs a notice when onTimeout fires, about tasks that have been queued for a long time. It
 * does not change the dispatcher.
 */
package app.measurement.internal;

public final class TaskQueueTimeoutTask extends AvatarClickCallback {
    public final EventDispatcher service;

    public TaskQueueTimeoutTask(EventDispatcher eventDispatcher, Component component) {
        super(component);
        this.service = eventDispatcher;
    }

    @Override
    public final void onTimeout() {
        this.service.host.logger().notice.log("Tasks have been queued for a long time");
    }
}
