package com.melvalia.xmeet.thirdparty.abtest.data

import abtest.fetch.AbTestCenter
import app.sdk.core.feature.abtest.center.AbTestCenter.AbTestCallback
import com.client.app.libs.ab.sdk.AbTestSdk

/**
 * Where the A/B configuration comes from: the A/B host (fetch) or the json cached by an earlier
 * fetch.
 */
object AbTestRepository {
    var cachedJson: String?
        get() = AbTestCenter.cachedJson
        set(value) {
            AbTestCenter.cachedJson = value
        }

    fun fetch(params: Map<String, String>, callback: AbTestCallback?) {
        val forward = if (callback == null) null else object : AbTestSdk.AbTestCallback {
            override fun onSuccess(result: String?) {
                callback.onSuccess(result ?: "")
            }

            override fun onError(error: Throwable) {
                callback.onFailure(error)
            }
        }
        AbTestCenter.INSTANCE.fetch(params, forward)
    }
}
