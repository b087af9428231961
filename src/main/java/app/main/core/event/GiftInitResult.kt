package app.main.core.event

/**
 * Posted on the EventBus when the chat screen has the peer's profile: the peer's user id and the
 * pendant code the gift panel decorates the avatar with ("" when none).
 */
data class GiftInitResult(val userId: String, val pendant: String)
