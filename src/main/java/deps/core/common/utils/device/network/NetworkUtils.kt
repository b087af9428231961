package deps.core.common.utils.device.network

import android.content.Context
import app.core.common.lib.network.helper.NetworkHelper

/**
 * The network kind sent with pay requests; the same values as NetworkHelper.
 */
object NetworkUtils {
    fun getNetType(context: Context): String = NetworkHelper.getNetType(context)
}
