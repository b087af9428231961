package app.friend

import androidx.lifecycle.MutableLiveData
import app.util.PrefDelegate
import com.melvalia.xmeet.bean.LikeDailyCheckkResponse
import com.melvalia.xmeet.bean.MeetFacaade
import com.melvalia.xmeet.bean.MeetUserShoowInfo

/**
 * The signed-in user's profile: the one UserShowInfo instance, with the names its callers read it
 * by. Its accessor type is UserShowInfo.ProfileAccessor.
 */
class UserProfile : UserShowInfo() {

    /**
     * Set from remote config: whether this user may skip the redeem A/B split.
     */
    @JvmField
    var dirty = false

    /**
     * Whether feedback should carry device info for this user.
     */
    @JvmField
    var hasDevError = false

    /**
     * Whether the official customer service / business promotion conversations are shown.
     */
    var pending = false
    var syncing = false

    /**
     * Whether the voice-introduction task may open its completion screen on the next task check
     * (TaskCompleteChecker clears it after each check).
     */
    @JvmField
    var ready = false

    @JvmField
    val dailyCheckLiveData: MutableLiveData<LikeDailyCheckkResponse> = getDailyCheck()

    @JvmField
    val moodLiveData: MutableLiveData<String> = getMoodData()

    // Other names for the user id.
    val userId2: Int get() = userId
    val userId6: Int get() = userId
    val uid: Int get() = userId
    fun userId() = userId
    fun uid() = userId
    fun getAccountId() = userId
    fun getAccount() = userId
    fun commonParams() = userId

    /**
     * The account service's access token, stored under the key the launcher and login screens use.
     */
    @get:JvmName("tokenValue")
    @set:JvmName("tokenUpdate")
    var token: String by PrefDelegate("TOKEN_KEY", "")

    /**
     * Whether the profile has been loaded from the server since sign-in.
     */
    var isInfoLoaded: Boolean
        get() = loaded
        set(value) {
            loaded = value
        }

    // The id the server calls take as user_id.
    fun getToken() = userId
    fun token() = userId
    fun accessToken() = userId

    // Other names for the gender (0 male, 1 female).
    val gender2: Int get() = gender
    fun gender() = gender
    fun gender2() = gender
    fun getType() = gender
    fun getUserType() = gender
    fun userType() = gender
    fun getCurrencyType() = gender
    fun getMode() = gender
    fun getRole() = gender
    fun getState() = gender
    fun getLoginState() = gender
    fun payStatus() = gender
    /** 0 for the side that pays for messages (gender 0), as payStatus; the greeting shows the new-user offer then. */
    fun getPaidCount() = gender
    fun getNextVal() = gender
    fun getPlanConfig() = gender
    fun howFromA() = gender

    /**
     * The statistics value the tracking events carry: the gender plus offset.
     */
    fun plus(offset: Int) = (gender + offset).toString()

    val nickName2: String get() = nickName
    var nickname: String
        get() = nickName
        set(value) {
            nickName = value
        }
    @JvmName("nickName2Of")
    fun getNickName2() = nickName
    fun getDisplayName() = nickName

    var avatar: String
        get() = facadesPath
        set(value) {
            facadesPath = value
        }
    val facadesPath2: String get() = facadesPath
    val introduction2: String get() = introduction
    val photos: ArrayList<MeetFacaade> get() = facades

    val authState2: Int get() = authState
    var authenticateState: Int
        get() = authState
        set(value) {
            authState = value
        }
    fun realAuthStatus() = authState
    fun getRealAuthStatus() = authState

    val country2: String get() = country
    val level2: Int get() = level
    fun registerTime(): Long = registerTime
    fun getUserGroup(): String = countryGroup
    fun getVoice2(): String = voice
    val voice2: String
        @JvmName("voice2Value") get() = voice
    val voiceIntroduction: String get() = voice
    val interests2: String get() = interests
    val character2: String get() = character
    val height2: Int get() = height
    val weight2: Int get() = weight
    val school2: String get() = school
    val birthday2: String get() = birthday

    val pendant2: String get() = pendant
    fun getBubble2(): String = bubble
    fun getCar2(): String = car
    fun getCard2(): String = card
    fun getAvatarDressCode(): String = pendant
    fun getTagDressCode(): String = card
    fun getEmotionDressCode(): String = car
    fun getChatBoxDressCode(): String = bubble

    // The vip value itself: 0 for users without a subscription.
    fun getVipLevel() = vip

    @get:JvmName("isVipValue")
    @set:JvmName("isVipUpdate")
    var isVip: Boolean
        get() = isVip()
        set(value) {
            vip = if (value) 1 else 0
        }
    val isVIPOrAdmin: Boolean get() = isVip()
    fun isSubscribed() = isVip()
    // HD video is a subscriber's feature.
    fun isHdVerified() = isVip()

