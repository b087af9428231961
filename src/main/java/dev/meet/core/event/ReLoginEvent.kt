package dev.meet.core.event

/**
 * EventBus event: The session ended; the user must log in again.
 */
class ReLoginEvent
