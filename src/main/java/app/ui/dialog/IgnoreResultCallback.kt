/*
 * Result callback that accepts any value and does nothing with it.
 */
package app.ui.dialog

object IgnoreResultCallback : (Any?) -> Unit {
    override fun invoke(result: Any?) = Unit
}
