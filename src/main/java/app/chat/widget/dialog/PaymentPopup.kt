package app.chat.widget.dialog

import android.app.Activity
import android.widget.PopupWindow

/**
 * The chat screen's payment popup, anchored to its activity. The screen builds it lazily; nothing
 * shows it yet.
 */
class PaymentPopup(val activity: Activity) : PopupWindow(activity)
