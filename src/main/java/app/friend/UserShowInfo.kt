/*
 * Holds the signed-in user's profile and account flags. Most are PrefDelegate properties with
 * fixed keys and defaults; tags, avatars and received gifts are kept in in-memory lists.
 * loadUserInfo pulls the profile from FunmeApi and copies each non-null field into these
 * properties. It then starts follow-up requests for goods delivery, gift packages, matching
 * avatars, quick texts and the launch report, and finally marks the profile loaded and runs the
 * caller's callback. Mood, tags, country group and decorations have their own methods, which
 * update the same properties and notify observers through LiveData or EventBus. Subscription
 * changes arrive as EventBus events, so each instance registers itself when it is built.
 */
package app.friend

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.funme.lite.R
import com.melvalia.xmeet.bean.FunGoodsRequest
import com.melvalia.xmeet.bean.LikeDailyCheckkResponse
import com.melvalia.xmeet.bean.LikeListMatchingUserRequest
import com.melvalia.xmeet.bean.LikeProfileRRequest
import com.melvalia.xmeet.bean.LikeReportAppLaunchRequest
import com.melvalia.xmeet.bean.LikeSaveMoodRequest
import com.melvalia.xmeet.bean.LikeTag
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.bean.LikeUserTagResponse
import com.melvalia.xmeet.bean.MeetCountryGroupResponse
import com.melvalia.xmeet.bean.MeetFacaade
import com.melvalia.xmeet.bean.MeetGiftDto
import com.melvalia.xmeet.bean.MeetTopupBanner
import com.melvalia.xmeet.bean.MeetUserShoowInfo
import com.melvalia.xmeet.bean.toConstellation
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.Ooo.OO.api.FunmeApi
import app.chat.callback.execute
import app.chat.callback.executeSuspend
import app.chat.callback.post
import app.chat.callback.toFullUrl
import app.chat.util.FemaleOtherTextErrorHandler
import app.chat.util.FemaleOtherTextHandler
import app.chat.util.FemaleOwnTextErrorHandler
import app.chat.util.FemaleOwnTextHandler
import app.chat.util.FemaleSwitchErrorHandler
import app.chat.util.FemaleSwitchHandler
import app.chat.util.MaleOtherTextErrorHandler
import app.chat.util.MaleOtherTextHandler
import app.chat.util.MaleOwnTextErrorHandler
import app.chat.util.MaleOwnTextHandler
import app.chat.util.MaleSwitchErrorHandler
import app.chat.util.MaleSwitchHandler
import app.chat.util.QuickTextStore

import decoration.ui.DecorationStoreHolder
import decoration.ui.DecorationUpdate

import d.Ooo.OO.track.BaseTrackData

import app.util.CacheValueDelegate
import app.util.FileCache
import app.util.LogPrinter
import app.util.PrefDelegate
import app.util.logInfoTagged
import app.util.getAppString

import app.network.ApiServiceProvider
import app.image.DownloadCallback
import app.image.LocationHelper
import app.pay.BuyController
import app.pay.DeliveryCountHandler
import app.pay.DeliveryResponseHandler
import app.pay.FailureNotifier
import app.pay.FailureNotifierAlt
import app.pay.DeliveryCountHandler as NewUserGiftHandler
import app.pay.NoOpErrorHandler
import app.meet.avatar.AvatarFailureHandler
import app.meet.avatar.AvatarListHandler
import app.meet.avatar.AvatarPreloader
import app.obf.core.util.LikeMarker
import app.obf.core.util.RoomMarker
import app.obf.core.util.SubscriptionUpdate
import app.settings.RecommendConfig

import okhttp3.OkHttpClient
import okhttp3.Request

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.File

/**
 * Open because UserProfile is a subtype, as the companion's typed assignment requires; the voice
 * download below also assumes the live object is a UserProfile.
 */
open class UserShowInfo {

