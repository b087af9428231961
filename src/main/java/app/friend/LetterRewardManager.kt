package app.friend

import app.ui.base.BaseView

/**
 * The reward for private messages ("letters") sent in a day: task "17", which three messages, or
 * for a user of gender 1 messages to three different users, complete. Sending counts them
 * (UserProfile.messageTimes and messageUsers, ChatSenderKt); after login SessionManager has the
 * counts of the day checked again.
 */
object LetterRewardManager {
    @JvmField
    val checker = Checker()

    class Checker {
        /**
         * Loads the task list and reports task "17" done when it is still pending and the day's
         * count has reached three. [view], when given, shows loading meanwhile; [onChecked], when
         * given, learns whether the task was reported.
         */
        fun check(view: BaseView?, onChecked: ((Boolean) -> Unit)?) {
            view?.showLoading()
            val manager = MeTaskManager.instance
            manager.notifyComplete { loaded ->
                view?.hideLoading()
                val profile = UserProfile.getInstance()
                // isTaskPending first clears the counts when the last task day is not today.
                val pending = loaded && manager.isTaskPending("17")
                val count = if (profile.gender == 1) {
                    profile.messageUsers.split(",").count { it.isNotEmpty() }
                } else {
                    profile.messageTimes
                }
                val reached = pending && count >= 3
                if (reached) {
                    manager.reportTaskComplete("17")
                }
                onChecked?.invoke(reached)
            }
        }
    }
}
