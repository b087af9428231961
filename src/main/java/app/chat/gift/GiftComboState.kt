package app.chat.gift

/**
 * State of the gift combo (sending the same gift again in a row) in the chat screen.
 */
object GiftComboState {
    /** A combo is running: further taps add to it instead of starting a new send. */
    @JvmField
    var isComboing = false

    /** The combo button or animation is on screen. */
    @JvmField
    var isShowing = false
}
