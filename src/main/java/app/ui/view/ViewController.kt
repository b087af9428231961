package app.ui.view

/**
 * Told when the in-app alert view it was shown with is closed.
 */
interface ViewController {
    fun onClose()
}