    /**
     * Set true only at the very end of a successful loadUserInfo callback; a failed load leaves it
     * as it was.
     */
    var loaded = false
    var level by PrefDelegate("FunMe_ME_USER_INFO_LEVEL", 0)
    /**
     * The four decoration codes pendant, card, car and bubble are replaced on every successful
     * profile load, with "" when absent, and by setDecoration.
     */
    var pendant by PrefDelegate("FunMe_ME_USER_INFO_PENDANT", "")
    var card by PrefDelegate("FunMe_USER_INFO_CARD", "")
    var car by PrefDelegate("FunMe_USER_INFO_CAR", "")
    var bubble by PrefDelegate("FunMe_USER_INFO_BUBBLE", "")
    var subscribeTime by PrefDelegate("FunMe_ME_USER_SUBSCRIBE_TIME", 0L)
    var subscriptionWay by PrefDelegate("FunMe_ME_USER_SUBSCRIPT_WAY", 0)
    var sp_subscribeExpireTime by PrefDelegate("FunMe_ME_USER_SUBSCRIBE_EXPIRE_TIME", 0L)
    /**
     * Plain field, not delegated, so every new instance starts at 0 until loadUserInfo or a
     * SubscriptionUpdate event sets it; isVip counts only 1 and 3 as VIP.
     */
    var vip = 0
    /**
     * Only reported through getVipType while isVip() holds; otherwise it reads as 0 there.
     */
    var realVipType by PrefDelegate("FunMe_USER_VIP_TYPE", 0)
    var realGoldIdentity by PrefDelegate("FunMe_USER_GOLD_IDENTIFY", true)
    var isTestVip by PrefDelegate("FunMe_ME_KEY_IS_TEST_VIP", false)
    var testVipType by PrefDelegate("FunMe_ME_KEY_IS_TEST_VIP_TYPE", 0)
    var isLikuStarText by PrefDelegate("FunMe_ME_USER_IS_HURRAH_TEXT", false)
    var isLikuStar by PrefDelegate("FunMe_ME_USER_IS_HURRAH", false)
    /**
     * tags and tagList live only in memory and are refilled by loadTags.
     */
    var tags = ArrayList<String>()
    var tagList = ArrayList<LikeTag>()
    var videoCover by PrefDelegate("FunMe_ME_USER_VOIDE_COVER", "")
    var videoCoverStatus by PrefDelegate("FunMe_ME_USER_VOIDE_COVER_STATUS", 0)
    var isDeleteServiceAccount by CacheValueDelegate("FunMe_ME_USER_DELETE_SERVICE_ACCOUNT", false)
    var isDeleteBusinessPromotion by CacheValueDelegate("FunMe_ME_USER_DELETE_BUSINESS_PROMOTION", false)
    var isShowChatRoom by PrefDelegate("FunMe_ME_USER_SHOW_CHATROOM", false)
    var accountType by PrefDelegate("FunMe_ME_ACCOUNT_TYPE", "")
    /**
     * Lazily fetched API service shared by the profile, mood, tag and country group requests;
     * reportAppLaunch fetches its own service instance instead.
     */
    private val service by lazy {
        ApiServiceProvider.getService(FunmeApi::class.java)
    }

    var rankShow by PrefDelegate("FunMe_USER_RANK_SHOW", true)
    var squareShow by PrefDelegate("FunMe_USER_SQUARE_SHOW", true)
    /**
     * Defaults to "t1" until loadCountryGroup stores the name from the server.
     */
    var countryGroup by PrefDelegate("FunMe_USER_COUNTRY_GROUP", "t1")

    init {
        // Registering here lets updateSubscription receive SubscriptionUpdate events from the
        // default bus.
        EventBus.getDefault().register(this)
    }

    private var firebaseToken by PrefDelegate("FunMe_EME_FIREBASE_TOKEN", "")
    /**
     * -1 means no location has been chosen; getLocation then falls back to LocationHelper's last
     * fix.
     */
    private var lastLocationId by PrefDelegate("FunMe_ME_LAST_LOCATION_ID", -1)

