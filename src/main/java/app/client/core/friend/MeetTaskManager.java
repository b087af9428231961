package app.client.core.friend;

import app.friend.MeTaskManager;

/**
 * Access to the signed-in user's task list (MeTaskManager) for the profile editor.
 */
public final class MeetTaskManager {
    public static final Companion companion = new Companion();

    private MeetTaskManager() {
    }

    public static final class Companion {
        public MeTaskManager getInstance() {
            return MeTaskManager.Companion.getInstance();
        }
    }
}
