package app.event;

/**
 * Posted on the EventBus after the match filter settings were saved, so screens showing matches
 * reload with them.
 */
public final class MatchConfigChangedEvent {
}