    /**
     * The profile fields from here on change only when the server returns a non-null value, so a
     * missing field keeps its stored value or the default shown, e.g. age 18, weight 50, height
     * 170, birthday "0".
     */
    var nickName: String by PrefDelegate("FunMe_ME_USER_INFO_NICK_NAME", "")
    var gender by PrefDelegate("FunMe_ME_USER_INFO_GENDER", 0)
    var birthday: String by PrefDelegate("FunMe_ME_USER_INFO_BIRTHDAY", "0")
    var age by PrefDelegate("FunMe_ME_USER_INFO_AGE", 18)
    var interests by PrefDelegate("FunMe_ME_USER_INFO_INTERESTS", "")
    var character by PrefDelegate("FunMe_ME_USER_INFO_CHARACTERS", "")
    var weight by PrefDelegate("FunMe_ME_USER_INFO_WEIGHT", 50)
    var height by PrefDelegate("FunMe_ME_USER_INFO_HEIGHT", 170)
    var introduction: String by PrefDelegate("FunMe_ME_USER_INFO_INTRODUCTION", "")
    var constellation by PrefDelegate("FunMe_ME_USER_INFO_CONSTELLATION", 0)
    var school: String by PrefDelegate("FunMe_ME_USER_INFO_SCHOOL", "")
    private var totalLikeMe by PrefDelegate("FunMe_ME_USER_INFO_TOTAL_LIKE_ME", 0)
    private var todayLikeMe by PrefDelegate("FunMe_ME_USER_INFO_TODAY_LIKE_ME", 0)
    var facadesPath by PrefDelegate("FunMe_ME_USER_INFO_FACADES_PATH", "")
    var voice by PrefDelegate("FunMe_ME_USER_INFO_VOICE", "")
    var localVoice by PrefDelegate("FunMe_ME_USER_INFO_LOCAL_VOICE", "")
    var inviteCode by PrefDelegate("FunMe_ME_USER_INFO_INVITE_CODE", "")
    var authState by PrefDelegate("FunMe_ME_USER_AUTH_STATE", 0)
    var authPhoto by PrefDelegate("FunMe_ME_USER_AUTH_PHOTO", "")
    var registerTime by PrefDelegate("FunMe_ME_USER_REGISTER_TIME", 0L)
    /**
     * Kept in memory and sorted by ascending sequence on each load; facadesPath stores the path of
     * the first entry.
     */
    var facades = ArrayList<MeetFacaade>()
    var country by PrefDelegate("FunMe_ME_USER_COUNTRY", "")
    /**
     * JvmField for direct Java access. Unlike country it is not delegated, so it stays empty until
     * a profile load supplies it.
     */
    @JvmField
    var ipCountry = ""
    var giftReceived = ArrayList<MeetGiftDto>()
    /**
     * The default 0 is sent as the user id in requests and used in the per-user keys below, so
     * calls made before it is set go out with 0.
     */
    var userId by PrefDelegate("FunMe_ME_USER_ID", 0)
    var identityCode by PrefDelegate("FunMe_ME_IDENTITY_ID", "")
    var showInfos = ArrayList<MeetUserShoowInfo>()

    var messageTimes by PrefDelegate("FunMe_ME_USER_SEND_MESSAGE_TIMES", 0)

    var messageUsers by PrefDelegate("FunMe_ME_USER_SEND_MESSAGE_TIMES_USER", "")

    /**
     * Stores the count under a key suffixed with the current userId, giving each account on the
     * device its own counter; e.g. userId 42 writes "FunMe_FEMALE_USER_SEND_MESSAGE_TIMES_42". The
     * delegate is built here only to reach its put method.
     */
    fun setFemaleSendMessageTimes(times: Int) {
        val spf = PrefDelegate(
            "FunMe_FEMALE_USER_SEND_MESSAGE_TIMES_$userId",
            0
        )
        spf.put("FunMe_FEMALE_USER_SEND_MESSAGE_TIMES_$userId", times)
    }

    /**
     * Reads through a local delegated property with the same userId-suffixed key, and returns 0
     * when nothing was stored for this user.
     */
    fun getFemaleSendMessageTimes(): Int {
        val value by PrefDelegate(
            "FunMe_FEMALE_USER_SEND_MESSAGE_TIMES_$userId",
            0
        )
        return value
    }

    /**
     * The initializer writes the backing field directly, so "lively" never reaches moodLiveData.
     * Every later assignment does, via postValue, so it may be made from any thread.
     */
    var mood = "lively"
        set(value) {
            field = value
            moodLiveData.postValue(value)
        }
    private var moodLiveData = MutableLiveData<String>()
    fun getMoodData() = moodLiveData

