/*
 * Shows the login choice screen and starts Google, phone and user-id/password sign-in from it. On
 * start it clears local session data, wires the click listeners, makes the agreement text
 * clickable, reports tracking events and places the last-login badge by the stored lastLogin
 * value. A Google answer reaches googleLoginListener, which stores the profile fields and
 * downloads the avatar into GoogleAvatarCallback. That callback, on success or failure, calls
 * registerCallback, which refreshes the token through AccountHttpClient. The password screen
 * returns through onActivityResult, and a LoginSuccessEvent on the event bus finishes the
 * activity.
 */
package com.melvalia.xmeet.login.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import account.session.AccountSdk as GoogleSdk
import account.session.LoginType
import app.account.http.AccountHttpClient
import app.account.callback.ProfileRefreshCallback
import d.Ooo.OO.api.FunmeApi as AccountApi
import app.ui.base.BaseActivity
import app.network.ApiServiceProvider
import app.feature.core.common.util.DisplayUtils
import app.util.LocaleManager
import app.util.LogUtil as Logger
import app.util.PrefDelegate
import app.util.logInfo
import app.util.setSpanSafe
import app.config2.FeatureRegistry
import app.chat.callback.imageRequests
import app.chat.callback.report
import app.login.listener.AgreementSpan
import app.login.listener.FeedbackClickListener
import app.login.listener.GoogleLoginClickListener
import app.login.listener.LanguagePopupClickListener
import app.login.listener.LoginMainClickListener
import app.login.listener.LoginTypeObserver
import app.login.listener.PreloadRunnable
import app.login.listener.PrivacySpan
import app.login.listener.TokenCallback
import app.login.model.Country
import app.login.misc.Placeholder as LoginSuccessEvent
import d.Ooo.OO.track.BaseTrackData
import app.friend.SessionManager
import app.friend.UserProfile
import app.shared.lang.text.StringHelper
import com.funme.lite.R
import com.melvalia.xmeet.bean.MeetPWResponse
import com.melvalia.xmeet.libs.account.bean.FunmeThirdUserProfile
import com.melvalia.xmeet.libs.account.login.GoogleLogin
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import app.res2.ViewIds
import org.greenrobot.eventbus.Subscribe
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

/**
 * 登录选择页面
 */
