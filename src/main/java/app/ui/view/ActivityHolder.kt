/*
 * Holds one shared weak Activity reference plus a per-instance removable view.
 */
package app.ui.view

import android.app.Activity
import java.lang.ref.WeakReference

class ActivityHolder {
    companion object {
        var activityRef: WeakReference<Activity>? = null
    }

    var view: RemovableView? = null
}
