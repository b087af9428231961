/*
 * Ends and starts a signed-in user's session from a single object. Any ResultCode event posted on
 * EventBus reaches logout on the main thread. logout drops repeats, reports the logout to the
 * server and, on success or failure alike, wipes local state through clearLocalData before showing
 * a one-button dialog or restarting the main screen on the top activity. initUserData reopens the
 * user database, restores cached filters, topics and gifts from it, and sends many separate
 * requests that refill account data. clearLocalData closes that database, so initUserData must run
 * before the database is read again.
 */
package app.friend

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunActivityResponse
import com.melvalia.xmeet.bean.FunActivityRequest
import com.melvalia.xmeet.bean.LikeGiftPackRequest
import com.melvalia.xmeet.bean.LikeToppic
import com.melvalia.xmeet.bean.MeetRecommendFilter
import com.melvalia.xmeet.bean.MeetUploadLogout
import com.melvalia.xmeet.db.CommonDatabase
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.mvpframework.network.entity.DEFAULT_DEVICE
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import app.AppTracker
import app.activity.ActivityConfigHandler
import app.activity.ActivityConfigStore
import com.melvalia.xmeet.bean.MeetInviteConfig
import invite.ui.ConfigCallback
import invite.ui.ExitInviteHelper
import app.image.BanUpdateCallback
import app.image.InviteResponseHandler
import app.image.InviteStatCache
import app.activity.ActivityFlagResetter
import app.activity.reward.video.RewardAdState
import d.Ooo.OO.api.FunmeApi
import app.banner.BannerCallback
import app.banner.BannerManager
import app.image.UserLevelCallback
import app.moment.filter.SensitiveWordLoadCallback
import app.call.CallLogRecorder
import app.call.CallSettings
import app.call.ClearLastLogSuccessHandler
import app.call.ClearLastLogFailureHandler
import app.call.CallSession as CallManager
import app.telrinex.TelriNexManager
import app.telrinex.TelriNexPool
import app.call.match.queue.MatchQueue
import app.chat.callback.enqueueRequest
import app.chat.gift.GiftComboState
import app.chat.gift.LuckyGiftConfigCallback
import app.chat.gift.LuckyGiftManager
import app.moment.filter.InitFailureLogger
import app.chat.gift.GiftManager
import app.chat.gift.GiftListLoadAction
import app.chat.gift.giftInitCoroutine
import app.bag.AutoShowFailureLogger
import app.bag.AutoShowPackLoader
import app.moment.comment.CommentCountUpdater
import app.moment.comment.MomentCommentCounter
import app.config2.FeatureRegistry
import app.moment.filter.FraudWordFilter
import app.moment.filter.SensitiveWordFilter
import app.bag.GiftPackAutoShower
import app.chat.im.ImManager as ChatManager
import app.ui.dialog3.SingleButtonDialog
import app.network.ApiServiceProvider
import app.core.util.AppUtils
import app.util.LogPrinter
import app.util.PrefDelegate
import app.util.ResultCode
import app.core.util.ServerTime
import app.core.util.getString
import app.core.util.logDebug
import app.core.util.logInfo
import app.data.db.UserRelated
import app.subscription.SubsManager2
import com.melvalia.xmeet.bean.MeetBanRequest
import app.ui.dialog.ConfigCallbackLambda
import app.giftpack.GiftPackManager
import app.ui.dialog.ConfigResponseLambda
import app.chat.im.ImClient
import app.moment.draft.LikeTopicListToken as HotTopicListType
import app.moment.publish.MomentEditCache
import app.moment.publish.MomentPublishTimer
import app.moment.draft.MomentSender
import app.moment.draft.LikeTopicsToken as MoreTopicListType
import app.moment.draft.IntegerListToken as RecentTopicListType
import app.moment.draft.StringListToken as SeenTopicListType
import app.moment.draft.MomentTopicUtil as TopicManager
import app.filter.model.RecommendFilterDefaults
import app.filter.model.RecommendFilterStore as RecommendFilterType
import app.ui.dialog.AdIdHolder as DeviceProfile
import app.settings.UserSettings as PrivacySettings
import app.subscription.SubscriptionState
import app.task.TaskReminder
import app.ui.dialog.UserSession as UserExtInit
import com.melvalia.xmeet.bean.LikeSubsInfoResponse
import app.util.JsonParser
import app.util.RefreshScheduler
import app.image.ForegroundTracker
import app.redeem.RedeemGoodsListFailLogger
import app.redeem.RedeemGoodsListHandler
import app.redeem.RedeemManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

/**
 * 会话管理器（单例模式）
 * 功能：
 * 1. 处理用户登出（全局响应 ResultCode 事件）
 * 2. 登录成功后初始化用户数据
 */