class LikeNewSkinLoginMMainActivity : BaseActivity() {
    /**
     * Read and written through PrefDelegate under the given key, defaulting to 0; the JvmName
     * annotations rename the accessors for Java callers to userIdPref and setUserIdPref.
     */
    @get:JvmName("userIdPref") @set:JvmName("setUserIdPref") var userId by PrefDelegate("FunMe_ME_USER_ID", 0)
    /**
     * Like the next three fields, this value is kept by PrefDelegate under its key with an
     * empty-string default, so it outlives this activity.
     */
    var token by PrefDelegate("TOKEN_KEY", "")
    var accountId by PrefDelegate("FunMe_ME_ACCOUNT_ID", "")
    var accountType by PrefDelegate("FunMe_ME_ACCOUNT_TYPE", "") //账号类型
    var phoneCountryCode by PrefDelegate("FunMe_ME_PHONE_COUNTRY_CODE", "")
    /**
     * Local file path of the downloaded Google avatar, set by GoogleAvatarCallback; it stays null
     * if the download fails on a first attempt.
     */
    var avatarPath: String? = null
    /**
     * These three are filled from the third-party profile in googleLoginListener.onSuccess.
     */
    var googleId: String? = null
    var googleEmail: String? = null
    var googleName: String? = null
    /**
     * Chooses the last-login badge layout in initView: 1 and 4 show the badge, any other value
     * hides it; googleLoginListener sets it to 1.
     */
    var lastLogin by PrefDelegate("FunMe_KEY_LAST_LOGIN", 0)
    @JvmField
    var isFirstRun = true
    private val tv_contract_us by lazy { findViewById<TextView>(ViewIds.tv_contract_us) }
    private val tv_language by lazy { findViewById<TextView>(ViewIds.tv_language) }
    private val iv_phone_login by lazy { findViewById<ImageView>(ViewIds.iv_phone_login) }
    private val tv_google_login by lazy { findViewById<TextView>(ViewIds.tv_google_login) }
    private val tv_privacy by lazy { findViewById<TextView>(ViewIds.tv_privacy) }
    private val tv_last_login by lazy { findViewById<TextView>(ViewIds.tv_last_login) }
    /**
     * Builds the list only on first access; once Country.cachedCountryNames is non-null it is
     * reused without reading the asset again.
     */
    val languageLines by lazy {
        val list = Country.cachedCountryNames ?: run {
            Country.cachedCountryNames = ArrayList()
            val builder = StringBuilder()
            // Each line is appended after a newline, so lines "A","B" give "\nA\nB", which splits
            // into "", "A", "B"; an empty asset gives a single empty string.
            BufferedReader(InputStreamReader(resources.assets.open("meetnewskin_oopen.txt"))).use {
                var line = it.readLine()
                while (line != null) {
                    builder.append("\n").append(line)
                    line = it.readLine()
                }
            }
            Country.cachedCountryNames!!.addAll(builder.split("\n"))
            Country.cachedCountryNames
        }
        // The uppercase copy is rebuilt for each activity while the cache keeps the original case;
        // uppercase follows the default locale.
        list!!.map { it.uppercase(java.util.Locale.getDefault()) }
    }
    /**
     * Created on first access from ApiServiceProvider for the AccountApi interface.
     */
    val accountService by lazy {
        ApiServiceProvider.getService(
            AccountApi::class.java
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.br
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun userEventBus(): Boolean {
        return true
    }

    /**
     * Clears stored session data each time this screen initialises, before any new sign-in.
     */
    override fun initData() {
        SessionManager.clearLocalData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // isFullScreen returns true, so the status bar height is added to the existing top margin
        // to keep the contact view below it.
        tv_contract_us.layoutParams = (tv_contract_us.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin += DisplayUtils.getStatusBarHeight(this@LikeNewSkinLoginMMainActivity)
        }
        // Any language not listed here, including "en", shows "English".
        tv_language.text = when (LocaleManager.INSTANCE.curLanguage) {
            "fr" -> "Français"
            "es" -> "Español"
            "ja" -> "日本語"
            "de" -> "Deutsch"
            "pt" -> "Português"
            else -> "English"
        }
        tv_language.setOnClickListener(LanguagePopupClickListener(this))
        iv_phone_login.setOnClickListener(LoginMainClickListener(this))
        // User id and password: the password screen answers with the account (onActivityResult).
        findViewById<View>(R.id.tv_id_login).setOnClickListener {
            startActivityForResult(Intent(this, MeetNewSkinLoginnPWActivity::class.java), 200)
        }
        tv_google_login.setOnClickListener(GoogleLoginClickListener(this))
        tv_contract_us.setOnClickListener(FeedbackClickListener(this))
        //协议
        val agreeTxt = getString(R.string.a5j)
        val agreeUserTxt = getString(R.string.a5k)
        val agreeImpower = getString(R.string.aua)
        val builder = SpannableStringBuilder(agreeTxt)
        builder.setSpanSafe(AgreementSpan(this), agreeTxt.indexOf(agreeImpower), agreeTxt.indexOf(agreeImpower) + agreeImpower.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpanSafe(PrivacySpan(this), agreeTxt.indexOf(agreeUserTxt), agreeTxt.indexOf(agreeUserTxt) + agreeUserTxt.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Without LinkMovementMethod the TextView does not pass taps to the clickable spans.
        tv_privacy.movementMethod = LinkMovementMethod.getInstance()
        tv_privacy.text = builder

        BaseTrackData().also {
            it.operateCode = "f000_start_logo_ff"
        }.report()
        // Runs the preload half a second later on the main thread's queue, after the first layout
        // work.
        window.decorView.postDelayed(PreloadRunnable.INSTANCE, 500)

        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
        FeatureRegistry.INSTANCE.loginTypeData.observe(this, LoginTypeObserver(this))

        // Maps the language to a tracking code; 0 means an unlisted language, and then no language
        // event is reported.
        val language2 = when(LocaleManager.INSTANCE.curLanguage) {
            "en" -> 1
            "fr" -> 5
            "es" -> 2
            "ja" -> 6
            "de" -> 4
            "pt" -> 3
            else -> 0
        }
        if (language2 != 0) {
            BaseTrackData().also {
                it.operateCode = "t000_login_language"
                it.statisticsObj = StringHelper.valueOf(UserProfile.uid, 1)
                it.entrance = language2.toString()
            }.report()
        }

        (tv_last_login.layoutParams as ConstraintLayout.LayoutParams).apply {
            // With ConstraintLayout params, -1 removes a constraint, so the case-1 badge is pinned
            // only to the top and end of R.id.alt, with its top lifted 6dp.
            when (lastLogin) {
                1 -> {
                    tv_last_login.visibility = View.VISIBLE
                    topToTop = R.id.alt
                    endToEnd = R.id.alt
                    startToStart = -1
                    bottomToTop = -1
                    marginEnd = DisplayUtils.dp2px(this@LikeNewSkinLoginMMainActivity, 8f)
                    topMargin = DisplayUtils.dp2px(this@LikeNewSkinLoginMMainActivity, -6f)
                }
                // Centres the badge horizontally over R.id.wg and sits it just above it; the
                // negative bottom margin pulls it 5dp down onto that view.
                4 -> {
                    startToStart = R.id.wg
                    endToEnd = R.id.wg
                    bottomToTop = R.id.wg
                    bottomMargin = -DisplayUtils.dp2px(this@LikeNewSkinLoginMMainActivity, 5f)
                    tv_last_login.visibility = View.VISIBLE
                }
                else -> {
                    tv_last_login.visibility = View.GONE
                }
            }
        }.let {
            // Setting the params again makes the view lay itself out with the changed constraints.
            tv_last_login.layoutParams = it
        }
    }

    /**
     * Passes each result to the Google SDK first when it exists, so its own sign-in request is
     * handled before the password-screen check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        GoogleSdk.googleLogin?.handleActivityResult(requestCode, resultCode, data)
        // The password screen answers 200 with the account that the user id and password belong
        // to (the account SDK already set up with its client id): it signs in as Google's answer does.
        val account = data?.getSerializableExtra("pw") as MeetPWResponse?
        if (resultCode == 200 && account != null) {
            // Loading stays visible until an error reaches googleLoginListener.onError or the flow
            // leaves this screen.
            showLoading()
            (GoogleSdk.googleLogin as GoogleLogin).accountLogin(account.account_type, googleLoginListener)
                .onSuccess(FunmeThirdUserProfile().apply { openId = account.open_id })
        }
    }

    /**
     * Both outcomes go on to registerCallback, so a failed avatar download still completes
     * sign-in, only without a new avatarPath.
     */
    class GoogleAvatarCallback(val activity: LikeNewSkinLoginMMainActivity) :
        SimpleTarget<File>() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            activity.avatarPath = resource.path
            logInfo("google 本地头像：${this.activity.avatarPath} ")
            this.activity.registerCallback(LoginType.GOOGLE)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            this.activity.registerCallback(LoginType.GOOGLE)
        }
    }

    @JvmField
    val googleLoginListener = object : ProfileRefreshCallback {
        override fun onSuccess(userProfile: FunmeThirdUserProfile, isNew: Boolean) {
            Logger.d("LoginChoiceActivity", "google login success")
            // Appends size parameters to the avatar URL; if the profile has no avatar the value
            // stays null and is passed to load as is.
            val avatar = userProfile.avatar?.plus("?width=600&height=600")
            googleId = userProfile.openId
            googleEmail = userProfile.email
            googleName = userProfile.nickname
            accountType = "google"
            // Marks the last sign-in so the next start of this screen shows the badge in the
            // case-1 position.
            lastLogin = 1
            BaseTrackData().also {
                it.operateCode = "t000_start_login_gp_ver_success"
            }.report()
            logInfo("google 头像：" + avatar + " google email:${userProfile.email}")
            // The request uses the application context, so it is not tied to this activity;
            // registerCallback therefore checks whether the activity was destroyed.
            BaseApplication.getContext().imageRequests().downloadOnly().load(avatar).into(GoogleAvatarCallback(this@LikeNewSkinLoginMMainActivity))
        }

        // Reports the error code as the tracking entrance and hides the loading shown for the
        // attempt.
        override fun onError(code: Int, message: String?) {
            Logger.d("LoginChoiceActivity", "google error $message code = $code")
            BaseTrackData().also {
                it.operateCode = "t000_start_login_gp_ver_error"
                it.entrance = code.toString()
            }.report()
            hideLoading()
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK removes every activity in the task, leaving a fresh instance of
     * this screen as the only one.
     */
    fun restartSelf() {
        val intent = Intent(this@LikeNewSkinLoginMMainActivity, LikeNewSkinLoginMMainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        overridePendingTransition(R.anim.o, R.anim.p)
    }

    /**
     * Delivered through EventBus, which this activity uses because userEventBus returns true; any
     * LoginSuccessEvent closes the screen.
     */
    @Subscribe
    fun LoginSuccess(loginEvent: LoginSuccessEvent) {
        finish()
    }

    /**
     * Skips the token refresh when the activity is already destroyed, which can happen because the
     * avatar download may finish later.
     */
    fun registerCallback(loginType: LoginType) {
        if (!isDestroyed) {
            val callback = TokenCallback(this, loginType)
            AccountHttpClient.INSTANCE.refreshToken(callback)
        }
    }
}
