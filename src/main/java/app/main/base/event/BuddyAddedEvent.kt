package app.main.base.event

/** Posted on the EventBus when the chat page has made the peer a friend (buddy). */
class BuddyAddedEvent
