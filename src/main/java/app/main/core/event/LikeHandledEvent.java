package app.main.core.event;

/**
 * Posted on the EventBus when a like from the user with this id has been answered (liked back or
 * passed) in the likes list.
 */
public final class LikeHandledEvent {
    public final int userId;

    public LikeHandledEvent(int userId) {
        this.userId = userId;
    }
}
