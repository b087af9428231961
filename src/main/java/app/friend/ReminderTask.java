/*
 * Runnable that asks its MeTaskManager whether task "13" is due, and runs that task only if it is.
 */
package app.friend;

public final class ReminderTask implements Runnable {
    public final MeTaskManager owner;

    public ReminderTask(MeTaskManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MeTaskManager owner = this.owner;
        if (owner.isTaskDue("13")) {
            owner.runTask("13");
        }
    }
}
