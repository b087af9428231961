package com.melvalia.xmeet.config

import app.config2.FeatureRegistry

/**
 * The ids of the switch configs the app reads, sent as "sid" with the A/B request.
 */
object ConfigIds {
    val ids: Array<String>
        get() = FeatureRegistry.CONFIG_IDS
}
