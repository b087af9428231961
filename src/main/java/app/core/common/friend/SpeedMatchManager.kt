package app.core.common.friend

import app.telrinex.TelriNexManager

/**
 * Speed dating's match state as other screens read it.
 */
class SpeedMatchManager private constructor() {
    fun matchState(): Int = TelriNexManager.getInstance().callState

    companion object {
        private val instance = SpeedMatchManager()

        fun getInstance() = instance
    }
}
