package app.recharge

import android.content.Context
import app.pay.BuyController

/** Opens the gem purchase dialog from the call screens. */
object RechargeDialogHelper {
    /**
     * Asks for [diamond] gems under [entrance]; a buy screen already open is brought back instead
     * of a new one (BuyController.showBuyDialog).
     */
    fun showBuyDialogWithAutoFallback(context: Context, diamond: Float, entrance: Int) {
        BuyController.INSTANCE.showBuyDialog(context, diamond, entrance)
    }
}