    private var dailyCheckLiveData = MutableLiveData<LikeDailyCheckkResponse>()
    fun getDailyCheck() = dailyCheckLiveData
    /**
     * Filled from the "AppLifePref" cache on each loadUserInfo; being a set, repeated loads add no
     * duplicates.
     */
    var tipKeys = HashSet<String>()

    /**
     * Sets mood before the server answers, so observers see the change at once. On error the
     * previous mood is written back, which posts it to moodLiveData a second time. A successful
     * switch to "autistic" also posts a tracking event carrying the user id.
     */
    fun changeMood(mood: String) {
        LogPrinter.logInfo("user_info", "切换心情为（${mood}）")
        val lastMood = this.mood
        this.mood = mood
        service.saveMood(LikeSaveMoodRequest(mood), userId)
            .execute(
                null,
                false,
                {
                    LogPrinter.logInfo("user_info", "切换心情为（${mood}）成功")
                    if (mood == "autistic") {
                        BaseTrackData()
                            .apply {
                                operateCode = "t000_mood_autism_setsuc"
                                statisticsObj = instance.userId.toString()
                            }
                            .post()
                    }
                },
                { _: Int, _: String ->
                    LogPrinter.logInfo("user_info", "切换心情失败")
                    this.mood = lastMood
                })
    }

    /**
     * e.g. vip 3 gives true, while vip 2 or the default 0 gives false.
     */
    fun isVip() = vip == 1 || vip == 3

    /**
     * Needs VIP and subscriptionWay 0; a VIP with any other subscriptionWay value returns false.
     */
    fun isSubscriptionVip() = isVip() && subscriptionWay == 0

    fun getVipType() = if (isVip()) {
        realVipType
    } else {
        0
    }

    /**
     * Returns (longitude, latitude) in that order in both branches. With a chosen location id, the
     * coordinates come from the UsersDatabase row with that id, looked up directly on the calling
     * thread.
     */
    fun getLocation(): Pair<Double, Double> {
        // 未选择地点时使用定位结果
        return if (lastLocationId == -1) {
            Pair(LocationHelper.lastLongitude, LocationHelper.lastLatitude)
        } else {
            val userInfo = UsersDatabase.getDatabase().getUserInfoDao().findById(lastLocationId)
            Pair(userInfo.longitude, userInfo.latitude)
        }
    }

    /**
     * True when either flag is set; isLikuStar is refreshed by loadTags.
     */
    fun isLikuStarAny(): Boolean {
        if (isLikuStarText) {
            return true
        }
        return isLikuStar
    }

