package app.event

/**
 * Posted on the EventBus after the current user's verification state has changed.
 */
class AuthStateChangedEvent