object SessionManager {

    /**
     * Wall-clock time in milliseconds of the last logout event that passed the dialog check.
     * logout ignores any event that comes within 5000 ms of it. It starts at 0, so the first event
     * is not held back by this check.
     */
    private var lastLogoutTime: Long = 0
    /**
     * Assigned only in showLogoutDialog and never set back to null in this object. logout looks
     * only at isShowing(), so a dismissed dialog no longer blocks later events.
     */
    @JvmField var logoutDialog: SingleButtonDialog? = null

    /**
     * Stored under a key that keep() lists, so the token survives the key wipe in clearLocalData.
     */
    var firebaseToken: String by PrefDelegate("FunMe_EME_FIREBASE_TOKEN", "")

    init {
        // Registration happens in the object's init block. ResultCode events are therefore
        // received only after the first access to SessionManager has run it.
        EventBus.getDefault().register(this)
    }

    private val apiService: FunmeApi by lazy {
        // Used by logout. apiLazy below is a separate Lazy that calls the same provider.
        ApiServiceProvider.getService(FunmeApi::class.java)
    }

    /** The same service as a Lazy, as the Java callers read it. */
    @JvmField
    val apiLazy: Lazy<FunmeApi> = lazy { ApiServiceProvider.getService(FunmeApi::class.java) }

    /**
     * A new account has just registered: login skipped initUserData for it (it went on to the
     * registration), so its session data is set up now, as after a login.
     */
    fun onRegistered() = initUserData()

    /**
     * 清除本地数据后，弹出登出弹窗或直接回到主页
     */
    private fun showLogoutDialog(even: Boolean) {
        // Local data is cleared before any UI step. It is wiped even when no activity is found to
        // host the dialog.
        clearLocalData()

        val appForegroundTracker: ForegroundTracker =
            ForegroundTracker.getInstance(BaseApplication.getAppContext())
        // The last entry of the tracker's list is taken as the top activity. If the list is null
        // or empty, or the reference has been collected, nothing is shown, though the data is
        // already cleared.
        val activities: ArrayList<WeakReference<Activity>>? = appForegroundTracker.activities
        if (activities != null && !activities.isEmpty()) {
            val activityWeakReference = activities.get(activities.size - 1)
            val activity = activityWeakReference.get()
            if (activity != null) {
                // even is true only for result codes 1001 and 1002 (see logout). Those codes get a
                // dialog; every other code goes straight to the main screen through
                // startWithLogout.
                if (even) {
                    val dialog = SingleButtonDialog(activity)
                    dialog.confirmCallback = LogoutConfirmAction(activity)
                    dialog.setMessage(getString(R.string.fe))
                    dialog.setOkText(getString(R.string.add))
                    dialog.setOnDismissListener(DialogDismissListener.INSTANCE)
                    // Kept so that logout can see the dialog is still up and skip further events.
                    logoutDialog = dialog

                    dialog.show()
                } else {
                    MeetMainActtivity.startWithLogout(activity)
                }
            }
        }
    }