    /**
     * b runs once the profile request ends. On success it runs after every follow-up request has
     * been started and loaded is set; on failure it runs before the error is logged. The banner,
     * tag and country group requests are sent right after, without depending on the profile
     * result.
     */
    fun loadUserInfo(b: (() -> Unit)? = null) {
        // 获取之前缓存的tips
        val cacheTips = BaseApplication.getInstance()
            .getSharedPreferences("AppLifePref", Context.MODE_PRIVATE)
            .getStringSet("FunMe_ME_USER_SEND_MESSAGE_TIMES_TIP", null)
        if (cacheTips != null) {
            tipKeys.addAll(cacheTips)
        }


        LogPrinter.logInfo("user_info", "更新用户信息用户信息")
        val request = LikeProfileRRequest(userId)
        service.getUserProfile(request, userId).execute(null, false, { t: LikeUserPrevviewInfo? ->
            val response = t
            response?.level?.let { level = it }
            // Unlike the other fields, the four decoration codes are reset to "" when the response
            // omits them, so a missing value clears a stored decoration.
            pendant = response?.pendant ?: ""
            card = response?.card ?: ""
            car = response?.car ?: ""
            bubble = response?.bubble ?: ""
            response?.nickName?.let { nickName = it }
            response?.gender?.let { gender = it.toInt() }
            response?.age?.let { age = it }
            response?.school?.let { school = it }
            response?.country?.let { country = it }
            response?.ipCountry?.let { ipCountry = it }
            response?.introduction?.let { introduction = it }


            response?.weight?.let { weight = it }
            response?.height?.let { height = it }

            response?.constellation?.let { constellation = it }

            response?.total_like_me_count?.let { totalLikeMe = it }
            response?.today_like_me_count?.let { todayLikeMe = it }


            response?.interests?.let { interests = it }
            response?.character?.let { character = it }
            response?.registerTime?.let { registerTime = it.toLong() }

            // Sorts the response list in place by ascending sequence and keeps that same list. The
            // facadesPath step below therefore sees the sorted order; e.g. sequences 3, 1, 2
            // become 1, 2, 3.
            response?.facades?.let { response ->
                response.sortWith { o1, o2 ->
                    o1.sequence.minus(o2.sequence)
                }
                facades = response
            }
            // giftReceived keeps its list object and only swaps the contents, so code holding the
            // list sees the new gifts.
            response?.giftReceived?.let {
                giftReceived.clear()
                giftReceived.addAll(it)
            }

            // Takes the path of the lowest-sequence facade; an empty list leaves the previous path
            // in place.
            response?.facades?.let {
                if (it.isNotEmpty()) {
                    facadesPath = it[0].path
                }
            }

            response?.birthday?.let { birthday = it }

            // A null voice keeps both voice and localVoice; a blank one clears localVoice.
            response?.voice?.let {
                voice = it
                if (!it.isBlank()) {
                    // The cache name is the voice value with "/" turned into "_" and ":" removed,
                    // e.g. "audio/a:1.aac" becomes "audio_a1.aac". The same voice therefore always
                    // maps to the same file.
                    val filename = voice.replace("/", "_").replace(":", "")
                    val realCacheDir = "${FileCache.rootDir}${File.separator}voice"
                    val voiceFolder = File(realCacheDir)
                    // mkdir creates only the last directory and its result is ignored; an existing
                    // folder does no harm.
                    voiceFolder.mkdir()
                    val realCacheFile = realCacheDir + File.separator + filename

                    val file = File(realCacheFile)
                    // A cached file is used at once. Otherwise localVoice keeps its old value
                    // until the download listener handles the result.
                    if (file.exists()) {
                        localVoice = file.absolutePath
                    } else {
                        val url = toFullUrl(voice)
                        // The cast needs the live object to be a UserProfile; any other instance
                        // would throw ClassCastException here.
                        val listener =
                            CacheLocalAudioAction(this@UserShowInfo as UserProfile, file)
                        // 下载失败时忽略
                        try {
                            // Request.Builder.url throws on a malformed URL, and that exception
                            // lands in the catch below.
                            val downloadRequest = Request.Builder().url(url).build()
                            val call = OkHttpClient().newCall(downloadRequest)
                            call.enqueue(
                                DownloadCallback(
                                    null,
                                    file,
                                    listener
                                )
                            )
                        } catch (ex: Exception) {

                        }
                    }
                } else {
                    localVoice = ""
                }
            }

            response?.inviteCode?.let { inviteCode = it }
            response?.identityCode?.let { identityCode = it }
            response?.authState?.let { authState = it }
            response?.authenticatePhoto?.let { authPhoto = it }
            response?.vipType?.let { realVipType = it }
            response?.goldIdentify?.let { realGoldIdentity = it }
            response?.isVip?.let { vip = it }
            // Goes through the mood setter, so moodLiveData observers are notified on each load
            // that returns a mood.
            response?.todayMood?.let { mood = it }
            response?.videoCover?.let { videoCover = it }
            response?.videoCoverStatus?.let { videoCoverStatus = it }

            // 身高体重换算（厘米转英尺、公斤转磅），结果未被使用
            val heightValue = height
            val weightValue = weight
            if (heightValue > 90 && heightValue < 220) {
                heightValue.toString()
            }
            if (heightValue <= 90) {
                String.format("%.2f", 2.95272)
            } else if (heightValue >= 220) {
                String.format("%.2f", 7.217759999999999)
            } else {
                String.format("%.2f", heightValue * 0.032808)
            }
            if (weightValue > 10 && weightValue < 120) {
                weightValue.toString()
            }
            if (weightValue <= 10) {
                String.format("%.2f", 22.065)
            } else if (weightValue >= 120) {
                String.format("%.2f", 264.78000000000003)
            } else {
                String.format("%.2f", weightValue * 2.2065)
            }

            // Gender 0 and 1 each pick their own string resource; any other value gets a third
            // one.
            val genderText = when (gender) {
                0 -> getAppString(R.string.a60)
                1 -> getAppString(R.string.vn)
                else -> getAppString(R.string.ae1)
            }
            LogPrinter.logInfo(
                "user_info",
                "用户信息：" +
                        "名字：${nickName}\n" +
                        "年龄：${age}\n" +
                        "性别：${genderText}\n" +
                        "学校：${school}\n" +
                        "介绍：${introduction}\n" +
                        "体重：${weight}\n" +
                        "身高:${height}\n" +
                        "星座：${constellation.toConstellation()}\n" +
                        "总共喜欢我：${totalLikeMe}\n" +
                        "今天喜欢我：${todayLikeMe}\n" +
                        "兴趣：${interests}\n" +
                        "性格：${character}\n" +
                        "头像：${facadesPath}\n" +
                        "生日信息：${birthday}\n" +
                        "语音介绍:${voice}\n" +
                        "邀请码:${inviteCode}\n" +
                        "邀请人:${response?.inviteUserId}\n" +
                        "认证状态:${authState}\n" +
                        "认证照片：${authPhoto}\n" +
                        "收到的礼物:${giftReceived}\n" +
                        "是否会员：${vip}\n" +
                        "是否想聊天：${mood == "lively"}\n" +
                        "视频封面：${videoCover} \n" +
                        "城市：${country} " +
                        "VIP类型：${response?.vipType} " +
                        "是否显示VIP样式：${realGoldIdentity}"
            )

            // The steps from here run only after every field above is stored, so the LikeMarker
            // event, the IM sync and the task check see the fresh profile.
            EventBus.getDefault().post(LikeMarker())
            ImManager.getInstance().syncSelfInfo(UserProfile.instance)

            // notifyComplete takes a (Boolean) -> Unit, so TaskCompleteChecker is cast to that
            // function type. If the object is not a function at runtime, the call fails here.
            @Suppress("UNCHECKED_CAST")
            MeTaskManager.instance.notifyComplete(TaskCompleteChecker(UserProfile.instance) as (Boolean) -> Unit)

            // The delivery check, the delivery request and the type 1 goods request run on every
            // successful load. Type 2 goods are asked for only while BuyController still allows
            // the new-user gift. NewUserGiftHandler is DeliveryCountHandler under an import alias,
            // so both goods responses go to the same handler class.
            BuyController.INSTANCE.apiService.checkGoodsDelivery(FunmeBaseRequest(), instance.userId)
                .execute(null, false, DeliveryResponseHandler(null), NoOpErrorHandler.instance)
            BuyController.INSTANCE.requestGoodsDelivery(userId, null, null)
            BuyController.INSTANCE.apiService.getGoods(FunGoodsRequest(1), userId)
                .executeSuspend(null, null, true, DeliveryCountHandler(null), FailureNotifier(null))
            if (BuyController.INSTANCE.isNewUserGiftHidden()) {
                BuyController.INSTANCE.logInfoTagged(
                    "NewUserDialog",
                    "已经不满足展示新人限时礼包的条件了，不请求接口！！"
                )
            } else {
                BuyController.INSTANCE.apiService.getGoods(FunGoodsRequest(2), userId)
                    .executeSuspend(null, null, true, NewUserGiftHandler(null), FailureNotifierAlt(null))
            }

            // 速配队列的假头像只拉取一次
            if (!AvatarPreloader.loaded && !AvatarPreloader.loading) {
                // loading is set before the request, so a load that arrives while this one is in
                // flight skips the block; this file never resets either flag. Seven bundled
                // drawables, chosen by instance.gender, seed downloadedFiles before the server
                // list arrives.
                AvatarPreloader.loading = true
                if (instance.gender == 0) {
                    AvatarPreloader.downloadedFiles.clear()
                    AvatarPreloader.downloadedFiles.add(R.drawable.ae5)
                    AvatarPreloader.downloadedFiles.add(R.drawable.ae6)
                    AvatarPreloader.downloadedFiles.add(R.drawable.ae7)
                    AvatarPreloader.downloadedFiles.add(R.drawable.ae8)
                    AvatarPreloader.downloadedFiles.add(R.drawable.ae9)
                    AvatarPreloader.downloadedFiles.add(R.drawable.ae_)
                    AvatarPreloader.downloadedFiles.add(R.drawable.aea)
                } else {
                    AvatarPreloader.downloadedFiles.clear()
                    AvatarPreloader.downloadedFiles.add(R.drawable.aed)
                    AvatarPreloader.downloadedFiles.add(R.drawable.aee)
                    AvatarPreloader.downloadedFiles.add(R.drawable.aef)
                    AvatarPreloader.downloadedFiles.add(R.drawable.aeg)
                    AvatarPreloader.downloadedFiles.add(R.drawable.aeh)
                    AvatarPreloader.downloadedFiles.add(R.drawable.aei)
                    AvatarPreloader.downloadedFiles.add(R.drawable.aej)
                }
                LogPrinter.logInfo("agore", "开始准备拉取速配队列中的假头像")
                (AvatarPreloader.apiDelegate.value as FunmeApi).getMatchingUsers(
                    LikeListMatchingUserRequest(instance.gender),
                    userId
                ).execute(null, false, AvatarListHandler.INSTANCE, AvatarFailureHandler.INSTANCE)
            }

            // 快捷语句只拉取一次
            if (!QuickTextStore.isLoaded && !QuickTextStore.isLoading) {
                // The same once-only guard applies to quick texts. Gender 0 fetches
                // "male_quick_text" as its own list, "female_quick_text" as the other side's and
                // the male switch. Any other gender swaps the two lists and uses the female
                // switch.
                QuickTextStore.isLoading = true
                LogPrinter.logInfo("about_chat", "开始准备快捷语句")
                if (instance.gender == 0) {
                    QuickTextStore.INSTANCE.apiService.getQuickText("male_quick_text", FunmeBaseRequest(), QuickTextStore.INSTANCE.userId)
                        .execute(null, false, MaleOwnTextHandler, MaleOwnTextErrorHandler)
                    QuickTextStore.INSTANCE.apiService.getQuickText("female_quick_text", FunmeBaseRequest(), QuickTextStore.INSTANCE.userId)
                        .execute(null, false, MaleOtherTextHandler, MaleOtherTextErrorHandler)
                    QuickTextStore.INSTANCE.apiService.getQuickSwitch("quick_text_male_switch", FunmeBaseRequest(), QuickTextStore.INSTANCE.userId)
                        .execute(null, false, MaleSwitchHandler, MaleSwitchErrorHandler)
                } else {
                    QuickTextStore.INSTANCE.apiService.getQuickText("female_quick_text", FunmeBaseRequest(), QuickTextStore.INSTANCE.userId)
                        .execute(null, false, FemaleOwnTextHandler, FemaleOwnTextErrorHandler)
                    QuickTextStore.INSTANCE.apiService.getQuickText("male_quick_text", FunmeBaseRequest(), QuickTextStore.INSTANCE.userId)
                        .execute(null, false, FemaleOtherTextHandler, FemaleOtherTextErrorHandler)
                    QuickTextStore.INSTANCE.apiService.getQuickSwitch("quick_text_female_switch", FunmeBaseRequest(), QuickTextStore.INSTANCE.userId)
                        .execute(null, false, FemaleSwitchHandler, FemaleSwitchErrorHandler)
                }
            }

            // The launch report and config refresh run before loaded is set and before b, so the
            // callback already sees loaded as true.
            reportAppLaunch()
            RecommendConfig.getInstance().refreshConfig()
            loaded = true
            b?.invoke()
        }, { code: Int, msg: String ->
            b?.invoke()
            LogPrinter.logInfo("user_info", "用户信息错误code：${code},错误信息：${msg}")
            if (code == 2001 || code == 2002) {
                EventBus.getDefault().post(RoomMarker())
            }
        })

        // The banner response is ignored and no error handler is passed.
        service.getTopupBanner(FunmeBaseRequest(), userId).execute(null, false, { _: MeetTopupBanner? ->
        })
        loadTags()
        loadCountryGroup()
    }

