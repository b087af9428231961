package app.core.main.helper

import app.friend.UserTimeTracker
import app.moment.draft.UserSession

/**
 * Whether the signed-in user may not start chats now: true while a punishment has not ended.
 */
object ChatLimitChecker {

    @JvmStatic
    fun isLimited(): Boolean = UserTimeTracker.getInstance().getCurrentTime() < UserSession.punishEndTime
}