    /**
     * 清除本地数据
     */
    fun clearLocalData() {
        // Every balance and counter is zeroed in place on the shared instance, so any holder of
        // that instance reads zeros from now on.
        val wallet = Wallet.getInstance()
        wallet.grossBalance = 0.0f
        wallet.bonusBalance = 0.0f
        wallet.frozenCoins = 0.0f
        wallet.reserve = 0.0f
        wallet.withdrawable = 0.0f
        wallet.pendingCount = 0
        wallet.points = 0
        wallet.lockedCount = 0
        wallet.usedAmount = 0.0f
        wallet.spentCoins = 0.0f
        wallet.penalty = 0.0f

        // Profile fields go back to empty strings, zeros, false and empty lists on the shared
        // instance.
        val session = UserSession.getInstance()
        session.isInfoLoaded = false
        session.token = ""
        session.gender = 0
        session.nickname = ""
        session.age = 0
        session.avatar = ""
        session.birthday = ""
        session.height = 0
        session.weight = 0
        session.country = ""
        session.vip = 0
        session.introduction = ""
        session.coins = 0
        session.diamonds = 0
        session.city = ""
        session.facades = ArrayList()
        session.authState = 0
        session.isVip = false
        session.voice = ""
        session.videoCover = ""
        session.mood = ""
        session.interests = ""
        session.languages.clear()
        session.setStarUser(false)
        session.tags.clear()
        session.setDecoration("")
        session.decorationLevel = 0
        session.giftReceived.clear()
        session.tags.clear()
        session.subscribeTime = 0L
        session.subscriptionWay = 0

        // Closing the database and nulling the instance forces the next session to open its own
        // database through initUserData.
        FriendManager.friendCache.clear()
        // Closes and drops the held database. initUserData calls UsersDatabase.initDatabase()
        // before any getDatabase() use.
        UsersDatabase.instance?.close()
        UsersDatabase.instance = null

        // Call settings return to fixed values: audio and video on, audio price 20, video price
        // 40, same-sex chat allowed. initUserData later calls syncCallSettings.
        val callSettings = CallSettings.getInstance()
        callSettings.audioOpen = true
        callSettings.videoOpen = true
        callSettings.audioPrice = 20
        callSettings.videoPrice = 40
        callSettings.sameSexChat = true

        // 删除除保留项之外的所有本地键
        val mmkv = PrefDelegate.mmkv
        // allKeys() may return null, and then nothing is removed. Each key that keep() rejects is
        // removed on its own edit with apply().
        val keys: Array<String>? = mmkv.allKeys()
        keys?.forEach { key ->
            if (!key.keep()) {
                mmkv.edit().remove(key).apply()
            }
        }

        // postValue lets this run from any thread. Observers receive null info and false on a
        // later main-thread pass, not at once.
        SubscriptionState.subscriptionInfo.postValue(null)
        SubscriptionState.isSubscribed.postValue(false)

        val chatManager = ChatManager.getInstance()
        chatManager.ready = false
        // ready is set false before the IM logout is requested. The logout result goes to
        // ImLogoutCallback, which is given the same manager.
        ImClient.getService().logout(ImLogoutCallback(chatManager))
        CallManager.getInstance().clearAll()

        // 清除通知
        val context = BaseApplication.getAppContext()
        // Both the stored notification data and every notification the app has posted are cleared.
        val preferences = context.getSharedPreferences("NotificationData", Context.MODE_PRIVATE)
        val edit = preferences.edit()
        edit.clear()
        edit.apply()
        val notificationManager =
            BaseApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()

        TelriNexManager.getInstance().reset()
        MatchQueue.pendingUsers.clear()
        // shutdownNow interrupts running match tasks and drops queued ones. The pending user list
        // is emptied first and the running flag is cleared after.
        MatchQueue.executor.shutdownNow()
        MatchQueue.isRunning = false
        RewardAdState.isShowing = false

        val momentSender = MomentSender.instance
        // The log records what was in flight. Any moment being sent is then abandoned: progress
        // -1, not sending, no resend, no data and task id -1.
        LogPrinter.log("moment_send", "退出账号或者掉线 停止一切发送动态，当前正在发送 " + momentSender.sendData)
        momentSender.progress = -1f
        momentSender.setSending(false)
        momentSender.canResend = false
        momentSender.sendData = null
        momentSender.currentTaskId = -1

        // With isInitialized false and the packs, shown ids and preload list emptied, initUserData
        // loads gift packs again for the next account.
        GiftPackManager.isInitialized = false
        GiftPackManager.giftPacks.clear()
        GiftPackManager.shownIds.clear()
        GiftPackAutoShower.preLoadPacks.clear()

        val redeemManager = RedeemManager.instance
        // loaded false makes initUserData fetch the redeemable goods list again.
        redeemManager.loaded = false
        redeemManager.goods = null
        redeemManager.size = 0
        LogPrinter.log("user_info", "清空拉取可兑换的商品列表")

        RecommendFilterDefaults.resetDefaults()

        val topicManager = TopicManager.getInstance()
        // Emptying recent and seen topics lets initUserData refill them from the next user's
        // database rows.
        topicManager.recentTopics.clear()
        topicManager.seenTopicIds.clear()
        MomentPublishTimer.lastPublishTime = 0L

        // isConfigLoaded false lets initUserData request the lucky gift config again.
        GiftComboState.isComboing = false
        GiftComboState.isShowing = false
        LuckyGiftManager.configs.clear()
        LuckyGiftManager.isConfigLoaded = false

        // Long.MIN_VALUE sets each last-check time as far back as a Long allows.
        RefreshScheduler.lastSignInCheck = Long.MIN_VALUE
        RefreshScheduler.lastTaskCheck = Long.MIN_VALUE
        RefreshScheduler.lastRankCheck = Long.MIN_VALUE
        RefreshScheduler.lastEventCheck = Long.MIN_VALUE

        val bannerManager = BannerManager.getInstance()
        // Banner data is nulled and isLoaded is cleared. initUserData requests the banner list
        // again.
        bannerManager.bannerData.postValue(null)
        bannerManager.isLoaded = false
    }

