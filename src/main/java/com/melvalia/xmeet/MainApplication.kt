/*
 * Application entry point that, in the main process only, starts every app-wide service in one
 * long sequence inside onCreate: push, statistics, attribution, A/B-test config, account audit,
 * update and cloud SDKs, billing, real-time calls, widgets, chat listeners and the sensitive-word
 * filter. Most steps write into shared singletons (AdIdHolder, AppStateHolder, AbTestCenter,
 * AbTestCache, PushManager, SubsManager), which later steps and other components read. So order
 * matters: AppStateHolder must hold the install facts before the launch report and the A/B
 * parameters are built, and AbTestCenter must be configured before the A/B fetch. The memory
 * callbacks forward trim requests to Glide, and getProxy exposes a lazily built video cache proxy.
 */
package com.melvalia.xmeet

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.http.HttpResponseCache
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import app.billing.BillingClientImpl
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.danikula.videocache.HttpProxyCacheServer
import app.rtc.RtcManager
import app.image.OssServiceInitializer
import app.activity.ActivityTracker
import app.call.CallSession as CallManager
import app.call.CallStateHolder
import app.util.DeviceInfo
import com.melvalia.xmeet.common.utils.LogUtil
import app.util.PrefDelegate
import app.util.PrefsStore
import com.melvalia.xmeet.common.utils.logTag
import com.melvalia.xmeet.config.ConfigIds
import com.melvalia.xmeet.core.GlobalHooks
import com.melvalia.xmeet.db.CommonDatabase
import com.melvalia.xmeet.helper.GsonHolder
import app.account.AccountHelper
import app.account.RxErrorLogger
import app.account.RxErrorLogger as AppErrorHandler
import com.melvalia.xmeet.helper.StartupPreloader
import app.chat.im.ImManager
import app.ui.dialog.AdIdFetcher
import app.ui.dialog.AdIdHolder
import app.ui.dialog.AfAttributionListener
import app.ui.dialog.AppStateHolder
import app.ui.dialog.ConfigFetchCallback
import app.ui.dialog.UserSession
import com.melvalia.xmeet.libs.cloud.CloudSdk
import com.melvalia.xmeet.libs.statistics.main.Statistic
import com.melvalia.xmeet.libs.update.UpdateSdk
import app.chat.callback.RequestHelper
import app.friend.ImManager as MessageListenerHolder
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.mvpframework.network.entity.DEFAULT_DEVICE
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import app.pay.PayManager
import com.melvalia.xmeet.pu.BasePushPlatform
import app.push.PushLogger
import app.push.PushManager
import app.push.PushMessagingService
import app.push.broadcast.BroadcastLifecycleCallbacks
import app.push.broadcast.BroadcastManager
import app.moment.filter.SensitiveWordFilter
import app.settings.UserSettings
import app.subscription.BillingConnectionListener
import app.subscription.SubsManager
import com.melvalia.xmeet.thirdparty.abtest.cache.AbTestCache
import app.sdk.core.feature.abtest.center.AbTestCenter
import com.melvalia.xmeet.thirdparty.abtest.data.AbTestRepository
import app.network.api.ApiClient
import com.melvalia.xmeet.thirdparty.af.AfConfig
import app.attribution.AppsFlyerAttributionListener
import d.Ooo.OO.track.BaseTrackData
import com.melvalia.xmeet.user.UserManager
import com.melvalia.xmeet.widget.widget.LikeMyWidgetPProvider
import app.widget.provider.WidgetProvider
import com.google.gson.reflect.TypeToken
import java.io.File
import java.lang.reflect.Type
import java.util.Date
import kotlin.concurrent.thread

class MainApplication : BaseApplication() {

    /**
     * Sends the launch statistic event with the current ad id, the stored user id and the user's
     * gender; isFirstLaunch and isUpdated come from AppStateHolder's flags as set in onCreate.
     */
    fun reportLaunch(isFirstLaunch: Boolean, isUpdated: Boolean) {
        Statistic.insert19(isFirstLaunch, isUpdated, 1, 0L, AdIdHolder.getInstance().adId, "null", 200, userId.toString(), UserManager.getInstance().getGender().toString())
    }

