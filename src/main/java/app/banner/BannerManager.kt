package app.banner

import androidx.lifecycle.MutableLiveData
import app.network.ApiServiceProvider
import com.melvalia.xmeet.bean.MeetTopupBanner
import d.Ooo.OO.api.FunmeApi

/**
 * The top-up banner of the signed-in user: requested after login (SessionManager), held for the
 * screens that show it, emptied at logout.
 */
class BannerManager private constructor() {

    /** The banner last received; null before the first answer, after logout, or when none is set. */
    @JvmField
    val bannerData = MutableLiveData<MeetTopupBanner?>()

    /** True once an answer has arrived (BannerCallback); logout clears it. */
    @JvmField
    var isLoaded = false

    val api: FunmeApi by lazy {
        ApiServiceProvider.getService(FunmeApi::class.java)
    }

    companion object {
        private val instance = BannerManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Success callback of the banner request: holds the banner and marks it loaded. */
class BannerCallback(private val manager: BannerManager) : (MeetTopupBanner?) -> Unit {
    override fun invoke(banner: MeetTopupBanner?) {
        manager.bannerData.postValue(banner)
        manager.isLoaded = true
    }
}
