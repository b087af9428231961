/*
 * Keeps the redeem goods list in one shared instance and answers price lookups by id. The nickname
 * getter falls back to the profile's country2 whenever the stored value is empty.
 */
package app.redeem

import d.Ooo.OO.api.FunmeApi
import app.friend.UserProfile
import app.network.ApiServiceProvider
import app.util.PrefDelegate
import com.melvalia.xmeet.bean.MeetRedeemGoodsResponse

class RedeemManager {
    /**
     * Backed by a preference, with 0 as the default.
     */
    private val userIdPref = PrefDelegate("FunMe_ME_USER_ID", 0)
    var userId: Int by userIdPref

    private val service by lazy { ApiServiceProvider.getService(FunmeApi::class.java) }

    @JvmField var goods: ArrayList<MeetRedeemGoodsResponse>? = null
    @JvmField var loaded: Boolean = false
    @JvmField
    var size: Int = 0
    var nickname = ""
        get() = field.ifEmpty { UserProfile.instance.country2 }

    /** The redeem country the goods list reported (held in nickname), under the name the confirm dialog reads. */
    fun getCountryCode(): String = nickname

    /**
     * Linear scan returning the first matching good's price; returns 0f when goods is null or no
     * id matches.
     */
    fun priceOf(id: String): Float {
        for (good in goods ?: return 0f)
            if (good.id == id)
                return good.exchangePrice
        return 0f
    }

    companion object {
        @JvmField
        val instance = RedeemManager()
    }
}
