package app

import com.google.firebase.analytics.FirebaseAnalytics
import com.melvalia.xmeet.mvpframework.base.BaseApplication

/**
 * Hands the signed-in user's identifiers to the analytics SDK, so later events are attributed to
 * that user, device and app version.
 */
object AppTracker {

    fun setUserProperties(advertisingId: String, deviceId: String, userId: String, versionCode: String) {
        val analytics = FirebaseAnalytics.getInstance(BaseApplication.getAppContext())
        analytics.setUserId(userId)
        analytics.setUserProperty("advertising_id", advertisingId)
        analytics.setUserProperty("device_id", deviceId)
        analytics.setUserProperty("version_code", versionCode)
    }
}
