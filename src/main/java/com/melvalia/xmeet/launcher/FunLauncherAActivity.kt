/*
 * Runs the app's start-up screen: it may close at once, asks for fine location, sets up
 * process-wide caches, the IM client and a server-time refresh timer, then either opens login or
 * starts a token request. Login state comes from PrefDelegate-backed properties. If account type,
 * user id or account id still holds its default, the login screen opens. When a token is already
 * stored, a runnable posted three seconds later and the token callback share one BooleanRef.
 * buildPushIntent turns push extras on this activity's intent into jump extras for the main
 * screen.
 */
package com.melvalia.xmeet.launcher

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.account.AccountHelper
import account.session.AccountSdk
import app.chat.callback.RequestHelper
import app.friend.ImConnectionHandler
import app.friend.ImManager
import app.friend.RefreshServerTimeTask
import app.friend.UserProfile
import app.friend.UserTimeTracker
import app.chat.im.ImClient
import app.im.api.IMService
import app.image.ForegroundTracker
import app.image.LocationHelper
import app.image.UpdateChecker
import d.Ooo.OO.launcher.LauncherGoMainRunnable
import d.Ooo.OO.launcher.LauncherLoginCallback
import d.Ooo.OO.launcher.LauncherSplashCallback
import d.Ooo.OO.track.BaseTrackData
import app.ui.base.BaseActivity
import app.ui.dialog4.PermissionHelper
import app.util.FileCache
import app.util.Logger2
import app.util.PrefDelegate
import app.util.TimeSync
import app.util.logInfo
import app.util.logInfoTagged
import com.melvalia.xmeet.KeyStore
import com.melvalia.xmeet.bean.MeetUserShoowInfo
import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.io.File

/**
 * Start-up screen whose login state lives in the delegated properties below; the companion's
 * buildPushIntent is marked JvmStatic, so Java callers reach it as a static method.
 */
class FunLauncherAActivity : BaseActivity() {
    /**
     * Backed by PrefDelegate under TOKEN_KEY; initOther treats an empty string as no stored token
     * and then runs only the LauncherLoginCallback request.
     */
    var token: String by PrefDelegate("TOKEN_KEY", "")
    /**
     * The JvmName renames only the Java-visible getter; Kotlin code reads it through getUserId3,
     * and 0 counts as no user.
     */
    @get:JvmName("getStoredUserId") var userId: Int by PrefDelegate("FunMe_ME_USER_ID", 0)
    /**
     * An empty value here or in accountType sends the user to the login screen in initOther.
     */
    var accountId: String by PrefDelegate("FunMe_ME_ACCOUNT_ID", "")
    var accountType: String by PrefDelegate("FunMe_ME_ACCOUNT_TYPE", "")
    /**
     * Lazy, so the Handler is created on first use; it is bound to the main looper, so the delayed
     * runnable from initOther runs on the UI thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Set in onCreate only when this activity is not the task root and was started by a MAIN
     * intent with the LAUNCHER category.
     */
    var isLauncherIntent = false
    @JvmField
    var isReady = false

