package app.callkit.event.bus

/**
 * Posted on the event bus to bring the video call screen back (it relaunches itself on it).
 */
class HangUpEvent
