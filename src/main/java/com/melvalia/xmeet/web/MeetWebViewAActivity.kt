/*
 * Hosts one WebView screen that opens URLs passed as intent extras. Plain pages come through
 * start, and game pages come through open, which first fetches an access token and puts it into
 * the URL. The WebView clients keep the title bar in step with the page, switch to full screen for
 * games and matching URLs, and close the screen if the renderer crashes. Page script calls back
 * into the activity through one object registered under two names, and EventBus purchase events
 * either reload the page or push a string into it. Wallet, bag and subscription data are fetched
 * again on every pause.
 */
package com.melvalia.xmeet.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.funme.lite.R
import com.melvalia.xmeet.KeyStore
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import app.friend.Wallet
import app.friend.UserProfile
import app.webbridge.BackClickListener
import app.webbridge.FinishActivityRunnable
import app.webbridge.JsBridgeActivity
import app.webbridge.LoadUrlRunnable
import app.webbridge.ShowBannerRunnable
import app.activity.ActivityConfigStore
import app.ui.base.BaseActivity
import app.ui.base.BaseView
import app.network.ApiServiceProvider.getService
import app.util.TimeSync
import app.util.Logger2
import app.util.getAppString
import app.util.logInfoTagged
import app.core.common.request.decode
import app.chat.callback.subscribeRequest
import app.bag.BagManager
import app.pay.PurchaseHelper
import app.call.CallSession as CallManager
import app.telrinex.TelriNexManager
import app.subscription.SubsManager2
import invite.ui.ExitInviteHelper
import d.Ooo.OO.api.FunmeApi
import app.obf.core.util.IntHolder

import org.greenrobot.eventbus.Subscribe as EventSubscribe

import org.greenrobot.eventbus.ThreadMode

import java.net.URLDecoder
import java.util.Objects

class MeetWebViewAActivity : JsBridgeActivity() {
    /**
     * Title supplied by the caller; while it is null the title bar follows the titles the page
     * reports.
     */
    private var title: String? = null
    var isGame = false
    var entrance = ""
    /**
     * Holds the last title reported for each URL, so a page that starts loading again can show its
     * earlier title before a new one arrives; it is filled only while title is null.
     */
    private var titleByUrl: HashMap<String, String>
    /**
     * Any IntHolder event reloads the whole page.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun buyDressSuccessEvent(event: IntHolder) {
        findViewById<WebView>(R.id.webview).reload()
    }

    /**
     * After a purchase a normal page is reloaded, while a game page stays loaded and is handed the
     * decoded string through LoadUrlRunnable posted to the WebView's queue.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun buySuccessEvent(event: PurchaseHelper) {
        //刷新当前页面
        val v = String(decode("amF2YXNjcmlwdDpIdHRwVG9vbC5OYXRpdmVUb0pzKCdyZWNoYXJnZScp"), Charsets.UTF_8)
        Logger2.logInfo("MeetWebViewAActivity", "购买成功，刷新页面:$v")
        if (!isGame) {
            findViewById<WebView>(R.id.webview).reload()
        } else {
            findViewById<WebView>(R.id.webview).post(LoadUrlRunnable(this, v))
        }
    }

    /**
     * Runs on every close path, including back, the page's close call and a renderer crash, so the
     * entrance hand-off follows super.finish each time.
     */
    override fun finish() {
        super.finish()
        ExitInviteHelper.instance.handleEntrance(1, entrance)
    }

    override fun getLayoutId(): Int
        = R.layout.d7
    override fun getStatusBarColor(): Int
        = 0

    /**
     * An empty URL returns early, leaving title null and entrance "" with nothing loaded. Extras a
     * launcher omits fall back: "game" is false from start, and title, entrance, entry and
     * position fall back to null, "" or "0" from open.
     */
    override fun initData() {
        val url = intent.getStringExtra("extra_url") ?: ""
        backBlocked = intent.getBooleanExtra("third", false)
        entry = intent.getStringExtra("entry") ?: "0"
        position = intent.getStringExtra("position") ?: "0"
        isGame = intent.getBooleanExtra("game", false)
        if (isGame) {
            TimeSync.getInstance().now()
        }
        if (TextUtils.isEmpty(url)) {
            return
        }
        // loadUrl only queues the navigation on this thread, so title below is set before
        // onPageStarted reads it.
        findViewById<WebView>(R.id.webview).loadUrl(url)
        title = intent.getStringExtra("extra_title")
        findViewById<TextView>(R.id.tv_title).text = title
        entrance = intent.getStringExtra("KEY_ENTRANCE") ?: ""
    }

