package app.friend;

/**
 * Loads the task list again from the server; run on TaskExecutor by MeTaskManager.refreshTasks
 * and reloadTasksAsync.
 */
public final class RefreshTasksRunnable implements Runnable {
    public final MeTaskManager owner;

    public RefreshTasksRunnable(MeTaskManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.notifyComplete();
    }
}