    @get:JvmName("isSubscriptionVipValue")
    val isSubscriptionVip: Boolean get() = isSubscriptionVip()

    @get:JvmName("vipTypeValue")
    val vipType: Int get() = getVipType()

    fun isVerified(): Boolean = realGoldIdentity
    val goldIdentify: Boolean get() = realGoldIdentity

    fun isStar() = isLikuStar
    fun isStarUser() = isLikuStar
    fun isSuperstar() = isLikuStar
    fun setStarUser(star: Boolean) {
        isLikuStar = star
    }

    val momentVisible: Boolean get() = squareShow
    fun isSquareShow() = squareShow
    fun isSquareEnabled() = squareShow

    var isCustomerServiceDeleted: Boolean
        get() = isDeleteServiceAccount
        set(value) {
            isDeleteServiceAccount = value
        }
    var isBusinessPromotionDeleted: Boolean
        get() = isDeleteBusinessPromotion
        set(value) {
            isDeleteBusinessPromotion = value
        }
    val customerServiceEnabled: Boolean get() = pending
    val businessPromotionEnabled: Boolean get() = syncing

    val matchUsers: ArrayList<MeetUserShoowInfo> get() = showInfos

    var femaleSendMessageTimes: Int
        @JvmName("femaleSendMessageTimesValue") get() = getFemaleSendMessageTimes()
        @JvmName("femaleSendMessageTimesUpdate") set(value) {
            setFemaleSendMessageTimes(value)
        }

    // Getter-style calls from Kotlin code; on the JVM these carry other names, as the properties'
    // own getters already use getX.
    @JvmName("userIdOf")
    fun getUserId() = userId
    @JvmName("userId6Of")
    fun getUserId6() = userId
    @JvmName("genderOf")
    fun getGender() = gender
    @JvmName("gender2Of")
    fun getGender2() = gender
    @JvmName("authStateOf")
    fun getAuthState() = authState
    @JvmName("authState2Of")
    fun getAuthState2() = authState
    @JvmName("vipOf")
    fun getVip() = vip
    @JvmName("bubbleOf")
    fun getBubble() = bubble
    fun bubble() = bubble
    @JvmName("pendant2Of")
    fun getPendant2() = pendant
    @JvmName("level2Of")
    fun getLevel2() = level
    @JvmName("avatarOf")
    fun getAvatar() = facadesPath

    // Session values that logout resets (SessionManager.clearLocalData).
    var coins = 0
    var diamonds = 0
    var city = ""
    val languages = ArrayList<String>()
    var decorationLevel = 0

    /** Sets all four decoration codes (pendant, card, car, bubble) to code; "" takes them off. */
    fun setDecoration(code: String) {
        pendant = code
        card = code
        car = code
        bubble = code
    }

    /**
     * 1 for a user who takes part in the speed-dating voice pool (female users), else 0.
     */
    fun getVoiceFlag() = if (gender == 1) 1 else 0

    // Other names for reloading the profile from the server.
    fun refresh(callback: (() -> Any?)? = null) {
        loadUserInfo { callback?.invoke() }
    }

    fun refreshUserInfo() = loadUserInfo()

    fun load() = loadUserInfo()

    /**
     * Sends the current location to the server with the launch report.
     */
    fun refreshLocation() = reportAppLaunch()

    /** The accessor type under the name the Java callers give it: UserProfile.ProfileAccessor. */
    interface ProfileAccessor : UserShowInfo.ProfileAccessor

    companion object : ProfileAccessor {
        @JvmField
        val instance = UserProfile()

        // Other names the call sites reach this accessor by.
        @JvmField
        val companion: Companion = this
        @JvmField
        val COMPANION: Companion = this
        @JvmField
        val INSTANCE: Companion = this
        @JvmField
        val UserSession: Companion = this
        @JvmField
        val current: Companion = this
        @JvmField
        val statisticsSource: Companion = this
        @JvmField
        val uid: Companion = this
        @JvmField
        val service: UserProfile = instance
        @JvmField
        val my: UserProfile = instance
        @JvmField
        val currentProfile: UserProfile = instance

        @JvmStatic
        override fun getInstance() = instance

        fun instance() = instance
        fun get() = instance
        @JvmStatic
        fun getCurrent() = instance

        @JvmStatic
        fun getCurrentUser() = instance

        fun getUserProfile() = instance
        fun getUserInfo() = instance
        fun getService() = instance
        fun currentProfile() = instance
        fun currentSession() = instance
        fun created() = instance
        fun getAge2() = instance

        fun valueOfPlus(offset: Int) = instance.plus(offset)
        fun valueOf(offset: Int) = instance.plus(offset)
    }
}
