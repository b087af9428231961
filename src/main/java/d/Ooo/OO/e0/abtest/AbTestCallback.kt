package d.Ooo.OO.e0.abtest

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.sdk.core.feature.abtest.center.AbTestCenter
import app.sdk.core.feature.abtest.fetch.AbTestFetch

/**
 * Receives the "action_to_get_abtest" alarm: fetches the A/B config again with the centre's
 * parameters and sets the next alarm. MainApplication sets up the centre as it registers this
 * receiver.
 */
class AbTestCallback : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val center = AbTestCenter.instance
        AbTestFetch.fetch(center.params, null)
        center.scheduleNextFetch()
    }
}
