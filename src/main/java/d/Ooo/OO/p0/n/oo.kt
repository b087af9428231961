package d.Ooo.OO.p0.n

import android.content.Context
import app.push.PushManager
import com.google.firebase.messaging.FirebaseMessaging
import com.melvalia.xmeet.pu.BasePushPlatform

/**
 * The FCM push platform MainApplication loads by reflection: init asks Firebase Messaging for the
 * device token and hands it to PushManager; later tokens arrive through FCMPushService.onNewToken.
 */
class oo : BasePushPlatform() {

    override fun init(context: Context) {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            PushManager.instance.fetchToken(token ?: "")
        }
    }

    override fun getToken2(): String = "fcm"
}
