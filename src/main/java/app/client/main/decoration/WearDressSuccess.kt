package app.client.main.decoration

import com.melvalia.xmeet.de.MyDecorationViewModel

/**
 * A wear or take-off request went through: posts the code now worn on the current tab ("" when it
 * was taken off), which the screen's DecorationObserver stores and shows.
 */
class WearDressSuccess(private val model: MyDecorationViewModel, private val code: String) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        model.messageData.setValue(code)
    }
}
