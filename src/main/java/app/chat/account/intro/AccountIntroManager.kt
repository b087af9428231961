package app.chat.account.intro

import app.chat.callback.execute
import app.friend.UserProfile
import app.network.ApiServiceProvider
import com.melvalia.xmeet.bean.MeetTopupBanner
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.Ooo.OO.api.FunmeApi

/**
 * Loads the banners shown to introduce VIP and top-up offers to the account.
 */
object AccountIntroManager {

    /**
     * Requests the banner list again; [callback], when given, receives it.
     */
    fun requestVipBannerList(callback: ((MeetTopupBanner?) -> Unit)?) {
        ApiServiceProvider.getService(FunmeApi::class.java)
            .getTopupBanner(FunmeBaseRequest(), UserProfile.getInstance().userId)
            .execute(null, false, { banner: MeetTopupBanner? ->
                callback?.invoke(banner)
            })
    }
}