    companion object {
        /**
         * Initialised when the class loads and reset at the start of every onCreate, so it holds
         * the TimeSync time of the latest creation.
         */
        @JvmField
        var startTime: Long = TimeSync.getInstance().now()
        /**
         * Builds the main-screen intent from this activity's own intent. A profile item plus a
         * FROM_PAGE other than -1 are forwarded as they are. Otherwise push fields are read, and
         * an event extra takes precedence over the event inside the JSON extra. Example: extra
         * {"event":"114","viewer_id":42} with no event extra yields FROM_SPLASH_PUSH,
         * PUSH_CONTENT_ID "", jump JUMP_DETAIL and JUMP_DETAIL_USER_ID 42. With neither extra nor
         * event, the intent carries no extras.
         */
        @JvmStatic
        fun buildPushIntent(activity: FunLauncherAActivity): Intent {
            val intent = Intent(activity, MeetMainActtivity::class.java)
            // The safe cast gives null for a missing or differently typed extra, which sends
            // control to the push branch.
            val item = activity.intent.getSerializableExtra("CURRENT_ITEM") as? MeetUserShoowInfo
            val pageFrom = activity.intent.getIntExtra("FROM_PAGE", -1)
            return if (pageFrom != -1 && item != null) {
                intent.putExtra("CURRENT_ITEM", item)
                intent.putExtra("FROM_PAGE", pageFrom)
                intent
            } else {
                val extra =
                    activity.intent.getStringExtra("extra")
                var event = activity.intent.getStringExtra("event")
                activity.logInfo("处理extra:$extra")
                activity.logInfo("处理event:$event")
                // FROM_SPLASH_PUSH is an empty-string marker added for any push, even when the
                // event then matches no branch below.
                if (extra.isNullOrEmpty().not() || event.isNullOrEmpty().not()) {
                    intent.putExtra("FROM_SPLASH_PUSH", "")
                    if (event.isNullOrEmpty()) {
                        if (extra.isNullOrEmpty().not()) {
                            // JSONObject throws JSONException for text that is not a JSON object,
                            // and nothing here catches it.
                            val jsonExtra = JSONObject(extra)
                            event = jsonExtra.optString("event")
                            // PUSH_CONTENT_ID is set only when the event came from the JSON;
                            // optString gives an empty string for a missing key.
                            intent.putExtra("PUSH_CONTENT_ID", jsonExtra.optString("content_id"))
                        }
                    }
                    // Codes sharing a target: 16, 103 and 116 go to JUMP_MESSAGE_TAB; 17, 102,
                    // 105, 111 and 119 to jump_chat_likeyou; 104, 108 and 115 to jump_me_tab; 106,
                    // 118, 120 and 122 to jump_match_pageshow; 107 and 117 to me_edit. An event
                    // not listed, including the empty string from a JSON without an event key,
                    // adds no jump extra.
                    when (event) {
                        // these events open the main page without a jump target
                        "2", "7" -> {
                        }

                        "16" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MESSAGE_TAB")
                        }

                        "17" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_chat_likeyou")
                        }

                        "102" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_chat_likeyou")
                        }

                        "103" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MESSAGE_TAB")
                        }

                        "104" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_me_tab")
                        }