    /**
     * Decides which preference keys survive clearLocalData. Most must match exactly. Six are
     * prefix matches, so any key that begins with one of those texts is kept, for example
     * FunMe_KEY_IS_ENTER_INVITE followed by any suffix. Adding a key here is how a new preference
     * is made to outlive a logout.
     */
    private fun String.keep(): Boolean {
        return this == "FunMe_ME_KEY_IS_TRIAL_USER" ||
                this == "FunMe_KEY_BINGO_POPUP" ||
                this == "FunMe_ME_LAST_ADDRESS" ||
                this == "FunMe_ME_LAST_LATITUDE" ||
                this == "FunMe_ME_LAST_LOGINTUDE" ||
                this == "FunMe_ME_KEY_REWARD_AD_CONFIG" ||
                this == "FunMe_ME_KEY_REWARD_AD_CONFIG_FEMALE" ||
                this == "FunMe_KEY_AUDIT_USER" ||
                this == "FunMe_EME_FIREBASE_TOKEN" ||
                this == "FunMe_KEY_LANGUAGE" ||
                this == "FunMe_KEY_HAS_SHOW_RATTING" ||
                this == "FunMe_KEY_SHOW_RATTING_LAST_TIME" ||
                this == "FunMe_KEY_SHOW_RATTING_LAST_TIMES" ||
                this == "FunMe_ME_SHOULD_HIDE_MATCH_GUIDE" ||
                this == "FunMe_ME_KEY_LOGIN_FB" ||
                this == "FunMe_ME_KEY_LOGIN_RESTRICT" ||
                this == "FunMe_ME_KEY_LOGIN_RESTRICT_VER" ||
                this == "FunMe_ME_KEY_AUDIT_IDS_CONFIG" ||
                this == "FunMe_ME_KEY_AUDIT_PHONE_CONFIG" ||
                this == "FunMe_ME_KEY_AUDIT_DEVICE_CONFIG" ||
                this == "FunMe_ME_KEY_LOGIN_CONFIG" ||
                this == "FunMe_ME_KEY_BOARD_HEIGHT" ||
                this == "FunMe_ME_KEY_SENSITIVE_WORD_CACHE" ||
                this == "FunMe_ME_KEY_CAMPAIGN" ||
                this == "FunMe_ME_KEY_USER_FROM" ||
                this == "FunMe_ME_KEY_CANCEL_SUBS" ||
                this == "FunMe_ME_KEY_BUYCHANNEL" ||
                this == "FunMe_ME_KEY_AF_STATUS" ||
                this == "FunMe_KEY_SUBS_STAY_DIALOG_CONFIG" ||
                this == "FunMe_ME_USER_FILTER_GENDER" ||
                this == "FunMe_KEY_DECORATION" ||
                this == "FunMe_KEY_FIRST_SHOW_CHATROOM" ||
                this == "FunMe_KEY_FIRST_CHATROOM_GUIDE" ||
                this == "FunMe_ME_KEY_AUDIT_VERSION" ||
                this == "FunMe_INIT_QUICK_MSG" ||
                this == "FunMe_KEY_AUTO_VERIFY_SIMILAR" ||
                this == "FunMe_KEY_NOT_VERIFY_FEMALE_SEND_MESSAGE_LIMIT" ||
                this == "FunMe_KEY_CONFIG_VIP_TYPE" ||
                this.startsWith("FunMe_FEMALE_USER_SEND_MESSAGE_TIMES") ||
                this.startsWith("KEY_NOT_VERIFY_FEMALE_LAST_SEND_MESSAGE_TIME") ||
                this == "FunMe_KEY_LAST_LOGIN" ||
                this == "FunMe_KEY_PERMISSION_NOTIFICATION" ||
                this == "FunMe_KEY_NEED_VERIFY_REWARD" ||
                this == "FunMe_ME_KEY_REWARD_AD" ||
                this == "FunMe_ME_KEY_FRAUD_WORD" ||
                this.startsWith("FunMe_KEY_FIRST_EXIT_MY_BALANCE") ||
                this.startsWith("FunMe_KEY_IS_ENTER_INVITE") ||
                this.startsWith("FunMe_KEY_FIRST_EXIT_BALANCE_DIALOG") ||
                this.startsWith("FunMe_KEY_FIRST_EXIT_MY_GEMS") ||
                this == "FunMe_KEY_INVITE_SHARE_FACEBOOK" ||
                this == "KEY_IS_SUBSCRIBED_USER"

    }

    // --- 登出事件监听 ---