    /**
     * With priority 100, EventBus delivers to this subscriber, on the main thread, ahead of
     * lower-priority subscribers of the same event. The VIP fields are copied straight from the
     * event and the recommend config is refreshed to match.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    fun updateSubscription(event: SubscriptionUpdate) {
        logInfoTagged("MeetUserInfo", "收到状态更新")
        vip = event.status
        realVipType = event.vipType
        subscriptionWay = event.subscriptionWay
        RecommendConfig.getInstance().refreshConfig()
    }

    /**
     * b runs on success and on failure alike; a null response leaves rankShow, squareShow and
     * countryGroup unchanged.
     */
    fun loadCountryGroup(b: (() -> Unit)? = null) {
        LogPrinter.logInfo("user_info", "获取国家分组信息")
        service.getCountryGroup(FunmeBaseRequest(), instance.userId).execute(null, false, { t: MeetCountryGroupResponse? ->
            t?.let { response ->
                rankShow = response.rankShow
                squareShow = response.squareShow
                countryGroup = response.name
            }
            b?.invoke()
        }, { _: Int, _: String ->
            b?.invoke()

        })
    }

    /**
     * A null response leaves tags, tagList and isLikuStar unchanged. An empty tag string keeps the
     * previous tags, while tagList is always cleared and refilled from the response.
     */
    fun loadTags() {
        LogPrinter.logInfo("user_info", "拉取用户标签")
        service.getUserTagPair(FunmeBaseRequest(), userId).execute(
            null,
            false,
            { t: LikeUserTagResponse? ->
                t?.let { response ->
                    isLikuStar = response.likuStar
                    if (response.tags.isNotEmpty()) {
                        // Splits on commas, e.g. "a,b" gives ["a", "b"]; "a,,b" gives ["a", "",
                        // "b"], keeping the empty entry.
                        response.tags.split(",").let { response ->
                            if (response.isNotEmpty()) {
                                // split on a non-empty string always returns at least one element,
                                // so this check always passes.
                                tags = ArrayList<String>().apply {
                                    addAll(response)
                                }
                            }
                        }
                    }
                    tagList.clear()
                    tagList.addAll(response.tagList)
                }
                LogPrinter.logInfo(
                    "user_info",
                    "该用户是否是Meete star $isLikuStar 标签为 $tags 标签 $tagList"
                )
            },
            { code: Int, s: String ->
                LogPrinter.logInfo("user_info", "拉取用户标签失败 $code $s")
            })
    }

