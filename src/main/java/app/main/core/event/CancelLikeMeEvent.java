package app.main.core.event;

/**
 * Posted on the EventBus when a user withdrew their like of the current user: count is that
 * user's id, and visible says whether the like was still shown (and must leave the list).
 */
public final class CancelLikeMeEvent {
    public final boolean visible;
    public final int count;

    public CancelLikeMeEvent(boolean visible, int count) {
        this.visible = visible;
        this.count = count;
    }
}
