package app.main.core.event;

/**
 * Posted on the EventBus with the number of likes still waiting in the likes list.
 */
public final class LikeCountEvent {
    public final int count;

    public LikeCountEvent(int count) {
        this.count = count;
    }
}
