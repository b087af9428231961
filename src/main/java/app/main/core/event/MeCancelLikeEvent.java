package app.main.core.event;

/**
 * Posted on the EventBus when the current user withdrew their like of the user with this id.
 */
public final class MeCancelLikeEvent {
    public final String userId;

    public MeCancelLikeEvent(String userId) {
        this.userId = userId;
    }
}