    /**
     * Returns the shared video cache proxy, creating it on the first call through the lazy field.
     */
    fun getProxy(): HttpProxyCacheServer {
        return proxy.value
    }

    override fun onCreate() {
        super.onCreate()

        // Secondary processes of the app also create this Application, so they return here and
        // skip all of the initialization below.
        if (!isMainProcess()) {
            return
        }
        val dispatcher = PushMessagingService()
        // The push platform implementation is loaded by reflection
        val pushProvider = Class.forName("d.Ooo.OO.p0.n.oo").newInstance() as BasePushPlatform
        // The provider is stored in PushManager before init runs, and the listener is attached
        // only after init, so pushes are dispatched to PushMessagingService.
        PushManager.provider = pushProvider
        PushLogger.instance.log(this, "platform:" + PushManager.provider)
        val provider = PushManager.provider
        if (provider != null) {
            provider.init(this)
        }
        PushManager.listener = dispatcher

        // Preloading runs on a background thread so it does not delay the rest of startup.
        thread { StartupPreloader.preload() }

        Statistic.init(applicationContext, KeyStore.StatisticConfig.statUrl, KeyStore.StatisticConfig.statKey1, KeyStore.StatisticConfig.statKey2)
        val adIdHolder: AdIdHolder = AdIdHolder.getInstance()
        val applicationContext2: Context = getApplicationContext()
        val preference = BaseApplication.context.getSharedPreferences("GET_CODE_CACHE", Context.MODE_PRIVATE)
        // A previously saved advertising id is reused. If it is missing or empty, AdIdFetcher is
        // started on a new thread to fill AdIdHolder instead.
        val isAdId = preference.getString("FunMe_ME_GOOGLE_ADVERTISING_ID", "")
        if (TextUtils.isEmpty(isAdId)) {
            Thread(AdIdFetcher(adIdHolder, applicationContext2)).start()
        } else {
            adIdHolder.adId = isAdId
        }

        val userStatusHandler: AppStateHolder = AppStateHolder.getInstance()
        val applicationContext: Context = getApplicationContext()
        userStatusHandler.flagB = !PrefsStore.getBoolean("FunMe_ME_USER_FIRST_LAUNCH", false)
        val packageManager: PackageManager = applicationContext.getPackageManager()
        try {
            val packageInfo: PackageInfo = packageManager.getPackageInfo(applicationContext.getPackageName(), 0)
            userStatusHandler.timestamp = packageInfo.firstInstallTime
            // flagA is true once the app has been updated since install, because an untouched
            // install has equal first-install and last-update times.
            userStatusHandler.flagA = userStatusHandler.timestamp != packageInfo.lastUpdateTime
            LogUtil.i("user_info", "用户首次安装时间：" + DeviceInfo.formatDate(Date(userStatusHandler.timestamp)))
            // The version code is recorded only while no update has happened, so it keeps the
            // version that was first installed.
            if (!userStatusHandler.flagA) {
                PrefsStore.setInt("FunMe_ME_USER_FIRST_INSTALL_VERSION_CODE", packageInfo.versionCode)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // The flag passed here is the inverse of the value stored by earlier launches, read before
        // it is set to true below, so the first launch reports true.
        reportLaunch(userStatusHandler.flagB, userStatusHandler.flagA)
        PrefsStore.setBoolean("FunMe_ME_USER_FIRST_LAUNCH", true)
        val userSession: UserSession = UserSession.getInstance()
        userSession.logTag("about_af", "初始化Af")
        AfConfig.isDebug = false
        AfConfig.attributionListener = AfAttributionListener(userSession)
        AppsFlyerLib.getInstance().init(KeyStore.StatisticConfig.afDevKey, AppsFlyerAttributionListener(), getApplicationContext())
        AppsFlyerLib.getInstance().start(this)
        AppsFlyerLib.getInstance().setDebugLog(AfConfig.isDebug)
        val contextMT: Context = getApplicationContext()
        val appStateHandler: AppStateHolder = AppStateHolder.getInstance()
        // Days since install, rounded up: 36 hours gives 1.5, which rounds up to 2. A difference
        // of zero gives 0, which takeIf rejects, so the value becomes 1.
        val cdays = Math.ceil((System.currentTimeMillis() - appStateHandler.timestamp) / 86400000.0).toInt().takeIf { 0 < it } ?: 1
        val isUpgrade = AppStateHolder.getInstance().flagA
        val sid = StringBuilder()
        for (configId in ConfigIds.ids) {
            sid.append(configId)
            sid.append(",")
        }
        // Drops the trailing comma, so ids 3 and 7 become "3,7".
        sid.deleteCharAt(sid.length - 1)
        val abTestCallback = ConfigFetchCallback(userSession, contextMT)
        ApiClient.baseUrl = KeyStore.StatisticConfig.abTestGroup
        AbTestCenter.appContext = contextMT.applicationContext
        AbTestCenter.accessKey = KeyStore.StatisticConfig.abKey2
        // The ab test cache is loaded from its preferences only once
        if (!AbTestCache.initialized) {
            val cachePrefs = AbTestCenter.appContext.getSharedPreferences("abtest_cache", Context.MODE_PRIVATE)
            AbTestCache.prefs = cachePrefs
            // The in-memory map is filled from every entry in the preferences file, and later
            // reads such as abtest_last_version go through this map.
            AbTestCache.values = cachePrefs?.all as MutableMap<String, Any?>
            AbTestCache.initialized = true
        }
        val mt = AbTestCenter()
        mt.sid = sid.toString()
        mt.cid = KeyStore.StatisticConfig.statKey3.toString()
        mt.utmSource = ""
        mt.entrance = 1.toString()
        mt.cdays = cdays.toString()
        // isUpgrade is sent as "1" for an updated install and "2" for a fresh one.
        mt.isUpgrade = if (isUpgrade) "1" else "2"
        mt.userFrom = "-1"
        mt.productKey = KeyStore.StatisticConfig.abKey1
        val bridgeAbTestReceiver = d.Ooo.OO.e0.abtest.AbTestCallback()
        // Registers a receiver for the "action_to_get_abtest" broadcast before the center instance
        // is published.
        AbTestCenter.appContext.registerReceiver(bridgeAbTestReceiver, IntentFilter("action_to_get_abtest"))
        AbTestCenter.instance = mt

        // A missing or non-Int entry counts as version 0, so a first run always takes the reset
        // branch below.
        val lastVersion: Int = synchronized(AbTestCache.getInstance()) {
            val last = AbTestCache.values["abtest_last_version"]
            if (last is Int) last else 0
        }

        AbTestCenter.logTag("abtestcenter", "上一个ab版本:" + lastVersion)
        AbTestCenter.logTag("abtestcenter", "当前ab版本:20")

        // When the stored A/B version is below 20, the cached JSON is emptied and 20 is stored, so
        // old cached groups are not reused after the version change.
        if (lastVersion < 20) {
            AbTestCenter.logTag("abtestcenter", "ab版本升级，清除之前ab缓存")
            AbTestCache.getInstance().apply {
                put("abtest_cache_json", "")
                commit()
            }
            AbTestCache.getInstance().apply {
                put("abtest_last_version", 20)
                commit()
            }
        }
        val center = AbTestCenter.instance
        val cache = AbTestCache.getInstance()
        val currentTime = System.currentTimeMillis()
        // The next-fetch time stored in the cache, or 0 when absent, which makes the first run
        // fetch from the network.
        val fetchTime: Long = synchronized(cache) {
            val time = AbTestCache.values["time_to_get_abtest"]
            if (time is Long) time else 0L
        }
        // When the stored time has been reached, the groups are fetched and the next fetch is
        // scheduled. Otherwise the cached JSON is handed to the callback, unless it is empty, in
        // which case it falls back to fetching.
        if (currentTime - fetchTime >= 0L) {
            AbTestRepository.fetch(center.params, abTestCallback)
            center.scheduleNextFetch()
        } else {
            val cacheJson: String = synchronized(cache) {
                val json = AbTestCache.values["abtest_cache_json"]
                if (json is String) json else ""
            }
            if (cacheJson.isEmpty()) {
                AbTestRepository.fetch(center.params, abTestCallback)
                center.scheduleNextFetch()
            } else {
                AbTestRepository.cachedJson = cacheJson
                abTestCallback.onConfigLoaded(cacheJson)
                center.logTag("abtestcenter", "get ab from cache = " + cacheJson)
            }
        }
        AccountHelper.initAccountSdk(AccountHelper.accountConfig)
        AccountHelper.loadAuditUserIds()
        AccountHelper.loadAuditDeviceIds()
        AccountHelper.loadAuditVersions()
        AccountHelper.fetchConfig()
        // A null email is passed as "-1".
        AccountHelper.checkAuditAccount(UserSettings.getInstance().email ?: "-1", DEFAULT_DEVICE.device_id, UserManager.getInstance().getUserId().toString(), DeviceInfo.getVersionCode(BaseApplication.context).toString())
        AccountHelper.syncAuditState()
        // The handler receives RxJava errors that have no subscriber to deliver them to, which
        // would otherwise reach the thread's uncaught-exception handler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(RxErrorLogger(this))
        UpdateSdk.init(this, KeyStore.ServerConfig.verUrl, KeyStore.ServerConfig.verKey1, KeyStore.ServerConfig.verKey2, KeyStore.ServerConfig.verKey3)
        CloudSdk.INSTANCE.init(this, KeyStore.ServerConfig.cloudUrl, KeyStore.ServerConfig.cloudKey1, KeyStore.ServerConfig.cloudKey2, false)
        OssServiceInitializer.INSTANCE.invoke()
        val baseTrackData = BaseTrackData()
        baseTrackData.operateCode = "t000_app_on"
        // trackType is "0" when no user id is stored (the default 0), otherwise "1".
        baseTrackData.trackType = if (userId == 0) "0" else "1"
        val gender = UserManager.getInstance().getGender()
        baseTrackData.tab = gender.toString()
        RequestHelper.track(baseTrackData)
        Log.e("tag", "相关的tag：\n黄图过滤：ImageScan\n敏感词：sensitive_word_\n发布动态和动态通知：moment_send\n聊天相关：about_chat\n女性自动打招呼：autoGreet\n礼物个人偏好：giftOfUser\n通话提示：mediaChatTip\n通话和速配相关：agore\n消息列表相关：about_message_list\n用户相关：user_info\nAF 相关：about_af\n自定义相机：camera\n礼物: about_gift")
        // Pending gift broadcasts are restored from the database
        val database = CommonDatabase.instance ?: synchronized(CommonDatabase::class.java) {
            CommonDatabase.instance ?: CommonDatabase.buildDatabase().also { CommonDatabase.instance = it }
        }
        for (info in database.giftBroadcastDao().getAll()) {
            // Type 2 records go to the special queue, and every other type goes to the normal
            // queue.
            if (info.type == 2) {
                BroadcastManager.specialQueue.push(info)
                continue
            }
            BroadcastManager.normalQueue.push(info)
        }
        registerActivityLifecycleCallbacks(BroadcastLifecycleCallbacks())
        // HTTP response cache in the "svga" cache folder, capped at 134217728 bytes (128 MiB).
        HttpResponseCache.install(File(BaseApplication.context.getApplicationContext().getCacheDir(), "svga"), 134217728L)
        GlobalHooks.errorHandler = AppErrorHandler(this)
        PayManager.application = this
        PayManager.init()
        val subsManager = SubsManager.getInstance()
        val billingClient = BillingClientImpl(true, this, subsManager)
        subsManager.purchaseListener = billingClient
        // SubsManager receives purchase updates from the billing client, and the connection result
        // is reported to BillingConnectionListener.
        billingClient.startConnection(BillingConnectionListener(subsManager))
        CallManager.getInstance()
        RtcManager.getInstance().enableBeauty(false)
        RtcManager.getInstance().init(this, KeyStore.ImKeys.imAppKey)
        LogUtil.i("agore", "注册服务")
        val callStateHolder = CallStateHolder.getInstance()
        // Call-state listening is registered only below API 31. Any exception from listen is
        // swallowed so startup continues.
        if (Build.VERSION.SDK_INT < 31) {
            val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            try {
                manager.listen(callStateHolder.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            } catch (e: Exception) {
            }
        }
        val widgetProvider = WidgetProvider.getInstance()
        widgetProvider.logTag("WidgetProvider", "refresh widget by init")
        // Broadcasts the widget update action with no target component or widget ids, asking
        // widgets to refresh.
        val it = Intent()
        it.action = "android.appwidget.action.APPWIDGET_UPDATE"
        sendBroadcast(it)
        // Periodic refresh is scheduled only when at least one LikeMyWidgetPProvider widget is
        // placed.
        if (AppWidgetManager.getInstance(this).getAppWidgetIds(ComponentName(this, LikeMyWidgetPProvider::class.java)).isNotEmpty()) {
            widgetProvider.scheduleUpdate(this)
        }
        ImManager.getAdvancedMsgListener().addListener(MessageListenerHolder.getInstance().messageListener)
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance())
        // The flag is set before the request, so later calls skip this block even while the fetch
        // is still pending.
        if (!SensitiveWordFilter.initialized) {
            SensitiveWordFilter.initialized = true
            SensitiveWordFilter.logTag("sensitive_word_", "敏感词初始化")
            val gson = GsonHolder.getGson()
            val wordListType: Type = object : TypeToken<List<String>>() {}.type
            val cachedWords = SensitiveWordFilter.wordCache
            // Previously cached words are loaded first, so filtering works before the network
            // reply arrives. Fetch errors are ignored, which leaves the cached list in place.
            if (cachedWords != "") {
                SensitiveWordFilter.setWords(gson.fromJson<List<String>>(cachedWords, wordListType))
            }
            val wordsRequest = SensitiveWordFilter.api.getSensitiveWords(FunmeBaseRequest(), UserManager.getInstance().getUserId())
            RequestHelper.subscribe(wordsRequest, null, false, { words -> SensitiveWordFilter.onWordsFetched(words) }, { })
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Like onCreate, trimming is skipped outside the main process.
        if (!isMainProcess()) {
            return
        }
        logTag("Application", "onLowMemory")
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (!isMainProcess()) {
            return
        }
        logTag("Application", "onTrimMemory $level")
        // Glide releases image memory according to the level the system reports.
        Glide.get(this).trimMemory(level)
    }

    /**
     * Stored in preferences under "FunMe_ME_USER_ID", defaulting to 0 when none is saved. Reads go
     * through PrefDelegate on each access.
     */
    @get:JvmName("getStoredUserId") private var userId: Int by PrefDelegate("FunMe_ME_USER_ID", 0)

    companion object {
        /** The delegated properties of the application (userId), as the Rx error logger reads them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val delegates: Array<kotlin.reflect.KProperty<Any>> = arrayOf(MainApplication::userId as kotlin.reflect.KProperty<Any>)
    }

    /**
     * Built only when getProxy is first called, with its disk cache limited to 1024³ bytes (1
     * GiB).
     */
    private val proxy: Lazy<HttpProxyCacheServer> = lazy {
        HttpProxyCacheServer.Builder(this)
            .maxCacheSize(1024L * 1024 * 1024)
            .build()
    }
}