    override fun userEventBus(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = if (title == null) "" else title
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(BackClickListener(this))
        findViewById<WebView>(R.id.webview).webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // With no caller title, the cached title for the URL, or "" when none is cached,
                // replaces the bar text.
                if (title == null) {
                    val titleTmp = titleByUrl[view?.url ?: ""] ?: ""
                    setTitleText(this@MeetWebViewAActivity, titleTmp)
                }
                // The check runs at both page start and finish; once the title bar is hidden,
                // later calls return early.
                applyFullScreen(this@MeetWebViewAActivity, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                findViewById<ProgressBar>(R.id.progressbar).visibility = View.INVISIBLE
                applyFullScreen(this@MeetWebViewAActivity, url)
            }

            // Returning false lets the WebView itself load every navigation inside this screen.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }

            // Returning true tells the WebView the lost renderer was handled, which keeps the app
            // process alive; only a crash, not a system kill, tears the view down.
            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                if (Build.VERSION.SDK_INT >= 26) {
                    if (detail?.didCrash() == true) {
                        // The WebView is detached from its parent before being destroyed so the
                        // layout no longer holds a dead view, and then the screen closes.
                        val parent = findViewById<WebView>(R.id.webview).parent
                        Objects.requireNonNull(parent, "null cannot be cast to non-null type android.view.ViewGroup")
                        (parent as ViewGroup).removeView(findViewById(R.id.webview))
                        view?.destroy()
                        finish()
                    }
                }
                return true
            }
        }
        findViewById<WebView>(R.id.webview).webChromeClient = object : WebChromeClient() {
            // Every progress tick shows the bar, and onPageFinished is the only place that hides
            // it again.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                findViewById<ProgressBar>(R.id.progressbar).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.progressbar).progress = newProgress
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (this@MeetWebViewAActivity.title == null) {
                    // Keyed by the view's current URL so that onPageStarted can restore this title
                    // for the same URL later.
                    titleByUrl[view?.url ?: ""] = title ?: ""
                    setTitleText(this@MeetWebViewAActivity, title ?: "")
                }
            }
        }
        findViewById<WebView>(R.id.webview).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        // Registers this activity under two names, so every @JavascriptInterface method here can
        // be reached from page script through either name.
        findViewById<WebView>(R.id.webview).addJavascriptInterface(this, "funme")
        findViewById<WebView>(R.id.webview).addJavascriptInterface(this, String(decode("SlNCcmlkZ2VTZXJ2aWNl"), Charsets.UTF_8))
    }

    /**
     * Page script calls this on a WebView background thread, hence the hop to the UI thread before
     * finishing.
     */
    @JavascriptInterface
    fun newTppClose() {
        runOnUiThread(FinishActivityRunnable(this))
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the activity started with request code 215 returns RESULT_OK, this screen closes
        // too; any other result keeps it open.
        if (requestCode == 215) {
            if (resultCode == RESULT_OK) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lookup is nullable because the crash handler may already have removed the view, in
        // which case findViewById returns null.
        val webView: WebView? = findViewById(R.id.webview)
        webView?.destroy()
    }

    /**
     * Because this runs on each pause, balances, bag contents and subscriptions are fetched again
     * whenever the user leaves the page.
     */
    override fun onPause() {
        super.onPause()
        Wallet.instance.refreshWallet()
        val bagManager = BagManager.INSTANCE
        bagManager.refreshAll()
        bagManager.refreshProps()
        SubsManager2.INSTANCE.restoreSubscriptions(this, null)
    }

    /**
     * Callable from page script like newTppClose, and likewise moved onto the UI thread.
     */
    @JavascriptInterface
    fun recharge() {
        runOnUiThread(ShowBannerRunnable(this))
    }

    companion object {
        val homeUrl = KeyStore.ServerConfig.apiUrlPath11
        val balanceUrlPrefix = KeyStore.ServerConfig.apiUrlPath12
        /**
         * Turns full screen on only for game sessions or for URLs containing the R.string.g5 text
         * or balanceUrlPrefix. The change is one-way, since nothing here shows the title bar or
         * clears FLAG_FULLSCREEN again.
         */
        private fun applyFullScreen(activity: MeetWebViewAActivity, url: String?) {
            if (url == null) return
            if (!activity.isGame && !url.contains(activity.getString(R.string.g5))
                && !url.contains(balanceUrlPrefix)
            ) {
                // 其他页面不是全屏
                return
            }
            // A hidden title bar means full screen is already applied, so repeated page callbacks
            // skip the log and the flag change.
            if (activity.findViewById<View>(R.id.layout_title).visibility == View.GONE) {
                return
            }
            logInfoTagged(activity, "webview", "设置全屏")
            activity.findViewById<View>(R.id.layout_title).visibility = View.GONE
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        /**
         * 在 onPageStarted 和 onReceivedTitle 中都重新设置标题
         */
        fun setTitleText(activity: MeetWebViewAActivity, title: String?) {
            // TextUtils.equals compares contents and treats two nulls as equal, so an unchanged
            // title causes no setText.
            if (!TextUtils.equals(activity.findViewById<TextView>(R.id.tv_title).text, title)) {
                activity.findViewById<TextView>(R.id.tv_title).text = title
            }
        }

        /**
         * Silently rejects an empty URL or one not starting with "https", so a URL beginning
         * "http:" opens nothing. The home URL and the activity link are also refused with a toast
         * while a call channel is active. This path never sets "game", so isGame stays false.
         */
        fun start(
            context: Context, url: String, title: String? = null, entrance: String = "",
            entry: String = "0",
            pos: String = "0",
            third: Boolean = false
        ) {
            if (url == "" || !url.startsWith("https")) return
            if (url == homeUrl || url == ActivityConfigStore.activityLink) {
                if (CallManager.Companion.getInstance().inChannel) {
                    Toast.makeText(
                        context,
                        getAppString(R.string.adu),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }
            val intent = Intent(context, MeetWebViewAActivity::class.java)
            intent.putExtra("extra_url", url)
            intent.putExtra("extra_title", title)
            intent.putExtra("KEY_ENTRANCE", entrance)
            intent.putExtra("third", third)
            intent.putExtra("entry", entry)
            intent.putExtra("position", pos)
            context.startActivity(intent)
        }

        /** The companion under the name some Java callers read. */
        @JvmField
        val companion: Companion = this

        /**
         * start in the form Java callers use for its default arguments: a set bit of mask takes
         * the default in place of the value passed (4 title, 8 entrance, 16 entry, 32 pos,
         * 64 third).
         */
        fun `start$default`(
            companion: Companion, context: Context, url: String, title: String?, entrance: String?,
            entry: String?, pos: String?, third: Boolean, mask: Int
        ) = companion.start(
            context, url,
            if (mask and 4 != 0) null else title,
            if (mask and 8 != 0) "" else entrance ?: "",
            if (mask and 16 != 0) "0" else entry ?: "0",
            if (mask and 32 != 0) "0" else pos ?: "0",
            if (mask and 64 != 0) false else third
        )

        /**
         * Forwards to start$default with the same mask. For example, mask 20 (4 + 16) sends title
         * as null and entry as "0", while entrance, pos and third pass through, with null strings
         * turned into "" or "0".
         */
        fun start(
            companion: Companion, context: Context, url: String, title: String?, entrance: String?,
            entry: String?, pos: String?, third: Boolean, mask: Int
        ) = `start$default`(companion, context, url, title, entrance, entry, pos, third, mask)

        /**
         * Another name for the same masked forwarding.
         */
        fun startDefault(
            companion: Companion, context: Context, url: String, title: String?, entrance: String?,
            entry: String?, pos: String?, third: Boolean, mask: Int
        ) = `start$default`(companion, context, url, title, entrance, entry, pos, third, mask)

        /**
         * Unlike start, this makes no https check. An active call channel or a callState of 2
         * blocks the launch with a toast, and a context that is not a BaseActivity returns
         * silently because the token request needs it as a BaseView.
         */
        fun open(context: Context, url: String) {
            if (CallManager.Companion.getInstance().inChannel) {
                Toast.makeText(context, getAppString(R.string.u6), Toast.LENGTH_SHORT).show()
                return
            }
            if (TelriNexManager.getInstance().callState == 2) {
                Toast.makeText(context, getAppString(R.string.u_), Toast.LENGTH_SHORT).show()
                return
            }
            if (context !is BaseActivity) {
                return
            }
            // 获取游戏token
            getService(FunmeApi::class.java)
                .getAccessToken(FunmeBaseRequest(), UserProfile.Companion.getInstance().userId6)
                .subscribeRequest(context as BaseView, true, { response ->
                    if (response?.token == null) return@subscribeRequest Unit
                    // Decoding and token substitution can throw, for example on a malformed
                    // percent escape, so failures are only logged. For example, "a%24%7Btoken%7Db"
                    // decodes to "a${token}b" and becomes "a", then the token, then "b"; decoding
                    // also turns '+' into a space.
                    try {
                        var accessUrl = URLDecoder.decode(url, "utf-8")
                        accessUrl = accessUrl.replace("\${token}", response.token!!)
                        val intent = Intent(context, MeetWebViewAActivity::class.java)
                        intent.putExtra("extra_url", accessUrl)
                        intent.putExtra("game", true)
                        context.startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        Logger2.logInfo("MeetWebViewAActivity", "open game url failed: ${e.message}")
                    }
                })
        }
    }

    /**
     * titleByUrl has no initializer, so the map is created here during construction, before any
     * WebView callback can read it.
     */
    init {
        titleByUrl = HashMap()
    }
}
