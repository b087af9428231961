package app.im

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig

/**
 * Access to the IM SDK's managers.
 */
object ImSdkHelper {

    fun offlinePushManager(): OfflinePush = OfflinePush

    /**
     * Offline push of the IM SDK: the push token the IM server uses while the app is closed.
     */
    object OfflinePush {
        fun setPushConfig(config: V2TIMOfflinePushConfig, callback: V2TIMCallback) {
            V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, callback)
        }
    }
}
