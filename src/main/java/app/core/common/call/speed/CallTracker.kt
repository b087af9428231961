package app.core.common.call.speed

/**
 * Where the current call stands for the call statistics; the invite page sets 4 once it is
 * answered.
 */
class CallTracker private constructor() {
    var state = 0

    companion object {
        private val instance = CallTracker()

        fun getInstance() = instance
    }
}
