package app.sdk.core.feature.abtest.fetch

import abtest.fetch.AbTestCenter
import com.client.app.libs.ab.sdk.AbTestSdk

/**
 * Requests the A/B config from the A/B host with the given query parameters.
 */
object AbTestFetch {
    fun fetch(params: Map<String, String>, callback: AbTestSdk.AbTestCallback?) {
        AbTestCenter.INSTANCE.fetch(params, callback)
    }
}