    /**
     * 收到登出事件：上报服务器后清除本地数据并提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logout(event: ResultCode) {
        // There are two guards, checked in order: a logout dialog still on screen, then a 5000 ms
        // window. Example: events at t=0 and t=3000 mean the second is dropped, while one at
        // t=6000 goes through. A dropped event does not move the window.
        if (logoutDialog != null && logoutDialog!!.isShowing()) {
            logInfo("logout:Dialog is Showing")
            return
        }
        if (System.currentTimeMillis() - lastLogoutTime < 5000L) {
            logInfo("logout:logout times")
            return
        }
        // The time is set before the user-id check. An event with no signed-in user (id 0)
        // therefore still starts a new 5 s window.
        lastLogoutTime = System.currentTimeMillis()
        // With user id 0, nothing is reported or cleared.
        if (UserSession.getInstance().getUserId() == 0) {
            return
        }
        // 通知服务器
        val call = apiService.uploadLogout(
            MeetUploadLogout(
                event.code.toString(),
                1
            ), UserSession.getInstance().getUserId()
        )
        // The logout is reported with the event code as text and the value 1. The success and
        // failure callbacks both run showLogoutDialog, so local data is cleared whatever the
        // server replies. Codes 1001 and 1002 choose the dialog path.
        enqueueRequest(
            call,
            null,
            false,
            { showLogoutDialog(event.code == 1001 || event.code == 1002) },
            { _, _ -> showLogoutDialog(event.code == 1001 || event.code == 1002) })
    }

    /**
     * 登录成功后初始化用户数据
     */
    fun initUserData() {
        // Most steps below hand a request to enqueueRequest with their own callback objects.
        // Nothing later in this method reads their results directly.
        logDebug("UserExt", "initAboutUserInfo")

        val instance: UserExtInit = UserExtInit.getInstance()
        // Fetches the exchange_whitelist config pair with the UserExtInit user id. Both callback
        // lambdas are given that same instance.
        val interfaceKey = "exchange_whitelist"
        enqueueRequest(
            ApiServiceProvider.getService(
                FunmeApi::class.java
            ).getConfigPairByKey(interfaceKey, FunmeBaseRequest(), instance.userId), null, false,
            ConfigResponseLambda(instance), ConfigCallbackLambda(instance))

        // Asks for the restrictions of types 1 to 4 for this user. BanUpdateCallback takes the
        // reply, and no failure handler is passed.
        enqueueRequest(
            ApiServiceProvider.getService(FunmeApi::class.java)
                .getPermissionRestrict(
                    MeetBanRequest(UserSession.getInstance().getUserId(), listOf(1, 2, 3, 4)),
                    UserSession.getInstance().getUserId()
                ), null, false,
            BanUpdateCallback.INSTANCE
        )

        UserSession.getInstance().refreshUserInfo()
        // This must come before any getDatabase() call below, since clearLocalData left
        // UsersDatabase.instance null.
        UsersDatabase.initDatabase()

        // 恢复推荐好友设置
        LogPrinter.log("user_info", "初始化推荐好友设置")
        // A failed read is treated as no saved filter, which leads to the default filter below.
        val retFilter: List<UserRelated> = try {
            UsersDatabase.getDatabase().giftDao().findByKey("keyRecommendFilterData")
        } catch (e: Exception) {
            ArrayList()
        }
        // Only the first row's value is parsed. A parsed filter is merged into the current one
        // through upData. A null result from Gson leaves the filter unchanged.
        if (retFilter.isNotEmpty()) {
            val retdata = retFilter[0].value
            val recommendFilter: MeetRecommendFilter? =
                JsonParser.getGson().fromJson(retdata, RecommendFilterType().type)
            if (recommendFilter != null) {
                LogPrinter.log("user_info", "初始化推荐好友设置成功")
                RecommendFilterDefaults.filter.upData(recommendFilter)
            }
        } else {
            // Without a saved row, the filter is replaced by a new one with fixed values: 18, 100,
            // 159, five false flags and -1.
            RecommendFilterDefaults.filter =
                MeetRecommendFilter(18, 100, 159, false, false, false, false, false, -1)
        }

        FriendManager.syncFriendsFromServer()
        LetterRewardManager.checker.check(null, null)

        // The wallet is refreshed here and may be refreshed again at the end, if the subscription
        // check reports true.
        Wallet.getInstance().refreshWallet()

        enqueueRequest(
            ApiServiceProvider.getService(FunmeApi::class.java).getSubscriptionGuideInfo(
                FunmeBaseRequest(),
                UserSession.getInstance().getUserId()
            ), null, false,
            { info: LikeSubsInfoResponse? -> SubscriptionState.subscriptionInfo.postValue(info) }
        )

        // Brings the call settings, reset to fixed values in clearLocalData, back in line with the
        // account.
        CallSettings.getInstance().syncCallSettings()

        // 清空上次通话记录
        if (!CallManager.getInstance().isHasLog) {
            LogPrinter.log("agore", "清空上次通话记录")
            enqueueRequest(
                CallLogRecorder.INSTANCE.service.clearCallLog(
                    FunmeBaseRequest(),
                    CallLogRecorder.INSTANCE.userId
                ), null, false,
                ClearLastLogSuccessHandler.INSTANCE,
                ClearLastLogFailureHandler.INSTANCE)
        }

        val telriNexManager = TelriNexManager.getInstance()
        // When the voice flag is 1 and the call state is anything other than 2, the user is taken
        // out of the pool.
        if (UserSession.getInstance().getVoiceFlag() == 1 && telriNexManager.callState != 2) {
            TelriNexPool.INSTANCE.exitPool()
        }

        val call = (ActivityConfigStore.service.value as FunmeApi).getConfigPairByKey("funme_activity_entrance", FunmeBaseRequest(), UserSession.getInstance().getUserId())
        // The call may be null and is sent only when present. Another request for the same key,
        // guarded by the loading and loaded flags, is made later in this method.
        if (call != null) {
            enqueueRequest(
                call,
                null,
                false,
                ActivityConfigHandler.INSTANCE,
                ActivityFlagResetter.INSTANCE
            )
        }
        // The invitation campaign (InvitePopupDialog, the invite screen's scales and dates, the Me tab's invite entry).
        enqueueRequest(ExitInviteHelper.instance.serviceLazy.value.getInviteConfig(FunmeBaseRequest(), UserSession.getInstance().getUserId()),
            null, false, ConfigCallback(ExitInviteHelper.instance) as (MeetInviteConfig?) -> Unit)

        // 可兑换的商品列表
        val redeemManager = RedeemManager.instance
        // Skipped when the goods list is already loaded. clearLocalData resets loaded, so each new
        // session fetches it again.
        if (!redeemManager.loaded) {
            LogPrinter.log("user_info", "开始拉取可兑换的商品列表")
            val call = ApiServiceProvider.getService(FunmeApi::class.java).getRedeemGoods(
                FunmeBaseRequest(),
                redeemManager.userId
            )
            enqueueRequest(
                call, null, false,
                RedeemGoodsListHandler(redeemManager), RedeemGoodsListFailLogger.INSTANCE
            )
        }

        val editCache = MomentEditCache.getInstance()
        // Any unsent moment text and images are dropped.
        editCache.content = null
        editCache.images = null

        // 初始化评论红点
        LogPrinter.log("moment-send", "初始化拼论红点")
        // The unread moment-comment count comes back to CommentCountUpdater, and no failure
        // handler is given.
        val countCall = (MomentCommentCounter.serviceLazy.value as FunmeApi).getUnreadMoment(
            FunmeBaseRequest(),
            UserSession.getInstance().getUserId()
        )
        enqueueRequest(
            countCall, null, false,
            CommentCountUpdater.INSTANCE
        )

        FraudWordFilter.INSTANCE.loadFraudWords()
        // The sensitive-word list is requested only while the filter reports it is not
        // initialized. The fraud-word load on the line before runs every time.
        if (!SensitiveWordFilter.initialized) {
            SensitiveWordFilter.INSTANCE.logDebug("sensitive_word_", "广告词初始化")
            enqueueRequest(
                ApiServiceProvider.getService(FunmeApi::class.java)
                    .getSensitiveWords(FunmeBaseRequest(), UserSession.getInstance().getUserId()),
                null, false,
                SensitiveWordLoadCallback.INSTANCE, InitFailureLogger.INSTANCE
            )
        }

        if (!GiftPackManager.isInitialized) {
            // The flag is set before the load starts, and only clearLocalData resets it. A second
            // initUserData call in the same session therefore does not load again.
            GiftPackManager.isInitialized = true
            GiftPackManager.loadGiftPacks(null)
        }

        // 由远程配置下发的自动弹出礼包礼物 id
        val giftIdValue = FeatureRegistry.getRemoteConfig().getString("giftpack1_purchase")
        // The remote value is parsed as a float and then truncated, so "1005.0" gives 1005. A
        // missing or non-numeric value gives -1.
        val giftId = giftIdValue?.toFloatOrNull()?.toInt() ?: -1
        // Only ids from 999 to 2000 inclusive trigger the request. For example, 1005 passes, while
        // 500 or -1 do not.
        if (giftId >= 999 && giftId <= 2000) {
            LogPrinter.log("about_gift", "开始拉取礼物礼包自动弹出，由ab下发礼物id为$giftId")
            val giftIds = ArrayList<Int>()
            giftIds.add(giftId)
            enqueueRequest(
                GiftPackAutoShower.INSTANCE.service.getGiftpacks(
                    LikeGiftPackRequest(giftIds),
                    UserSession.getInstance().getUserId()
                ), null, false,
                AutoShowPackLoader(giftId), AutoShowFailureLogger.INSTANCE
            )
        }

        enqueueRequest(
            ApiServiceProvider.getService(FunmeApi::class.java).getUserLevel(FunmeBaseRequest(), UserSession.getInstance().getUserId()),
            null, false,
            UserLevelCallback.INSTANCE
        )
        // Started after the user-level request is queued. clearLocalData sets its last-check times
        // to Long.MIN_VALUE.
        RefreshScheduler.start()

        // 恢复缓存的活动数据
        try {
            // When the cached activity response is not empty text, it is posted at once, so
            // observers have data before the request below returns. Any failure while reading or
            // parsing it is caught and passed over.
            if (InviteStatCache.cacheInviteResponse.getValue(InviteStatCache.properties[0]) != "") {
                val response = JsonParser.getGson()
                    .fromJson(InviteStatCache.cacheInviteResponse.getValue(InviteStatCache.properties[0]) as String, FunActivityResponse::class.java)
                InviteStatCache.inviteResponseLiveData.postValue(response)
            }
        } catch (e: Exception) {
        }
        // Requests activity 119, and InviteResponseHandler takes the reply.
        enqueueRequest(
            ApiServiceProvider.getService(FunmeApi::class.java)
                .getActivity(FunActivityRequest(119), UserSession.getInstance().getUserId()),
            null, false,
            InviteResponseHandler.INSTANCE
        )

        // 话题缓存
        val topicManager = TopicManager.getInstance()
        // Hot topics are refilled only when they are neither loaded nor loading. loading is set
        // first so that a repeat call in between skips this block. Cached topics from the database
        // go into the list, then loading restarts at page 1.
        if (!topicManager.hotTopicsLoaded && !topicManager.hotTopicsLoading) {
            topicManager.hotTopicsLoading = true
            topicManager.hotTopics.clear()
            val hotCache = UsersDatabase.getDatabase().giftDao().findByKey("keyTopicHotCache")
            if (hotCache.isNotEmpty()) {
                val gson = JsonParser.getGson()
                val type = HotTopicListType().type
                val cached: ArrayList<LikeToppic>? = gson.fromJson(hotCache[0].value, type)
                topicManager.hotTopics.addAll(cached ?: ArrayList())
            }
            LogPrinter.log("moment_send", "热门话题缓存 " + topicManager.hotTopics)
            topicManager.hotPage = 1
            topicManager.loadHotTopics()
        }
        // Same steps as for hot topics, using the more-topics flags, cache key and page.
        if (!topicManager.moreTopicsLoaded && !topicManager.moreTopicsLoading) {
            topicManager.moreTopicsLoading = true
            topicManager.moreTopics.clear()
            val moreCache = UsersDatabase.getDatabase().giftDao().findByKey("keyTopicMoreCache")
            if (moreCache.isNotEmpty()) {
                val gson = JsonParser.getGson()
                val type = MoreTopicListType().type
                val cached: ArrayList<LikeToppic>? = gson.fromJson(moreCache[0].value, type)
                topicManager.moreTopics.addAll(cached ?: ArrayList())
            }
            LogPrinter.log("moment_send", "普通话题缓存 " + topicManager.moreTopics)
            topicManager.morePage = 1
            topicManager.loadMoreTopics()
        }
        // Recent topic ids are replaced only when a cached row exists. Otherwise the list emptied
        // by clearLocalData stays empty.
        val recentCache = UsersDatabase.getDatabase().giftDao().findByKey("keyTopicRecent")
        if (recentCache.isNotEmpty()) {
            val gson = JsonParser.getGson()
            val type = RecentTopicListType().type
            topicManager.recentTopics.clear()
            val cached: ArrayList<Int>? = gson.fromJson(recentCache[0].value, type)
            topicManager.recentTopics.addAll(cached ?: ArrayList())
        }
        LogPrinter.log("moment_send", "初始化常用话题 " + topicManager.recentTopics)
        val seenCache = UsersDatabase.getDatabase().giftDao().findByKey("keySeeTopic")
        if (seenCache.isNotEmpty()) {
            val type = SeenTopicListType().type
            topicManager.seenTopicIds.clear()
            topicManager.seenTopicIds.addAll(
                JsonParser.getGson().fromJson<Collection<String>>(seenCache[0].value, type)
            )
        }
        // When no seen ids were restored, every topic now in the hot and more lists is marked seen
        // and saved. Example: 3 hot and 2 more topics with no cache give 5 seen ids.
        topicManager.seenTopicsEmpty = topicManager.seenTopicIds.isEmpty()
        if (topicManager.seenTopicsEmpty) {
            for (topic in topicManager.hotTopics) {
                topicManager.seenTopicIds.add(topic.topicId.toString())
            }
            for (topic in topicManager.moreTopics) {
                topicManager.seenTopicIds.add(topic.topicId.toString())
            }
            topicManager.saveSeenTopics()
        }

        // Sent only when ActivityConfigStore is neither loading nor already loaded.
        if (!ActivityConfigStore.activityLoading && !ActivityConfigStore.configLoaded) {
            enqueueRequest(
                (ActivityConfigStore.service.value as FunmeApi).getConfigPairByKey(
                    "funme_activity_entrance", FunmeBaseRequest(),
                    UserSession.getInstance().getUserId()
                ), null, false,
                ActivityConfigHandler.INSTANCE, ActivityFlagResetter.INSTANCE
            )
        }

        if (!LuckyGiftManager.isConfigLoaded) {
            // The flag is set before the request is sent. clearLocalData clears it for the next
            // session.
            LuckyGiftManager.isConfigLoaded = true
            enqueueRequest(
                LuckyGiftManager.api.getLuckyGiftConfig(FunmeBaseRequest(), LuckyGiftManager.userId),
                null, false,
                LuckyGiftConfigCallback
            )
        }

        // 从数据库恢复礼物列表和背包
        GiftManager.allGifts.clear()
        // Gifts are keyed by id, so a repeated id keeps the last row read.
        for (vo in UsersDatabase.getDatabase().getGroupDao().getAll()) {
            GiftManager.allGifts.put(vo.id, vo)
        }
        GiftManager.tabs.clear()
        GiftManager.tabs.addAll(UsersDatabase.getDatabase().getLikeDao().getAll())
        // Runs after both gifts and tabs are refilled from the database, before the network
        // list arrives.
        GiftManager.refreshGiftData()
        // The panel list and the full gift list are two separate requests, each handled by its own
        // callbacks.
        enqueueRequest(
            GiftManager.getGiftService().getConversationGiftPanel(FunmeBaseRequest(), UserSession.getInstance().getUserId()),
            null, false,
            GiftManager.LoadGiftListSuccessCallback(null), GiftManager.LoadGiftListFailCallback.INSTANCE
        )
        // Every gift, also those of no panel tab (the bag's, the greeting packs'), merged in.
        enqueueRequest(
            GiftManager.getGiftService().getAllGifts(FunmeBaseRequest(), UserSession.getInstance().getUserId()),
            null, false, GiftListLoadAction.INSTANCE
        )
        // Runs on the main dispatcher. giftInitCoroutine is reached only after
        // downloadNextDynamicGift returns, and initUserData does not wait for either of them.
        CoroutineScope(Dispatchers.Main).launch {
            GiftManager.downloadNextDynamicGift()
            // The gift panel's ads (slot 10), three seconds on.
            giftInitCoroutine()
        }

        // Refreshes the privacy settings for the new account.
        PrivacySettings.getInstance().refreshSettings()

        val bannerManager = BannerManager.getInstance()
        val bannerApi = bannerManager.api
        val userId = UserSession.getInstance().getUserId()
        // Reads the banner API and user id once, then hands the reply to a BannerCallback bound to
        // the manager.
        enqueueRequest(
            bannerApi.getBannerList(FunmeBaseRequest(), userId), null, false,
            BannerCallback(bannerManager)
        )

        // 删除一天前的历史记录
        var database = CommonDatabase.instance
        // The instance is re-read inside the lock on CommonDatabase's class. Two callers of this
        // block therefore cannot both create and store a database.
        if (database == null) {
            synchronized(CommonDatabase::class.java) {
                database = CommonDatabase.instance
                if (database == null) {
                    database = CommonDatabase.create()
                    CommonDatabase.instance = database
                }
            }
        }
        // Deletes translation rows older than 86,400,000 ms (24 hours) before the server-corrected
        // current time.
        database!!.translateDao().deleteOlderThan(ServerTime.getInstance().currentTimeMillis() - 86400000L)

        MeTaskManager.instance.notifyComplete()

        val advertisingId = DeviceProfile.getInstance().getAdId()
        // A missing advertising id is sent as "-1". The user id and version code are sent as text.
        AppTracker.setUserProperties(
            advertisingId ?: "-1",
            DEFAULT_DEVICE.device_id,
            UserSession.getInstance().getUserId().toString(),
            AppUtils.getVersionCode(BaseApplication.getAppContext()).toString()
        )
        // Schedules the task reminder with the application context and a null second argument.
        TaskReminder.schedule(BaseApplication.getAppContext(), null)

        // When the check reports an active subscription, the wallet is refreshed a second time.
        SubscriptionState.checkSubscription { subscribed: Boolean ->
            if (subscribed) {
                Wallet.getInstance().refreshWallet()
            }
        }
    }
}