                        "105" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_chat_likeyou")
                        }

                        "106" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_match_pageshow")
                        }

                        "107" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "me_edit")
                        }

                        "108" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_me_tab")
                        }

                        "109" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_RECHARGE")
                        }

                        "111" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_chat_likeyou")
                        }

                        "114" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_DETAIL")
                            if (!extra.isNullOrEmpty()) {
                                // optInt returns 0 when viewer_id is missing or not numeric, so
                                // the detail target can receive user id 0.
                                val viewerId = JSONObject(extra).optInt("viewer_id")
                                intent.putExtra("JUMP_DETAIL_USER_ID", viewerId)
                            }
                        }

                        "115" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_me_tab")
                        }

                        "116" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MESSAGE_TAB")
                        }

                        "117" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "me_edit")
                        }

                        "118" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_match_pageshow")
                        }

                        "119" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_chat_likeyou")
                        }

                        "120" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_match_pageshow")
                        }

                        "121" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_me_wallet")
                        }

                        "122" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_match_pageshow")
                        }

                        "200", "201", "202", "203", "204", "216" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MOMENT_NOTIFY")
                        }

                        "1000" -> {
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_BY_CODE")
                            if (!extra.isNullOrEmpty()) {
                                val jsonObject = JSONObject(extra)
                                // opt_code is forwarded as a string; a missing key gives an empty
                                // JUMP_CODE.
                                intent.putExtra("JUMP_CODE", jsonObject.optString("opt_code"))
                            }
                        }
                    }
                }
                intent
            }
        }
    }

    fun getUserId3() = userId

    /**
     * Finishing after starting the login screen removes the launcher from the back stack.
     */
    fun goToLogin() {
        startActivity(Intent(this@FunLauncherAActivity, LikeNewSkinLoginMMainActivity::class.java))
        finish()
    }

    /**
     * Logs in to IM with the stored user id as a string, so an unset id is sent as "0"; both
     * outcomes are only logged.
     */
    fun loginIm() {
        ImManager.getInstance().loginIm(getUserId3().toString(), object : IMService.ActionCallback {
            override fun onSuccess() {
                Logger2.logInfo("about_chat", "Im登录成功")
            }

            override fun onError(errCode: Int, msg: String) {
                Logger2.logInfo("about_chat", "登陆失败code:$errCode 错误信息$msg")
            }
        })
    }

    override fun initData() {
        UpdateChecker.INSTANCE.requestVersionInfo()
    }

    override fun initOther() {
        val extra = intent.getStringExtra("extra")
        val event = intent.getStringExtra("event")
        // A launcher tap on a task that already has activities, with no push payload, finishes at
        // once and leaves the existing task on screen instead of repeating start-up.
        if (isLauncherIntent && extra.isNullOrEmpty() && event.isNullOrEmpty()) {
            finish()
            return
        }
        AccountHelper.fetchConfig()
        val optional = ArrayList<String>()
        // Fine location is the only required permission; cancelling the request closes the
        // launcher.
        val required = ArrayList<String>()
        required.add(android.Manifest.permission.ACCESS_FINE_LOCATION)
        requestRuntimePermissions(
            this, required, optional, object : PermissionHelper.PermissionCallback {
                override fun cancel() {
                    finish()
                }

                override fun onResult(permissions: ArrayList<String>) {
                    // FileCache and the IM manager keep their flags outside this activity, so a
                    // second launch in the same process skips this setup.
                    if (!FileCache.initialized) {
                        FileCache.initialized = true
                        val cachePath = "${FileCache.rootDir}${File.separator}cache"
                        FileCache.initCacheDir(File(cachePath))
                    }
                    val imManager = ImManager.getInstance()
                    val appContext = BaseApplication.getInstance()
                    val imAppId = KeyStore.ImKeys.imAppId
                    if (!imManager.isInitialized) {
                        imManager.isInitialized = true
                        Logger2.logInfo("about_chat", "IM初始化")
                        ImClient.getService().setDebugMode(false)
                        val imService = ImClient.getService()
                        val imPath = "${FileCache.rootDir}${File.separator}im"
                        // mkdir creates only the last path segment, so the IM directory sits under
                        // the existing FileCache.rootDir.
                        File(imPath).mkdir()
                        // The data directory is set before init, so the client starts with the
                        // directory created above.
                        imService.setDataDir(imPath)
                        ImClient.getService().init(appContext, imAppId, false, ImConnectionHandler(imManager))
                    }
                    val timeTracker = UserTimeTracker.getInstance()
                    if (!timeTracker.isStarted) {
                        timeTracker.isStarted = true
                        val refreshTask = RefreshServerTimeTask(timeTracker)
                        // The refresh task runs first with no delay and then every 600000 ms,
                        // which is every 10 minutes. isStarted keeps a later launch from
                        // scheduling a second copy.
                        timeTracker.timer.schedule(refreshTask, 0L, 600000L)
                    }
                    // Account type, user id and account id must all differ from their defaults,
                    // and any one unset opens login. The setup above has already run in either
                    // case.
                    if (accountType != "" && getUserId3() != 0 && accountId != "") {
                        if (token == "") {
                            // With no stored token only the token request runs, and
                            // LauncherLoginCallback handles what follows.
                            AccountSdk.fetchAccessToken(LauncherLoginCallback(this@FunLauncherAActivity))
                        } else {
                            // shared between the delayed navigation and the token callback
                            val launchState = Ref.BooleanRef()
                            // The runnable fires 3000 ms after posting, whether or not the token
                            // request has returned. It and the callback hold the same BooleanRef
                            // instance.
                            mainHandler.postDelayed(LauncherGoMainRunnable(this@FunLauncherAActivity, launchState), 3000)
                            AccountSdk.fetchAccessToken(LauncherSplashCallback(launchState, this@FunLauncherAActivity))
                        }
                    } else {
                        goToLogin()
                    }
                    // Location work begins after routing has started, and only when the result
                    // list includes fine location.
                    if (permissions.contains(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                        val context: Context = this@FunLauncherAActivity
                        val locationHelper = LocationHelper
                        locationHelper.setApplicationContext(context.applicationContext)
                        // Whatever values are resolved, the callback only asks UserProfile to
                        // refresh its location.
                        locationHelper.onAddressResolved = { longitude, latitude, address, city, state ->
                            UserProfile.getInstance().refreshLocation()
                        }
                        val locationManager = context.applicationContext
                            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        locationHelper.locationManager = locationManager
                        // getProviders(true) lists only enabled providers; network is chosen over
                        // gps when both are on.
                        val providers = locationHelper.locationManager!!.getProviders(true)
                        if (providers.contains("network")) {
                            locationHelper.lastRawText = "network"
                        } else if (providers.contains("gps")) {
                            locationHelper.lastRawText = "gps"
                        }
                        // lastRawText holds the chosen provider name and is reused below for both
                        // the last known location and live updates.
                        if (locationHelper.lastRawText != null) {
                            val location = locationHelper.locationManager!!
                                .getLastKnownLocation(locationHelper.lastRawText!!)
                            if (location != null) {
                                locationHelper.lastLongitude = location.getLongitude()
                                locationHelper.lastLatitude = location.getLatitude()
                                val longitude = location.getLongitude()
                                val latitude = location.getLatitude()
                                val lo = longitude.toString()
                                val la = latitude.toString()
                                // activityCode puts latitude first: a fix at latitude 31.2,
                                // longitude 121.5 is reported as "31.2,121.5".
                                RequestHelper.reportTrack(BaseTrackData().apply {
                                    operateCode = "t000_ml_location"
                                    activityCode = "$la,$lo"
                                })
                                // With a last known fix, the address is resolved from it and no
                                // live updates are requested.
                                locationHelper.requestAddressUpdate(location)
                            } else {
                                if (locationHelper.locationListener != null) {
                                    // Without a cached fix, updates are requested at most every
                                    // 3000 ms or after 1 metre of movement.
                                    locationHelper.locationManager!!.requestLocationUpdates(
                                        locationHelper.lastRawText!!,
                                        3000L, 1.0f,
                                        locationHelper.locationListener!!
                                    )
                                } else {
                                    // With no listener, the callback runs at once with the values
                                    // LocationHelper already holds.
                                    locationHelper.onAddressResolved
                                        ?.invoke(LocationHelper.lastLongitude, LocationHelper.lastLatitude, LocationHelper.lastAddress, LocationHelper.lastCity, LocationHelper.lastState)
                                }
                            }
                        } else {
                            // With no provider chosen, the callback still gets the stored values,
                            // so the profile refresh happens anyway.
                            locationHelper.onAddressResolved?.invoke(LocationHelper.lastLongitude, LocationHelper.lastLatitude, LocationHelper.lastAddress, LocationHelper.lastCity, LocationHelper.lastState)
                        }
                    }
                }
            }
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // getNetworkInfo returns null when no VPN network is known, and that case is logged as
        // false; the check only writes to the log.
        val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN)
        this.logInfoTagged("network", "当前是否使用vpn：${networkInfo?.isConnectedOrConnecting ?: false}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // startTime is refreshed before anything else, so later measurements start from this
        // creation.
        startTime = TimeSync.getInstance().now()
        // isTaskRoot is false when other activities of the same task sit below this one.
        if (!this.isTaskRoot) {
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN == action
                ) {
                    isLauncherIntent = true
                }
            }
        }
        // The foreground tracker follows every screen from the launcher on (the update prompt,
        // in-app alerts and log-out read the screen on top from it).
        ForegroundTracker.getInstance(application)
        // isLauncherIntent and the foreground tracker are both set up before the base class's
        // onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return com.funme.lite.R.layout.ac
    }

    override fun isFullScreen(): Boolean {
        return true
    }
}
