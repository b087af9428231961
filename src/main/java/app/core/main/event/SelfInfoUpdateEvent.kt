package app.core.main.event

/**
 * Posted on the event bus after the signed-in user's own profile changed, so other screens refresh.
 */
class SelfInfoUpdateEvent
