package app.giftpack

import app.bag.GiftPackFetchFailureHandler
import app.chat.callback.enqueueRequest
import app.network.ApiServiceProvider
import app.util.LogPrinter
import app.util.PrefDelegate
import com.melvalia.xmeet.bean.FunGiftPacksResponse
import com.melvalia.xmeet.bean.LikeGiftPPack
import com.melvalia.xmeet.bean.LikeGiftPackRequest
import d.Ooo.OO.api.FunmeApi

/**
 * The gift packs on offer to the signed-in user, loaded once after login (SessionManager) and
 * dropped at logout, with the ids of the packs already shown to the user in this session.
 */
object GiftPackManager {
    /** Set before the first load, so a second initUserData loads nothing; logout clears it. */
    @JvmField
    var isInitialized = false

    @JvmField
    val giftPacks = ArrayList<LikeGiftPPack>()

    @JvmField
    val shownIds = HashSet<Int>()

    private val api: FunmeApi by lazy {
        ApiServiceProvider.getService(FunmeApi::class.java)
    }

    private val userId: Int by PrefDelegate("FunMe_ME_USER_ID", 0)

    /**
     * Requests the packs on offer (no ids: all of them) and keeps them in [giftPacks]; [onLoaded],
     * when given, gets the list, an empty one after a failure.
     */
    fun loadGiftPacks(onLoaded: ((ArrayList<LikeGiftPPack>) -> Unit)?) {
        LogPrinter.log("about_gift", "开始拉取礼物礼包列表")
        enqueueRequest(
            api.getGiftpacks(LikeGiftPackRequest(ArrayList()), userId), null, false,
            { response: FunGiftPacksResponse? ->
                giftPacks.clear()
                giftPacks.addAll(response?.giftPacks ?: ArrayList())
                onLoaded?.invoke(ArrayList(giftPacks))
            },
            GiftPackFetchFailureHandler { packs: ArrayList<LikeGiftPPack> -> onLoaded?.invoke(packs) }
        )
    }
}
