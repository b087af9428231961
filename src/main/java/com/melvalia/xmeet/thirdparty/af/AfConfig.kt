package com.melvalia.xmeet.thirdparty.af

import app.attribution.AttributionListener
import app.attribution.AttributionListenerHolder

/**
 * AppsFlyer settings. The attribution listener is the one AppsFlyerAttributionListener reports to.
 */
object AfConfig {
    var isDebug = false

    var attributionListener: AttributionListener?
        get() = AttributionListenerHolder.listener
        set(value) {
            AttributionListenerHolder.listener = value
        }
}
