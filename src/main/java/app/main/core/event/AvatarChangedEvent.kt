package app.main.core.event

/**
 * Posted (sticky) on the event bus after the signed-in user changed the avatar.
 */
class AvatarChangedEvent
