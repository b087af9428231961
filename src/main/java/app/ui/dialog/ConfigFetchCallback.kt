/*
 * Receives the A/B test config result and reposts the entrance state from the session whether the
 * fetch fails or succeeds. On success it also logs the returned config.
 */
package app.ui.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.sdk.core.feature.abtest.center.AbTestCenter
import app.util.logInfoTagged

class ConfigFetchCallback(
    private val store: UserSession,
    private val context: Context,
) : AbTestCenter.AbTestCallback {
    override fun onFailure(error: Throwable) {
        store.postEntranceState()
        // 网络状态
        try {
            val connectivityManager =
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val active: NetworkInfo? = connectivityManager.activeNetworkInfo
            active?.isAvailable
        } catch (e: Exception) {
        }
    }

    override fun onSuccess(config: String) {
        logInfoTagged("abtest", "ab 返回的配置：$config")
        store.postEntranceState()
    }
}
