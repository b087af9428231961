package app.shared.util.outline

import app.main.core.account.ChatScoreState

/**
 * Values the statistics events carry about the signed-in user.
 */
object StatParamHelper {
    /**
     * The user type of the state's current user, as text. mask is the call's default-argument
     * mask and changes nothing.
     */
    @JvmStatic
    fun userTypeParam(state: ChatScoreState, mask: Int): String =
        state.getCurrentState().getUserType().toString()
}
