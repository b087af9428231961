/*
 * Detaches a RemovableView from its parent, then calls its controller's onClose. onClose runs only
 * after removal succeeds, and any failure, including a parent that is not a ViewGroup, is logged
 * rather than thrown.
 */
package app.ui.view

import android.util.Log
import android.view.ViewGroup

class ViewRemover(private val view: RemovableView) : Runnable {

    override fun run() {
        try {
            if (this.view.getParent() != null) {
                try {
                    ((this.view.getParent() as ViewGroup)).removeView(this.view)
                    this.view.controller?.onClose()
                } catch (removeError: Exception) {
                    Log.e(this.javaClass.getSimpleName(), "Cannot remove from parent layout")
                }
            }
        } catch (error: Exception) {
            Log.e(ViewRemover::class.java.simpleName, Log.getStackTraceString(error))
        }
    }
}
