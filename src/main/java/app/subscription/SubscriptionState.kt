package app.subscription

import androidx.lifecycle.MutableLiveData
import app.chat.callback.enqueueRequest
import app.friend.UserProfile
import app.network.ApiServiceProvider
import com.melvalia.xmeet.bean.FunSubscriptionSttatusResponse
import com.melvalia.xmeet.bean.LikeSubsInfoResponse
import com.melvalia.xmeet.bean.LikeSubscriptionStatusRequest
import d.Ooo.OO.api.FunmeApi

/**
 * The signed-in user's subscription as the screens observe it: the subscription guide info and
 * whether the user is subscribed. Both are reset at logout.
 */
object SubscriptionState {
    val subscriptionInfo = MutableLiveData<LikeSubsInfoResponse?>()
    val isSubscribed = MutableLiveData<Boolean>()

    /**
     * Asks the server for the user's subscription status. A status entry of this user with a
     * creation time means subscribed; the result is posted and handed to callback. A failed
     * request changes nothing and does not call back.
     */
    fun checkSubscription(callback: (Boolean) -> Unit) {
        val userId = UserProfile.instance.userId
        enqueueRequest(
            ApiServiceProvider.getService(FunmeApi::class.java)
                .getSubscriptionStatus(LikeSubscriptionStatusRequest(arrayOf(userId)), userId),
            null, false,
            { statuses: Array<FunSubscriptionSttatusResponse>? ->
                val subscribed = statuses?.any { it.userId == userId && it.createTime != 0L } == true
                isSubscribed.postValue(subscribed)
                callback(subscribed)
            })
    }
}
