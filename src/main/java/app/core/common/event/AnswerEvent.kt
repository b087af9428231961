package app.core.common.event

/**
 * Posted on the event bus when this side answers a call invite.
 */
class AnswerEvent
