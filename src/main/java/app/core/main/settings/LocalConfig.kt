package app.core.main.settings

import app.util.PrefDelegate
import java.util.Locale

/**
 * Display settings kept on the device: the height/weight units ("cm/kg", or "ft/lb" where the
 * country measures so) and whether the gold identity badge is on.
 */
class LocalConfig private constructor() {

    var unitFormat: String? by PrefDelegate("FunMe_LOCAL_UNIT_FORMAT", defaultUnitFormat())

    var goldIdentifyEnabled: Boolean? by PrefDelegate("FunMe_LOCAL_GOLD_IDENTIFY", false)

    companion object {
        @JvmStatic
        val instance by lazy { LocalConfig() }

        private fun defaultUnitFormat(): String? =
            if (Locale.getDefault().country in listOf("US", "LR", "MM")) "ft/lb" else "cm/kg"
    }
}
