package app.core.feature.state

import app.call.CallSession

/** Whether a call holds the line now, as the call session tells it. */
object CallState {
    fun isBusy(): Boolean = CallSession.instance.isBusy
}
