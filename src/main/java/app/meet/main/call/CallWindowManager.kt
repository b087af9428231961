package app.meet.main.call

import android.app.Activity

/**
 * The call screens now open: each adds itself on create and removes itself on destroy.
 */
class CallWindowManager private constructor() {
    val windows: MutableList<Activity> = mutableListOf()

    companion object {
        private val shared by lazy { CallWindowManager() }

        @JvmStatic
        fun getInstance(): CallWindowManager = shared
    }
}