    /**
     * decorType 0 to 3 selects pendant, card, car or bubble; any other value stores nothing but
     * still notifies. Assigning LiveData.value is only allowed on the main thread. The holder and
     * EventBus each get their own DecorationUpdate with the same data.
     */
    fun setDecoration(tag: String, decorType: Int, code: String) {
        when (decorType) {
            0 -> {
                pendant = code
            }
            1 -> {
                card = code
            }
            2 -> {
                car = code
            }
            3 -> {
                bubble = code
            }
        }
        DecorationStoreHolder.liveData.value = DecorationUpdate(tag, decorType, code)
        EventBus.getDefault().post(DecorationUpdate(tag, decorType, code))
    }

    /**
     * Sends LocationHelper's last known address, coordinates, city and state along with the stored
     * firebase token. Both outcomes are ignored, so nothing here resends a failed report.
     */
    fun reportAppLaunch() {
        ApiServiceProvider.getService(FunmeApi::class.java).reportAppLaunch(
            LikeReportAppLaunchRequest(
                LocationHelper.lastAddress,
                LocationHelper.lastLongitude,
                LocationHelper.lastLatitude,
                firebaseToken,
                0,
                LocationHelper.lastCity,
                LocationHelper.lastState
            ), userId
        ).execute(null, false, { }, { _: Int, _: String -> })
    }

    /**
     * What the call sites hand around to reach the current profile.
     */
    interface ProfileAccessor {
        /**
         * Implemented by the companion, which returns the shared UserProfile.
         */
        fun getInstance(): UserProfile
    }

    companion object : ProfileAccessor {
        /**
         * The JvmName makes Java see this getter as instanceValue, so it does not clash with the
         * getInstance() override below. On first access it reads UserProfile.instance and keeps
         * that value.
         */
        @get:JvmName("instanceValue")
        val instance: UserShowInfo by lazy { UserProfile.instance }

        /**
         * Exposes the companion object itself as a static field for Java callers.
         */
        @JvmField
        val companion: Companion = this

        override fun getInstance(): UserProfile = UserProfile.instance
    }


}
