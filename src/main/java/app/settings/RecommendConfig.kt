/*
 * Keeps recommendation filters (gender, distance, age range, show-age and show-distance flags) in
 * preference-backed delegated properties and syncs them with the server in refreshConfig. Non-VIP
 * users send gender and distance with fixed values 18, 100, 1 and 1, then set the same age range
 * and both flags locally in the callback. VIP users take every value from the server's answer
 * instead. One lazy instance is shared through getInstance, and the public delegates and
 * configDelegates let Java code read and write the same stored values.
 */
package app.settings

import d.Ooo.OO.api.FunmeApi
import app.chat.callback.subscribeRequest
import app.data.db.PreferenceProperty
import app.friend.UserProfile
import app.network.ApiServiceProvider
import app.util.PrefDelegate
import com.melvalia.xmeet.bean.FunRecommendConfigRequest
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import kotlin.reflect.KProperty

class RecommendConfig {

    /**
     * Each PrefDelegate pairs a stored key with the default returned when nothing is stored, for
     * example distance 160 and age range 18 to 100.
     */
    @JvmField val gender = PrefDelegate("FunMe_ME_GENDER", 0)
    var configGender by gender
    @JvmField val distance = PrefDelegate("FunMe_ME_DISTANCE", 160)
    var configDistance by distance
        /**
         * The distance and age setters are private, so Kotlin code outside this class cannot
         * assign them directly.
         */
        private set
    @JvmField val minAge = PrefDelegate("FunMe_ME_MIN_AGE", 18)
    var configMinAge by minAge
        private set
    @JvmField val maxAge = PrefDelegate("FunMe_ME_MAX_AGE", 100)
    var configMaxAge by maxAge
        private set

    @JvmField val showAgeSetting = PreferenceProperty("keyIsUserShowAge", false)
    var isShowAge by showAgeSetting

    /**
     * A second show-age value under its own key. refreshConfig never writes it, so it can differ
     * from isShowAge.
     */
    @JvmField val showAgePref = PrefDelegate("FunMe_KEY_IS_SHOW_AGE", false)
    private var isShowAgeSp by showAgePref
    @JvmField val showDistanceSetting = PreferenceProperty("keyIsUserShowDistance", false)
    /** showDistanceSetting under the name the profile editor reads. */
    @JvmField val distanceEnabled = showDistanceSetting
    var isShowDistance by showDistanceSetting

    /**
     * Sent with both config requests in refreshConfig; reads 0 when nothing is stored.
     */
    var userId by PrefDelegate("FunMe_ME_USER_ID", 0)

    //Vip最后使用位置
    var lastLocationId by PrefDelegate("FunMe_ME_LAST_LOCATION_ID", -1)

    private val recommendService by lazy {
        ApiServiceProvider.getService(FunmeApi::class.java)
    }

    fun refreshConfig() {
        if (!UserProfile.getInstance().isVip) {
            //上传参数
            val request = FunRecommendConfigRequest(
                configGender,
                configDistance,
                18,
                100,
                1,
                1
            )
            // The local age range and flags change only inside this callback; until it runs, they
            // keep their previously stored values.
            recommendService.saveRecommendConfig(request, userId).subscribeRequest(null, false, {
                configMinAge = 18
                configMaxAge = 100
                isShowAge = true
                isShowDistance = true
            })
        } else {//获取参数
            val request = FunmeBaseRequest()
            recommendService.getRecommendConfig(request, userId).subscribeRequest(null, false, { data ->
                // No config in the answer leaves every local value unchanged.
                if (data == null)
                    return@subscribeRequest Unit
                // The flags arrive as integers, and only 1 maps to true; showAge 0 or 2 both store
                // false.
                configGender = data.gender
                configMinAge = data.minAge
                configMaxAge = data.maxAge
                isShowAge = data.showAge == 1
                isShowDistance = data.showLocation == 1
                configDistance = data.distance
            })
        }

        // Any vipType other than 2, including a non-VIP user, resets the stored location to -1,
        // the same value as its default.
        if (UserProfile.getInstance().vipType != 2) {
            lastLocationId = -1
        }
    }

    // The stored values under the getter names Java callers use.
    fun getGender(): Int = configGender

    fun getDistance(): Int = configDistance

    fun getMinAge(): Int = configMinAge

    fun getMaxAge(): Int = configMaxAge

    companion object {
        /**
         * The delegated properties in declaration order, which Java callers pass to the
         * delegates' getValue and setValue: gender, distance, min age, max age, show age, show
         * age (local), show distance.
         */
        @JvmField
        val configDelegates: Array<KProperty<Any?>> = arrayOf(
            RecommendConfig::configGender, RecommendConfig::configDistance,
            RecommendConfig::configMinAge, RecommendConfig::configMaxAge,
            RecommendConfig::isShowAge, RecommendConfig::isShowAgeSp,
            RecommendConfig::isShowDistance
        )

        /** configDelegates under the name the profile editor reads. */
        @JvmField
        val properties: Array<KProperty<Any?>> = configDelegates

        /**
         * JvmName renames the generated getter so it does not clash on the JVM with the explicit
         * getInstance() below.
         */
        @get:JvmName("instanceValue")
        private val instance by lazy { RecommendConfig() }

        fun getInstance(): RecommendConfig {
            return instance
        }
    }
}
