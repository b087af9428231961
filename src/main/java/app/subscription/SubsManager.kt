/*
 * Keeps subscription state for the app: it fetches the subscription goods from the server and
 * caches them as JSON in preferences, and it exposes a stored subscribed flag. Both values are
 * preference-backed delegates, and propertyRefs lists them so Java callers can reach them through
 * their KProperty. One lazily created instance is shared through getInstance.
 */
package app.subscription

import d.Ooo.OO.api.FunmeApi
import app.chat.callback.subscribeResponse
import app.friend.UserProfile
import com.app.core.util.GsonUtil
import app.network.ApiServiceProvider
import app.util.PrefDelegate
import kotlin.reflect.KProperty
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import app.billing.BillingResult
import app.billing.PurchasesUpdatedListener
import app.billing.BillingClientBase

class SubsManager : PurchasesUpdatedListener {
    private val logger = ApiServiceProvider.getService(FunmeApi::class.java)

    /** The same API service, under the name the subscription screen reads. */
    @JvmField
    val api: FunmeApi = logger
    /**
     * Holds the empty default until a successful loadSubsGoods stores the goods list as JSON.
     */
    private var subsGoods: String by PrefDelegate("KEY_SUBS_GOOD", "")
    @JvmField
    var purchaseListener: BillingClientBase? = null

    /**
     * Loads the subscription goods and caches them as JSON.
     */
    fun loadSubsGoods(callback: ((Boolean) -> Unit)?) {
        // The request carries the current user id from UserProfile.
        logger.getSubscriptionGoods(
            FunmeBaseRequest(),
            UserProfile.created().getUserId6(),
        ).subscribeResponse(null, false, success = {
            if (it != null) {
                // A null response leaves the cached JSON untouched, yet the callback still
                // receives true; only the error path reports false.
                subsGoods = GsonUtil.gson().toJson(it.list)
            }
            callback?.invoke(true)
        }, error = { _, _ ->
            callback?.invoke(false)
        })
    }

    /**
     * Public mutable list; nothing in this class adds to it.
     */
    @JvmField
    val skuDetailsList = arrayListOf<SkuDetails>()


    /** The stored flag behind subscribedUser, which Java callers set with propertyRefs[1]. */
    @JvmField
    val subscribedStore = PrefDelegate("KEY_IS_SUBSCRIBED_USER", false)
    /**
     * Delegates to the same PrefDelegate object as subscribedStore, so a value set through
     * subscribedStore with propertyRefs[1] is what isSubscribedUser reads.
     */
    private var subscribedUser: Boolean by subscribedStore
    fun isSubscribedUser(): Boolean {
        return subscribedUser
    }


    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
    }

    companion object {
        /**
         * Created on the first getInstance call and shared by all callers after that.
         */
        private val instanceLazy = lazy { SubsManager() }

        /** The delegated properties in declaration order: subsGoods, subscribedUser. */
        @JvmField
        val propertyRefs: Array<KProperty<*>> = arrayOf(SubsManager::subsGoods, SubsManager::subscribedUser)
        fun getInstance(): SubsManager {
            return instanceLazy.value
        }
    }
}
