package app.chat.gift

import app.network.ApiServiceProvider
import app.util.PrefDelegate
import com.melvalia.xmeet.bean.MeetConfigReesponse
import d.Ooo.OO.api.FunmeApi

/**
 * The lucky-gift settings of the signed-in user, loaded once after login (SessionManager) and
 * dropped at logout.
 */
object LuckyGiftManager {
    /** The settings as the server last sent them; LuckyGiftConfigCallback fills it. */
    @JvmField
    val configs = ArrayList<MeetConfigReesponse>()

    /** Set when the request is sent, so a second initUserData sends none; logout clears it. */
    @JvmField
    var isConfigLoaded = false

    val api: FunmeApi by lazy {
        ApiServiceProvider.getService(FunmeApi::class.java)
    }

    val userId: Int by PrefDelegate("FunMe_ME_USER_ID", 0)
}

/**
 * Success callback of the lucky-gift settings request: the settings replace those held. A null
 * answer (no settings on the server) leaves the list empty.
 */
object LuckyGiftConfigCallback : (MeetConfigReesponse?) -> Unit {
    override fun invoke(config: MeetConfigReesponse?) {
        LuckyGiftManager.configs.clear()
        if (config != null) {
            LuckyGiftManager.configs.add(config)
        }
    }
}
