package dev.meet.core.event

/**
 * EventBus event: The count of unread moment notifications changed.
 */
class MomentNotifyRedPointEvent
