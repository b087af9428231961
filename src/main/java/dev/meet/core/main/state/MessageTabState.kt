package dev.meet.core.main.state

/**
 * State of the main screen's message tab: [pendingAction] is an action to run when the tab is
 * next opened, -1 for none.
 */
class MessageTabState private constructor() {
    var pendingAction = -1

    companion object {
        private val lazyInstance by lazy { MessageTabState() }

        @JvmStatic
        fun getInstance(): MessageTabState = lazyInstance
    }
}
