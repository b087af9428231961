package app.meet.main.pay

import android.content.Context
import app.pay.BuyController

/**
 * The gem purchase dialog, opened from the call screens when a gift costs more than the balance.
 */
object PayDialog {
    /** Asks for [diamond] gems, [entrance] telling where the dialog was opened from. */
    @JvmStatic
    fun showBuyDialog(context: Context, diamond: Float, entrance: Int) {
        BuyController.INSTANCE.showBuyDialog(context, diamond, entrance)
    }
}
