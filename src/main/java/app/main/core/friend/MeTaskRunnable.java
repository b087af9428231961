package app.main.core.friend;

import app.friend.MeTaskManager;

/**
 * Run after something that may finish a task (an approved video cover, a claimed gift): the task
 * list is fetched again, so the Me tab shows the new state.
 */
public final class MeTaskRunnable implements Runnable {
    public final MeTaskManager owner;

    public MeTaskRunnable(MeTaskManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.refreshTasks();
    }
}
